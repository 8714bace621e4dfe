/*
 * A text view that loads the game font from the app assets in each of its three constructors, so
 * the font applies whether the view is built in code or inflated from a layout.
 */
package com.dorvira.idlecastle.ui.controls;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

/**
 * TextView in the game font.
 */
public class CastleTextView extends AppCompatTextView
{
    public CastleTextView(Context context)
    {
        super(context);
        init();
    }

    public CastleTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public CastleTextView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init()
    {
        // Runs after super, so this typeface replaces any typeface the XML attributes set.
        setTypeface(TypefaceUtils.load(getContext().getAssets(), "fonts/Luminari-Mono.ttf"));
    }
}
