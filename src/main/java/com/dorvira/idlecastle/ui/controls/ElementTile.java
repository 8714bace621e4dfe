/*
 * Square grid tile that shows one universe part: its image, name, owned count and income, plus the
 * buy label and max-buy count. showData reads the part, swaps in a LockedUniversePart when the
 * part is not yet constructed, and sets each child view from that. The runnable returned by
 * getUpdateUI recolors the name and the max-buy badge from the base class's currentState. init
 * must run before showData, because it inflates the layout, binds the child views into the fields
 * and injects the logic services the tile reads.
 */
package com.dorvira.idlecastle.ui.controls;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvira.idlecastle.R;
import com.dorvira.idlecastle.application.Injector;
import com.dorvira.idlecastle.logic.CastleExpansionLogic;
import com.dorvira.idlesystem.domain.amount.Amount;
import com.dorvira.idlesystem.domain.amount.AmountSet;
import com.dorvira.idlesystem.domain.buying.Buy;
import com.dorvira.idlesystem.domain.core.LockedUniversePart;
import com.dorvira.idlesystem.logic.IPricesCalculator;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.IUniversePart;
import com.dorvira.idlesystem.logic.utils.ResourceManager;
import com.dorvira.idlesystem.setup.Setup;
import com.dorvira.idlesystem.ui.controls.AmountView;
import com.dorvira.idlesystem.ui.controls.ElementTileBase;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

public class ElementTile extends ElementTileBase
{
    /**
     * Filled by ButterKnife.bind in init from the inflated element_tile layout; null before that.
     */
    @BindView(R.id.element_amount) public AmountView elementAmount;
    @BindView(R.id.element_image) public ImageView elementImage;
    @BindView(R.id.element_name) public TextView elementName;
    @BindView(R.id.element_count) public TextView elementCount;
    @BindView(R.id.element_buy) public TextView elementBuy;
    @BindView(R.id.max_buy_count) public TextView maxBuyCount;

    @Inject CastleExpansionLogic universeLogic;
    @Inject ResourceManager resourceManager;
    @Inject IPlayerLogic playerLogic;
    @Inject IPricesCalculator pricesCalculator;

    public ElementTile(Context context)
    {
        super(context);
    }

    public ElementTile(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ElementTile(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Forces a square tile: the first pass finds the width the parent allows, and the second makes
     * both sides exactly that width, so a measured width of 240 px gives a 240 by 240 tile.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int size = getMeasuredWidth();
        super.onMeasure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
    }

    /**
     * An unconstructed part is shown through a LockedUniversePart, so that part's name, image and
     * income replace the real ones.
     */
    public void showData(IUniversePart data)
    {
        boolean hasBeenConstructed = data.getConstructed();
        boolean enabled = data.getEnabled();

        if (hasBeenConstructed)
        {
            actualPart = data;
        }
        else
        {
            actualPart = new LockedUniversePart();
            elementAmount.setVisibility(GONE);
        }

        Picasso.with(getContext()).load(enabled ? resourceManager.getDrawableResource(actualPart.getResourceSet()) : resourceManager.getDrawableResource(actualPart.getResourceSet()))
                .placeholder(R.drawable.transparent).fit().into(elementImage);
        setBackgroundResource(android.R.color.transparent);
        elementName.setTextColor(Color.WHITE);
        elementName.setText(actualPart.getName());
        elementCount.setVisibility(INVISIBLE);
        elementAmount.setVisibility(VISIBLE);

        AmountSet income = pricesCalculator.getIncome(actualPart, playerLogic.getPlayer().getPlayerBonuses());

        // A leaf part (no sub-parts) that earns something shows its income and count when enabled,
        // or zero income and the buy label when not. Any other part never shows the buy label, and
        // its amount is hidden when it earns nothing.
        if (actualPart.getSubParts().size() == 0 && income.any())
        {
            if (enabled)
            {
                // Only the entry for the part's own income resource set is displayed, not the
                // whole income set.
                setIncome(income.get(actualPart.getIncomeResourceSet()), actualPart.getWarped());
                setElementCount(actualPart.getCount());
            }
            else
            {
                setIncome(new Amount(0), actualPart.getWarped());
            }

            elementBuy.setVisibility(enabled ? INVISIBLE : VISIBLE);
        }
        else
        {
            if (income.any())
            {
                setIncome(income.get(actualPart.getIncomeResourceSet()), actualPart.getWarped());
            }
            else
            {
                elementAmount.setVisibility(GONE);
            }

            elementBuy.setVisibility(INVISIBLE);
        }
        
        // Ends with the base class's timeElapsed, after all views are set.
        timeElapsed();
    }

    /**
     * Text is "x " plus the count, so 5 gives "x 5"; the view is revealed on first use because
     * showData starts it INVISIBLE.
     */
    public void setElementCount(int count) {
        if (elementCount.getVisibility() == INVISIBLE) {
            elementCount.setVisibility(VISIBLE);
        }

        elementCount.setText("x " + Integer.toString(count));
    }

    public void setIncome(Amount amount, boolean warped) {
        elementAmount.setAmount(amount, warped);
    }

    /**
     * Inflates element_tile without a parent, binds the fields to that inflated view and only then
     * adds it, so the bound views are children of this tile; injection comes last.
     */
    @Override
    protected void init()
    {
        setOrientation(LinearLayout.VERTICAL);
        View v = inflate(getContext(), R.layout.element_tile, null);
        ButterKnife.bind(this, v);
        addView(v);

        Injector.get().inject(this);
    }

    /**
     * Kept as a field so getUpdateUI hands back the same instance each time.
     */
    private Runnable updateUI = new Runnable() {
        @Override
        public void run() {
            // Only stateAvailable and stateUnavailable change the tile; any other state leaves it as it is.
            switch (currentState) {
                case stateAvailable:
                    elementName.setTextColor(Color.GREEN);
                    // the extra count is shown only in this global buy configuration
                    if (Setup.buyGlobalCheckedConfiguration == Buy.MAX) {
                        maxBuyCount.setVisibility(VISIBLE);
                        // With a value of 3 the badge reads "+3".
                        maxBuyCount.setText("+"+Integer.toString(maxBuyCountValue));
                    } else {
                        maxBuyCount.setVisibility(GONE);
                    }
                    break;
                case stateUnavailable:
                    elementName.setTextColor(Color.WHITE);
                    maxBuyCount.setVisibility(GONE);
                    break;
            }
        }
    };

    @Override
    protected Runnable getUpdateUI() {
        return updateUI;
    }
}
