/*
 * Shows one resource counter for each resource the player has collected and keeps both the amounts
 * and the set of counters current. Between onResume and onPause the fragment listens to
 * castleExpansionLogic for time ticks, which refresh every counter's amount. It also listens for
 * universe changes, which add counters for newly collected resources. Both callbacks post their
 * work to the UI thread through the current activity, and resourceViews is the state both
 * runnables share.
 */
package com.dorvira.idlecastle.views.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvira.idlecastle.R;
import com.dorvira.idlecastle.application.CastleApp;
import com.dorvira.idlecastle.application.Injector;
import com.dorvira.idlecastle.logic.CastleExpansionLogic;
import com.dorvira.idlecastle.ui.controls.CastleSlimResourceView;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idlesystem.logic.common.ITimeListener;
import com.dorvira.idlesystem.logic.common.IUniverseChangeListener;
import com.dorvira.idlesystem.ui.controls.SlimResourceView;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

public class TopPanelFragment extends Fragment implements ITimeListener, IUniverseChangeListener {

    @Inject
    CastleExpansionLogic castleExpansionLogic;

    @Inject
    IPlayerLogic playerLogic;

    @Inject
    IStateProvider stateProvider;

    @BindView(R.id.resources_layout)
    LinearLayout layout;

    /**
     * Keyed by resource name and holds at most one view per name; every view put here is also
     * added to layout in the same step.
     */
    private HashMap<String, SlimResourceView> resourceViews;

    protected Runnable elapsedRunnable = new Runnable() {
        @Override
        public void run() {
            // Iterates the map, not the player's resource list, so a resource collected since the
            // last change event gets no amount until changedRunnable has added its view.
            for (String resource : resourceViews.keySet()) {
                SlimResourceView view = resourceViews.get(resource);
                view.setTotalAmount(playerLogic.getPlayer().getAmount(resource));
            }
        }
    };

    private Runnable changedRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d("TopPanel", "Updating resources");
            updateResourceViews();
        }
    };

    public TopPanelFragment() {
        // Created in the constructor, so it exists before onCreateView adds entries and before
        // either runnable can run.
        resourceViews = new HashMap<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.top_panel, container, false);
        ButterKnife.bind(this, view);
        Injector.get().inject(this);

        // Builds one view per resource collected at creation time; resources collected later are
        // added through updateResourceViews.
        ArrayList<String> resources = playerLogic.getPlayer().getCollectedResources();
        for (String resource : resources) {
            SlimResourceView rv = new CastleSlimResourceView(getContext());
            rv.setResourceImage(resource);
            resourceViews.put(resource, rv);
            layout.addView(rv);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        castleExpansionLogic.addTimeListener(this);
        castleExpansionLogic.addUniverseChangeListener(this);
        // onResume runs on the UI thread, so both posts run at once and in this order: new views
        // are added first, then every view, including any new ones, gets its amount.
        universeChanged();
        timeElapsed();
    }

    @Override
    public void onPause() {
        super.onPause();
        castleExpansionLogic.removeTimeListener(this);
        // Both listeners are removed so a paused fragment gets neither ticks nor change events.
        castleExpansionLogic.removeUniverseChangeListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands the destroyed fragment to the app's reference watcher so it is reported if it
        // stays reachable.
        CastleApp.getRefWatcher(getActivity()).watch(this);
    }

    @Override
    public void timeElapsed() {
        Injector.get().activityProvider().getCurrentActivity().runOnUiThread(elapsedRunnable);
    }

    @Override
    public void universeChanged() {
        // Posted rather than run directly so layout changes happen on the UI thread whatever
        // thread raises the event.
        Injector.get().activityProvider().getCurrentActivity().runOnUiThread(changedRunnable);
    }

    private void updateResourceViews(){
        ArrayList<String> resources = playerLogic.getPlayer().getCollectedResources();
        for (String resource : resources) {
            // Resources already shown are skipped, so repeated change events never add duplicates:
            // with gold and stone shown and wood newly collected, only a wood view is added.
            if (!resourceViews.containsKey(resource)) {
                SlimResourceView rv = new CastleSlimResourceView(getContext());
                rv.setResourceImage(resource);
                resourceViews.put(resource, rv);
                layout.addView(rv);
            }
        }
    }
}
