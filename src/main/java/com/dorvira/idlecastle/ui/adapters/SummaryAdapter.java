/*
 * Lists every enabled second-level part of the player's universe, with each row showing the part's
 * count, its name and an image loaded by Picasso. The list starts empty and is refilled from
 * playerLogic only when notifyDataSetChanged is called. Until that first call, the view shows no
 * rows.
 */
package com.dorvira.idlecastle.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorvira.idlecastle.R;
import com.dorvira.idlecastle.application.Injector;
import com.dorvira.idlecastle.ui.controls.SummaryElementView;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.IUniversePart;
import com.dorvira.idlesystem.logic.utils.ResourceManager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import javax.inject.Inject;

public class SummaryAdapter extends BaseAdapter {

    @Inject
    ResourceManager resourceManager;
    @Inject
    IPlayerLogic playerLogic;

    private ArrayList<IUniversePart> dataSet;
    private Context context;

    public SummaryAdapter(Context context) {
        this.context = context;
        // Starting with an empty list lets getCount answer zero before the first refresh.
        dataSet = new ArrayList<>();
        Injector.get().inject(this);
    }

    @Override
    public void notifyDataSetChanged() {
        getActiveUniverseData();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataSet.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SummaryElementView element;
        if (convertView == null) {
            element = new SummaryElementView(context);
        } else {
            element = (SummaryElementView) convertView;
        }
        IUniversePart part = dataSet.get(position);
        element.elementCount.setText(Integer.toString(part.getCount()));
        element.elementName.setText(part.getName());
        // ResourceManager turns the part's resource set into a drawable id. The transparent
        // placeholder shows while the image loads, and fit scales the image to the view's bounds.
        Picasso.with(context).load(resourceManager.getDrawableResource(part.getResourceSet()))
                .placeholder(R.drawable.transparent).fit().into(element.summaryImage);
        return element;
    }

    private void getActiveUniverseData() {
        dataSet = new ArrayList<>();
        ArrayList<IUniversePart> universe = playerLogic.getPlayerUniverse();
        for (IUniversePart element : universe) {
            // Top-level parts are never added themselves; only their enabled sub-parts are,
            // flattened in universe order.
            for (IUniversePart subPart : element.getSubParts()) {
                if (subPart.getEnabled()) {
                    dataSet.add(subPart);
                }
            }
        }
    }
}
