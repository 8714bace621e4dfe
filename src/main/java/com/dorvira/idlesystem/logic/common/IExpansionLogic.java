/*
 * Lets callers trigger notification of the registered change listeners and time listeners.
 */
package com.dorvira.idlesystem.logic.common;

public interface IExpansionLogic {
    void informChangeListeners();

    void informTimeListeners();
}
