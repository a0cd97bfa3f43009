// A small stand-in for LoopingViewPager (com.asksira.loopingviewpager), which no registry serves.
// Replaces its LoopingPagerAdapter: pages a list of items; when infinite, a copy of the last item
// comes first and a copy of the first item comes last, so LoopingViewPager can wrap around.
package com.asksira.loopingviewpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public abstract class LoopingPagerAdapter<T> extends PagerAdapter {

    protected Context context;
    protected ArrayList<T> itemList;
    private final boolean isInfinite;
    private final ArrayList<View> recycled = new ArrayList<>();

    public LoopingPagerAdapter(Context context, ArrayList<T> itemList, boolean isInfinite) {
        this.context = context;
        this.itemList = itemList;
        this.isInfinite = isInfinite;
    }

    /** Binds the item at listPosition into convertView (null: make a new view and add it to container). */
    protected abstract View getItemView(View convertView, int listPosition, ViewPager container);

    boolean loops() {
        return isInfinite && getListCount() > 1;
    }

    int getListCount() {
        return itemList == null ? 0 : itemList.size();
    }

    /** The item shown at a pager position. */
    int getListPosition(int position) {
        if (!loops()) return position;
        if (position == 0) return getListCount() - 1;
        if (position == getListCount() + 1) return 0;
        return position - 1;
    }

    @Override
    public int getCount() {
        return loops() ? getListCount() + 2 : getListCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View convertView = recycled.isEmpty() ? null : recycled.remove(recycled.size() - 1);
        View view = getItemView(convertView, getListPosition(position), (ViewPager) container);
        if (view.getParent() == null) container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        view.setOnClickListener(null);
        recycled.add(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
