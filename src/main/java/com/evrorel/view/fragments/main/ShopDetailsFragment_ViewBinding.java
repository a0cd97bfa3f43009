/*
 * Connects the shop details fragment to the views of its inflated layout. The constructor looks up
 * each view by resource id in the given root and stores it in the matching fragment field, and
 * unbind sets every one of those fields back to null. The calls must come in that order, and
 * unbind works only once per binding, because it throws when the stored fragment reference is
 * already cleared. Between the two calls the fragment reads these fields directly.
 */
package com.evrorel.view.fragments.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import info.androidhive.fontawesome.FontTextView;

public class ShopDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the fields; unbind sets it to null to mark the binding as used
   * up.
   */
  private ShopDetailsFragment target;

  /**
   * Each lookup searches source for one id and fails at once. If the id is missing or the view is
   * not the requested class, ButterKnife throws an IllegalStateException whose message names the
   * field from the description string. A layout that drops or retypes a view therefore fails here
   * rather than with a later NullPointerException.
   */
  public ShopDetailsFragment_ViewBinding(ShopDetailsFragment target, View source) {
    this.target = target;

    target.menuIcon = Utils.findRequiredViewAsType(source, R.id.shop_details_menu, "field 'menuIcon'", FontTextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.shop_details_viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.shop_details_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.shop_details_background_image, "field 'backgroundImage'", ImageView.class);
    target.logoImage = Utils.findRequiredViewAsType(source, R.id.shop_details_logo_image, "field 'logoImage'", ImageView.class);
    target.shopNameText = Utils.findRequiredViewAsType(source, R.id.shop_details_shop_name, "field 'shopNameText'", TextView.class);
    target.descText = Utils.findRequiredViewAsType(source, R.id.shop_details_desc_text, "field 'descText'", TextView.class);
    target.locationText = Utils.findRequiredViewAsType(source, R.id.shop_details_location_text, "field 'locationText'", TextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.shop_details_time_text, "field 'timeText'", TextView.class);
    target.timeImage = Utils.findRequiredViewAsType(source, R.id.shop_details_time_img, "field 'timeImage'", FontTextView.class);
    // This field, like descView, locationView, addressView and mobileView below, is looked up
    // without a type check and kept as a plain View, so any view class in the layout satisfies it.
    target.timeView = Utils.findRequiredView(source, R.id.shop_details_view_5, "field 'timeView'");
    target.descImage = Utils.findRequiredViewAsType(source, R.id.shop_details_desc_img, "field 'descImage'", FontTextView.class);
    target.locationImage = Utils.findRequiredViewAsType(source, R.id.shop_details_location_img, "field 'locationImage'", FontTextView.class);
    target.followShopLayout = Utils.findRequiredViewAsType(source, R.id.shop_details_follow_layout, "field 'followShopLayout'", LinearLayout.class);
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.shop_details_call_user_phone_txt, "field 'phoneText'", TextView.class);
    target.callShopLayout = Utils.findRequiredViewAsType(source, R.id.shop_details_call_user_layout, "field 'callShopLayout'", LinearLayout.class);
    target.followImage = Utils.findRequiredViewAsType(source, R.id.shop_details_follow_image, "field 'followImage'", FontTextView.class);
    target.followText = Utils.findRequiredViewAsType(source, R.id.shop_details_follow_text, "field 'followText'", TextView.class);
    target.seeAllButton = Utils.findRequiredViewAsType(source, R.id.shop_details_see_all_layout, "field 'seeAllButton'", LinearLayout.class);
    target.seeAllFields = Utils.findRequiredViewAsType(source, R.id.shop_details_see_all_fields_layout, "field 'seeAllFields'", RelativeLayout.class);
    target.addressText = Utils.findRequiredViewAsType(source, R.id.shop_details_address_text, "field 'addressText'", TextView.class);
    // addressImage, mobileImage and responseImage are typed as TextView, so the layout may use a
    // TextView or any subclass of it for these ids.
    target.addressImage = Utils.findRequiredViewAsType(source, R.id.shop_details_address_img, "field 'addressImage'", TextView.class);
    target.mobileImage = Utils.findRequiredViewAsType(source, R.id.shop_details_mobile_img, "field 'mobileImage'", TextView.class);
    target.mobileText = Utils.findRequiredViewAsType(source, R.id.shop_details_mobile_text, "field 'mobileText'", TextView.class);
    target.responseText = Utils.findRequiredViewAsType(source, R.id.shop_details_response_text, "field 'responseText'", TextView.class);
    target.responseImage = Utils.findRequiredViewAsType(source, R.id.shop_details_response_img, "field 'responseImage'", TextView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.shop_details_search, "field 'searchView'", SearchView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.shop_details_back_image, "field 'backImg'", FontTextView.class);
    target.descView = Utils.findRequiredView(source, R.id.shop_details_view_1, "field 'descView'");
    target.locationView = Utils.findRequiredView(source, R.id.shop_details_view_2, "field 'locationView'");
    target.addressView = Utils.findRequiredView(source, R.id.shop_details_view_3, "field 'addressView'");
    target.mobileView = Utils.findRequiredView(source, R.id.shop_details_view_4, "field 'mobileView'");
    // ShopsFragment's layout uses the same ad id, but each binding searches only its own source
    // root, so the ids do not clash.
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
  }

  /**
   * Clears the stored reference before nulling the fields, so a second call fails the null check
   * and throws instead of repeating silently.
   */
  @Override
  public void unbind() {
    ShopDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here, and the two lists must stay in step or the
    // fragment keeps holding that view after unbinding.
    target.menuIcon = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.backgroundImage = null;
    target.logoImage = null;
    target.shopNameText = null;
    target.descText = null;
    target.locationText = null;
    target.timeText = null;
    target.timeImage = null;
    target.timeView = null;
    target.descImage = null;
    target.locationImage = null;
    target.followShopLayout = null;
    target.phoneText = null;
    target.callShopLayout = null;
    target.followImage = null;
    target.followText = null;
    target.seeAllButton = null;
    target.seeAllFields = null;
    target.addressText = null;
    target.addressImage = null;
    target.mobileImage = null;
    target.mobileText = null;
    target.responseText = null;
    target.responseImage = null;
    target.searchView = null;
    target.backImg = null;
    target.descView = null;
    target.locationView = null;
    target.addressView = null;
    target.mobileView = null;
    target.adView = null;
  }
}
