/*
 * Connects a ShopStatisticsFragment to the views of its inflated layout, then disconnects them
 * again. The constructor finds thirteen views by resource id and writes each one straight into a
 * field of the fragment. unbind sets those same thirteen fields back to null, so the fragment
 * stops holding the views. Each instance can bind once and unbind once.
 */
package com.evrorel.view.fragments.profile;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

import info.androidhive.fontawesome.FontTextView;

public class ShopStatisticsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind runs. Afterwards it is null, which marks the binding as
   * already cleared.
   */
  private ShopStatisticsFragment target;

  public ShopStatisticsFragment_ViewBinding(ShopStatisticsFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is not in source or the view is not of
    // the requested class, and the message names the quoted field. So the layout must contain all
    // thirteen ids with matching view types.
    target.postCommentsCount = Utils.findRequiredViewAsType(source, R.id.statistics_post_comments_count, "field 'postCommentsCount'", TextView.class);
    target.postClicksCount = Utils.findRequiredViewAsType(source, R.id.statistics_post_clicks_count, "field 'postClicksCount'", TextView.class);
    target.followersCount = Utils.findRequiredViewAsType(source, R.id.statistics_followers_count, "field 'followersCount'", TextView.class);
    target.postsCount = Utils.findRequiredViewAsType(source, R.id.statistics_posts_count, "field 'postsCount'", TextView.class);
    target.callsCount = Utils.findRequiredViewAsType(source, R.id.statistics_post_calls_count, "field 'callsCount'", TextView.class);
    target.impressionsCount = Utils.findRequiredViewAsType(source, R.id.statistics_post_impressions_count, "field 'impressionsCount'", TextView.class);
    target.statisticsList = Utils.findRequiredViewAsType(source, R.id.statistics_list, "field 'statisticsList'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
    target.statisticsLayout = Utils.findRequiredViewAsType(source, R.id.shop_statistics_layout, "field 'statisticsLayout'", LinearLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.shop_statistics_title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.shop_statistics_back_image, "field 'backBtn'", FontTextView.class);
    target.calendarBtn = Utils.findRequiredViewAsType(source, R.id.statistics_date_filter_btn, "field 'calendarBtn'", FontTextView.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.statistics_date_filter_text, "field 'dateText'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopStatisticsFragment target = this.target;
    // A second unbind fails here because the first one set target to null. Cleaning up twice
    // raises an error instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so the binding counts as spent even if
    // something below were to throw.
    this.target = null;

    target.postCommentsCount = null;
    target.postClicksCount = null;
    target.followersCount = null;
    target.postsCount = null;
    target.callsCount = null;
    target.impressionsCount = null;
    target.statisticsList = null;
    target.emptyView = null;
    target.statisticsLayout = null;
    target.titleLayout = null;
    target.backBtn = null;
    target.calendarBtn = null;
    target.dateText = null;
  }
}
