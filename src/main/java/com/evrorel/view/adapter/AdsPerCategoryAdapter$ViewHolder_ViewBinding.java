/*
 * Looks up the five row views of an AdsPerCategoryAdapter holder by id and stores them in its
 * fields, then clears them on unbind. The constructor must run against the inflated row before the
 * holder is filled with data. unbind nulls each field and the stored target, so a second unbind
 * throws IllegalStateException.
 */
package com.evrorel.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

public class AdsPerCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AdsPerCategoryAdapter.ViewHolder target;

  public AdsPerCategoryAdapter$ViewHolder_ViewBinding(AdsPerCategoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the found view is not of
    // the given class; the quoted field name is only used in that message.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.ads_category_item_image, "field 'imageView'", ImageView.class);
    target.adItemLayout = Utils.findRequiredViewAsType(source, R.id.ads_category_item_layout, "field 'adItemLayout'", RelativeLayout.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.ads_category_item_price, "field 'priceText'", TextView.class);
    target.desc1Text = Utils.findRequiredViewAsType(source, R.id.ads_category_item_desc1, "field 'desc1Text'", TextView.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.ads_category_item_price_layout, "field 'priceLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AdsPerCategoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.adItemLayout = null;
    target.priceText = null;
    target.desc1Text = null;
    target.priceLayout = null;
  }
}
