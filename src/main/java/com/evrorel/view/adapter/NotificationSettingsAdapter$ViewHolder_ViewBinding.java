/*
 * Fills a NotificationSettingsAdapter.ViewHolder's view fields from an inflated settings row, and
 * clears them again on unbind. ButterKnife.bind in that holder's constructor is what creates it.
 * The holder reads imageView right after binding, so these lookups have to run first.
 */
package com.evrorel.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

public class NotificationSettingsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotificationSettingsAdapter.ViewHolder target;

  public NotificationSettingsAdapter$ViewHolder_ViewBinding(NotificationSettingsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name goes into the exception raised when the id is missing from the row or
    // the view has another type.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.notification_settings_txt, "field 'nameTextView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.notification_settings_img, "field 'imageView'", ImageView.class);
    target.switchCompat = Utils.findRequiredViewAsType(source, R.id.notification_settings_switch, "field 'switchCompat'", SwitchCompat.class);
    // divider is looked up as a plain View, so only its presence is checked.
    target.divider = Utils.findRequiredView(source, R.id.notification_settings_view, "field 'divider'");
  }

  @Override
  public void unbind() {
    NotificationSettingsAdapter.ViewHolder target = this.target;
    // Because target is nulled below, a second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.imageView = null;
    target.switchCompat = null;
    target.divider = null;
  }
}
