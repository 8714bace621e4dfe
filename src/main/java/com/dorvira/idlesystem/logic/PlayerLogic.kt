/*
 * Holds the one in-memory player state and runs its lifecycle: restoring it through the state
 * provider, saving it, resetting it to a blank state, checking whether it can pay a cost and
 * merging a cloud copy into it. currentPlayer starts null, so restorePlayer or clearPlayerState
 * must run first; until then the affordability check returns false and the cloud merge does
 * nothing. A restore recalculates income and then credits the income earned since the save date,
 * up to Constants.upperIncomeCapInSeconds. It reports what it credited in a RestorationModel.
 */
package com.dorvira.idlesystem.logic

import com.dorvira.idlesystem.domain.Constants
import com.dorvira.idlesystem.domain.amount.Amount
import com.dorvira.idlesystem.domain.amount.AmountSet
import com.dorvira.idlesystem.domain.core.PlayerState
import com.dorvira.idlesystem.domain.saving.RestorationModel
import com.dorvira.idlesystem.logic.common.IPlayerCreationLogic
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.logic.common.IStateProvider
import com.dorvira.idlesystem.logic.common.ITimeProvider
import com.dorvira.idlesystem.logic.common.IUniversePart
import com.orhanobut.logger.Logger
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.math.max

open class PlayerLogic(
        protected var playerCreationLogic : IPlayerCreationLogic,
        protected var genesis: IGenesis,
        protected var stateProvider : IStateProvider,
        protected var pricesCalculator: IPricesCalculator,
        protected var timeProvider: ITimeProvider
) : IPlayerLogic {

    /**
     * The player and playerUniverse getters read this field, so both return null until a restore
     * or clear has run.
     */
    protected var currentPlayer: PlayerState? = null

    override val player: PlayerState? get() {
        return currentPlayer
    }

    override val playerUniverse: ArrayList<IUniversePart>? get() {
        return player?.universe?.subParts
    }

    override fun restorePlayer() : RestorationModel {
        // The provider receives a blank state from the creation logic, and whatever it returns
        // becomes the current player, whose income is then recalculated before idle income is
        // credited.
        currentPlayer = stateProvider.restorePlayerState(playerCreationLogic.createBlankPlayerState())
        currentPlayer?.calculateIncome()
        return calculateIdleRestoration()
    }

    override fun savePlayer() {
        stateProvider.savePlayerState(currentPlayer, false)
    }

    override fun clearPlayerState() {
        currentPlayer =  playerCreationLogic.createBlankPlayerState()
    }

    /**
     * The check returns false when no player is loaded and true for an empty cost; a cost entry
     * with a null amount counts as zero.
     */
    override fun canPlayerAfford(cost: AmountSet) : Boolean {
        return player?.let {player ->
            var canAfford = true
            for (resource in cost.keys) {
                val currentPlayerAmount = player.getAmount(resource)
                val resourceCost = cost.get(resource) ?: Amount(0)
                if (!currentPlayerAmount.isBiggerOrEqual(resourceCost))
                    canAfford = false
            }
            // Because let is inline, this return leaves canPlayerAfford itself, so the elvis false
            // is reached only when player is null.
            return canAfford
        } ?: false
    }

    /**
     * Amounts, saved score, universe and bonuses come from the cloud only when its score beats
     * playerSavedScore. In every case the universe gets the larger multiplier, so a local 1.5 and
     * a cloud 2.0 apply 2.0.
     */
    override fun mergeCloudState(cloudPlayer: PlayerState, playerSavedScore: Int, playerMultiplier: Double) {
        currentPlayer?.let {player ->
            val cloudMultiplier = cloudPlayer.globalUniverseMultiplier
            if (cloudPlayer.score > playerSavedScore) {
                compareCloudAmounts(cloudPlayer, player)
                player.savedScore = cloudPlayer.savedScore
                player.universe = cloudPlayer.universe
                player.playerBonuses = cloudPlayer.playerBonuses
            }
            player.universe.applyAmountMultiplier(max(playerMultiplier, cloudMultiplier))
            Logger.i("Cloud restored")
            player.calculateIncome()
        }
    }

    /**
     * The result stays empty when there is no save date or when the elapsed time is zero or
     * negative. Elapsed milliseconds are truncated to whole seconds, so 90,500 ms gives 90.
     */
    private fun calculateIdleRestoration() : RestorationModel {
        var restorationModel = RestorationModel()
        currentPlayer?.let {player ->
            val date = player.saveDate
            date?.let {
                val now = timeProvider.getCurrentTime()
                val dateInMs = now.timeInMillis - (player.saveDate?.timeInMillis ?: now.timeInMillis)
                val dateInSecond = dateInMs / 1000
                val secondsAfterLastSave = dateInSecond.toInt()
                logIdleTime(date, now, secondsAfterLastSave)
                // idle time beyond the cap earns only the cap
                var idleTime = if (secondsAfterLastSave > Constants.upperIncomeCapInSeconds) Constants.upperIncomeCapInSeconds
                else secondsAfterLastSave
                if (idleTime > 0) {
                    restorationModel.resourceIncomes = player.applyIdleIncome(idleTime)
                    restorationModel.saveSeconds = idleTime
                }
            }
        }
        return restorationModel
    }
    private fun logIdleTime(saveDate: Calendar, currentDate: Calendar, idleInSeconds: Int) {
        // The pattern uses a 12-hour clock with an AM/PM marker, and a new formatter is built on
        // each call.
        val formatter = SimpleDateFormat("d/MM/yyyy 'at' hh:mm a")
        val lastSaveDate = formatter.format(saveDate.time)
        val currentDateFormatted = formatter.format(currentDate.time)
        Logger.i("Save date: $lastSaveDate Now : $currentDateFormatted Idle : $idleInSeconds")
    }

    /**
     * Only resources present in the cloud state are visited, so resources held only locally are
     * kept. A local amount is replaced only when the cloud amount is strictly larger, and a
     * missing local amount counts as zero.
     */
    private fun compareCloudAmounts(cloudPlayer: PlayerState, player: PlayerState) {
        for ((res, cloudAmount) in cloudPlayer.playerAmounts) {
            val amount = player.playerAmounts[res] ?: Amount(0)
            if (cloudAmount.isBiggerThan(amount)) {
                player.playerAmounts.put(res, cloudAmount)
            }
        }
    }
}
