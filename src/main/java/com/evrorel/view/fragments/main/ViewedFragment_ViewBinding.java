/*
 * Assigns ViewedFragment's four view fields from the views with matching ids inside the inflated
 * layout, and clears them again on unbind. The constructor does every lookup at once;
 * findRequiredViewAsType throws, naming the field, when a view is missing or has another type.
 */
package com.evrorel.view.fragments.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public class ViewedFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private ViewedFragment target;

  public ViewedFragment_ViewBinding(ViewedFragment target, View source) {
    this.target = target;

    target.imagesRecyclerView = Utils.findRequiredViewAsType(source, R.id.images_horizontal_scroll, "field 'imagesRecyclerView'", RecyclerView.class);
    target.mainRecyclerView = Utils.findRequiredViewAsType(source, R.id.viewed_main_recyclerview, "field 'mainRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.viewed_swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.viewed_shimmer_view_container, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
  }

  @Override
  public void unbind() {
    ViewedFragment target = this.target;
    // A second unbind fails here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imagesRecyclerView = null;
    target.mainRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.shimmerFrameLayout = null;
  }
}
