/*
 * Connects ShopsFragment's annotated fields to the views of its inflated layout. The constructor
 * looks up each view by resource id in source and throws an IllegalStateException naming the field
 * if a view is missing or of the wrong class; unbind later nulls the same fields.
 */
package com.evrorel.view.fragments.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;
import com.google.android.gms.ads.AdView;

import info.androidhive.fontawesome.FontTextView;

public class ShopsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as used up.
   */
  private ShopsFragment target;

  public ShopsFragment_ViewBinding(ShopsFragment target, View source) {
    this.target = target;

    target.shopsRecyclerView = Utils.findRequiredViewAsType(source, R.id.shops_recyclerview, "field 'shopsRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.shops_swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_editttext, "field 'searchView'", SearchView.class);
    target.filterCategoryImageView = Utils.findRequiredViewAsType(source, R.id.shops_cartegory_filter, "field 'filterCategoryImageView'", ImageView.class);
    target.filterCategoryImg = Utils.findRequiredViewAsType(source, R.id.shops_cartegory_filter_img, "field 'filterCategoryImg'", FontTextView.class);
    target.addYourShop = Utils.findRequiredViewAsType(source, R.id.shops_add_your_shop, "field 'addYourShop'", RelativeLayout.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
  }

  /**
   * Clears the stored fragment first, so a second call fails the null check and throws. Each field
   * set in the constructor must also be cleared here, or the fragment keeps that view after
   * unbinding.
   */
  @Override
  public void unbind() {
    ShopsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopsRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.searchView = null;
    target.filterCategoryImageView = null;
    target.filterCategoryImg = null;
    target.addYourShop = null;
    target.adView = null;
  }
}
