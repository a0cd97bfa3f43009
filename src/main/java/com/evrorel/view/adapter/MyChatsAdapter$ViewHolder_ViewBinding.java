/*
 * Binds seven view fields of a MyChatsAdapter.ViewHolder (message text, user name, user image,
 * online status, date, row layout and unseen count) to views found by id in a row's root view, and
 * clears them on unbind. Binding must happen before the fields are used, and unbind may run only
 * once.
 */
package com.evrorel.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyChatsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; reset to null by unbind so a repeated unbind is detected.
   */
  private MyChatsAdapter.ViewHolder target;

  public MyChatsAdapter$ViewHolder_ViewBinding(MyChatsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view is of another
    // type.
    target.chatText = Utils.findRequiredViewAsType(source, R.id.mychat_chat_text, "field 'chatText'", TextView.class);
    target.userNameText = Utils.findRequiredViewAsType(source, R.id.mychat_user_name_text, "field 'userNameText'", TextView.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.mychat_user_image, "field 'userImage'", ImageView.class);
    // onlineStts is requested as a CircleImageView, so the view with this id must be that class or
    // a subclass of it.
    target.onlineStts = Utils.findRequiredViewAsType(source, R.id.mychat_user_online_status, "field 'onlineStts'", CircleImageView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.mychat_date_text, "field 'date'", TextView.class);
    target.chatLayout = Utils.findRequiredViewAsType(source, R.id.mychat_layout, "field 'chatLayout'", RelativeLayout.class);
    target.notSeenCount = Utils.findRequiredViewAsType(source, R.id.chats_count_text, "field 'notSeenCount'", TextView.class);
  }

  @Override
  public void unbind() {
    MyChatsAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of clearing an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatText = null;
    target.userNameText = null;
    target.userImage = null;
    target.onlineStts = null;
    target.date = null;
    target.chatLayout = null;
    target.notSeenCount = null;
  }
}
