/*
 * Turns a dp size into whole pixels using the display density and rounds to the nearest pixel; for
 * example, 10 dp at density 1.5 gives 15.
 */
package com.dorvira.idlesystem.ui.utils;

import android.content.Context;
import android.util.TypedValue;

public class SizeConverters {

    public static int convertDpToPixel(int dp, Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }
}
