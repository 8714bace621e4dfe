/*
 * TimerTask adapter whose run, invoked by a java.util.Timer, forwards each tick to an
 * ITimeTaskCallback.
 */
package com.dorvira.idlesystem.logic.utils;

import com.dorvira.idlesystem.logic.common.ITimeTaskCallback;

import java.util.TimerTask;

public class UniverseTime extends TimerTask {
    private ITimeTaskCallback callback;

    public UniverseTime(ITimeTaskCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.timeElapsed();
    }
}
