/*
 * Connects MembershipAndShopsFragment to its inflated layout. The constructor looks up each view
 * by id in the given root and stores it in the matching package-visible field, and unbind sets
 * those fields back to null. ButterKnife.bind in the fragment creates an instance for its view,
 * and each instance can be unbound only once.
 */
package com.evrorel.view.fragments.profile;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

import info.androidhive.fontawesome.FontTextView;

public class MembershipAndShopsFragment_ViewBinding implements Unbinder {
  private MembershipAndShopsFragment target;

  /**
   * Each lookup fails with an exception naming the field when the layout has no view with that id
   * or the view is of another type, so a layout change that drops an id surfaces here as soon as
   * the view is created.
   */
  @UiThread
  public MembershipAndShopsFragment_ViewBinding(MembershipAndShopsFragment target, View source) {
    this.target = target;

    target.categoriesList = Utils.findRequiredViewAsType(source, R.id.mem_shops_category_limit_list, "field 'categoriesList'", RecyclerView.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.mem_shops_back_image, "field 'backImage'", FontTextView.class);
    target.upgradeAccount1 = Utils.findRequiredViewAsType(source, R.id.mem_shops_upgrade_account_text, "field 'upgradeAccount1'", TextView.class);
    target.upgradeAccount2 = Utils.findRequiredViewAsType(source, R.id.mem_shops_upgrade_account, "field 'upgradeAccount2'", TextView.class);
    target.membershipType = Utils.findRequiredViewAsType(source, R.id.mem_shops_account_type_value, "field 'membershipType'", TextView.class);
    target.liveAdsCount1 = Utils.findRequiredViewAsType(source, R.id.mem_shops_live_ads_count, "field 'liveAdsCount1'", TextView.class);
    target.liveAdsCount2 = Utils.findRequiredViewAsType(source, R.id.mem_shops_overview_live_ads_value, "field 'liveAdsCount2'", TextView.class);
    target.remainingAds = Utils.findRequiredViewAsType(source, R.id.mem_shops_remaining_ads_count, "field 'remainingAds'", TextView.class);
    target.paidAds = Utils.findRequiredViewAsType(source, R.id.mem_shops_overview_paid_ads_value, "field 'paidAds'", TextView.class);
    target.activeAds = Utils.findRequiredViewAsType(source, R.id.mem_shops_lmt_of_lv_ads_value, "field 'activeAds'", TextView.class);
    target.categoryLimitLayout = Utils.findRequiredViewAsType(source, R.id.mem_shops_category_limit_layout, "field 'categoryLimitLayout'", RelativeLayout.class);
    target.limitCount = Utils.findRequiredViewAsType(source, R.id.mem_shops_limit_count, "field 'limitCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MembershipAndShopsFragment target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment reference is dropped first, so the binding no longer holds the fragment.
    this.target = null;

    target.categoriesList = null;
    target.backImage = null;
    target.upgradeAccount1 = null;
    target.upgradeAccount2 = null;
    target.membershipType = null;
    target.liveAdsCount1 = null;
    target.liveAdsCount2 = null;
    target.remainingAds = null;
    target.paidAds = null;
    target.activeAds = null;
    target.categoryLimitLayout = null;
    target.limitCount = null;
  }
}
