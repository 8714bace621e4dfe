/*
 * Base square tile that decides, on each timeElapsed call, whether its universe part can be bought
 * under the global buy setting in Setup, then posts the subclass's UI update to the UI thread.
 * Subclasses provide actualPart and getUpdateUI. When redrawing, they can read currentState and
 * maxBuyCountValue, which timeElapsed sets just before posting the update.
 */
package com.dorvira.idlesystem.ui.controls;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dorvira.idlesystem.domain.amount.Amount;
import com.dorvira.idlesystem.domain.buying.Buy;
import com.dorvira.idlesystem.domain.buying.PriceModel;
import com.dorvira.idlesystem.domain.core.parts.PartAmountModel;
import com.dorvira.idlesystem.logic.common.IUniversePart;
import com.dorvira.idlesystem.setup.Setup;

import java.util.Set;

public abstract class ElementTileBase extends LinearLayout
{
    /**
     * Part shown by this tile; it must be non-null before timeElapsed is called, which
     * dereferences it with no check.
     */
    protected IUniversePart actualPart;
    /**
     * Holds either stateAvailable or stateUnavailable; it reads as unavailable until the first
     * timeElapsed.
     */
    protected int currentState = stateUnavailable;
    protected static final int stateAvailable = 666;
    protected static final int stateUnavailable = 667;


    /**
     * Set only in Buy.MAX mode; the fixed-quantity modes leave the last computed count in place.
     */
    protected int maxBuyCountValue = 0;

    public ElementTileBase(Context context)
    {
        super(context);
        init();
    }

    public ElementTileBase(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public ElementTileBase(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    protected void init()
    {

    }
    /**
     * Parent parts and parts whose resource set is "locked" are never affordable, whatever the
     * player holds.
     */
    public void timeElapsed()
    {
        boolean fullyAffordable = true;
        if (!actualPart.isParent())
        {
            if (!actualPart.getResourceSet().equals("locked"))
            {
                PartAmountModel amountModel = actualPart.getAmountModel();
                if (amountModel == null || amountModel.getBasePrices() == null)
                    fullyAffordable = false; //bug prevention
                else
                {
                    Set<String> resources = amountModel.getBasePrices().keySet();

                    //is there custom configuration for us to buy?
                    if (Setup.buyGlobalCheckedConfiguration != Buy.MAX)
                    {
                        int buyQuantity = 1;
                        // Any setting other than ONE, TEN or HUNDRED keeps the quantity at 1.
                        switch (Setup.buyGlobalCheckedConfiguration)
                        {
                            case Buy.ONE:
                                buyQuantity = 1;
                                break;
                            case Buy.HUNDRED:
                                buyQuantity = 100;
                                break;
                            case Buy.TEN:
                                buyQuantity = 10;
                                break;
                        }

                        PriceModel generatedPrices = new PriceModel(actualPart, buyQuantity);

                        for (String resource : resources) {
                            Amount playerAmount = Setup.dependencyComponent.getPlayerLogic().getPlayer().getAmount(resource);
                            Amount neededAmount = generatedPrices.getCosts().get(resource);

                            // A zero balance of any priced resource ends the check at once. A
                            // shortfall below the cost does not end it, so the loop keeps
                            // comparing the remaining resources.
                            if (playerAmount.isZero()) {
                                fullyAffordable = false;
                                break;
                            }

                            // A resource missing from the generated costs also counts as
                            // unaffordable.
                            if (neededAmount == null || !playerAmount.isBiggerOrEqual(neededAmount))
                                fullyAffordable = false;
                        }
                    } else //theres no specific buy, but we can buy max
                    {
                        // Buy.MAX asks how many units the player's amounts cover. For example, a
                        // count of 3 marks the tile available and stores 3, while 0 marks it
                        // unavailable.
                        int maxBuyAmount = new PriceModel(actualPart, Setup.dependencyComponent.getPlayerLogic().getPlayer().getPlayerAmounts(), false).getCount();
                        maxBuyCountValue = maxBuyAmount;
                        if (maxBuyAmount > 0)
                            fullyAffordable = true;
                        else
                            fullyAffordable = false;
                    }
                }
            } else //element not available as it is locked
                fullyAffordable = false;
        }
        else
        {
            fullyAffordable = false;
        } //never affordable
        // runOnUiThread runs the update at once if called on the UI thread and queues it
        // otherwise. The tile's context must be an Activity for the cast to succeed.
        currentState = fullyAffordable ? stateAvailable : stateUnavailable;

        ((Activity)getContext()).runOnUiThread(getUpdateUI());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The first pass measures normally, then the tile is re-measured with its measured width
        // as both exact dimensions, so it is always square.
        int height = this.getMeasuredWidth();
        super.onMeasure(MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /**
     * Runnable executed on the UI thread after every state computation.
     */
    protected abstract Runnable getUpdateUI();


}
