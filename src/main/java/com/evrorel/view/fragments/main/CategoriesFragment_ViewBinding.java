/*
 * Assigns CategoriesFragment's four bound views from the layout by id and nulls them again in
 * unbind. CategoriesFragment.onDestroyView calls unbind through its stored Unbinder.
 */
package com.evrorel.view.fragments.main;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.evrorel.R;
import com.rd.PageIndicatorView;

public class CategoriesFragment_ViewBinding implements Unbinder {
  private CategoriesFragment target;

  public CategoriesFragment_ViewBinding(CategoriesFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is absent or the
    // view has a different type.
    target.caegoriesGridView = Utils.findRequiredViewAsType(source, R.id.categories_gridview, "field 'caegoriesGridView'", RecyclerView.class);
    target.dotsIndicator = Utils.findRequiredViewAsType(source, R.id.dots_indicator, "field 'dotsIndicator'", PageIndicatorView.class);
    target.bannerViewpager = Utils.findRequiredViewAsType(source, R.id.ads_images_view_pager, "field 'bannerViewpager'", LoopingViewPager.class);
    // bannerLayout uses categories_viewpager_layout, an id different from AdsFragment's, while
    // dotsIndicator and the pager share their ids with it.
    target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.categories_viewpager_layout, "field 'bannerLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CategoriesFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.caegoriesGridView = null;
    target.dotsIndicator = null;
    target.bannerViewpager = null;
    target.bannerLayout = null;
  }
}
