/*
 * Binds the name text, image and row container into a ChooseCategoriesAdapter.ViewHolder, and
 * nulls them on unbind.
 */
package com.evrorel.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

public class ChooseCategoriesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseCategoriesAdapter.ViewHolder target;

  public ChooseCategoriesAdapter$ViewHolder_ViewBinding(ChooseCategoriesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if its id is absent from the row layout or has
    // a different view type.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.category_item_name_textview, "field 'nameTextView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.category_image, "field 'imageView'", ImageView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.category_item_layout, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChooseCategoriesAdapter.ViewHolder target = this.target;
    // target is nulled straight after this check, so calling unbind twice throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.imageView = null;
    target.relativeLayout = null;
  }
}
