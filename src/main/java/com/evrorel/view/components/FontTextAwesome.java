package com.evrorel.view.components;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.core.content.res.ResourcesCompat;

import info.androidhive.fontawesome.FontTextView;

/**
 * An icon text view whose icon can switch between the solid and the regular (outlined) Font
 * Awesome style, e.g. a filled heart for a favourite.
 */
public class FontTextAwesome extends FontTextView {

    public FontTextAwesome(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Uses the app's fa_solid_900 or fa_regular_400 font; without those fonts, bold or normal.
     */
    public void setSolidIcon(boolean solid) {
        int font = getResources().getIdentifier(solid ? "fa_solid_900" : "fa_regular_400", "font", getContext().getPackageName());
        Typeface typeface = font == 0 ? null : ResourcesCompat.getFont(getContext(), font);
        setTypeface(typeface != null ? typeface : solid ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }
}
