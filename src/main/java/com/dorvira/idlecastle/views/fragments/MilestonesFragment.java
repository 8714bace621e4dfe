/*
 * Shows a list of bonuses and a "current of max" milestone counter, and applies a bonus when its
 * row is tapped. onCreateView binds the views and then injects bonusLogic and schemaProvider, and
 * both must be done before any of those fields is read. The max is the number of bonus schema
 * models and is fixed when the view is created. A tap passes the row position to
 * bonusLogic.applyBonus, and only an applied result refreshes the adapter and the counter.
 */
package com.dorvira.idlecastle.views.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvira.idlecastle.R;
import com.dorvira.idlecastle.application.Injector;
import com.dorvira.idlecastle.ui.adapters.BonusesAdapter;
import com.dorvira.idlesystem.domain.bonus.BonusApplyResults;
import com.dorvira.idlesystem.logic.IdleBonusLogic;
import com.dorvira.idlesystem.logic.common.ISchemaProvider;

import javax.inject.Inject;

public class MilestonesFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.milestones_list)
    ListView milestones_list;

    @Inject
    IdleBonusLogic bonusLogic;

    @Inject
    ISchemaProvider schemaProvider;

    private BonusesAdapter bonusesAdapter;

    @BindView(R.id.current_milestones)
    TextView currentMilestones;

    @BindView(R.id.max_milestones)
    TextView maxMilestones;

    /**
     * Total bonus schema count, read once in onCreateView and used as the upper bound shown beside
     * the current count.
     */
    private int milestonesCount;

    public MilestonesFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_milestones, container, false);
        ButterKnife.bind(this, view);
        Injector.get().inject(this);

        milestonesCount = schemaProvider.getBonusSchemaModels().length;
        bonusesAdapter = new BonusesAdapter(getContext());

        maxMilestones.setText(Integer.toString(milestonesCount));
        // Must come after the adapter is created, because setCurrentMilestones reads
        // bonusesAdapter.dataSet.
        setCurrentMilestones();

        milestones_list.setAdapter(bonusesAdapter);
        milestones_list.setOnItemClickListener(this);

        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The bonus is applied before the context check, so a tap handled after the fragment has
        // lost its context still changes game state but leaves the views as they were.
        int result = bonusLogic.applyBonus(position);
        Context context = getContext();
        if (context != null) {
            // APPLIED is the result code after which the bonus list is refreshed
            if (result == BonusApplyResults.APPLIED) {
                bonusesAdapter.updateDataset();
                setCurrentMilestones();
            }
        }
    }

    private void setCurrentMilestones() {
        // The current count is the total minus the size of the adapter's dataSet: with 10 schema
        // models and 7 entries left in dataSet, it shows 3.
        currentMilestones.setText(Integer.toString(milestonesCount - bonusesAdapter.dataSet.size()));
    }
}
