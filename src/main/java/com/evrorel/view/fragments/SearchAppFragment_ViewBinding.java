/*
 * Binds SearchAppFragment's four view fields to the views found in source by id, and clears them
 * on unbind. findRequiredViewAsType fails when an id is missing or its view has another type.
 * unbind nulls the fields together with target, and a second unbind throws IllegalStateException.
 */
package com.evrorel.view.fragments;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

import info.androidhive.fontawesome.FontTextView;

public class SearchAppFragment_ViewBinding implements Unbinder {
  private SearchAppFragment target;

  public SearchAppFragment_ViewBinding(SearchAppFragment target, View source) {
    this.target = target;

    target.latestList = Utils.findRequiredViewAsType(source, R.id.search_app_latest_list, "field 'latestList'", RecyclerView.class);
    target.suggestedList = Utils.findRequiredViewAsType(source, R.id.search_app_suggested_list, "field 'suggestedList'", RecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_editttext, "field 'searchView'", SearchView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.search_app_back_image, "field 'backImg'", FontTextView.class);
  }

  @Override
  public void unbind() {
    SearchAppFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail at the check above.
    this.target = null;

    target.latestList = null;
    target.suggestedList = null;
    target.searchView = null;
    target.backImg = null;
  }
}
