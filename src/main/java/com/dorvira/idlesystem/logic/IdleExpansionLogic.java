/*
 * Runs the timed game loop: registering the first time listener starts a java.util.Timer with a
 * UniverseTime task built on this callback, and removing the last one stops it and saves the
 * player. Each tick in timeElapsed advances player amounts, notifies listeners, ticks the
 * restoration service and counts toward a periodic quicksave. Purchases and time warps change a
 * part, then recalculate income and notify change listeners. Both listener lists are created
 * lazily and stay null until the first registration.
 */
package com.dorvira.idlesystem.logic;

import com.dorvira.idlesystem.domain.Constants;
import com.dorvira.idlesystem.domain.amount.AmountSet;
import com.dorvira.idlesystem.domain.core.PlayerState;
import com.dorvira.idlesystem.domain.core.parts.WarpModel;
import com.dorvira.idlesystem.logic.common.IExpansionLogic;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idlesystem.logic.common.ITimeListener;
import com.dorvira.idlesystem.logic.common.ITimeTaskCallback;
import com.dorvira.idlesystem.logic.common.IUniverseChangeListener;
import com.dorvira.idlesystem.logic.common.IUniversePart;
import com.dorvira.idlesystem.logic.utils.UniverseTime;
import com.dorvira.idlesystem.service.common.IRestorationService;
import com.orhanobut.logger.Logger;

import java.util.Enumeration;
import java.util.Timer;
import java.util.Vector;

public abstract class IdleExpansionLogic implements ITimeTaskCallback, IExpansionLogic {
    protected IRestorationService restorationService;

    /**
     * Tasks scheduled on a java.util.Timer run on the Timer's own background thread, not on the
     * thread that registered the listeners.
     */
    private Timer universeTime;
    private boolean timeRunning;
    private Vector<IUniverseChangeListener> changeListeners;
    private Vector<ITimeListener> timeListeners;

    protected IPlayerLogic playerLogic;
    protected IStateProvider stateProvider;

    //do autozapisów
    private int quickSaveCounter = 0;

    public IdleExpansionLogic(IPlayerLogic playerLogic, IStateProvider stateProvider, IRestorationService restorationService) {
        this.playerLogic = playerLogic;
        this.stateProvider = stateProvider;
        this.restorationService = restorationService;
        playerLogic.getPlayer();
    }


    @Override
    public void timeElapsed() {
        PlayerState player = playerLogic.getPlayer();
        // With no player the tick does nothing at all, not even advancing the quicksave counter.
        if (player != null) {
            Boolean recalculatedIncome = playerLogic.getPlayer().incrementPlayerAmount();
            if (recalculatedIncome) {
                informChangeListeners();
            }

            informTimeListeners();
            restorationService.timeElapsed();

            quickSaveCounter++;
            // Saves on every Nth tick where N is getQuickSaveTime, e.g. with 5 the player is saved
            // on ticks 5, 10, 15, and the counter resets to 0 after each save.
            if (quickSaveCounter == Constants.INSTANCE.getQuickSaveTime()) {
                Logger.d("Quicksave");
                stateProvider.savePlayerState(playerLogic.getPlayer(), false);
                quickSaveCounter = 0;
            }
        }
    }

    public void addTimeListener(ITimeListener listener) {
        if (timeListeners == null) {
            timeListeners = new Vector<>();
        }
        if (!timeListeners.contains(listener)) {
            timeListeners.addElement(listener);
        }

        // The first listener starts the timer; later additions find timeRunning true and leave the
        // running timer alone.
        if (!timeRunning) {
            startUniverseTime();
        }
    }

    public void removeTimeListener(ITimeListener listener) {
        if (timeListeners != null) {
            timeListeners.remove(listener);
        }
        // Stopping also happens when no listener list was ever created, and stopUniverseTime saves
        // the player even when no timer was running.
        if (timeListeners == null || (timeListeners != null && timeListeners.size() == 0)) {
            stopUniverseTime();
        }
    }

    public void addUniverseChangeListener(IUniverseChangeListener listener) {
        if (changeListeners == null) {
            changeListeners = new Vector<>();
        }
        if (!changeListeners.contains(listener)) {
            changeListeners.addElement(listener);
        }
    }

    public void removeUniverseChangeListener(IUniverseChangeListener listener) {
        if (changeListeners != null) {
            changeListeners.remove(listener);
        }
    }

