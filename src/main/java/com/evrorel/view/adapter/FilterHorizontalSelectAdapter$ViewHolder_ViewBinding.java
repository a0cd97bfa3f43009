/*
 * Connects a FilterHorizontalSelectAdapter.ViewHolder to the four views in its row layout and
 * later releases them. The constructor looks up each view by id under the given root, checks its
 * type and assigns it to the holder's field; unbind clears those fields and works only once per
 * binding.
 */
package com.evrorel.view.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

import de.hdodenhof.circleimageview.CircleImageView;

import info.androidhive.fontawesome.FontTextView;

public class FilterHorizontalSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FilterHorizontalSelectAdapter.ViewHolder target;

  /**
   * Each lookup is required, so a missing id or a view of another class throws instead of leaving
   * the field null, with the quoted field name in the error message.
   */
  public FilterHorizontalSelectAdapter$ViewHolder_ViewBinding(FilterHorizontalSelectAdapter.ViewHolder target, View source) {
    this.target = target;

    target.fieldImage = Utils.findRequiredViewAsType(source, R.id.filter_select_field_image, "field 'fieldImage'", CircleImageView.class);
    target.fieldText = Utils.findRequiredViewAsType(source, R.id.filter_select_field_text, "field 'fieldText'", TextView.class);
    target.clickCircle = Utils.findRequiredViewAsType(source, R.id.filter_select_click, "field 'clickCircle'", FontTextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.filter_select_layout, "field 'layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FilterHorizontalSelectAdapter.ViewHolder target = this.target;
    // A second unbind call fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fieldImage = null;
    target.fieldText = null;
    target.clickCircle = null;
    target.layout = null;
  }
}
