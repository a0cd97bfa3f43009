package com.evrorel.view.components;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CustomLinearLayoutManager extends LinearLayoutManager {

    private Context mContext;
    /**
     * Starts at 0 and must be set to a positive value before measureChild runs, or the division
     * throws ArithmeticException.
     */
    private int spanCount;

    public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        mContext = context;
    }

    @Override
    public void measureChild(View child, int widthSpec, int heightSpec) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        // Child width is the screen width divided by spanCount, e.g. 1080 px over 3 gives 360 px.
        // Height is lp.height: a size in pixels is exact, and wrap_content or match_parent is
        // measured against this list's height.
        RecyclerView.LayoutParams itemLayoutParams = new RecyclerView.LayoutParams(measureScreenWidth(mContext) / spanCount, lp.height);
        child.measure(View.MeasureSpec.makeMeasureSpec(measureScreenWidth(mContext) / spanCount, View.MeasureSpec.EXACTLY),
                getChildMeasureSpec(getHeight(), getHeightMode(), getPaddingTop() + getPaddingBottom(), itemLayoutParams.height, canScrollVertically()));
    }

    @Override
    public void measureChildWithMargins(View child, int widthUsed, int heightUsed) {
        // The measurement from super is replaced by the re-measure below, which fixes width at
        // half the screen width (1080 px gives 540 px). Height follows lp.height as in measureChild.
        super.measureChildWithMargins(child, widthUsed, heightUsed);

        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        RecyclerView.LayoutParams itemLayoutParams = new RecyclerView.LayoutParams(measureScreenWidth(mContext) / 2, lp.height);
        child.measure(View.MeasureSpec.makeMeasureSpec(measureScreenWidth(mContext) / 2, View.MeasureSpec.EXACTLY),
                getChildMeasureSpec(getHeight(), getHeightMode(), getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin + heightUsed,
                        itemLayoutParams.height, canScrollVertically()));
    }
    
    /**
     * Uses the full default display width, not the RecyclerView's own width.
     */
    private int measureScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }
}
