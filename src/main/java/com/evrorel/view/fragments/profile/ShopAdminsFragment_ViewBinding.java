/*
 * Fills the five view fields of a ShopAdminsFragment from its inflated layout and clears them in
 * unbind(). A missing or mistyped view makes the constructor throw, and a second unbind() throws
 * because target is nulled on the first.
 */
package com.evrorel.view.fragments.profile;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

import info.androidhive.fontawesome.FontTextView;

public class ShopAdminsFragment_ViewBinding implements Unbinder {
  private ShopAdminsFragment target;

  public ShopAdminsFragment_ViewBinding(ShopAdminsFragment target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the field when its id is missing
    // from source.
    target.backImage = Utils.findRequiredViewAsType(source, R.id.shop_admins_back_image, "field 'backImage'", FontTextView.class);
    target.adminsList = Utils.findRequiredViewAsType(source, R.id.shop_admins_list, "field 'adminsList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.shop_admins_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.shop_admins_search, "field 'searchView'", SearchView.class);
    target.addAdminBtn = Utils.findRequiredViewAsType(source, R.id.shop_admins_add_admin, "field 'addAdminBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopAdminsFragment target = this.target;
    // A repeat call finds target already null and fails, so the fields are never cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImage = null;
    target.adminsList = null;
    target.swipeRefreshLayout = null;
    target.searchView = null;
    target.addAdminBtn = null;
  }
}
