/*
 * Binds the following screen's six views into FollowingFragment's fields and clears them on
 * unbind. Each lookup is required, so a missing view, or one of another type, stops construction
 * with an error naming the quoted field. The shimmer container is looked up by
 * followers_shimmer_view_container, the same id FollowersFragment binds, so the following layout
 * must also carry a view with that id. unbind nulls all six fields and throws if called a second
 * time.
 */
package com.evrorel.view.fragments.profile;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import info.androidhive.fontawesome.FontTextView;

public class FollowingFragment_ViewBinding implements Unbinder {
  private FollowingFragment target;

  public FollowingFragment_ViewBinding(FollowingFragment target, View source) {
    this.target = target;

    target.searchView = Utils.findRequiredViewAsType(source, R.id.following_search, "field 'searchView'", SearchView.class);
    target.followingsList = Utils.findRequiredViewAsType(source, R.id.following_list, "field 'followingsList'", RecyclerView.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.following_back_image, "field 'backImage'", FontTextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.following_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.following_title_layout, "field 'headerLayout'", RelativeLayout.class);
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.followers_shimmer_view_container, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
  }

  @Override
  public void unbind() {
    FollowingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.followingsList = null;
    target.backImage = null;
    target.swipeRefreshLayout = null;
    target.headerLayout = null;
    target.shimmerFrameLayout = null;
  }
}
