/*
 * Binds a LatestSearchAdapter.ViewHolder's text, remove-button and layout fields to views found by
 * ID in the row, and clears them on unbind. Binding happens once, in the constructor. Unbind nulls
 * the target and the three holder fields, so a second unbind throws.
 */
package com.evrorel.view.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

import info.androidhive.fontawesome.FontTextView;

public class LatestSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LatestSearchAdapter.ViewHolder target;

  public LatestSearchAdapter$ViewHolder_ViewBinding(LatestSearchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the ID is missing or the view is not of the given type, and names the
    // field in the message.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.search_word_text, "field 'nameTextView'", TextView.class);
    target.removeWordBtn = Utils.findRequiredViewAsType(source, R.id.search_word_remove, "field 'removeWordBtn'", FontTextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.search_word_layout, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LatestSearchAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.nameTextView = null;
    target.removeWordBtn = null;
    target.relativeLayout = null;
  }
}
