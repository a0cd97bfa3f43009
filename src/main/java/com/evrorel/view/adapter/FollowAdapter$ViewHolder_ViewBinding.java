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

/**
 * Binds the seven holder views by id; each lookup throws if the id is missing from the layout or
 * the view has another type.
 */
public class FollowAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FollowAdapter.ViewHolder target;

  public FollowAdapter$ViewHolder_ViewBinding(FollowAdapter.ViewHolder target, View source) {
    this.target = target;

    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.follow_item_user_name, "field 'nameTextView'", TextView.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.follow_item_user_image, "field 'userImage'", ImageView.class);
    target.followUser = Utils.findRequiredViewAsType(source, R.id.bt_follow_user, "field 'followUser'", LinearLayout.class);
    target.followText = Utils.findRequiredViewAsType(source, R.id.bt_follow_text, "field 'followText'", TextView.class);
    target.followIcon = Utils.findRequiredViewAsType(source, R.id.bt_follow_image, "field 'followIcon'", FontTextView.class);
    target.followLayout = Utils.findRequiredViewAsType(source, R.id.follow_item_layout, "field 'followLayout'", RelativeLayout.class);
    target.notifyMeBtn = Utils.findRequiredViewAsType(source, R.id.follow_notify_btn, "field 'notifyMeBtn'", FontTextView.class);
  }

  @Override
  public void unbind() {
    FollowAdapter.ViewHolder target = this.target;
    // Unbinding is one-shot: target is cleared before the fields, so a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view reference lets the holder outlive its views without keeping them.
    target.nameTextView = null;
    target.userImage = null;
    target.followUser = null;
    target.followText = null;
    target.followIcon = null;
    target.followLayout = null;
    target.notifyMeBtn = null;
  }
}
