/*
 * Connects the six view fields of AdsListFragment to the inflated layout and clears them again.
 * The constructor looks each one up by id in source, and unbind nulls them all so the fragment
 * keeps no views after teardown.
 */
package com.evrorel.view.fragments.profile;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import info.androidhive.fontawesome.FontTextView;

public class AdsListFragment_ViewBinding implements Unbinder {
  private AdsListFragment target;

  public AdsListFragment_ViewBinding(AdsListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view has another
    // type; the quoted field name appears in that error.
    target.backImage = Utils.findRequiredViewAsType(source, R.id.ads_list_back_image, "field 'backImage'", FontTextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.ads_list_title_text, "field 'titleText'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ads_list_swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.adsList = Utils.findRequiredViewAsType(source, R.id.ads_list_recyclerview, "field 'adsList'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.ads_shimmer_view_container, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
  }

  @Override
  public void unbind() {
    AdsListFragment target = this.target;
    // target doubles as the bound flag: it is cleared first, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImage = null;
    target.titleText = null;
    target.swipeRefreshLayout = null;
    target.adsList = null;
    target.emptyView = null;
    target.shimmerFrameLayout = null;
  }
}
