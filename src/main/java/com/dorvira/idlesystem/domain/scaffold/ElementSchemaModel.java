/*
 * Pairs a resource set name with an income resource set name.
 */
package com.dorvira.idlesystem.domain.scaffold;

//schemat zasobu
public class ElementSchemaModel
{
    public String resourceSet;
    public String incomeResourceSet;
}
