/*
 * Fills CustomRatingDialog's four view fields from the views with matching ids, and clears them on
 * unbind. The one-argument constructor searches the dialog's decor view, so the content view must
 * already be set.
 */
package com.evrorel.view.components;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

public class CustomRatingDialog_ViewBinding implements Unbinder {
  private CustomRatingDialog target;

  public CustomRatingDialog_ViewBinding(CustomRatingDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomRatingDialog_ViewBinding(CustomRatingDialog target, View source) {
    this.target = target;

    // A missing id, or a view of another type, fails here instead of leaving the field null.
    target.cancelTextView = Utils.findRequiredViewAsType(source, R.id.dialog_cancel, "field 'cancelTextView'", TextView.class);
    target.okButton = Utils.findRequiredViewAsType(source, R.id.dialog_ok, "field 'okButton'", TextView.class);
    target.reviewText = Utils.findRequiredViewAsType(source, R.id.addittional_edittext, "field 'reviewText'", EditText.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.dialog_rating_bar, "field 'ratingBar'", SimpleRatingBar.class);
  }

  @Override
  public void unbind() {
    CustomRatingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw.
    this.target = null;

    target.cancelTextView = null;
    target.okButton = null;
    target.reviewText = null;
    target.ratingBar = null;
  }
}
