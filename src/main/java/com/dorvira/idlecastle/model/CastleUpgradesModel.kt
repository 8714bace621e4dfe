/*
 * Maps each string key to its array of upgrade definitions.
 */
package com.dorvira.idlecastle.model

data class CastleUpgradesModel(val upgrades:HashMap<String, Array<UpgradeModel>>)
