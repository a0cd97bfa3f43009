/*
 * Connects CustomAlertDialog's view fields to the views with matching ids in its layout, and
 * clears them again on unbind. The one-argument constructor searches the dialog window's decor
 * view, so the content view must already be set.
 */
package com.evrorel.view.components;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

public class CustomAlertDialog_ViewBinding implements Unbinder {
  private CustomAlertDialog target;

  public CustomAlertDialog_ViewBinding(CustomAlertDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomAlertDialog_ViewBinding(CustomAlertDialog target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view is not of the requested type,
    // rather than leaving the field null.
    target.titletTextView = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'titletTextView'", TextView.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.dialog_message, "field 'messageTextView'", TextView.class);
    target.noTextView = Utils.findRequiredViewAsType(source, R.id.dialog_negative, "field 'noTextView'", TextView.class);
    target.yesTextView = Utils.findRequiredViewAsType(source, R.id.dialog_poistive, "field 'yesTextView'", TextView.class);
    target.detailsLayout = Utils.findRequiredViewAsType(source, R.id.dialog_details, "field 'detailsLayout'", LinearLayout.class);
    target.additionalTextView = Utils.findRequiredViewAsType(source, R.id.confirmed, "field 'additionalTextView'", TextView.class);
    target.additionalEditText = Utils.findRequiredViewAsType(source, R.id.addittional_edittext, "field 'additionalEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    CustomAlertDialog target = this.target;
    // unbind works once per binding; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titletTextView = null;
    target.messageTextView = null;
    target.noTextView = null;
    target.yesTextView = null;
    target.detailsLayout = null;
    target.additionalTextView = null;
    target.additionalEditText = null;
  }
}
