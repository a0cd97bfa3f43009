/*
 * Binds the nine views of one shop row to the fields of ShopsAdapter.ViewHolder and releases them
 * again in unbind. The constructor looks up each view by id on the inflated row. unbind drops the
 * target and then nulls every field, so the holder keeps no references to the row's views.
 */
package com.evrorel.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

public class ShopsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopsAdapter.ViewHolder target;

  public ShopsAdapter$ViewHolder_ViewBinding(ShopsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each typed lookup fails at bind time if its id is missing from the row or the view has
    // another type. Renaming or retyping one of these views in the layout therefore breaks here
    // first.
    target.shopImageView = Utils.findRequiredViewAsType(source, R.id.shop_item_imageview, "field 'shopImageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.shop_item_name_textview, "field 'nameTextView'", TextView.class);
    target.categoryTextView = Utils.findRequiredViewAsType(source, R.id.shop_item_category_textview, "field 'categoryTextView'", TextView.class);
    target.cityTextView = Utils.findRequiredViewAsType(source, R.id.shop_item_city_textview, "field 'cityTextView'", TextView.class);
    target.adsTextView = Utils.findRequiredViewAsType(source, R.id.shop_item_ads_textview, "field 'adsTextView'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.shop_item_relativelayout, "field 'relativeLayout'", RelativeLayout.class);
    target.categoryImageView = Utils.findRequiredViewAsType(source, R.id.shop_item_category_img, "field 'categoryImageView'", ImageView.class);
    // view2 is fetched as a plain View with no type check. ShopsAdapter only toggles its
    // visibility together with the featured label.
    target.view = Utils.findRequiredView(source, R.id.view2, "field 'view'");
    target.featuredText = Utils.findRequiredViewAsType(source, R.id.shop_item_featured_textview, "field 'featuredText'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopsAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws rather than passing
    // unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopImageView = null;
    target.nameTextView = null;
    target.categoryTextView = null;
    target.cityTextView = null;
    target.adsTextView = null;
    target.relativeLayout = null;
    target.categoryImageView = null;
    target.view = null;
    target.featuredText = null;
  }
}
