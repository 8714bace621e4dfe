/*
 * Keeps a single gold counter in step with the player's gold amount. Between onResume and onPause
 * the fragment is subscribed to castleExpansionLogic's time ticks. Each tick posts elapsedRunnable
 * to the UI thread, which reads gold from playerLogic and writes it into goldResourceView. Views
 * must be bound and fields injected in onCreateView before the first tick arrives.
 */
package com.dorvira.idlecastle.views.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvira.idlecastle.R;
import com.dorvira.idlecastle.application.CastleApp;
import com.dorvira.idlecastle.application.Injector;
import com.dorvira.idlecastle.logic.CastleExpansionLogic;
import com.dorvira.idlesystem.domain.amount.Amount;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.ITimeListener;
import com.dorvira.idlesystem.ui.controls.SlimResourceView;

import javax.inject.Inject;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class ResourcesBarFragment extends Fragment implements ITimeListener {

    @Inject
    IPlayerLogic playerLogic;

    @Inject
    CastleExpansionLogic castleExpansionLogic;

    @BindView(R.id.gold_resource)
    SlimResourceView goldResourceView;

    /**
     * Built in onCreateView and cleared in onDestroy; it reads playerLogic and goldResourceView
     * when it runs, not when it is built.
     */
    protected Runnable elapsedRunnable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_resources_bar, container, false);
        ButterKnife.bind(this, view);
        Injector.get().inject(this);
        goldResourceView.setResourceImage("gold");
        goldResourceView.setFont(TypefaceUtils.load(getContext().getAssets(), "fonts/Luminari-Mono.ttf"));

        elapsedRunnable = new Runnable() {
            @Override
            public void run() {
                Amount goldAmount = playerLogic.getPlayer().getAmount("gold");
                goldResourceView.setTotalAmount(goldAmount);
            }
        };

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        castleExpansionLogic.addTimeListener(this);
        // Draws the current amount at once instead of waiting for the first tick after resuming.
        timeElapsed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unsubscribing here keeps ticks from reaching a paused fragment.
        castleExpansionLogic.removeTimeListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        elapsedRunnable = null;
        // Hands the destroyed fragment to the app's reference watcher so it is reported if it
        // stays reachable.
        CastleApp.getRefWatcher(getActivity()).watch(this);
    }

    @Override
    public void timeElapsed() {
        // runOnUiThread runs the update immediately when already on the UI thread, as when called
        // from onResume, and otherwise queues it, so the view is only touched from that thread.
        Injector.get().activityProvider().getCurrentActivity().runOnUiThread(elapsedRunnable);
    }
}
