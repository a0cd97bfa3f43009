/*
 * Binds the languages screen's back button and list into LanguagesFragment's fields. Each is a
 * required view that must exist with the expected type. Both fields are nulled on unbind, which
 * throws if called twice.
 */
package com.evrorel.view.fragments.profile;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

import info.androidhive.fontawesome.FontTextView;

public class LanguagesFragment_ViewBinding implements Unbinder {
  private LanguagesFragment target;

  public LanguagesFragment_ViewBinding(LanguagesFragment target, View source) {
    this.target = target;

    target.backImage = Utils.findRequiredViewAsType(source, R.id.languages_back_image, "field 'backImage'", FontTextView.class);
    target.languagesList = Utils.findRequiredViewAsType(source, R.id.languages_list, "field 'languagesList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LanguagesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImage = null;
    target.languagesList = null;
  }
}
