/*
 * Tree root holding resource names and the top-level element nodes.
 */
package com.dorvira.idlesystem.domain.scaffold;

public class ScaffoldTreeModel
{
    public String [] resources;
    public TreeSchemaModel[] elements;
}
