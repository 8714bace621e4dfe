/*
 * A RelativeLayout that inflates requirement_control into itself and binds an image, a text count
 * and a root child through ButterKnife. Each constructor calls init, so the fields are ready once
 * construction ends. setImageSize makes the root child a square of the given pixel size.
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

public class RequirementView extends RelativeLayout {
    @BindView(R.id.requirement_image)
    public ImageView requirementImage;

    @BindView(R.id.requirement_count)
    public TextView requirementCount;

    @BindView(R.id.requirement_root)
    public View requirementRoot;

    public RequirementView(Context context) {
        super(context);
        init();
    }

    public RequirementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RequirementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Both sides take the same value, so 64 gives a 64 by 64 root. The cast only holds while the
     * root's parent is a RelativeLayout.
     */
    public void setImageSize(int buttonHeight) {
        LayoutParams layoutParams = (LayoutParams) requirementRoot.getLayoutParams();

        layoutParams.height = buttonHeight;
        layoutParams.width = buttonHeight;

        requirementRoot.setLayoutParams(layoutParams);
    }

    private void init() {
        // Inflation must come before the bind call, because the bind call looks for these ids
        // among the children this call adds.
        inflate(getContext(), R.layout.requirement_control, this);
        ButterKnife.bind(this);
    }
}
