/*
 * Connects the ten bound fields of SubCategoryFieldListFragment to views found by id in its
 * inflated layout, and nulls them again on unbind. ButterKnife.bind in onCreateView runs this
 * constructor before any of the fields are read.
 */
package com.evrorel.view.fragments.addPost;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;
import com.evrorel.view.components.ClearableEditText;

public class SubCategoryFieldListFragment_ViewBinding implements Unbinder {
  private SubCategoryFieldListFragment target;

  /**
   * Every lookup is required, so the layout must contain all ten ids even when the field type
   * never shows some of those views; a missing id or wrong view type throws with the quoted field
   * name.
   */
  public SubCategoryFieldListFragment_ViewBinding(SubCategoryFieldListFragment target, View source) {
    this.target = target;

    target.fieldValuesList = Utils.findRequiredViewAsType(source, R.id.field_list, "field 'fieldValuesList'", RecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.field_search, "field 'searchView'", SearchView.class);
    target.multiSelectActionsLayout = Utils.findRequiredViewAsType(source, R.id.field_multi_select_actions, "field 'multiSelectActionsLayout'", LinearLayout.class);
    target.multiSelectNext = Utils.findRequiredViewAsType(source, R.id.field_next, "field 'multiSelectNext'", TextView.class);
    target.multiSelectReset = Utils.findRequiredViewAsType(source, R.id.field_reset, "field 'multiSelectReset'", TextView.class);
    target.enterValueLayout = Utils.findRequiredViewAsType(source, R.id.field_enter_value_layout, "field 'enterValueLayout'", RelativeLayout.class);
    target.lovListLayout = Utils.findRequiredViewAsType(source, R.id.field_lov_layout, "field 'lovListLayout'", RelativeLayout.class);
    target.enterValNext = Utils.findRequiredViewAsType(source, R.id.field_enter_value_next, "field 'enterValNext'", TextView.class);
    target.fieldUnit = Utils.findRequiredViewAsType(source, R.id.field_unit, "field 'fieldUnit'", TextView.class);
    target.fieldEditText = Utils.findRequiredViewAsType(source, R.id.field_edittext, "field 'fieldEditText'", ClearableEditText.class);
  }

  @Override
  public void unbind() {
    SubCategoryFieldListFragment target = this.target;
    // Unbind can run only once; target is cleared before the fields, so a repeated call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fieldValuesList = null;
    target.searchView = null;
    target.multiSelectActionsLayout = null;
    target.multiSelectNext = null;
    target.multiSelectReset = null;
    target.enterValueLayout = null;
    target.lovListLayout = null;
    target.enterValNext = null;
    target.fieldUnit = null;
    target.fieldEditText = null;
  }
}
