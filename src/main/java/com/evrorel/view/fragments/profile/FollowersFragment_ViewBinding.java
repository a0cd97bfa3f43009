/*
 * Binds the followers screen's five views into FollowersFragment's fields and clears them on
 * unbind. The constructor fills all five fields from the root view by id. It fails with the quoted
 * field name if a view is missing or of another type. unbind nulls the same five fields and may be
 * called only once, because the cleared target makes a second call throw.
 */
package com.evrorel.view.fragments.profile;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import info.androidhive.fontawesome.FontTextView;

public class FollowersFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check in unbind relies on it.
   */
  private FollowersFragment target;

  public FollowersFragment_ViewBinding(FollowersFragment target, View source) {
    this.target = target;

    target.followersList = Utils.findRequiredViewAsType(source, R.id.followers_list, "field 'followersList'", RecyclerView.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.followers_back_image, "field 'backImage'", FontTextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.followers_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.followers_title_layout, "field 'headerLayout'", RelativeLayout.class);
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.followers_shimmer_view_container, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
  }

  @Override
  public void unbind() {
    FollowersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.followersList = null;
    target.backImage = null;
    target.swipeRefreshLayout = null;
    target.headerLayout = null;
    target.shimmerFrameLayout = null;
  }
}
