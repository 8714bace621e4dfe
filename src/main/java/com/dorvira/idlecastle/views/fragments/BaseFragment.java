/*
 * Shared base for the app's Flowr fragments. It locks them to portrait, tells a hosting
 * IActiveNavigator activity each time a fragment resumes, and hands destroyed fragments to the
 * app's reference watcher. It also gives subclasses a navigator that falls back to an
 * EmptyNavigator when the activity does not supply one.
 */
package com.dorvira.idlecastle.views.fragments;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.dorvira.idlecastle.application.CastleApp;
import com.dorvira.idlesystem.ui.modules.EmptyNavigator;
import com.dorvira.idlesystem.ui.modules.INavigatorModule;
import com.dorvira.idlesystem.ui.modules.common.IActiveNavigator;
import com.dorvira.idlesystem.ui.modules.common.INavigator;
import com.fueled.flowr.AbstractFlowrFragment;

public class BaseFragment extends AbstractFlowrFragment {

    @Override
    public void onResume() {
        super.onResume();
        // Attach the fact that we want to know when current fragment becomes active
        if (getActivity() != null && getActivity() instanceof IActiveNavigator) {
            ((IActiveNavigator) getActivity()).fragmentActive();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands the destroyed fragment to the watcher that CastleApp returns for this activity, so
        // the fragment can be checked for staying reachable after destruction.
        CastleApp.getRefWatcher(getActivity()).watch(this);
    }

    @Override
    public int getScreenOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    // Support 28's Fragment has no requireView()
    public View requireView() {
        if (getView() == null)
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView()");
        return getView();
    }

    /**
     * Callers can call open on the result directly, because an activity that is missing or not an
     * INavigator yields an EmptyNavigator instead of null.
     */
    protected INavigatorModule getNavigator()
    {
        if (getActivity() == null || !(getActivity() instanceof INavigator))
            return new EmptyNavigator();

        return ((INavigator) getActivity()).getNavigator();
    }
}
