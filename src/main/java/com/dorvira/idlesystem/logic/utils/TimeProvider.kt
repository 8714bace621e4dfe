/*
 * Supplies the current time from the system Calendar; the class is open, so a subclass can supply
 * another clock.
 */
package com.dorvira.idlesystem.logic.utils

import android.os.SystemClock

import com.dorvira.idlesystem.logic.common.ITimeProvider

import java.util.Calendar

open class TimeProvider : ITimeProvider{

    override fun getCurrentTime(): Calendar {
        return Calendar.getInstance()
    }

    companion object {
        /**
         * Wall-clock time minus time since boot, roughly the boot moment: 1,000,000 ms now with
         * 400,000 ms uptime gives 600,000.
         */
        fun getCurrentDifference(): Long {
            return System.currentTimeMillis() - SystemClock.elapsedRealtime()
        }
    }
}
