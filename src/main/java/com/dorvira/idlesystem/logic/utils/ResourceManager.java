/*
 * Wraps an Android Context's Resources and package name to resolve drawables by name. Name lookups
 * go through getDrawableResource(name, suffix), which returns the id from Resources.getIdentifier
 * and falls back to the "transparent" drawable when none is found.
 */
package com.dorvira.idlesystem.logic.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.util.Log;

import com.orhanobut.logger.Logger;

public class ResourceManager {
    protected String packageName;
    protected Resources resources;

    public ResourceManager(Context context) {
        resources = context.getResources();
        packageName = context.getPackageName();
    }

    public Resources getResources() {
        return resources;
    }

    public Drawable getDrawable(int resource) {
        return ResourcesCompat.getDrawable(resources, resource, null);
    }

    public int getDrawableResource(String resourceSet) {
        return getDrawableResource(resourceSet, "");
    }

    public int getSaveDrawableResource() {
        return getDrawableResource("save_icon", "");
    }

    protected int getDrawableResource(String resourceSet, String suffix) {
        int result = 0;
        try {
            result = resources.getIdentifier(resourceSet + suffix, "drawable", packageName);
        } catch (Exception ex) {
            Log.d("ResourceManager " + resourceSet, ex.getMessage());
        }

        // getIdentifier returns 0 for an unknown name, so for example a missing "save_icon" is
        // logged and yields the id of "transparent" instead.
        if (result == 0) {
            Logger.d("Not found drawable : " + resourceSet + suffix);
            result = resources.getIdentifier("transparent", "drawable", packageName);
        }
        return result;
    }
}
