/*
 * A TabLayout that, before each measure pass, gives every tab view an equal share of the screen
 * width as its minimum width, so the tabs spread across the display. With 3 tabs on a 1080-pixel
 * screen, each tab gets at least 360 pixels. The share comes from the display width, not from the
 * width of this view.
 */
package com.evrorel.view.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;

public class CustomTabLayout extends TabLayout {

    public CustomTabLayout(Context context) {
        super(context);
    }

    public CustomTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Relies on the first child being a ViewGroup that holds one view per tab.
        ViewGroup slidingTabStrip = (ViewGroup) getChildAt(0);
        final int childCount = slidingTabStrip.getChildCount();
        int screenWidthPixels = this.getContext().getResources().getDisplayMetrics().widthPixels;

        // Skips the division when there are no tabs, which would otherwise divide by zero.
        if (childCount != 0) {
            // spread the tabs evenly over the screen width
            int minWidth = screenWidthPixels / childCount;
            for (int i = 0; i < childCount; i++) {
                View childAtIndex = slidingTabStrip.getChildAt(i);
                childAtIndex.setMinimumWidth(minWidth);
            }
        }
        // Minimum widths are set before super.onMeasure, so this same pass already uses them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
