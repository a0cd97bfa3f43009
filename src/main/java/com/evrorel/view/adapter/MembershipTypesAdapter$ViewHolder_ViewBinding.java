/*
 * Binds each of the seven view fields of a MembershipTypesAdapter.ViewHolder to the view with the
 * matching id inside a row's root view, and later clears them again. The constructor must run
 * before any of the holder's fields are read, and unbind may run only once after it.
 */
package com.evrorel.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

public class MembershipTypesAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null so that a repeated unbind can be detected.
   */
  private MembershipTypesAdapter.ViewHolder target;

  public MembershipTypesAdapter$ViewHolder_ViewBinding(MembershipTypesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // quoted field name goes into that error, so a layout lacking any of these ids fails here
    // rather than at first use.
    target.adsCount = Utils.findRequiredViewAsType(source, R.id.membership_ads, "field 'adsCount'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.membership_desc, "field 'description'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.membership_price, "field 'price'", TextView.class);
    target.packageSpinner = Utils.findRequiredViewAsType(source, R.id.membership_package_spinner, "field 'packageSpinner'", Spinner.class);
    target.packageText = Utils.findRequiredViewAsType(source, R.id.membership_package_text, "field 'packageText'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.membership_layout, "field 'itemLayout'", LinearLayout.class);
    target.membershipImg = Utils.findRequiredViewAsType(source, R.id.membership_img, "field 'membershipImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    MembershipTypesAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first lets the holder be collected even if this binder object is
    // kept.
    this.target = null;

    target.adsCount = null;
    target.description = null;
    target.price = null;
    target.packageSpinner = null;
    target.packageText = null;
    target.itemLayout = null;
    target.membershipImg = null;
  }
}
