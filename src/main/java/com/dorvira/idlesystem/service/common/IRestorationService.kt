/*
 * Interface exposing a nullable restoration model and an idle-income flag, plus a setter, a
 * time-elapsed notification and an integer time difference.
 */
package com.dorvira.idlesystem.service.common

import com.dorvira.idlesystem.domain.saving.RestorationModel

interface IRestorationService {

    val idleIncomeAvailable: Boolean

    val restoration: RestorationModel?

    fun setRestoration(restorationModel: RestorationModel)

    fun timeElapsed()

    fun shouldRestoreFromSave(): Boolean

    fun getTimeDifference(): Int

}
