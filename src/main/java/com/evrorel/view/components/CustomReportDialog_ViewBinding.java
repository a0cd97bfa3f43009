/*
 * Fills the dialog's five annotated view fields by looking each id up in a source view, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as the source,
 * so the content view must already be set. findRequiredViewAsType throws if an id is missing or
 * the view has a different type.
 */
package com.evrorel.view.components;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

public class CustomReportDialog_ViewBinding implements Unbinder {
  private CustomReportDialog target;

  @UiThread
  public CustomReportDialog_ViewBinding(CustomReportDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomReportDialog_ViewBinding(CustomReportDialog target, View source) {
    this.target = target;

    target.cancelTextView = Utils.findRequiredViewAsType(source, R.id.dialog_cancel, "field 'cancelTextView'", TextView.class);
    target.okButton = Utils.findRequiredViewAsType(source, R.id.dialog_ok, "field 'okButton'", TextView.class);
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.report_title_text, "field 'dialogTitle'", TextView.class);
    target.detailsText = Utils.findRequiredViewAsType(source, R.id.report_details_text, "field 'detailsText'", EditText.class);
    target.reasonsSpinner = Utils.findRequiredViewAsType(source, R.id.report_reasons_spinner, "field 'reasonsSpinner'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomReportDialog target = this.target;
    // Unbinding works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelTextView = null;
    target.okButton = null;
    target.dialogTitle = null;
    target.detailsText = null;
    target.reasonsSpinner = null;
  }
}
