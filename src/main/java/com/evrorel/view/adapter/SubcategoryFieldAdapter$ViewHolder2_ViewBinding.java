/*
 * Binds the multi-select row holder of SubcategoryFieldAdapter to its layout views and releases
 * them again. The constructor fills the holder's name, row layout and checkbox fields from the
 * inflated row. unbind then clears those fields. The object keeps the holder only between those
 * two calls, so unbind works once.
 */
package com.evrorel.view.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

public class SubcategoryFieldAdapter$ViewHolder2_ViewBinding implements Unbinder {
  private SubcategoryFieldAdapter.ViewHolder2 target;

  @UiThread
  public SubcategoryFieldAdapter$ViewHolder2_ViewBinding(SubcategoryFieldAdapter.ViewHolder2 target, View source) {
    this.target = target;

    target.fieldName = Utils.findRequiredViewAsType(source, R.id.subcategory_field_name_textview, "field 'fieldName'", TextView.class);
    target.fieldLayout = Utils.findRequiredViewAsType(source, R.id.subcategory_field_layout, "field 'fieldLayout'", RelativeLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.subcategory_field_checkbox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking the holder and nulling the field first makes a second unbind hit the null check and
    // throw instead of clearing twice.
    SubcategoryFieldAdapter.ViewHolder2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fieldName = null;
    target.fieldLayout = null;
    target.checkBox = null;
  }
}
