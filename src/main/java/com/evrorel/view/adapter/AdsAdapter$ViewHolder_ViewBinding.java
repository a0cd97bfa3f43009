/*
 * Looks up the five views of an ads row by id and stores them in an AdsAdapter.ViewHolder.
 * unbind() clears them and allows only one call.
 */
package com.evrorel.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

public class AdsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AdsAdapter.ViewHolder target;

  /**
   * Each lookup throws if the id is missing or the view has another class.
   */
  public AdsAdapter$ViewHolder_ViewBinding(AdsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ads_recycler_view_horizontal, "field 'recyclerView'", RecyclerView.class);
    target.moreLayout = Utils.findRequiredViewAsType(source, R.id.ads_item_category_layout, "field 'moreLayout'", RelativeLayout.class);
    target.categoryName = Utils.findRequiredViewAsType(source, R.id.ads_item_category_name, "field 'categoryName'", TextView.class);
    target.categoryImage = Utils.findRequiredViewAsType(source, R.id.ads_item_category_image, "field 'categoryImage'", ImageView.class);
    target.adLayout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'adLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Clearing the stored target first makes a second unbind() throw instead of clearing twice.
    AdsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.moreLayout = null;
    target.categoryName = null;
    target.categoryImage = null;
    target.adLayout = null;
  }
}
