/*
 * Binds a PostsFragment's view fields to the views in an inflated layout, and clears those fields
 * again when the binding is released. The constructor looks up each view by id and assigns it to
 * the fragment. The unbind method nulls the same fields and can run only once per binding.
 */
package com.evrorel.view.fragments.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import info.androidhive.fontawesome.FontTextView;

/**
 * The object holds its fragment between construction and unbind, so it must be kept if unbind is
 * to be called later.
 */
public class PostsFragment_ViewBinding implements Unbinder {
  /**
   * A null value marks the bindings as already released; unbind checks it to refuse a second call.
   */
  private PostsFragment target;

  /**
   * Each lookup in ButterKnife's findRequiredViewAsType fails with an exception if the id is
   * missing from source or the view is not of the given class. The quoted field name is used in
   * that error message, so a layout that lacks any of these ids fails here at bind time rather
   * than later with a null field.
   */
  public PostsFragment_ViewBinding(PostsFragment target, View source) {
    this.target = target;

    target.mainSearchText = Utils.findRequiredViewAsType(source, R.id.search_editttext, "field 'mainSearchText'", TextView.class);
    target.clearSearch = Utils.findRequiredViewAsType(source, R.id.search_clear, "field 'clearSearch'", FontTextView.class);
    target.postsRecyclerView = Utils.findRequiredViewAsType(source, R.id.posts_recyclerview, "field 'postsRecyclerView'", RecyclerView.class);
    target.filterLayout = Utils.findRequiredViewAsType(source, R.id.posts_filter_filters_layout, "field 'filterLayout'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.posts_swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.viewLayout = Utils.findRequiredViewAsType(source, R.id.posts_filter_view_layout, "field 'viewLayout'", LinearLayout.class);
    target.citiesLayout = Utils.findRequiredViewAsType(source, R.id.posts_filter_city_layout, "field 'citiesLayout'", LinearLayout.class);
    target.filterCityText = Utils.findRequiredViewAsType(source, R.id.posts_filter_city_text, "field 'filterCityText'", TextView.class);
    target.filterViewText = Utils.findRequiredViewAsType(source, R.id.posts_filter_view_text, "field 'filterViewText'", TextView.class);
    target.sortLayout = Utils.findRequiredViewAsType(source, R.id.posts_filter_sort_layout, "field 'sortLayout'", LinearLayout.class);
    target.sortIcon = Utils.findRequiredViewAsType(source, R.id.posts_filter_sort_icon, "field 'sortIcon'", FontTextView.class);
    target.sortText = Utils.findRequiredViewAsType(source, R.id.posts_filter_sort_text, "field 'sortText'", TextView.class);
    target.filterIcon = Utils.findRequiredViewAsType(source, R.id.posts_filter_filter_icon, "field 'filterIcon'", FontTextView.class);
    target.filterText = Utils.findRequiredViewAsType(source, R.id.posts_filter_filter_text, "field 'filterText'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
    target.viewIcon = Utils.findRequiredViewAsType(source, R.id.posts_filter_view_icon, "field 'viewIcon'", FontTextView.class);
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.posts_shimmer_view_container, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
    // The field name backImag is spelled the same way in the fragment, and the description string
    // must match it.
    target.backImag = Utils.findRequiredViewAsType(source, R.id.posts_back_image, "field 'backImag'", FontTextView.class);
  }

  /**
   * Clears the fragment's view references so the views can be released once the fragment's view is
   * gone.
   */
  @Override
  public void unbind() {
    PostsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so a second unbind call throws even though the
    // fields were already nulled.
    this.target = null;

    target.mainSearchText = null;
    target.clearSearch = null;
    target.postsRecyclerView = null;
    target.filterLayout = null;
    target.swipeRefreshLayout = null;
    target.viewLayout = null;
    target.citiesLayout = null;
    target.filterCityText = null;
    target.filterViewText = null;
    target.sortLayout = null;
    target.sortIcon = null;
    target.sortText = null;
    target.filterIcon = null;
    target.filterText = null;
    target.emptyView = null;
    target.viewIcon = null;
    target.shimmerFrameLayout = null;
    target.backImag = null;
  }
}