    @Override
    public void informTimeListeners() {
        if (timeListeners != null && !timeListeners.isEmpty()) {
            // An Enumeration from Vector.elements() does not throw ConcurrentModificationException
            // if listeners are added or removed during the loop.
            Enumeration<ITimeListener> e = timeListeners.elements();

            while (e.hasMoreElements()) {
                // Each listener's exception is caught and logged here, so one failing listener
                // does not keep the rest from being notified.
                try {
                    ITimeListener listener = e.nextElement();
                    if (listener != null) {
                        listener.timeElapsed();
                    }
                } catch (Exception ex) {
                    Logger.e("Inform time listneres exception " + ex.getMessage(), ex);
                }
            }
        }
    }

    @Override
    public void informChangeListeners() {
        if (changeListeners != null && !changeListeners.isEmpty()) {
            Enumeration<IUniverseChangeListener> e = changeListeners.elements();

            // Unlike time listeners, exceptions from change listeners are not caught, so one that
            // throws stops the remaining notifications and the exception reaches the caller.
            while (e.hasMoreElements()) {
                IUniverseChangeListener listener = e.nextElement();

                if (listener != null) {
                    listener.universeChanged();
                }
            }
        }
    }


    public boolean buyUniversePart(IUniversePart part, int count, AmountSet price) {
        boolean result = false;
        // A zero count returns false without recalculating income or notifying; any other count,
        // even an unaffordable one, reaches the recalculation below.
        if (count == 0) {
            result = false;
        } else {
            boolean bought = false;
            boolean canAfford = playerLogic.canPlayerAfford(price);

            if (canAfford) {
                // The part's income resource set is registered with the player before the purchase
                // takes effect.
                if (!playerLogic.getPlayer().getCollectedResources().contains(part.getIncomeResourceSet())) {
                    playerLogic.getPlayer().addNewResource(part.getIncomeResourceSet());
                }
                part.buyPart(count);
                // Each price entry is subtracted from the player's matching amount, so every price
                // key needs a non-null player amount.
                for (String resource : price.keySet()) {
                    playerLogic.getPlayer().getAmount(resource).minus(price.get(resource));
                }
                bought = true;
            }
            if (bought) {
                result = true;
            }

            playerLogic.getPlayer().calculateIncome();
            informChangeListeners();
        }
        return result;
    }

    private void startUniverseTime() {
        // Any previous timer is cancelled first so a restart does not leave two timers ticking.
        if (universeTime != null) {
            universeTime.cancel();
            universeTime.purge();
            universeTime = null;
        }
        universeTime = new Timer();
        // The first tick comes one interval after start and later ones at a fixed rate, e.g. 1000
        // ms gives ticks at 1 s, 2 s, 3 s; the call below informs listeners at once instead of
        // after the first tick.
        universeTime.scheduleAtFixedRate(new UniverseTime(this), Constants.INSTANCE.getTimerElapsedMilliseconds(), Constants.INSTANCE.getTimerElapsedMilliseconds());
        timeRunning = true;
        Logger.i("Universe time started");
        informTimeListeners();
    }

    private void stopUniverseTime() {
        if (universeTime != null) {
            timeRunning = false;
            universeTime.cancel();
            universeTime.purge();
            universeTime = null;

        }
        playerLogic.savePlayer();
        Logger.i("Universe time stopped");
    }

    public void timeWarp(IUniversePart part, int seconds, boolean combo) {
        if (seconds > 0) {
            WarpModel currentWarp = part.getWarpModel();
            // The check is strictly greater, so a remaining warp equal to the maximum still allows
            // a new one; returning here also skips the income recalculation and notifications.
            if (currentWarp != null && currentWarp.getRemainingWarpSeconds() > Constants.INSTANCE.getMaxWarpTime()) {
                //przerwij, maxWarp
                return;
            }

            int warpTime = seconds;
            // With combo the remaining seconds carry over, e.g. 120 remaining plus 60 gives 180;
            // without combo a new 60-second warp replaces the old one.
            if (combo && currentWarp != null) {
                warpTime += currentWarp.getRemainingWarpSeconds();
            }

            part.setWarpModel(new WarpModel(Constants.INSTANCE.getWarpMultiplier(), warpTime));
        }
        // A seconds value of zero or less skips the warp change but still recalculates income and
        // notifies listeners.
        PlayerState player = playerLogic.getPlayer();
        if (player != null) {
            player.calculateIncome();
        }
        informTimeListeners();
        informChangeListeners();
    }
}
