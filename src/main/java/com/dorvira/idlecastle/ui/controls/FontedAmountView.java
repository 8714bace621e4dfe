/*
 * AmountView that swaps in the Luminari-Mono font from the app's assets once the base view calls
 * postInit; the three constructors only pass through to AmountView.
 */
package com.dorvira.idlecastle.ui.controls;

import android.content.Context;
import android.util.AttributeSet;

import com.dorvira.idlesystem.ui.controls.AmountView;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class FontedAmountView extends AmountView
{
    public FontedAmountView(Context context)
    {
        super(context);
    }

    public FontedAmountView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public FontedAmountView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void postInit()
    {
        // The path is relative to the assets folder, so the file must sit at
        // assets/fonts/Luminari-Mono.ttf.
        setFont(TypefaceUtils.load(getContext().getAssets(), "fonts/Luminari-Mono.ttf"));
    }
}
