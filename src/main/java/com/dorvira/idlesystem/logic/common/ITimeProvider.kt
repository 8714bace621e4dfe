/*
 * Contract supplying the current time as a Calendar.
 */
package com.dorvira.idlesystem.logic.common

import java.util.Calendar

interface ITimeProvider {
    fun getCurrentTime(): Calendar
}
