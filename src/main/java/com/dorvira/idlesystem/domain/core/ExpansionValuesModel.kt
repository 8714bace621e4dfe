/*
 * Groups ExpansionModel instances in a mutable map under string keys.
 */
package com.dorvira.idlesystem.domain.core

import java.util.HashMap

data class ExpansionValuesModel(var values : HashMap<String, ExpansionModel>)
