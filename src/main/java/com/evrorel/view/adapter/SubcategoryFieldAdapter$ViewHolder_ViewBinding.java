/*
 * Binds the single-select row holder of SubcategoryFieldAdapter to its layout views and later
 * releases them. The constructor fills four holder fields from the inflated row: the name text,
 * the icon image, the row layout and the circular colour swatch. Each comes from a required id
 * lookup. unbind nulls them all and drops the holder reference, so a second unbind throws.
 */
package com.evrorel.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SubcategoryFieldAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubcategoryFieldAdapter.ViewHolder target;

  @UiThread
  public SubcategoryFieldAdapter$ViewHolder_ViewBinding(SubcategoryFieldAdapter.ViewHolder target, View source) {
    this.target = target;

    target.fieldName = Utils.findRequiredViewAsType(source, R.id.subcategory_field_name_textview, "field 'fieldName'", TextView.class);
    target.fieldImage = Utils.findRequiredViewAsType(source, R.id.subcategory_field_image, "field 'fieldImage'", ImageView.class);
    target.fieldLayout = Utils.findRequiredViewAsType(source, R.id.subcategory_field_layout, "field 'fieldLayout'", RelativeLayout.class);
    target.colorImageView = Utils.findRequiredViewAsType(source, R.id.subcategory_field_color_image, "field 'colorImageView'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The stored reference is cleared before the fields, so a repeated call fails at the null
    // check rather than nulling an already cleared holder.
    SubcategoryFieldAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fieldName = null;
    target.fieldImage = null;
    target.fieldLayout = null;
    target.colorImageView = null;
  }
}
