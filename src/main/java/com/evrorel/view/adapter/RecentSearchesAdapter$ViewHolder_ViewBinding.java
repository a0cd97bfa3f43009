/*
 * Connects the five view fields of RecentSearchesAdapter.ViewHolder to their views in a row, and
 * can release them again. ButterKnife.bind in that holder's constructor builds this class. The
 * constructor looks up each id under source and fails if a view is missing or has the wrong type.
 * unbind nulls the same five fields.
 */
package com.evrorel.view.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

public class RecentSearchesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecentSearchesAdapter.ViewHolder target;

  public RecentSearchesAdapter$ViewHolder_ViewBinding(RecentSearchesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.recent_search_item, "field 'relativeLayout'", RelativeLayout.class);
    target.categorySubcategory = Utils.findRequiredViewAsType(source, R.id.recent_search_category_subcategory_text, "field 'categorySubcategory'", TextView.class);
    target.otherFields = Utils.findRequiredViewAsType(source, R.id.recent_search_other_fields_text, "field 'otherFields'", TextView.class);
    target.cityText = Utils.findRequiredViewAsType(source, R.id.recent_search_city_text, "field 'cityText'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.recent_search_time_text, "field 'time'", TextView.class);
  }

  @Override
  public void unbind() {
    RecentSearchesAdapter.ViewHolder target = this.target;
    // unbind may succeed only once; target is cleared next, so a second call ends here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeLayout = null;
    target.categorySubcategory = null;
    target.otherFields = null;
    target.cityText = null;
    target.time = null;
  }
}
