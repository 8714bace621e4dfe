/*
 * A RelativeLayout that shows one summary row made of a count, a name, an image and an income
 * amount. init inflates summary_element detached, binds the fields against that inflated tree and
 * only then adds it as the single child. Every constructor calls init, so the fields are bound
 * once construction ends.
 */
package com.dorvira.idlecastle.ui.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvira.idlecastle.R;
import com.dorvira.idlesystem.ui.controls.AmountView;

public class SummaryElementView extends RelativeLayout {
    @BindView(R.id.element_count)
    public TextView elementCount;

    @BindView(R.id.element_name)
    public TextView elementName;

    @BindView(R.id.summary_image)
    public ImageView summaryImage;

    @BindView(R.id.summary_income)
    public AmountView summaryIncome;

    public SummaryElementView(Context context) {
        super(context);
        init();
    }

    public SummaryElementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SummaryElementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // With a null parent the inflated view is not attached and its XML layout params are not
        // kept, which is why new params are set below.
        View view = inflate(getContext(), R.layout.summary_element, null);
        // Binding searches the detached view, since the rows are not yet children of this view at
        // this point.
        ButterKnife.bind(this, view);
        // MATCH_PARENT for both sides replaces the dropped params so the row fills this view.
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Adding the view last means this layout has exactly one child, the inflated row.
        addView(view);
    }
}
