/*
 * Stores and reads string, boolean and int values by key in one private SharedPreferences file.
 * Each put opens its own editor and applies it. A put therefore returns before the value reaches
 * disk, while reads in this process see it at once.
 */
package com.dorvira.idlecastle.logic.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorvira.idlesystem.logic.common.ISharedPreferences;

/**
 * ISharedPreferences over the app's private SharedPreferences file.
 */
public class CastleSharedPreferences implements ISharedPreferences {

    /**
     * Renaming this points every read at a different file, so values saved under the old name are
     * no longer found.
     */
    private static final String PREFERENCES_NAME = "CastlePreferences";

    private final SharedPreferences preferences;

    public CastleSharedPreferences(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    @Override
    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * defaultValue is unboxed for the platform call, so passing null throws a NullPointerException
     * even when the key is stored.
     */
    @Override
    public Boolean getBoolean(String key, Boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    @Override
    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }
}
