package com.dorvira.idlecastle.ui.controls;

import android.content.Context;
import android.util.AttributeSet;

import com.dorvira.idlecastle.R;
import com.dorvira.idlesystem.ui.controls.SlimResourceView;

/**
 * Top panel resource row. Its layout holds a LinearLayout with an ImageView and then an AmountView.
 */
public class CastleSlimResourceView extends SlimResourceView
{
    public CastleSlimResourceView(Context context)
    {
        super(context);
    }

    public CastleSlimResourceView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CastleSlimResourceView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayout()
    {
        return R.layout.slim_resource_view;
    }
}
