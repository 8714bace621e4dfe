/*
 * A compound view for one cost, showing a total amount and the image of the resource it is paid
 * in. init inflates the layout, binds the two public child views and, outside the layout editor,
 * injects resourceManager. setResourceSet stores the resource key and loads its drawable into the
 * image.
 */
package com.dorvira.idlecastle.ui.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvira.idlecastle.R;
import com.dorvira.idlecastle.application.Injector;
import com.dorvira.idlesystem.logic.utils.ResourceManager;
import com.dorvira.idlesystem.ui.controls.AmountView;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

/**
 * Callers set the amount directly through the public totalAmount view; this class only handles the
 * image.
 */
public class CostView extends LinearLayout {
    @BindView(R.id.total_cost)
    public AmountView totalAmount;

    @BindView(R.id.cost_resource)
    public ImageView resourceImage;

    @Inject
    ResourceManager resourceManager;

    private String resourceSet;

    public CostView(Context context) {
        super(context);
        init();
    }

    public CostView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CostView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public String getResourceSet() {
        return resourceSet;
    }

    /**
     * Needs resourceManager, so it cannot run in the layout editor, where injection is skipped.
     * The image loads later: a transparent placeholder shows until then, and the image is scaled
     * to fit the view's size.
     */
    public void setResourceSet(String resourceSet) {
        this.resourceSet = resourceSet;
        Picasso.with(getContext())
                .load(resourceManager.getDrawableResource(resourceSet))
                .placeholder(R.drawable.transparent)
                .fit()
                .into(resourceImage);
    }

    private void init() {
        inflate(getContext(), R.layout.cost_view, this);
        ButterKnife.bind(this);
        // In the layout editor, injection is skipped and resourceManager stays null.
        if (!isInEditMode()) {
            Injector.get().inject(this);
        }
    }
}
