package com.dorvira.idlecastle.ui.controls;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Title text in the game font; size and colour come from the layout.
 */
public class CastleTitleTextView extends CastleTextView
{
    public CastleTitleTextView(Context context)
    {
        super(context);
    }

    public CastleTitleTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CastleTitleTextView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }
}
