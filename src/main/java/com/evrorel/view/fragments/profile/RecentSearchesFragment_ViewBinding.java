/*
 * Connects RecentSearchesFragment's list, swipe-refresh layout and back icon to the inflated
 * layout by id. findRequiredViewAsType throws if a view is missing or has another type, and unbind
 * clears the same three fields so the fragment stops holding the views.
 */
package com.evrorel.view.fragments.profile;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

import info.androidhive.fontawesome.FontTextView;

public class RecentSearchesFragment_ViewBinding implements Unbinder {
  private RecentSearchesFragment target;

  public RecentSearchesFragment_ViewBinding(RecentSearchesFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recent_search_list, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.recent_search_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.recent_search_back_image, "field 'backImage'", FontTextView.class);
  }

  @Override
  public void unbind() {
    RecentSearchesFragment target = this.target;
    // A second unbind call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.backImage = null;
  }
}
