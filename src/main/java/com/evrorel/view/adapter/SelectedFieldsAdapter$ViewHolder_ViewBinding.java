/*
 * Binds a SelectedFieldsAdapter.ViewHolder to the three views of one inflated row and later clears
 * those references. The constructor looks up each view by id and stores it on the holder.
 * ButterKnife's required lookup fails at bind time if an id is missing from the row or the view
 * has another type. unbind may then run only once.
 */
package com.evrorel.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

public class SelectedFieldsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectedFieldsAdapter.ViewHolder target;

  public SelectedFieldsAdapter$ViewHolder_ViewBinding(SelectedFieldsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.fieldName = Utils.findRequiredViewAsType(source, R.id.selected_field_name, "field 'fieldName'", TextView.class);
    target.fieldValue = Utils.findRequiredViewAsType(source, R.id.selected_field_value, "field 'fieldValue'", TextView.class);
    target.fieldLayout = Utils.findRequiredViewAsType(source, R.id.selected_field_layout, "field 'fieldLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectedFieldsAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fieldName = null;
    target.fieldValue = null;
    target.fieldLayout = null;
  }
}
