/*
 * Binds the seven views of an ad-statistics row onto a StatisticsAdapter.ViewHolder, finding each
 * by id in the row view: five count labels, the ad name and its image. unbind sets them all back
 * to null. Each lookup throws if the id is missing or the view has another type, so the row layout
 * must define all seven.
 */
package com.evrorel.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

public class StatisticsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only from construction until unbind; null marks the bindings as cleared.
   */
  private StatisticsAdapter.ViewHolder target;

  @UiThread
  public StatisticsAdapter$ViewHolder_ViewBinding(StatisticsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.favourites = Utils.findRequiredViewAsType(source, R.id.list_item_ad_stat_fav_val, "field 'favourites'", TextView.class);
    target.postClicks = Utils.findRequiredViewAsType(source, R.id.list_item_ad_stat_post_click_val, "field 'postClicks'", TextView.class);
    target.impressions = Utils.findRequiredViewAsType(source, R.id.list_item_ad_stat_impress_val, "field 'impressions'", TextView.class);
    target.postComments = Utils.findRequiredViewAsType(source, R.id.list_item_ad_stat_post_comments_val, "field 'postComments'", TextView.class);
    target.postCalls = Utils.findRequiredViewAsType(source, R.id.list_item_ad_stat_post_calls_val, "field 'postCalls'", TextView.class);
    target.adName = Utils.findRequiredViewAsType(source, R.id.list_item_ad_stat_ad_name, "field 'adName'", TextView.class);
    target.adImage = Utils.findRequiredViewAsType(source, R.id.list_item_ad_stat_ad_image, "field 'adImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind hits the guard
    // above.
    this.target = null;

    target.favourites = null;
    target.postClicks = null;
    target.impressions = null;
    target.postComments = null;
    target.postCalls = null;
    target.adName = null;
    target.adImage = null;
  }
}
