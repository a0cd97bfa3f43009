/*
 * Connects RegisterAdminFragment's view fields to the views of its inflated layout, and later
 * clears them. The constructor looks up each of the eleven ids in source with
 * findRequiredViewAsType, which fails if a view is missing or has another type, and stores it on
 * target. unbind sets those same fields and the binding's own target reference to null.
 */
package com.evrorel.view.fragments;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

import info.androidhive.fontawesome.FontTextView;

public class RegisterAdminFragment_ViewBinding implements Unbinder {
  private RegisterAdminFragment target;

  /**
   * The string argument names the field, so a failure message shows which binding could not be
   * resolved.
   */
  public RegisterAdminFragment_ViewBinding(RegisterAdminFragment target, View source) {
    this.target = target;

    target.createAccountTextView = Utils.findRequiredViewAsType(source, R.id.register_create_account_textview, "field 'createAccountTextView'", TextView.class);
    target.firstNameEditText = Utils.findRequiredViewAsType(source, R.id.register_first_name_edittext, "field 'firstNameEditText'", EditText.class);
    target.lastNameEditText = Utils.findRequiredViewAsType(source, R.id.register_last_name_edittext, "field 'lastNameEditText'", EditText.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.register_email_edittext, "field 'emailEditText'", EditText.class);
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.register_phone_edittext, "field 'phoneEditText'", EditText.class);
    target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.signup_password_layout, "field 'passwordLayout'", RelativeLayout.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.register_password_edittext, "field 'passwordEditText'", EditText.class);
    target.cityText = Utils.findRequiredViewAsType(source, R.id.main_signup_city_text, "field 'cityText'", AutoCompleteTextView.class);
    target.cityLayout = Utils.findRequiredViewAsType(source, R.id.main_signup_city, "field 'cityLayout'", RelativeLayout.class);
    target.mainTerms = Utils.findRequiredViewAsType(source, R.id.main_terms, "field 'mainTerms'", TextView.class);
    target.seePassword = Utils.findRequiredViewAsType(source, R.id.main_signup_see_password, "field 'seePassword'", FontTextView.class);
  }

  @Override
  public void unbind() {
    RegisterAdminFragment target = this.target;
    // unbind may run only once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields is what lets a repeated call be detected above.
    this.target = null;

    target.createAccountTextView = null;
    target.firstNameEditText = null;
    target.lastNameEditText = null;
    target.emailEditText = null;
    target.phoneEditText = null;
    target.passwordLayout = null;
    target.passwordEditText = null;
    target.cityText = null;
    target.cityLayout = null;
    target.mainTerms = null;
    target.seePassword = null;
  }
}
