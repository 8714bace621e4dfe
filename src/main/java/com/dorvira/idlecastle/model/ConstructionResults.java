/*
 * Integer result codes; only REQUIREMENTS_AND_COST_MET is zero, and all four values are distinct.
 */
package com.dorvira.idlecastle.model;

public class ConstructionResults {
    public static final int REQUIREMENTS_AND_COST_MET = 0;
    public static final int NOT_MET_REQUIREMENTS = 106;
    public static final int NOT_ENOUGH_ENERGY = 790;
    public static final int BOUGHT = 694;

}
