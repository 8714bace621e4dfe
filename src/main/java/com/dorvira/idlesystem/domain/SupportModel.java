/*
 * Plain mutable holder carrying a single public multiplier value.
 */
package com.dorvira.idlesystem.domain;

public class SupportModel {
    public double multiplier;
}
