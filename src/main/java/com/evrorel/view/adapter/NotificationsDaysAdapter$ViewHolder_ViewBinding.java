/*
 * Wires a NotificationsDaysAdapter.ViewHolder to its views: the constructor finds the nested list
 * and the date text in the source view and stores them in the holder's fields, and unbind() sets
 * those fields back to null.
 */
package com.evrorel.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

public class NotificationsDaysAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotificationsDaysAdapter.ViewHolder target;

  public NotificationsDaysAdapter$ViewHolder_ViewBinding(NotificationsDaysAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.notificationsPerDayList = Utils.findRequiredViewAsType(source, R.id.list_item_notif_day_list, "field 'notificationsPerDayList'", RecyclerView.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.list_item_notif_day_date, "field 'dateText'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationsDaysAdapter.ViewHolder target = this.target;
    // A second unbind() call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationsPerDayList = null;
    target.dateText = null;
  }
}
