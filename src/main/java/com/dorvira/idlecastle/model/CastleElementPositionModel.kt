/*
 * Wraps a map from string keys to element position coordinates.
 */
package com.dorvira.idlecastle.model

data class CastleElementPositionModel(val positions: HashMap<String, ElementPositionModel>)
