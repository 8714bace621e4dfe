/*
 * Holds a float coordinate array, and as a plain class it compares by reference.
 */
package com.dorvira.idlecastle.model

class ElementPositionModel(val coordinates: FloatArray)
