/*
 * Copies view references out of an inflated settings layout into the fields of a SettingsFragment,
 * and later clears them again. The constructor runs every lookup at once against the given root
 * view, and unbind() undoes all of them. The target field is the only state: it is set by the
 * constructor and nulled by the first unbind(). The constructor must therefore run before
 * unbind(), and unbind() works once per instance.
 */
package com.evrorel.view.fragments.profile;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

import info.androidhive.fontawesome.FontTextView;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields were filled in; it stays non-null until unbind() runs and is
   * the guard that makes a second unbind() fail.
   */
  private SettingsFragment target;

  /**
   * Each lookup searches source by id and casts the result to the given class. ButterKnife's
   * findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
   * another class. The quoted field name is used in that message, so a layout missing any one of
   * these ids fails here rather than later on a null field.
   */
  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    // The logout, notification and blocked-users rows are bound as whole RelativeLayout
    // containers. The other entries bind the separate text, arrow and icon views inside each row.
    target.logoutLayout = Utils.findRequiredViewAsType(source, R.id.settings_logout_layout, "field 'logoutLayout'", RelativeLayout.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.settings_back_image, "field 'backImage'", FontTextView.class);
    target.languageValue = Utils.findRequiredViewAsType(source, R.id.settings_language_value, "field 'languageValue'", TextView.class);
    target.languageArrow = Utils.findRequiredViewAsType(source, R.id.settings_language_arrow, "field 'languageArrow'", FontTextView.class);
    target.languageText = Utils.findRequiredViewAsType(source, R.id.settings_language_text, "field 'languageText'", TextView.class);
    target.languaugeImage = Utils.findRequiredViewAsType(source, R.id.settings_language_image, "field 'languaugeImage'", FontTextView.class);
    // Unlike the other arrow entries, countryArrow is looked up as a plain TextView, so the
    // fragment's field type must accept a TextView.
    target.countryArrow = Utils.findRequiredViewAsType(source, R.id.settings_country_arrow, "field 'countryArrow'", TextView.class);
    target.countryValue = Utils.findRequiredViewAsType(source, R.id.settings_country_value, "field 'countryValue'", TextView.class);
    target.countryText = Utils.findRequiredViewAsType(source, R.id.settings_country_text, "field 'countryText'", TextView.class);
    target.countryImage = Utils.findRequiredViewAsType(source, R.id.settings_country_image, "field 'countryImage'", FontTextView.class);
    target.contactUsText = Utils.findRequiredViewAsType(source, R.id.settings_contact_us_text, "field 'contactUsText'", TextView.class);
    target.contactUsArrow = Utils.findRequiredViewAsType(source, R.id.settings_contact_us_arrow, "field 'contactUsArrow'", FontTextView.class);
    target.contactUsImage = Utils.findRequiredViewAsType(source, R.id.settings_contact_us_image, "field 'contactUsImage'", FontTextView.class);
    target.notificationSettings = Utils.findRequiredViewAsType(source, R.id.settings_notification_layout, "field 'notificationSettings'", RelativeLayout.class);
    target.aboutUsText = Utils.findRequiredViewAsType(source, R.id.settings_about_app_text, "field 'aboutUsText'", TextView.class);
    target.aboutUsArrow = Utils.findRequiredViewAsType(source, R.id.settings_about_app_arrow, "field 'aboutUsArrow'", FontTextView.class);
    target.aboutUsImage = Utils.findRequiredViewAsType(source, R.id.settings_about_app_image, "field 'aboutUsImage'", FontTextView.class);
    target.termsText = Utils.findRequiredViewAsType(source, R.id.settings_terms_of_use_text, "field 'termsText'", TextView.class);
    target.termsArrow = Utils.findRequiredViewAsType(source, R.id.settings_terms_of_use_arrow, "field 'termsArrow'", FontTextView.class);
    target.termsImage = Utils.findRequiredViewAsType(source, R.id.settings_terms_of_use_image, "field 'termsImage'", FontTextView.class);
    target.privacyText = Utils.findRequiredViewAsType(source, R.id.settings_privacy_policy_text, "field 'privacyText'", TextView.class);
    target.privacyArrow = Utils.findRequiredViewAsType(source, R.id.settings_privacy_policy_arrow, "field 'privacyArrow'", FontTextView.class);
    target.privacyImage = Utils.findRequiredViewAsType(source, R.id.settings_privacy_policy_image, "field 'privacyImage'", FontTextView.class);
    target.paymentText = Utils.findRequiredViewAsType(source, R.id.settings_payment_text, "field 'paymentText'", TextView.class);
    target.paymentArrow = Utils.findRequiredViewAsType(source, R.id.settings_payment_arrow, "field 'paymentArrow'", FontTextView.class);
    target.paymentImage = Utils.findRequiredViewAsType(source, R.id.settings_payment_image, "field 'paymentImage'", FontTextView.class);
    target.walletText = Utils.findRequiredViewAsType(source, R.id.settings_wallet_text, "field 'walletText'", TextView.class);
    target.walletArrow = Utils.findRequiredViewAsType(source, R.id.settings_wallet_arrow, "field 'walletArrow'", FontTextView.class);
    target.walletImage = Utils.findRequiredViewAsType(source, R.id.settings_wallet_image, "field 'walletImage'", FontTextView.class);
    target.blockedUsers = Utils.findRequiredViewAsType(source, R.id.settings_blocked_users_layout, "field 'blockedUsers'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copying to a local first lets the field be nulled before the clearing starts. A repeat call
    // then sees null and throws instead of clearing twice.
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the fragment's references to the destroyed view hierarchy, so
    // the fragment can outlive its views without keeping them in memory.
    target.logoutLayout = null;
    target.backImage = null;
    target.languageValue = null;
    target.languageArrow = null;
    target.languageText = null;
    target.languaugeImage = null;
    target.countryArrow = null;
    target.countryValue = null;
    target.countryText = null;
    target.countryImage = null;
    target.contactUsText = null;
    target.contactUsArrow = null;
    target.contactUsImage = null;
    target.notificationSettings = null;
    target.aboutUsText = null;
    target.aboutUsArrow = null;
    target.aboutUsImage = null;
    target.termsText = null;
    target.termsArrow = null;
    target.termsImage = null;
    target.privacyText = null;
    target.privacyArrow = null;
    target.privacyImage = null;
    target.paymentText = null;
    target.paymentArrow = null;
    target.paymentImage = null;
    target.walletText = null;
    target.walletArrow = null;
    target.walletImage = null;
    target.blockedUsers = null;
  }
}
