/*
 * No-argument notification that time has passed; IExpansionLogic has a method that informs these
 * listeners.
 */
package com.dorvira.idlesystem.logic.common;

public interface ITimeListener {
    void timeElapsed();
}
