/*
 * Connects the four CountriesActivity view fields to their views by resource id and clears them
 * again on unbind. The base class binds its own views first. The single-argument constructor uses
 * the window's decor view as the root to search.
 */
package com.evrorel.view.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.evrorel.R;

import info.androidhive.fontawesome.FontTextView;

public class CountriesActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CountriesActivity target;

  @UiThread
  public CountriesActivity_ViewBinding(CountriesActivity target) {
    // Needs setContentView to have run already, or the ids are not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountriesActivity_ViewBinding(CountriesActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.countriesRecyclerView = Utils.findRequiredViewAsType(source, R.id.countries_recyclerview, "field 'countriesRecyclerView'", RecyclerView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.countries_back_image, "field 'backBtn'", FontTextView.class);
    target.inAppTitle = Utils.findRequiredViewAsType(source, R.id.country_text_in_app, "field 'inAppTitle'", TextView.class);
    target.startAppTitle = Utils.findRequiredViewAsType(source, R.id.country_text_start_app, "field 'startAppTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CountriesActivity target = this.target;
    // A second unbind call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countriesRecyclerView = null;
    target.backBtn = null;
    target.inAppTitle = null;
    target.startAppTitle = null;

    // Subclass fields are cleared before the base class clears its own.
    super.unbind();
  }
}
