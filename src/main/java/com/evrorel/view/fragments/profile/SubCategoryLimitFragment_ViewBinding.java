/*
 * Writes the RecyclerView and back-button fields of a SubCategoryLimitFragment from a view tree,
 * and sets them back to null on unbind. The ids are the same ones named in the fragment's
 * @BindView annotations. A second unbind throws IllegalStateException.
 */
package com.evrorel.view.fragments.profile;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

import info.androidhive.fontawesome.FontTextView;

public class SubCategoryLimitFragment_ViewBinding implements Unbinder {
  private SubCategoryLimitFragment target;

  public SubCategoryLimitFragment_ViewBinding(SubCategoryLimitFragment target, View source) {
    this.target = target;

    // An id that is missing, or a view of another class, throws IllegalStateException here naming
    // the field.
    target.subcategoryList = Utils.findRequiredViewAsType(source, R.id.subcategory_limit_list, "field 'subcategoryList'", RecyclerView.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.subcategory_limit_back_image, "field 'backImage'", FontTextView.class);
  }

  @Override
  public void unbind() {
    SubCategoryLimitFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subcategoryList = null;
    target.backImage = null;
  }
}
