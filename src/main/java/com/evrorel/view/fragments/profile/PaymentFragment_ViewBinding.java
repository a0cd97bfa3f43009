/*
 * Connects PaymentFragment's five view fields to the inflated layout and clears them again. The
 * constructor looks up each id with findRequiredViewAsType, which throws if a view is missing or
 * has another type, and unbind nulls the same fields.
 */
package com.evrorel.view.fragments.profile;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

import info.androidhive.fontawesome.FontTextView;

public class PaymentFragment_ViewBinding implements Unbinder {
  private PaymentFragment target;

  public PaymentFragment_ViewBinding(PaymentFragment target, View source) {
    this.target = target;

    target.backImg = Utils.findRequiredViewAsType(source, R.id.payment_back_image, "field 'backImg'", FontTextView.class);
    target.packageNameText = Utils.findRequiredViewAsType(source, R.id.payment_package_name, "field 'packageNameText'", TextView.class);
    target.packagePriceSubtotal = Utils.findRequiredViewAsType(source, R.id.payment_package_price_subtotal, "field 'packagePriceSubtotal'", TextView.class);
    target.googlePlayPay = Utils.findRequiredViewAsType(source, R.id.googlePlayPay, "field 'googlePlayPay'", TextView.class);
    target.packagePriceTotal = Utils.findRequiredViewAsType(source, R.id.payment_package_price_total, "field 'packagePriceTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentFragment target = this.target;
    // A second unbind call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.packageNameText = null;
    target.packagePriceSubtotal = null;
    target.googlePlayPay = null;
    target.packagePriceTotal = null;
  }
}
