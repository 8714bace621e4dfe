/*
 * A LinearLayout that displays one bonus entry: a title, a row of requirement icons with counts,
 * and a row of bonus icons with multipliers. Every constructor calls init, which inflates the
 * layout, binds the child views with ButterKnife and injects the resource manager, so showData
 * relies on all three having run. showData sets the title, rebuilds both rows, then recolors and
 * fades the whole entry depending on whether the bonus is available.
 */
package com.dorvira.idlecastle.ui.controls;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvira.idlecastle.R;
import com.dorvira.idlecastle.application.Injector;
import com.dorvira.idlesystem.domain.bonus.BonusSchemaModel;
import com.dorvira.idlesystem.domain.construction.Requirement;
import com.dorvira.idlesystem.logic.IdleBonusLogic;
import com.dorvira.idlesystem.logic.utils.ResourceManager;
import com.dorvira.idlesystem.logic.utils.TextUtils;
import com.dorvira.idlesystem.ui.utils.SizeConverters;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

public class BonusView extends LinearLayout {

    @BindView(R.id.bonus_title)
    TextView bonusTitle;
    @BindView(R.id.bonus_holder)
    LinearLayout bonusHolder;
    @BindView(R.id.requirements_holder)
    LinearLayout requirementsHolder;
    @BindView(R.id.requirements_text)
    TextView requirementText;
    @BindView(R.id.bonus_text)
    TextView bonusText;

    @Inject
    ResourceManager resourceManager;
    @Inject
    IdleBonusLogic bonusLogic;

    public BonusView(Context context) {
        super(context);
        init();
    }

    public BonusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BonusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflate must come before ButterKnife.bind, because binding looks up the child views by
        // id inside this view.
        inflate(getContext(), R.layout.bonus_view, this);
        ButterKnife.bind(this);
        Injector.get().inject(this);
    }

    /**
     * The title color is set before setAlphas, because setAlphas reads the current color and only
     * swaps its alpha; an unavailable entry ends up white at alpha 128, about half opacity.
     */
    public void showData(BonusSchemaModel part) {

        bonusTitle.setText(TextUtils.namify(part.resourceSet));
        addRequirements(part);
        addBonuses(part);

        if (part.available) {
            bonusTitle.setTextColor(Color.GREEN);
            setAlphas(255);
        } else {
            bonusTitle.setTextColor(Color.WHITE);
            setAlphas(128);
        }
    }

    private void setAlphas(int alpha) {
        bonusTitle.setTextColor(bonusTitle.getTextColors().withAlpha(alpha));
        requirementText.setTextColor(requirementText.getTextColors().withAlpha(alpha));
        bonusText.setTextColor(bonusText.getTextColors().withAlpha(alpha));
        // Containers take a 0 to 1 float, so the 0–255 value is scaled: 128 / 255f is about 0.5,
        // and 255 gives 1.0.
        bonusHolder.setAlpha(alpha / 255f);
        requirementsHolder.setAlpha(alpha / 255f);
    }

    private void addRequirements(BonusSchemaModel part) {
        // With a null or empty list the holder is left untouched, keeping any icons added by an
        // earlier showData call.
        if (part.requirements != null && part.requirements.size() > 0) {
            requirementsHolder.removeAllViews();
            for (Requirement r : part.requirements) {
                RequirementView reqElement = new RequirementView(getContext());
                // 55 dp is converted to pixels for the device's screen density; bonus icons below
                // use 80 dp.
                reqElement.setImageSize(SizeConverters.convertDpToPixel(55, getContext()));
                Picasso.with(getContext()).load(resourceManager.getDrawableResource(r.resourceSet)).placeholder(R.drawable.transparent).fit().into(reqElement.requirementImage);
                // An amount of -1 is shown as the word "All" instead of a number.
                if (r.amount != -1)
                    reqElement.requirementCount.setText(Integer.toString(r.amount));
                else
                    reqElement.requirementCount.setText("All");
                requirementsHolder.addView(reqElement);
            }
        }
    }

    private void addBonuses(BonusSchemaModel part) {
        if (part.bonus != null && part.bonus.size() > 0) {
            bonusHolder.removeAllViews();
            // Icons appear in the order of the map's key set, so their order follows the map
            // implementation.
            for (String res : part.bonus.keySet()) {
                RequirementView bonusElement = new RequirementView(getContext());
                bonusElement.setImageSize(SizeConverters.convertDpToPixel(80, getContext()));
                Picasso.with(getContext()).load(resourceManager.getDrawableResource(res)).placeholder(R.drawable.transparent).fit().into(bonusElement.requirementImage);
                // One decimal place in the default locale: a value of 1.5 shows as "x 1.5", and
                // the separator may be a comma in some locales.
                bonusElement.requirementCount.setText("x " + String.format("%.1f", part.bonus.get(res)));
                bonusElement.requirementCount.setTextColor(Color.parseColor("#90EE90"));
                bonusHolder.addView(bonusElement);
            }
        }
    }
}
