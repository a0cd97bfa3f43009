/*
 * Looks up the four row views of a BlockedUsersAdapter holder by id, checks each view's type and
 * stores it in its field, then nulls the fields on unbind. unbind also drops the stored target, so
 * calling it twice throws IllegalStateException.
 */
package com.evrorel.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

public class BlockedUsersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BlockedUsersAdapter.ViewHolder target;

  public BlockedUsersAdapter$ViewHolder_ViewBinding(BlockedUsersAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.block_item_user_name, "field 'nameTextView'", TextView.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.block_item_user_image, "field 'userImage'", ImageView.class);
    // The unblock control is found as a TextView, matching the type of the holder's field.
    target.unblockUser = Utils.findRequiredViewAsType(source, R.id.bt_block_user, "field 'unblockUser'", TextView.class);
    target.blockLayout = Utils.findRequiredViewAsType(source, R.id.block_item_layout, "field 'blockLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BlockedUsersAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.userImage = null;
    target.unblockUser = null;
    target.blockLayout = null;
  }
}
