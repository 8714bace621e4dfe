/*
 * Compact row showing a resource icon next to an AmountView, using a layout chosen by the subclass
 * through getLayout. Construction inflates that layout and binds the two child views by position.
 * The setters then forward styling and values to the AmountView, and the icon is loaded with
 * Picasso.
 */
package com.dorvira.idlesystem.ui.controls;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorvira.idlesystem.R;
import com.dorvira.idlesystem.domain.amount.Amount;
import com.dorvira.idlesystem.setup.Setup;
import com.dorvira.idlesystem.ui.controls.utils.AmountViewConfig;
import com.squareup.picasso.Picasso;

public abstract  class SlimResourceView extends LinearLayout
{
    ImageView resourceImage;
    AmountView totalAmount;
    private String resourceSet;

    /**
     * This is used to get layout. We use xml. It will be different.
     * @return layout resource inflated into this view
     */
    protected abstract int getLayout();



    public SlimResourceView(Context context)
    {
        super(context);
        init();
    }

    public SlimResourceView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public SlimResourceView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }
    /**
     * Keeps the resource set name for getResourceSet, then loads its drawable asynchronously,
     * showing a transparent placeholder until it arrives and scaling the image to fit the view.
     */
    public void setResourceImage(String resourceSet)
    {
        this.resourceSet = resourceSet;
        Picasso.with(getContext())
                .load(Setup.dependencyComponent.getResourceManager().getDrawableResource(resourceSet))
                .placeholder(R.drawable.transparent).fit()
                .into(resourceImage);
    }

    public void setFont(Typeface font)
    {
        totalAmount.setFont(font);
    }

    public void setColor(int color)
    {
        totalAmount.setColor(color);
    }
    public void setBaseColor(int color)
    {
        totalAmount.setBaseColor(color);
    }

    public void setSize(int size)
    {
        totalAmount.setTextSizes(size);
    }

    public String getResourceSet()
    {
        return this.resourceSet;
    }

    public void setConfiguration(AmountViewConfig configuration)
    {
        totalAmount.setConfiguration(configuration);
    }

    /**
     * A null amount is ignored, so the previously shown value stays on screen.
     */
    public void setTotalAmount(Amount amount)
    {
        if (amount != null)
            totalAmount.setAmount(amount, false);
    }

    @Override
    public void setClickable(boolean condition)
    {
        // Clickability is mirrored onto the amount view so the row and its amount respond alike.
        super.setClickable(condition);
        totalAmount.setClickable(condition);
    }

    /**
     * Runs from the constructors, before a subclass's own field initializers, so getLayout must
     * not depend on subclass instance fields.
     */
    private void init()
    {
        inflate(getContext(),getLayout(),this);
        injectViews();
    }

    private void injectViews()
    {
        // Expects the layout's first child to be a LinearLayout holding the ImageView at index 0
        // and the AmountView at index 1; any other structure makes the casts fail.
        LinearLayout rowContainer = (LinearLayout)getChildAt(0);

        resourceImage = (ImageView) rowContainer.getChildAt(0);
        totalAmount = (AmountView)(rowContainer.getChildAt(1));
    }




}
