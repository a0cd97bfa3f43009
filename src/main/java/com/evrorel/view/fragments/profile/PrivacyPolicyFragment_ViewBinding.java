/*
 * Connects PrivacyPolicyFragment's title, body and back views to the inflated layout by id. Lookup
 * fails with an exception if a required view is missing or has another type, and unbind releases
 * the three references again.
 */
package com.evrorel.view.fragments.profile;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

import info.androidhive.fontawesome.FontTextView;

public class PrivacyPolicyFragment_ViewBinding implements Unbinder {
  private PrivacyPolicyFragment target;

  public PrivacyPolicyFragment_ViewBinding(PrivacyPolicyFragment target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.fragment_title, "field 'titleTextView'", TextView.class);
    target.mainText = Utils.findRequiredViewAsType(source, R.id.fragment_text, "field 'mainText'", TextView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.privacy_back_image, "field 'backImg'", FontTextView.class);
  }

  @Override
  public void unbind() {
    PrivacyPolicyFragment target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.mainText = null;
    target.backImg = null;
  }
}
