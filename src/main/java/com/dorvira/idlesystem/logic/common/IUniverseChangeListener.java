/*
 * No-argument notification sent to listeners when the universe changes.
 */
package com.dorvira.idlesystem.logic.common;

public interface IUniverseChangeListener {
    void universeChanged();
}
