/*
 * Looks up the name, image and clickable layout of a CategoriesAdapter row by id, checks each
 * view's type and stores it in the holder. unbind nulls these fields and the stored target, so a
 * second call throws IllegalStateException.
 */
package com.evrorel.view.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

public class CategoriesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoriesAdapter.ViewHolder target;

  public CategoriesAdapter$ViewHolder_ViewBinding(CategoriesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.category_item_image, "field 'imageView'", ImageView.class);
    target.categoryName = Utils.findRequiredViewAsType(source, R.id.category_item_name, "field 'categoryName'", TextView.class);
    // The row container must be a FrameLayout; any other type fails the lookup.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.list_item_category_layout, "field 'itemLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CategoriesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.categoryName = null;
    target.itemLayout = null;
  }
}
