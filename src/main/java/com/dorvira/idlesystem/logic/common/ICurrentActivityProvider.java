/*
 * Returns the current Android Activity for code that needs one.
 */
package com.dorvira.idlesystem.logic.common;

import android.app.Activity;

public interface ICurrentActivityProvider {
    Activity getCurrentActivity();
}
