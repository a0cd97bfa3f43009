/*
 * Links FilterRangeLovFragment's tab strip, pager and cancel text to views in an inflated layout,
 * and clears them again. Each lookup throws if the id is missing or the view has the wrong type.
 */
package com.evrorel.view.fragments.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;
import com.google.android.material.tabs.TabLayout;

public class FilterRangeLovFragment_ViewBinding implements Unbinder {
    private FilterRangeLovFragment target;

    @UiThread
    public FilterRangeLovFragment_ViewBinding(FilterRangeLovFragment target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.filter_year_popup_tablayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.filter_year_popup_viewpager, "field 'viewPager'", ViewPager.class);
        target.cancelTextView = Utils.findRequiredViewAsType(source, R.id.filter_year_popup_cancel, "field 'cancelTextView'", TextView.class);
    }

    /**
     * The first call nulls all three fields and drops target. A repeat call throws, so the
     * fragment must stop using these views once it has been unbound.
     */
    @Override
    @CallSuper
    public void unbind() {
        FilterRangeLovFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.cancelTextView = null;
    }
}
