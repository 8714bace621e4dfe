/*
 * Feeds a list of bonus schema models into a list view, with one BonusView per row. The
 * constructor injects IdleBonusLogic and loads the first list from it. updateDataset later swaps
 * in a list from a different bonusLogic call and tells the view to redraw. getView fills new or
 * recycled rows from whichever list is current.
 */
package com.dorvira.idlecastle.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorvira.idlecastle.application.Injector;
import com.dorvira.idlecastle.ui.controls.BonusView;
import com.dorvira.idlesystem.domain.bonus.BonusSchemaModel;
import com.dorvira.idlesystem.logic.IdleBonusLogic;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Bonuses page's adapter
 */
public class BonusesAdapter extends BaseAdapter {

    @Inject
    IdleBonusLogic bonusLogic;
    public ArrayList<BonusSchemaModel> dataSet;
    private Context context;

    public BonusesAdapter(Context context) {
        this.context = context;
        // Injection must run before the next line, since bonusLogic stays null until it does.
        Injector.get().inject(this);
        dataSet = bonusLogic.getBonusModels();
    }

    /**
     * Updates the dataset and notifies changes
     */
    public void updateDataset() {
        dataSet = bonusLogic.softGetBonusModel();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataSet.size();
    }

    @Override
    public BonusSchemaModel getItem(int position) {
        return dataSet.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BonusView element;
        if (convertView == null) {
            element = new BonusView(context);
        } else {
            // Recycled views are cast without a check, so the list must only hand back views this
            // adapter made.
            element = (BonusView) convertView;
        }
        BonusSchemaModel part = dataSet.get(position);
        element.showData(part);
        return element;
    }
}
