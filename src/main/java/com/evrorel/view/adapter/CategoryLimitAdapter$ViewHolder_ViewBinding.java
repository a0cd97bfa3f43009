/*
 * Binds the five views of a category-limit row into a CategoryLimitAdapter.ViewHolder and releases
 * them again. The constructor looks up each view by id inside the row's source view and stores it
 * on the holder. unbind later clears those same fields along with the stored holder.
 */
package com.evrorel.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

import info.androidhive.fontawesome.FontTextView;

public class CategoryLimitAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoryLimitAdapter.ViewHolder target;

  public CategoryLimitAdapter$ViewHolder_ViewBinding(CategoryLimitAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // If an id is missing from the row layout, or its view has another type, the lookup throws
    // with the quoted field name in its message, so a layout mismatch fails when the row is first
    // bound.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.category_item_name_textview, "field 'nameTextView'", TextView.class);
    target.categoryImage = Utils.findRequiredViewAsType(source, R.id.category_item_image, "field 'categoryImage'", ImageView.class);
    target.categoryArrow = Utils.findRequiredViewAsType(source, R.id.category_item_arrow, "field 'categoryArrow'", FontTextView.class);
    target.categoryLayout = Utils.findRequiredViewAsType(source, R.id.category_item_layout, "field 'categoryLayout'", RelativeLayout.class);
    target.limitText = Utils.findRequiredViewAsType(source, R.id.category_item_limit, "field 'limitText'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoryLimitAdapter.ViewHolder target = this.target;
    // The target is set to null before its fields are cleared, so a second unbind on the same
    // binding reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.categoryImage = null;
    target.categoryArrow = null;
    target.categoryLayout = null;
    target.limitText = null;
  }
}
