/*
 * A RelativeLayout that inflates requirement_cost_control into itself and binds its image, amount
 * view and root child with ButterKnife. All three constructors go through init, so the bound
 * fields are set before any caller can touch them. setImageSize then resizes the root child to a
 * square of the given pixel size.
 */
package com.dorvira.idlecastle.ui.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvira.idlecastle.R;
import com.dorvira.idlesystem.ui.controls.AmountView;

public class RequirementCostView extends RelativeLayout {
    @BindView(R.id.requirement_cost_image)
    public ImageView requirementImage;

    @BindView(R.id.requirement_cost_count)
    public AmountView requirementCount;

    @BindView(R.id.requirement_cost_root)
    public View requirementRoot;

    public RequirementCostView(Context context) {
        super(context);
        init();
    }

    public RequirementCostView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RequirementCostView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Height and width both take the argument, so 96 gives a 96 by 96 root. The cast needs the
     * root's parent to hand out RelativeLayout params, and setting the params again is what
     * triggers a new layout pass.
     */
    public void setImageSize(int buttonHeight) {
        LayoutParams layoutParams = (LayoutParams) requirementRoot.getLayoutParams();

        layoutParams.height = buttonHeight;
        layoutParams.width = buttonHeight;

        requirementRoot.setLayoutParams(layoutParams);
    }

    private void init() {
        // Passing this as the parent attaches the inflated children straight to this view, and
        // binding must come after inflation or the required ids are not found.
        inflate(getContext(), R.layout.requirement_cost_control, this);
        ButterKnife.bind(this);
    }
}
