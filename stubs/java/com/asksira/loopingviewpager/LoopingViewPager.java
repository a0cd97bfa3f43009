// A small stand-in for LoopingViewPager (com.asksira.loopingviewpager), which no registry serves.
// Replaces its LoopingViewPager: a ViewPager over a LoopingPagerAdapter that wraps from the last item
// to the first and back, scrolls itself every 5 s while shown, and tells an indicator which item is on.
package com.asksira.loopingviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class LoopingViewPager extends ViewPager {

    public interface IndicatorPageChangeListener {
        /** The indicator moves toward selectingPosition; progress runs from 0 to 1. */
        void onIndicatorProgress(int selectingPosition, float progress);

        void onIndicatorPageChange(int newIndicatorPosition);
    }

    private static final long SCROLL_INTERVAL = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IndicatorPageChangeListener indicatorListener;
    private int indicatorPosition;
    private boolean autoScrollPaused;

    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                wrap();
                int next = getCurrentItem() + 1;
                setCurrentItem(next < adapter.getCount() ? next : 0, true);
            }
            handler.postDelayed(this, SCROLL_INTERVAL);
        }
    };

    /**
     * In this stub, the XML attributes reach only ViewPager and the class itself reads none,
     * unlike the library, which reads isInfinite, autoScroll and scrollInterval from them; here
     * auto-scroll runs every 5 s whenever the pager is attached and pauseAutoScroll has not been
     * called.
     */
    public LoopingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LoopingPagerAdapter<?> adapter = loopingAdapter();
                if (indicatorListener == null || adapter == null || positionOffset <= 0) return;
                int left = adapter.getListPosition(position), right = adapter.getListPosition(position + 1);
                if (left == indicatorPosition) indicatorListener.onIndicatorProgress(right, positionOffset);
                else indicatorListener.onIndicatorProgress(left, 1 - positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                LoopingPagerAdapter<?> adapter = loopingAdapter();
                if (adapter == null) return;
                indicatorPosition = adapter.getListPosition(position);
                if (indicatorListener != null) indicatorListener.onIndicatorPageChange(indicatorPosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == SCROLL_STATE_IDLE) wrap();
            }
        });
    }

    /** On a copy at either end, jumps without animation to the item it copies. */
    private void wrap() {
        LoopingPagerAdapter<?> adapter = loopingAdapter();
        if (adapter == null || !adapter.loops()) return;
        if (getCurrentItem() == 0) setCurrentItem(adapter.getCount() - 2, false);
        else if (getCurrentItem() == adapter.getCount() - 1) setCurrentItem(1, false);
    }

    private LoopingPagerAdapter<?> loopingAdapter() {
        return getAdapter() instanceof LoopingPagerAdapter ? (LoopingPagerAdapter<?>) getAdapter() : null;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        indicatorPosition = 0;
        LoopingPagerAdapter<?> looping = loopingAdapter();
        if (looping != null && looping.loops()) setCurrentItem(1, false);
    }

    /** The number of items (without the copies), for the indicator's dots. */
    public int getIndicatorCount() {
        LoopingPagerAdapter<?> adapter = loopingAdapter();
        return adapter == null ? 0 : adapter.getListCount();
    }

    public void setIndicatorPageChangeListener(IndicatorPageChangeListener listener) {
        indicatorListener = listener;
    }

    public void pauseAutoScroll() {
        autoScrollPaused = true;
        handler.removeCallbacks(autoScroll);
    }

    public void resumeAutoScroll() {
        autoScrollPaused = false;
        handler.removeCallbacks(autoScroll);
        if (isAttachedToWindow()) handler.postDelayed(autoScroll, SCROLL_INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!autoScrollPaused) resumeAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(autoScroll);
        super.onDetachedFromWindow();
    }
}
