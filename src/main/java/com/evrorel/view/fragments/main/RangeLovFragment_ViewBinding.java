/*
 * Assigns RangeLovFragment's list and title views from an inflated layout and nulls them on
 * unbind. A missing id fails at bind time.
 */
package com.evrorel.view.fragments.main;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

public class RangeLovFragment_ViewBinding implements Unbinder {
  private RangeLovFragment target;

  public RangeLovFragment_ViewBinding(RangeLovFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.filter_year_popup_list, "field 'listView'", ListView.class);
    target.fieldNameText = Utils.findRequiredViewAsType(source, R.id.filter_field_name, "field 'fieldNameText'", TextView.class);
  }

  @Override
  public void unbind() {
    RangeLovFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.fieldNameText = null;
  }
}
