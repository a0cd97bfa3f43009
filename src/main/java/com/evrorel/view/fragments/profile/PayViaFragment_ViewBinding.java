/*
 * Connects PayViaFragment to its layout. The constructor looks up the back button, title, pay
 * button and image by id in the given root and stores them in the fragment's fields, and unbind
 * clears them. The binding keeps one fragment reference, which unbind drops, so a second unbind
 * throws.
 */
package com.evrorel.view.fragments.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

import info.androidhive.fontawesome.FontTextView;

public class PayViaFragment_ViewBinding implements Unbinder {
  private PayViaFragment target;

  @UiThread
  public PayViaFragment_ViewBinding(PayViaFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.backImg = Utils.findRequiredViewAsType(source, R.id.pay_via_back_image, "field 'backImg'", FontTextView.class);
    target.payViaText = Utils.findRequiredViewAsType(source, R.id.pay_via_title_text, "field 'payViaText'", TextView.class);
    target.payViaBtn = Utils.findRequiredViewAsType(source, R.id.pay_via_paynow_text, "field 'payViaBtn'", TextView.class);
    target.payViaImage = Utils.findRequiredViewAsType(source, R.id.pay_via_image, "field 'payViaImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayViaFragment target = this.target;
    // Guards against a repeated unbind, since the reference was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.payViaText = null;
    target.payViaBtn = null;
    target.payViaImage = null;
  }
}
