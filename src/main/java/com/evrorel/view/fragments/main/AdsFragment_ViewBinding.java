/*
 * Connects AdsFragment's view fields to the inflated layout and releases them again. The
 * constructor looks up each view by id in source and assigns it straight to the fragment's
 * package-visible field. unbind clears the same seven fields, so the fragment stops referring to
 * views that are gone.
 */
package com.evrorel.view.fragments.main;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.evrorel.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.rd.PageIndicatorView;

public class AdsFragment_ViewBinding implements Unbinder {
  private AdsFragment target;

  public AdsFragment_ViewBinding(AdsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type, and puts the quoted field description in its message.
    target.imagesRecyclerView = Utils.findRequiredViewAsType(source, R.id.images_horizontal_scroll, "field 'imagesRecyclerView'", RecyclerView.class);
    target.mainRecyclerView = Utils.findRequiredViewAsType(source, R.id.ads_main_recyclerview, "field 'mainRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ads_swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.dotsIndicator = Utils.findRequiredViewAsType(source, R.id.dots_indicator, "field 'dotsIndicator'", PageIndicatorView.class);
    target.bannerViewpager = Utils.findRequiredViewAsType(source, R.id.ads_images_view_pager, "field 'bannerViewpager'", LoopingViewPager.class);
    target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.ads_viewpager_layout, "field 'bannerLayout'", RelativeLayout.class);
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.ads_shimmer_view_container, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
  }

  @Override
  public void unbind() {
    AdsFragment target = this.target;
    // A second unbind throws, because the first one set target to null before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imagesRecyclerView = null;
    target.mainRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.dotsIndicator = null;
    target.bannerViewpager = null;
    target.bannerLayout = null;
    target.shimmerFrameLayout = null;
  }
}
