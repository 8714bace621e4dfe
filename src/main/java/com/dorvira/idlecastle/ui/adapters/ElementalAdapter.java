/*
 * Shows one level of the player's universe tree as ElementTile views. setData picks the level by
 * name and rebuilds the list. With an empty name it keeps only the enabled top-level parts from
 * playerLogic; otherwise it looks up the named part with PartTreeHelpers.findDfs and lists all of
 * its sub-parts. notifyDataSetChanged rebuilds the list the same way before the view redraws, so
 * setData must run first, or elementalLevel and dataSet are still null.
 */
package com.dorvira.idlecastle.ui.adapters;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.dorvira.idlecastle.application.Injector;
import com.dorvira.idlecastle.logic.CastleExpansionLogic;
import com.dorvira.idlecastle.ui.controls.ElementTile;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.IUniversePart;
import com.dorvira.idlesystem.logic.utils.PartTreeHelpers;

import java.util.ArrayList;

import javax.inject.Inject;

public class ElementalAdapter extends BaseAdapter {
    @Inject
    IPlayerLogic playerLogic;
    @Inject
    CastleExpansionLogic expansionLogic;
    public static String INITIAL = "";
    public ArrayList<IUniversePart> dataSet;
    private String elementalLevel;
    private Context context;

    public ElementalAdapter(Context context) {
        this.context = context;
        Injector.get().inject(this);
    }

    /**
     * Overridden so that every redraw request re-reads the universe from playerLogic instead of
     * reusing the list built earlier.
     */
    @Override
    public void notifyDataSetChanged() {
        mapEnabledElements();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataSet.size();
    }

    @Override
    public IUniversePart getItem(int position) {
        return dataSet.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public String getElementalLevel() {
        return elementalLevel;
    }

    public void setData(String resourceSet) {
        elementalLevel = resourceSet;
        mapEnabledElements();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.d("IdleCastle", "Elemental adapter getView called");
        ElementTile element;
        if (convertView == null) {
            Log.d("IdleCastle", "New element tile created");
            element = new ElementTile(context);
            // New tiles fill the whole cell the parent list gives them.
            element.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            element = (ElementTile) convertView;
        }
        IUniversePart part = dataSet.get(position);
        element.showData(part);
        return element;
    }

    private void mapEnabledElements() {
        // The enabled filter applies only at the top level; sub-parts of a named level are listed
        // whether or not they are enabled.
        if (elementalLevel.equals("")) {
            dataSet = new ArrayList<>();
            ArrayList<IUniversePart> universe = playerLogic.getPlayerUniverse();
            for (IUniversePart up : universe) {
                if (up.getEnabled()) {
                    dataSet.add(up);
                }
            }
        } else {
            dataSet = PartTreeHelpers.findDfs(playerLogic, elementalLevel).getSubParts();
        }
    }
}
