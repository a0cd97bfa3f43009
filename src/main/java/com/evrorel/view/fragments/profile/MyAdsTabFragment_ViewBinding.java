/*
 * Connects MyAdsTabFragment to its layout by storing the list and shimmer views found by id in its
 * fields. unbind nulls them and its fragment reference, and throws if repeated.
 */
package com.evrorel.view.fragments.profile;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public class MyAdsTabFragment_ViewBinding implements Unbinder {
  private MyAdsTabFragment target;

  @UiThread
  public MyAdsTabFragment_ViewBinding(MyAdsTabFragment target, View source) {
    this.target = target;

    // Fails with an exception naming the field when the id is missing or the view type differs.
    target.adsList = Utils.findRequiredViewAsType(source, R.id.my_ads_list, "field 'adsList'", RecyclerView.class);
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.ads_shimmer_view_container, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAdsTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adsList = null;
    target.shimmerFrameLayout = null;
  }
}
