/*
 * Looks up the expansion model for a resource set in the schema's expansion values, falling back
 * to the "default" entry when the set has none.
 */
package com.dorvira.idlesystem.logic.providers

import com.dorvira.idlesystem.logic.common.IExpansionModel
import com.dorvira.idlesystem.logic.common.IExpansionValuesProvider
import com.dorvira.idlesystem.logic.common.ISchemaProvider

class ExpansionValuesProvider(private val schemaProvider: ISchemaProvider) : IExpansionValuesProvider {
    override fun getExpansionValues(resourceSet: String): IExpansionModel {
        // Throws NullPointerException when neither the given set nor "default" is present.
        return (schemaProvider.expansionValues.values[resourceSet] ?:
        schemaProvider.expansionValues.values["default"])!!
    }
}
