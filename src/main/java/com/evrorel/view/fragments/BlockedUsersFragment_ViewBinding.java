/*
 * Binds the five views of the blocked users layout to the fragment's fields by id, and clears them
 * again on unbind. The constructor fails if a required view is missing or of another type. Unbind
 * may be called only once: a second call throws because the target has been cleared.
 */
package com.evrorel.view.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

import info.androidhive.fontawesome.FontTextView;

public class BlockedUsersFragment_ViewBinding implements Unbinder {
  private BlockedUsersFragment target;

  public BlockedUsersFragment_ViewBinding(BlockedUsersFragment target, View source) {
    this.target = target;

    target.blockedUsersList = Utils.findRequiredViewAsType(source, R.id.blocked_users_list, "field 'blockedUsersList'", RecyclerView.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.blocked_users_back_image, "field 'backImage'", FontTextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.blocked_users_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.blocked_users_title_layout, "field 'headerLayout'", RelativeLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.blocked_users_search_view, "field 'searchView'", SearchView.class);
  }

  @Override
  public void unbind() {
    BlockedUsersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind fail at once instead of nulling the
    // fragment's fields again.
    this.target = null;

    target.blockedUsersList = null;
    target.backImage = null;
    target.swipeRefreshLayout = null;
    target.headerLayout = null;
    target.searchView = null;
  }
}
