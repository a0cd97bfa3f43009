package com.evrorel.view.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

import info.androidhive.fontawesome.FontTextView;

public class SuggestedSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SuggestedSearchAdapter.ViewHolder target;

  @UiThread
  public SuggestedSearchAdapter$ViewHolder_ViewBinding(SuggestedSearchAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each call throws if the row layout lacks the id or the view has a different type.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.search_word_text, "field 'nameTextView'", TextView.class);
    target.removeWordBtn = Utils.findRequiredViewAsType(source, R.id.search_word_remove, "field 'removeWordBtn'", FontTextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.search_word_layout, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestedSearchAdapter.ViewHolder target = this.target;
    // Calling unbind again throws. Clearing the fields releases the holder's view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.removeWordBtn = null;
    target.relativeLayout = null;
  }
}
