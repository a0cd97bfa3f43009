/*
 * Connects the twenty-two view fields of EditProfileFragment to the inflated profile-edit layout
 * and clears them again. The constructor looks each field up by id in source and casts it to its
 * declared class. unbind refuses to run twice and then sets the same fields back to null. A field
 * added to the constructor needs a matching line in unbind, or the fragment keeps that view after
 * unbinding.
 */
package com.evrorel.view.fragments.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;
import com.google.android.material.textfield.TextInputLayout;

import info.androidhive.fontawesome.FontTextView;

public class EditProfileFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the binding has already been
   * released.
   */
  private EditProfileFragment target;

  public EditProfileFragment_ViewBinding(EditProfileFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent from source or names a view of another
    // class, and its error message reports the quoted field name.
    target.backImage = Utils.findRequiredViewAsType(source, R.id.edit_profile_back_image, "field 'backImage'", FontTextView.class);
    target.profileImageLayout = Utils.findRequiredViewAsType(source, R.id.edit_profile_image_layout, "field 'profileImageLayout'", RelativeLayout.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.edit_profile_image, "field 'userImage'", ImageView.class);
    // The EditTexts bound here and below hold the address, e-mail, both names, phone and url, but
    // TextInputLayouts are bound only for first name, last name and phone.
    target.addressText = Utils.findRequiredViewAsType(source, R.id.edit_profile_address_edittext, "field 'addressText'", EditText.class);
    target.emailText = Utils.findRequiredViewAsType(source, R.id.edit_profile_email_edittext, "field 'emailText'", EditText.class);
    target.firstNameText = Utils.findRequiredViewAsType(source, R.id.edit_profile_first_name_edittext, "field 'firstNameText'", EditText.class);
    target.lastNameText = Utils.findRequiredViewAsType(source, R.id.edit_profile_last_name_edittext, "field 'lastNameText'", EditText.class);
    target.firstNameLayout = Utils.findRequiredViewAsType(source, R.id.edit_profile_first_name_layout, "field 'firstNameLayout'", TextInputLayout.class);
    target.lastNameLayout = Utils.findRequiredViewAsType(source, R.id.edit_profile_last_name_layout, "field 'lastNameLayout'", TextInputLayout.class);
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.edit_profile_phone_layout, "field 'phoneLayout'", TextInputLayout.class);
    // Language, currency and gender are bound as Spinners, not as text inputs.
    target.languageSpinner = Utils.findRequiredViewAsType(source, R.id.edit_profile_language_spinner, "field 'languageSpinner'", Spinner.class);
    target.currencySpinner = Utils.findRequiredViewAsType(source, R.id.edit_profile_currency_spinner, "field 'currencySpinner'", Spinner.class);
    target.genderSpinner = Utils.findRequiredViewAsType(source, R.id.edit_profile_gender_spinner, "field 'genderSpinner'", Spinner.class);
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.edit_profile_phone_edittext, "field 'phoneText'", EditText.class);
    // From here on, every field except urlText is bound as a TextView or RelativeLayout, including
    // cityText.
    target.saveText = Utils.findRequiredViewAsType(source, R.id.edit_profile_save_text, "field 'saveText'", TextView.class);
    target.editLayout = Utils.findRequiredViewAsType(source, R.id.edit_profile_logo_layout, "field 'editLayout'", RelativeLayout.class);
    target.addEdittext = Utils.findRequiredViewAsType(source, R.id.edit_profile_logo_add_edit_txt, "field 'addEdittext'", TextView.class);
    target.verifyPhone = Utils.findRequiredViewAsType(source, R.id.edit_profile_phone_verify, "field 'verifyPhone'", TextView.class);
    target.verifyEmail = Utils.findRequiredViewAsType(source, R.id.edit_profile_email_verify, "field 'verifyEmail'", TextView.class);
    target.changePassword = Utils.findRequiredViewAsType(source, R.id.edit_profile_change_password, "field 'changePassword'", TextView.class);
    target.urlText = Utils.findRequiredViewAsType(source, R.id.edit_profile_url_edittext, "field 'urlText'", EditText.class);
    target.cityText = Utils.findRequiredViewAsType(source, R.id.edit_profile_city_text, "field 'cityText'", TextView.class);
  }

  @Override
  public void unbind() {
    EditProfileFragment target = this.target;
    // target serves as the bound flag: it is read, checked and cleared before the fields are, so a
    // second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here, so the fragment keeps no reference to the
    // layout's views.
    target.backImage = null;
    target.profileImageLayout = null;
    target.userImage = null;
    target.addressText = null;
    target.emailText = null;
    target.firstNameText = null;
    target.lastNameText = null;
    target.firstNameLayout = null;
    target.lastNameLayout = null;
    target.phoneLayout = null;
    target.languageSpinner = null;
    target.currencySpinner = null;
    target.genderSpinner = null;
    target.phoneText = null;
    target.saveText = null;
    target.editLayout = null;
    target.addEdittext = null;
    target.verifyPhone = null;
    target.verifyEmail = null;
    target.changePassword = null;
    target.urlText = null;
    target.cityText = null;
  }
}
