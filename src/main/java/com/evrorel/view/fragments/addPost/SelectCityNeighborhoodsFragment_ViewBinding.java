/*
 * Binds the four views that SelectCityNeighborhoodsFragment uses to the matching ids in its
 * inflated layout, casting each one to its field's type, and sets those fields back to null on
 * unbind.
 */
package com.evrorel.view.fragments.addPost;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

import info.androidhive.fontawesome.FontTextView;

public class SelectCityNeighborhoodsFragment_ViewBinding implements Unbinder {
  private SelectCityNeighborhoodsFragment target;

  public SelectCityNeighborhoodsFragment_ViewBinding(SelectCityNeighborhoodsFragment target,
      View source) {
    this.target = target;

    // The quoted string names the field in the exception raised when the id is not found or the
    // view has a different type.
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.select_city_search, "field 'searchView'", SearchView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.choose_city_back_image, "field 'backImg'", FontTextView.class);
    target.selectBtn = Utils.findRequiredViewAsType(source, R.id.select_city_select, "field 'selectBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectCityNeighborhoodsFragment target = this.target;
    // Unbind works once: target is nulled right after this check, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandableListView = null;
    target.searchView = null;
    target.backImg = null;
    target.selectBtn = null;
  }
}
