/*
 * Wires a ProfileFragment to the views of its layout and later releases them. The constructor
 * takes the fragment and a root view, finds 64 child views under that root by id, and writes each
 * one into a field of the fragment. unbind writes null into the same 64 fields. The only state
 * kept here is target, which links the two calls: the constructor sets it, and unbind reads and
 * clears it, so unbind works once and only after construction.
 */
package com.evrorel.view.fragments.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

import de.hdodenhof.circleimageview.CircleImageView;

import info.androidhive.fontawesome.FontTextView;

/**
 * Implements ButterKnife's Unbinder, so a caller that holds only that interface can release these
 * bindings through unbind().
 */
public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields were filled in. It stays non-null from construction until the
   * first unbind call, and unbind uses that to tell a first call from a repeat.
   */
  private ProfileFragment target;

  /**
   * Each lookup searches source's view tree for one id and throws IllegalStateException naming the
   * field when the id is absent or the view found is not of the given class. The whole binding
   * fails at the first mismatch, and fields assigned before it stay set. The quoted string is only
   * used in that error message.
   */
  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    // Assignments go straight into the fragment's fields, so each field must be visible from this
    // class in the same package. Renaming a field in the fragment means changing it here and in
    // unbind.
    target.profileImageView = Utils.findRequiredViewAsType(source, R.id.profile_user_image, "field 'profileImageView'", CircleImageView.class);
    target.userNameTextView = Utils.findRequiredViewAsType(source, R.id.profile_user_name, "field 'userNameTextView'", TextView.class);
    target.settingsIcon = Utils.findRequiredViewAsType(source, R.id.profile_settings_icon, "field 'settingsIcon'", FontTextView.class);
    target.settingsLayout = Utils.findRequiredViewAsType(source, R.id.profile_settings_layout, "field 'settingsLayout'", RelativeLayout.class);
    target.editProfileLayout = Utils.findRequiredViewAsType(source, R.id.profile_edit_layout, "field 'editProfileLayout'", LinearLayout.class);
    // editProfileBtn, and shopActionsBtn further down, are typed as LinearLayout, so the layout
    // must declare those ids as LinearLayout or a subclass, or the type check throws.
    target.editProfileBtn = Utils.findRequiredViewAsType(source, R.id.profile_edit_btn_layout, "field 'editProfileBtn'", LinearLayout.class);
    target.followersImage = Utils.findRequiredViewAsType(source, R.id.profile_followers_image, "field 'followersImage'", FontTextView.class);
    target.followersArrow = Utils.findRequiredViewAsType(source, R.id.profile_followers_arrow, "field 'followersArrow'", FontTextView.class);
    target.followersText = Utils.findRequiredViewAsType(source, R.id.profile_followers_text, "field 'followersText'", TextView.class);
    target.followingImage = Utils.findRequiredViewAsType(source, R.id.profile_following_image, "field 'followingImage'", FontTextView.class);
    target.followingArrow = Utils.findRequiredViewAsType(source, R.id.profile_following_arrow, "field 'followingArrow'", FontTextView.class);
    target.followingText = Utils.findRequiredViewAsType(source, R.id.profile_following_text, "field 'followingText'", TextView.class);
    target.membershipImage = Utils.findRequiredViewAsType(source, R.id.profile_membership_image, "field 'membershipImage'", FontTextView.class);
    target.membershipText = Utils.findRequiredViewAsType(source, R.id.profile_membership_text, "field 'membershipText'", TextView.class);
    target.membershipTypeText = Utils.findRequiredViewAsType(source, R.id.profile_membership_type_text, "field 'membershipTypeText'", TextView.class);
    target.membershipArrow = Utils.findRequiredViewAsType(source, R.id.profile_membership_arrow, "field 'membershipArrow'", FontTextView.class);
    target.statImage = Utils.findRequiredViewAsType(source, R.id.profile_stat_image, "field 'statImage'", FontTextView.class);
    target.statText = Utils.findRequiredViewAsType(source, R.id.profile_stat_text, "field 'statText'", TextView.class);
    target.statArrow = Utils.findRequiredViewAsType(source, R.id.profile_stat_arrow, "field 'statArrow'", FontTextView.class);
    // statView uses the untyped lookup, so no class check is made and the field must accept a
    // plain View.
    target.statView = Utils.findRequiredView(source, R.id.profile_view_5, "field 'statView'");
    target.inviteImage = Utils.findRequiredViewAsType(source, R.id.profile_invite_image, "field 'inviteImage'", FontTextView.class);
    target.inviteArrow = Utils.findRequiredViewAsType(source, R.id.profile_invite_arrow, "field 'inviteArrow'", FontTextView.class);
    target.inviteText = Utils.findRequiredViewAsType(source, R.id.profile_invite_text, "field 'inviteText'", TextView.class);
    target.shareImage = Utils.findRequiredViewAsType(source, R.id.profile_share_image, "field 'shareImage'", FontTextView.class);
    target.shareText = Utils.findRequiredViewAsType(source, R.id.profile_share_text, "field 'shareText'", TextView.class);
    target.shareArrow = Utils.findRequiredViewAsType(source, R.id.profile_share_arrow, "field 'shareArrow'", FontTextView.class);
    target.myAdsImage = Utils.findRequiredViewAsType(source, R.id.profile_my_ads_image, "field 'myAdsImage'", FontTextView.class);
    target.myAdsArrow = Utils.findRequiredViewAsType(source, R.id.profile_my_ads_arrow, "field 'myAdsArrow'", FontTextView.class);
    target.myAdsText = Utils.findRequiredViewAsType(source, R.id.profile_my_ads_text, "field 'myAdsText'", TextView.class);
    target.recentViewedArrow = Utils.findRequiredViewAsType(source, R.id.profile_recent_viewed_arrow, "field 'recentViewedArrow'", FontTextView.class);
    target.recentViewedText = Utils.findRequiredViewAsType(source, R.id.profile_recent_viewed_text, "field 'recentViewedText'", TextView.class);
    target.recentViewedImage = Utils.findRequiredViewAsType(source, R.id.profile_recent_viewed_image, "field 'recentViewedImage'", FontTextView.class);
    target.favouriteAdsImage = Utils.findRequiredViewAsType(source, R.id.profile_favorite_ads_image, "field 'favouriteAdsImage'", FontTextView.class);
    target.favouriteAdsText = Utils.findRequiredViewAsType(source, R.id.profile_favorite_ads_text, "field 'favouriteAdsText'", TextView.class);
    target.favouriteAdsArrow = Utils.findRequiredViewAsType(source, R.id.profile_favorite_ads_arrow, "field 'favouriteAdsArrow'", FontTextView.class);
    target.recentSearchImage = Utils.findRequiredViewAsType(source, R.id.profile_recent_searches_image, "field 'recentSearchImage'", FontTextView.class);
    target.recentSearchArrow = Utils.findRequiredViewAsType(source, R.id.profile_recent_searches_arrow, "field 'recentSearchArrow'", FontTextView.class);
    target.recentSearchText = Utils.findRequiredViewAsType(source, R.id.profile_recent_searches_text, "field 'recentSearchText'", TextView.class);
    target.salesLayout = Utils.findRequiredViewAsType(source, R.id.profile_sales_layout, "field 'salesLayout'", RelativeLayout.class);
    // onlineStts is bound as a CircleImageView, like profileImageView and shopImage, so the
    // element at profile_green_circle must be that class or a subclass.
    target.onlineStts = Utils.findRequiredViewAsType(source, R.id.profile_green_circle, "field 'onlineStts'", CircleImageView.class);
    target.addPostLayout = Utils.findRequiredViewAsType(source, R.id.profile_add_post_layout, "field 'addPostLayout'", RelativeLayout.class);
    // membershipType (profile_member_type_text) and membershipTypeText
    // (profile_membership_type_text) are two different views with near-identical names.
    target.membershipType = Utils.findRequiredViewAsType(source, R.id.profile_member_type_text, "field 'membershipType'", TextView.class);
    target.memberSinceText = Utils.findRequiredViewAsType(source, R.id.profile_member_since_text, "field 'memberSinceText'", TextView.class);
    target.userUrlText = Utils.findRequiredViewAsType(source, R.id.profile_member_link_text, "field 'userUrlText'", TextView.class);
    // These personal verification icons use profile_verified_* ids, and the shop icons below use
    // profile_shop_verified_* ids, so they are distinct views even though both sets are
    // FontTextView.
    target.emailVerifiedImage = Utils.findRequiredViewAsType(source, R.id.profile_verified_email, "field 'emailVerifiedImage'", FontTextView.class);
    target.phoneVerifiedImage = Utils.findRequiredViewAsType(source, R.id.profile_verified_phone, "field 'phoneVerifiedImage'", FontTextView.class);
    target.facebookVerifiedImage = Utils.findRequiredViewAsType(source, R.id.profile_verified_facebook, "field 'facebookVerifiedImage'", FontTextView.class);
    target.googleVerifiedImage = Utils.findRequiredViewAsType(source, R.id.profile_verified_google, "field 'googleVerifiedImage'", FontTextView.class);
    target.verifiedLayout = Utils.findRequiredViewAsType(source, R.id.profile_verified_layout, "field 'verifiedLayout'", LinearLayout.class);
    target.shopLayout = Utils.findRequiredViewAsType(source, R.id.profile_shop_layout, "field 'shopLayout'", RelativeLayout.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.profile_shop_name, "field 'shopName'", TextView.class);
    target.shopImage = Utils.findRequiredViewAsType(source, R.id.profile_shop_image, "field 'shopImage'", CircleImageView.class);
    // shopResponseText reads profile_shop_member_type_text and shopUrl reads
    // profile_shop_member_link_text. The field names and ids differ, so match these to the layout
    // by id, not by field name.
    target.shopResponseText = Utils.findRequiredViewAsType(source, R.id.profile_shop_member_type_text, "field 'shopResponseText'", TextView.class);
    target.shopUrl = Utils.findRequiredViewAsType(source, R.id.profile_shop_member_link_text, "field 'shopUrl'", TextView.class);
    target.shopRegisterDateText = Utils.findRequiredViewAsType(source, R.id.profile_shop_reg_date_text, "field 'shopRegisterDateText'", TextView.class);
    target.shopEmailVerifiedImage = Utils.findRequiredViewAsType(source, R.id.profile_shop_verified_email, "field 'shopEmailVerifiedImage'", FontTextView.class);
    target.shopPhoneVerifiedImage = Utils.findRequiredViewAsType(source, R.id.profile_shop_verified_phone, "field 'shopPhoneVerifiedImage'", FontTextView.class);
    target.shopFacebookVerifiedImage = Utils.findRequiredViewAsType(source, R.id.profile_shop_verified_facebook, "field 'shopFacebookVerifiedImage'", FontTextView.class);
    target.shopGoogleVerifiedImage = Utils.findRequiredViewAsType(source, R.id.profile_shop_verified_google, "field 'shopGoogleVerifiedImage'", FontTextView.class);
    target.shopVerifiedLayout = Utils.findRequiredViewAsType(source, R.id.profile_shop_verified_layout, "field 'shopVerifiedLayout'", LinearLayout.class);
    target.shopActionsBtn = Utils.findRequiredViewAsType(source, R.id.profile_shop_actions_button, "field 'shopActionsBtn'", LinearLayout.class);
    target.profileLayout = Utils.findRequiredViewAsType(source, R.id.profile_layout, "field 'profileLayout'", RelativeLayout.class);
    target.copyUserUrl = Utils.findRequiredViewAsType(source, R.id.profile_user_url_copy, "field 'copyUserUrl'", FontTextView.class);
    // Bound last, so a missing id here fails only after every earlier field has already been set.
    target.copyShopUrl = Utils.findRequiredViewAsType(source, R.id.profile_shop_url_copy, "field 'copyShopUrl'", FontTextView.class);
  }

  /**
   * After this returns, every field listed here is null, so fragment code that touches them
   * afterward gets a NullPointerException instead of a stale view.
   */
  @Override
  public void unbind() {
    // target is copied to a local so the instance field can be cleared before the fields are
    // touched. A second call then finds null and throws.
    ProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's hold on the views, so they can be garbage-collected
    // while the fragment object itself stays alive. This list must match the constructor's one for
    // one; a field bound there but missing here keeps its view reachable.
    target.profileImageView = null;
    target.userNameTextView = null;
    target.settingsIcon = null;
    target.settingsLayout = null;
    target.editProfileLayout = null;
    target.editProfileBtn = null;
    target.followersImage = null;
    target.followersArrow = null;
    target.followersText = null;
    target.followingImage = null;
    target.followingArrow = null;
    target.followingText = null;
    target.membershipImage = null;
    target.membershipText = null;
    target.membershipTypeText = null;
    target.membershipArrow = null;
    target.statImage = null;
    target.statText = null;
    target.statArrow = null;
    target.statView = null;
    target.inviteImage = null;
    target.inviteArrow = null;
    target.inviteText = null;
    target.shareImage = null;
    target.shareText = null;
    target.shareArrow = null;
    target.myAdsImage = null;
    target.myAdsArrow = null;
    target.myAdsText = null;
    target.recentViewedArrow = null;
    target.recentViewedText = null;
    target.recentViewedImage = null;
    target.favouriteAdsImage = null;
    target.favouriteAdsText = null;
    target.favouriteAdsArrow = null;
    target.recentSearchImage = null;
    target.recentSearchArrow = null;
    target.recentSearchText = null;
    target.salesLayout = null;
    target.onlineStts = null;
    target.addPostLayout = null;
    target.membershipType = null;
    target.memberSinceText = null;
    target.userUrlText = null;
    target.emailVerifiedImage = null;
    target.phoneVerifiedImage = null;
    target.facebookVerifiedImage = null;
    target.googleVerifiedImage = null;
    target.verifiedLayout = null;
    target.shopLayout = null;
    target.shopName = null;
    target.shopImage = null;
    target.shopResponseText = null;
    target.shopUrl = null;
    target.shopRegisterDateText = null;
    target.shopEmailVerifiedImage = null;
    target.shopPhoneVerifiedImage = null;
    target.shopFacebookVerifiedImage = null;
    target.shopGoogleVerifiedImage = null;
    target.shopVerifiedLayout = null;
    target.shopActionsBtn = null;
    target.profileLayout = null;
    target.copyUserUrl = null;
    // Last field cleared. Since this.target is already null, this binding no longer refers to the
    // fragment.
    target.copyShopUrl = null;
  }
}
