/*
 * Stretches or shrinks each item so that a fixed, possibly fractional, number of them spans the
 * list's inner size. Every path that creates item layout params passes through sized, which writes
 * the computed size on the scrolling axis. checkLayoutParams rejects params of any other size, and
 * RecyclerView then regenerates them through generateLayoutParams. Items made before the list had
 * its final size, or after a resize, are therefore resized again.
 */
package com.evrorel.view.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager that sizes each item so that itemsPerPage items fill the list's width
 * (or height, when vertical); e.g. 3.5 shows three items and half of the next.
 */
public class LinearLayoutPagerManager extends LinearLayoutManager {

    private final float itemsPerPage;

    public LinearLayoutPagerManager(Context context, int orientation, boolean reverseLayout, float itemsPerPage) {
        super(context, orientation, reverseLayout);
        this.itemsPerPage = itemsPerPage;
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams params) {
        // A false result makes RecyclerView run the params through generateLayoutParams, which
        // resizes them.
        return super.checkLayoutParams(params) && (getOrientation() == HORIZONTAL ? params.width : params.height) == itemSize();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return sized(super.generateDefaultLayoutParams());
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context context, AttributeSet attrs) {
        return sized(super.generateLayoutParams(context, attrs));
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        return sized(super.generateLayoutParams(params));
    }

    /**
     * Only the scrolling axis is overwritten; the cross-axis size from the layout is kept.
     */
    private RecyclerView.LayoutParams sized(RecyclerView.LayoutParams params) {
        if (getOrientation() == HORIZONTAL)
            params.width = itemSize();
        else
            params.height = itemSize();
        return params;
    }

    private int itemSize() {
        int space = getOrientation() == HORIZONTAL ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
        // Float division, then rounding: with 1080 px of width, 20 px of padding on each side and
        // 3.5 per page, 1040 / 3.5 = 297.14, so each item is 297 px.
        return Math.round(space / itemsPerPage);
    }
}
