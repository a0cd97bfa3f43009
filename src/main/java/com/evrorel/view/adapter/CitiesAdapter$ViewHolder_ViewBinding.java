/*
 * Binds and clears the two view fields of a CitiesAdapter.ViewHolder. The constructor looks up
 * each required child of the source view by id and casts it to the field's type. unbind nulls both
 * fields and drops the target, so it can run only once per binding.
 */
package com.evrorel.view.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

public class CitiesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CitiesAdapter.ViewHolder target;

  public CitiesAdapter$ViewHolder_ViewBinding(CitiesAdapter.ViewHolder target, View source) {
    this.target = target;

    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.city_item_name_textview, "field 'nameTextView'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.city_item_layout, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CitiesAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.relativeLayout = null;
  }
}
