/*
 * Binds ShopAdminsAdapter.ViewHolder to the name text and user image of one inflated admin row,
 * found by id, and clears both references in unbind. The constructor must run before unbind.
 * unbind may run only once, since a second call finds the target already null and throws.
 */
package com.evrorel.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

public class ShopAdminsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopAdminsAdapter.ViewHolder target;

  public ShopAdminsAdapter$ViewHolder_ViewBinding(ShopAdminsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.admin_item_user_name, "field 'nameTextView'", TextView.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.admin_item_user_image, "field 'userImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShopAdminsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.userImage = null;
  }
}
