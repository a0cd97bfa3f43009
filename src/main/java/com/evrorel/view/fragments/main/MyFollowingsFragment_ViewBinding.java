/*
 * Connects MyFollowingsFragment's four view fields to views found by id in the inflated layout,
 * and clears them on unbind. findRequiredViewAsType throws if an id is missing or the view has
 * another type, and a second unbind throws IllegalStateException.
 */
package com.evrorel.view.fragments.main;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public class MyFollowingsFragment_ViewBinding implements Unbinder {
    private MyFollowingsFragment target;

    public MyFollowingsFragment_ViewBinding(MyFollowingsFragment target, View source) {
        this.target = target;

        target.mainRecyclerView = Utils.findRequiredViewAsType(source, R.id.following_main_recyclerview, "field 'mainRecyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.following_swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
        target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.followings_shimmer_view_container, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
    }

    @Override
    public void unbind() {
        MyFollowingsFragment target = this.target;
        // target is set to null before the fields are cleared, which is how a repeated unbind is
        // detected here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainRecyclerView = null;
        target.swipeRefreshLayout = null;
        target.emptyView = null;
        target.shimmerFrameLayout = null;

    }
}
