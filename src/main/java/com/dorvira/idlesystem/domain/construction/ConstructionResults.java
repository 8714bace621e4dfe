/*
 * Int codes for construction outcomes; only REQUIREMENTS_AND_COST_MET is zero, the rest are
 * distinct nonzero values.
 */
package com.dorvira.idlesystem.domain.construction;

public class ConstructionResults {
    public static final int REQUIREMENTS_AND_COST_MET = 0;
    public static final int NOT_MET_REQUIREMENTS = 106;
    public static final int BOUGHT = 694;
    public static final int NOT_ENOUGH_ENERGY = 790;
    public static final int NOT_FOUND = 548;
}
