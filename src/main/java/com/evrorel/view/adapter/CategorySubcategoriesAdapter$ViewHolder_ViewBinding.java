/*
 * Binds the subcategory name text and its clickable container into a
 * CategorySubcategoriesAdapter.ViewHolder, and clears both again on unbind.
 */
package com.evrorel.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

public class CategorySubcategoriesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategorySubcategoriesAdapter.ViewHolder target;

  public CategorySubcategoriesAdapter$ViewHolder_ViewBinding(CategorySubcategoriesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both lookups throw with the quoted field name if their id is missing from the row layout or
    // has another view type.
    target.subcategoryName = Utils.findRequiredViewAsType(source, R.id.subcategory_name, "field 'subcategoryName'", TextView.class);
    target.childLayout = Utils.findRequiredViewAsType(source, R.id.child_layout, "field 'childLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CategorySubcategoriesAdapter.ViewHolder target = this.target;
    // The target is nulled right after this check, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subcategoryName = null;
    target.childLayout = null;
  }
}
