/*
 * Contract mapping a resource set name to its expansion model.
 */
package com.dorvira.idlesystem.logic.common

interface IExpansionValuesProvider {
    fun getExpansionValues(resourceSet : String) : IExpansionModel
}
