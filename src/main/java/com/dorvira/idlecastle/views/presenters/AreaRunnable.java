/*
 * Runs recolorize on an AreaFragment held through a weak reference, so the pending task does not
 * keep the fragment reachable; once the fragment is collected it does nothing.
 */
package com.dorvira.idlecastle.views.presenters;

import com.dorvira.idlecastle.views.fragments.AreaFragment;

import java.lang.ref.WeakReference;

public final class AreaRunnable implements Runnable {

    private final WeakReference<AreaFragment> areaFragment;

    public AreaRunnable(AreaFragment fragment) {
        this.areaFragment = new WeakReference<>(fragment);
    }

    @Override
    public void run() {
        AreaFragment fragment = areaFragment.get();
        if (fragment != null) {
            fragment.recolorize();
        }
    }

}
