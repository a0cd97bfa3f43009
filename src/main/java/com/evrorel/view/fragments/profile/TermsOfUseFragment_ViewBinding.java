/*
 * Sets and clears the single back-button field of a TermsOfUseFragment. The constructor looks the
 * view up by id and throws IllegalStateException if it is absent or is not a FontTextView. unbind
 * sets the field to null and throws if it is called a second time.
 */
package com.evrorel.view.fragments.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

import info.androidhive.fontawesome.FontTextView;

public class TermsOfUseFragment_ViewBinding implements Unbinder {
  private TermsOfUseFragment target;

  public TermsOfUseFragment_ViewBinding(TermsOfUseFragment target, View source) {
    this.target = target;

    target.backImg = Utils.findRequiredViewAsType(source, R.id.terms_of_use_back_image, "field 'backImg'", FontTextView.class);
  }

  @Override
  public void unbind() {
    TermsOfUseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
  }
}
