/*
 * Typed string, boolean and int key-value store; IdleStateProvider keeps its encrypted save and
 * settings here.
 */
package com.dorvira.idlesystem.logic.common;

public interface ISharedPreferences {
    void putString(String key, String value);

    String getString(String key, String defaultValue);

    void putBoolean(String key, boolean value);

    Boolean getBoolean(String key, Boolean defaultValue);

    void putInt(String key, int value);

    int getInt(String key, int defaultValue);
}
