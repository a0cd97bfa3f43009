/*
 * Assigns NotificationSettingsFragment's list, chat text, chat switch and settings layout fields
 * from the views with matching ids in the inflated layout, and nulls them again on unbind. Each
 * lookup throws, naming the field, when its view is missing or has another type, so a layout
 * without one of these ids fails at bind time.
 */
package com.evrorel.view.fragments.notices;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

public class NotificationSettingsFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private NotificationSettingsFragment target;

  public NotificationSettingsFragment_ViewBinding(NotificationSettingsFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.notification_settings_list, "field 'recyclerView'", RecyclerView.class);
    target.chatSettingsText = Utils.findRequiredViewAsType(source, R.id.notification_settings_3_txt, "field 'chatSettingsText'", TextView.class);
    target.chatSettingsSwitch = Utils.findRequiredViewAsType(source, R.id.notification_settings_3_switch, "field 'chatSettingsSwitch'", SwitchCompat.class);
    target.settingsLayout = Utils.findRequiredViewAsType(source, R.id.notices_settings_layout, "field 'settingsLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NotificationSettingsFragment target = this.target;
    // Calling unbind twice fails here rather than clearing already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.chatSettingsText = null;
    target.chatSettingsSwitch = null;
    target.settingsLayout = null;
  }
}
