/*
 * One tree node naming its resource sets, with child nodes in subParts.
 */
package com.dorvira.idlesystem.domain.scaffold;

public class TreeSchemaModel
{
    public String resourceSet;
    public String costResource;
    public String incomeResourceSet;
    
    public TreeSchemaModel[] subParts;
}
