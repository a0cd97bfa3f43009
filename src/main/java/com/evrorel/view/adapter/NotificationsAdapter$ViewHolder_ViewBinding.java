/*
 * Fills a NotificationsAdapter.ViewHolder's seven view fields from an inflated notification row,
 * and clears them again on unbind. Each view is looked up by id with a required type, so a row
 * that lacks one of them, or holds it as another type, fails when the holder is built rather than
 * on first use. menuIcon must be a FontTextView and noticeLayout a RelativeLayout. unbind may run
 * only once per binding: it nulls target first, so a second call throws.
 */
package com.evrorel.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

import info.androidhive.fontawesome.FontTextView;

public class NotificationsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotificationsAdapter.ViewHolder target;

  public NotificationsAdapter$ViewHolder_ViewBinding(NotificationsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.typeImage = Utils.findRequiredViewAsType(source, R.id.notice_type_image, "field 'typeImage'", ImageView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.notice_message, "field 'message'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.notice_time, "field 'time'", TextView.class);
    target.button2 = Utils.findRequiredViewAsType(source, R.id.notice_button_two, "field 'button2'", TextView.class);
    target.button3 = Utils.findRequiredViewAsType(source, R.id.notice_button_three, "field 'button3'", TextView.class);
    target.noticeLayout = Utils.findRequiredViewAsType(source, R.id.notice_layout, "field 'noticeLayout'", RelativeLayout.class);
    target.menuIcon = Utils.findRequiredViewAsType(source, R.id.notice_menu, "field 'menuIcon'", FontTextView.class);
  }

  @Override
  public void unbind() {
    NotificationsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeImage = null;
    target.message = null;
    target.time = null;
    target.button2 = null;
    target.button3 = null;
    target.noticeLayout = null;
    target.menuIcon = null;
  }
}
