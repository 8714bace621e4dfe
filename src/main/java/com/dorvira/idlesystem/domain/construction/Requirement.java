package com.dorvira.idlesystem.domain.construction;

//jeden element wymagań budynku na inny budynek
public class Requirement
{
    public String resourceSet;

    /**
     * An int count for the named resourceSet; defaults to 0.
     */
    public int amount;
}
