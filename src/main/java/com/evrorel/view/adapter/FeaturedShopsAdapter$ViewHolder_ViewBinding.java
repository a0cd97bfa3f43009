/*
 * Binds the seven views of a featured shop row, looking each one up by id in the source view and
 * casting it to the field's type, and failing if one is missing. unbind releases them all and
 * clears the target.
 */
package com.evrorel.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

import info.androidhive.fontawesome.FontTextView;

public class FeaturedShopsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FeaturedShopsAdapter.ViewHolder target;

  /**
   * Assigning the holder's package-private fields works only because this class is in the
   * adapter's package.
   */
  public FeaturedShopsAdapter$ViewHolder_ViewBinding(FeaturedShopsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.featured_shop_name, "field 'nameTextView'", TextView.class);
    target.adsTextView = Utils.findRequiredViewAsType(source, R.id.featured_shop_ads, "field 'adsTextView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.featured_shop_image, "field 'imageView'", ImageView.class);
    target.followLayout = Utils.findRequiredViewAsType(source, R.id.featured_shop_follow, "field 'followLayout'", LinearLayout.class);
    // The follow icon is a FontTextView, so its glyph is set as text rather than as an image.
    target.followImage = Utils.findRequiredViewAsType(source, R.id.featured_shop_follow_img, "field 'followImage'", FontTextView.class);
    target.followText = Utils.findRequiredViewAsType(source, R.id.featured_shop_follow_txt, "field 'followText'", TextView.class);
    target.shopLayout = Utils.findRequiredViewAsType(source, R.id.featured_shop, "field 'shopLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FeaturedShopsAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.adsTextView = null;
    target.imageView = null;
    target.followLayout = null;
    target.followImage = null;
    target.followText = null;
    target.shopLayout = null;
  }
}
