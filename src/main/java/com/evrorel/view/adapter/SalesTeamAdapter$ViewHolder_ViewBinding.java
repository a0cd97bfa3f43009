/*
 * Connects the six view fields of SalesTeamAdapter.ViewHolder to their views in a row, and can
 * release them again. ButterKnife.bind in that holder's constructor builds this class. The
 * constructor looks up each id under source and fails on a missing or mistyped view. unbind nulls
 * the same six fields.
 */
package com.evrorel.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

public class SalesTeamAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SalesTeamAdapter.ViewHolder target;

  public SalesTeamAdapter$ViewHolder_ViewBinding(SalesTeamAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.sales_team_item_image, "field 'imageView'", ImageView.class);
    target.callLayout = Utils.findRequiredViewAsType(source, R.id.sales_team_item_call, "field 'callLayout'", LinearLayout.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.sales_team_item_name, "field 'nameTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.sales_team_item_title, "field 'titleTextView'", TextView.class);
    target.languageTextView = Utils.findRequiredViewAsType(source, R.id.sales_team_item_languages, "field 'languageTextView'", TextView.class);
    target.emailTextView = Utils.findRequiredViewAsType(source, R.id.sales_team_item_email, "field 'emailTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SalesTeamAdapter.ViewHolder target = this.target;
    // unbind may succeed only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.callLayout = null;
    target.nameTextView = null;
    target.titleTextView = null;
    target.languageTextView = null;
    target.emailTextView = null;
  }
}
