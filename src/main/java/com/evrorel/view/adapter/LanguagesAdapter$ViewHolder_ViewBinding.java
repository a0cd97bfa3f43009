/*
 * Binds a LanguagesAdapter.ViewHolder's two fields to views found by ID in the row view, and
 * clears them again on unbind. Both views are resolved at once in the constructor. Unbind may run
 * only once.
 */
package com.evrorel.view.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

public class LanguagesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LanguagesAdapter.ViewHolder target;

  public LanguagesAdapter$ViewHolder_ViewBinding(LanguagesAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent or the view has another type. The quoted
    // text names the field in that error.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.language_item_name_textview, "field 'nameTextView'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.language_item_layout, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LanguagesAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.relativeLayout = null;
  }
}
