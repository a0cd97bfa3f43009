/*
 * Wires a PostTypesAdapter.ViewHolder to its row. The constructor finds fifteen views in the
 * source by id, checks each one against its expected class and writes it into the holder's field.
 * unbind() sets the same fifteen fields back to null. Utils here is butterknife.internal.Utils,
 * not the app's own Utils class. The description string passed with each lookup names the field
 * and is used in the error if that view is missing or has the wrong type.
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

import info.androidhive.fontawesome.FontTextView;

public class PostTypesAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; it is null after unbind.
   */
  private PostTypesAdapter.ViewHolder target;

  public PostTypesAdapter$ViewHolder_ViewBinding(PostTypesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.nameText = Utils.findRequiredViewAsType(source, R.id.post_type_name, "field 'nameText'", TextView.class);
    target.daysText = Utils.findRequiredViewAsType(source, R.id.post_type_days, "field 'daysText'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.post_type_price, "field 'priceText'", TextView.class);
    // The plus and minus controls are bound as FontTextView, which is why the adapter colours them
    // with setTextColor.
    target.plusImg = Utils.findRequiredViewAsType(source, R.id.post_type_plus_days, "field 'plusImg'", FontTextView.class);
    target.minusImg = Utils.findRequiredViewAsType(source, R.id.post_type_minus_days, "field 'minusImg'", FontTextView.class);
    target.showDetails = Utils.findRequiredViewAsType(source, R.id.post_type_show_details_layout, "field 'showDetails'", RelativeLayout.class);
    target.hideDetails = Utils.findRequiredViewAsType(source, R.id.post_type_hide_details_layout, "field 'hideDetails'", RelativeLayout.class);
    target.detailsLayout = Utils.findRequiredViewAsType(source, R.id.post_type_details_layout, "field 'detailsLayout'", LinearLayout.class);
    target.pumbUpVal = Utils.findRequiredViewAsType(source, R.id.post_type_detail_bumpup_value, "field 'pumbUpVal'", TextView.class);
    target.featuredVal = Utils.findRequiredViewAsType(source, R.id.post_type_detail_featured_value, "field 'featuredVal'", TextView.class);
    target.featuredLayout = Utils.findRequiredViewAsType(source, R.id.post_type_detail_featured_layout, "field 'featuredLayout'", RelativeLayout.class);
    target.bumpUpLayout = Utils.findRequiredViewAsType(source, R.id.post_type_detail_bumpup_layout, "field 'bumpUpLayout'", RelativeLayout.class);
    target.buyBtn = Utils.findRequiredViewAsType(source, R.id.post_type_buy_btn, "field 'buyBtn'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.post_type_image, "field 'imageView'", ImageView.class);
    target.currencyPerDay = Utils.findRequiredViewAsType(source, R.id.post_type_cur_per_day_text, "field 'currencyPerDay'", TextView.class);
  }

  @Override
  public void unbind() {
    PostTypesAdapter.ViewHolder target = this.target;
    // A second unbind() call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field leaves the holder with no references to the views of the row it
    // was bound to.
    target.nameText = null;
    target.daysText = null;
    target.priceText = null;
    target.plusImg = null;
    target.minusImg = null;
    target.showDetails = null;
    target.hideDetails = null;
    target.detailsLayout = null;
    target.pumbUpVal = null;
    target.featuredVal = null;
    target.featuredLayout = null;
    target.bumpUpLayout = null;
    target.buyBtn = null;
    target.imageView = null;
    target.currencyPerDay = null;
  }
}
