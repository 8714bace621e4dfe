// Stand-in for com.fueled.flowr.Flowr of the Flowr library, written here because no registry serves
// that library. It shows fragments in one container through the activity's support FragmentManager.
package com.fueled.flowr;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

public class Flowr {

    private final int mainContainerId;
    private final AbstractFlowrActivity<?> screen;
    private Fragment currentFragment;

    /**
     * resultPublisher is not used: no fragment results are passed here.
     */
    public Flowr(int mainContainerId, AbstractFlowrActivity<?> screen, Object resultPublisher) {
        this.mainContainerId = mainContainerId;
        this.screen = screen;
    }

    /**
     * The fragment this Flowr displayed last (its transaction may still be pending), or else the
     * one the FragmentManager holds in the container, e.g. after the activity was recreated.
     */
    public Fragment getCurrentFragment() {
        if (currentFragment != null) {
            return currentFragment;
        }
        return screen.getSupportFragmentManager().findFragmentById(mainContainerId);
    }

    public Builder open(Class<? extends Fragment> fragmentClass) {
        return new Builder(fragmentClass);
    }

    public class Builder {

        private final Class<? extends Fragment> fragmentClass;
        private Bundle data;
        private boolean replaceCurrentFragment;
        private boolean skipBackStack;

        Builder(Class<? extends Fragment> fragmentClass) {
            this.fragmentClass = fragmentClass;
        }

        /**
         * The arguments of the new fragment.
         */
        public Builder setData(Bundle data) {
            this.data = data;
            return this;
        }

        /**
         * true: the new fragment replaces what the container shows; false: it is added on top.
         */
        public Builder replaceCurrentFragment(boolean replaceCurrentFragment) {
            this.replaceCurrentFragment = replaceCurrentFragment;
            return this;
        }

        /**
         * true: the transaction is not put on the FragmentManager back stack.
         */
        public Builder skipBackStack(boolean skipBackStack) {
            this.skipBackStack = skipBackStack;
            return this;
        }

        public void displayFragment() {
            Fragment fragment = Fragment.instantiate(screen, fragmentClass.getName(), data);

            FragmentTransaction transaction = screen.getSupportFragmentManager().beginTransaction();
            if (replaceCurrentFragment) {
                transaction.replace(mainContainerId, fragment);
            } else {
                transaction.add(mainContainerId, fragment);
            }
            if (!skipBackStack) {
                transaction.addToBackStack(fragmentClass.getName());
            }
            transaction.commit();
            currentFragment = fragment;

            if (fragment instanceof AbstractFlowrFragment) {
                screen.setScreenOrientation(((AbstractFlowrFragment) fragment).getScreenOrientation());
            }
        }
    }
}
