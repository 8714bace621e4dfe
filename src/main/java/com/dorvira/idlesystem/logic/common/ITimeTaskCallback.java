/*
 * Called by UniverseTime each time its timer task runs.
 */
package com.dorvira.idlesystem.logic.common;

public interface ITimeTaskCallback {
    void timeElapsed();
}
