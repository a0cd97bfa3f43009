/*
 * Binds and clears the two view fields of a CityNeighborhoodsAdapter.ViewHolder. The constructor
 * finds each required child of the source view by id and casts it to the field's type. unbind
 * nulls both fields and the target, so only its first call succeeds.
 */
package com.evrorel.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

public class CityNeighborhoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CityNeighborhoodsAdapter.ViewHolder target;

  public CityNeighborhoodsAdapter$ViewHolder_ViewBinding(CityNeighborhoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.subcategoryName = Utils.findRequiredViewAsType(source, R.id.subcategory_name, "field 'subcategoryName'", TextView.class);
    target.childLayout = Utils.findRequiredViewAsType(source, R.id.child_layout, "field 'childLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CityNeighborhoodsAdapter.ViewHolder target = this.target;
    // Calling unbind again after the target was cleared throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subcategoryName = null;
    target.childLayout = null;
  }
}
