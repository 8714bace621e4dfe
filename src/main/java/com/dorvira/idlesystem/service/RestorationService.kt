/*
 * Tracks when the app was last checked and holds a pending idle-income restoration.
 * shouldRestoreFromSave and timeElapsed stamp the check time from the ITimeProvider.
 * setRestoration stores a qualifying RestorationModel and posts a RestoredMessage, and the
 * restoration property hands it out once.
 */
package com.dorvira.idlesystem.service

import com.dorvira.idlesystem.domain.Constants
import com.dorvira.idlesystem.domain.RestoredMessage
import com.dorvira.idlesystem.domain.saving.RestorationModel
import com.dorvira.idlesystem.logic.common.ITimeProvider
import com.dorvira.idlesystem.service.common.IRestorationService
import com.orhanobut.logger.Logger

import java.util.Calendar

import org.greenrobot.eventbus.EventBus

class RestorationService(val timeProvider : ITimeProvider) : IRestorationService {

    private var lastCheckDate : Calendar? = null

    private var lastRestoration : RestorationModel? = null

    override fun shouldRestoreFromSave(): Boolean {
        // Measured before lastCheckDate is refreshed; reversing these would give a gap near zero.
        // -1, meaning no earlier check, restores; otherwise the gap must strictly exceed
        // Constants.idleIncomeDialogTime.
        val timeDiffSeconds = getTimeDifference()
        lastCheckDate = timeProvider.getCurrentTime()
        val shouldRestore = timeDiffSeconds == -1 || timeDiffSeconds > Constants.idleIncomeDialogTime
        if(shouldRestore) Logger.i("should restore")
        return shouldRestore
    }

    override fun timeElapsed(){
        lastCheckDate = timeProvider.getCurrentTime()
    }

    override val idleIncomeAvailable: Boolean
        get() = lastRestoration!=null

    /**
     * Read once: returns the stored model and clears it, so idleIncomeAvailable turns false and a
     * second read gives null.
     */
    override val restoration: RestorationModel? get() {
        val restoration = lastRestoration
        lastRestoration = null
        return restoration
    }

    override fun setRestoration(restorationModel: RestorationModel) {
        if(restorationModel.saveSeconds!=0
                && restorationModel.resourceIncomes != null){
            val incomes = restorationModel.resourceIncomes!!
            // Dropped when the single income is zero; with two or more entries the model is kept
            // even if all are zero.
            if(incomes.size==1 && incomes.values.any {
                it!=null && it.isZero()
            }) return
            lastRestoration = restorationModel
            EventBus.getDefault().post(RestoredMessage())
        }
    }

    override fun getTimeDifference(): Int {
        return lastCheckDate?.let {
            // Whole seconds, truncated: a 2,999 ms gap gives 2.
            val timeDiff = timeProvider.getCurrentTime().timeInMillis - it.timeInMillis
            (timeDiff / 1000).toInt()
        }?:-1
    }

}
