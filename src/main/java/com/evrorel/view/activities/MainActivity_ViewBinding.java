/*
 * Binds the login, sign-up and email-verification widgets of MainActivity's layout to the
 * activity's fields, and clears them again. The constructor first lets the base binding fill its
 * own fields, then looks up each view by id and stores it in the target. unbind() reverses this:
 * it nulls every field set here and then hands off to the base binding. A binding can be unbound
 * once; a second call throws because the stored target is already null.
 */
package com.evrorel.view.activities;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evrorel.R;
import com.facebook.login.widget.LoginButton;

import info.androidhive.fontawesome.FontTextView;

/**
 * Extends the base activity's binding so the fields declared there are bound and cleared by the
 * same object.
 */
public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind(); unbind() uses null as its "already cleared" marker.
   */
  private MainActivity target;

  /**
   * Uses the window's decor view as the search root, so a view anywhere in the activity's window
   * can be found by id.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    // Runs before any lookup here, so the base fields are already set when MainActivity's own
    // fields are filled.
    super(target, source);

    // Kept only so unbind() knows which object to clear.
    this.target = target;

    // Each lookup throws if no view with that id exists under the source or the view is not of the
    // given class; the quoted string names the field in that error, so one missing id stops the
    // whole binding.
    target.googleLoginButton = Utils.findRequiredViewAsType(source, R.id.main_google_button, "field 'googleLoginButton'", RelativeLayout.class);
    // Two separate Facebook-related fields are bound: a LoginButton and a RelativeLayout with
    // their own ids.
    target.facebookLoginButton = Utils.findRequiredViewAsType(source, R.id.facebook_login_button, "field 'facebookLoginButton'", LoginButton.class);
    target.facebookButton = Utils.findRequiredViewAsType(source, R.id.main_facebook_button, "field 'facebookButton'", RelativeLayout.class);
    target.loginText = Utils.findRequiredViewAsType(source, R.id.main_login_textview, "field 'loginText'", TextView.class);
    target.loginEmailEditText = Utils.findRequiredViewAsType(source, R.id.main_email_edittext, "field 'loginEmailEditText'", EditText.class);
    target.loginPasswordEditText = Utils.findRequiredViewAsType(source, R.id.main_password_edittext, "field 'loginPasswordEditText'", EditText.class);
    target.loginPasswordLayout = Utils.findRequiredViewAsType(source, R.id.login_password_layout, "field 'loginPasswordLayout'", RelativeLayout.class);
    target.seeLoginPassword = Utils.findRequiredViewAsType(source, R.id.main_login_see_password, "field 'seeLoginPassword'", FontTextView.class);
    target.seeSignUpPassword = Utils.findRequiredViewAsType(source, R.id.main_signup_see_password, "field 'seeSignUpPassword'", FontTextView.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.main_login_btn, "field 'loginBtn'", TextView.class);
    target.signupBtn = Utils.findRequiredViewAsType(source, R.id.main_signup_btn, "field 'signupBtn'", TextView.class);
    // The login and sign-up forms are bound as two separate ScrollViews, so both exist in the
    // layout at once.
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'loginLayout'", ScrollView.class);
    target.signUpLayout = Utils.findRequiredViewAsType(source, R.id.signup_layout, "field 'signUpLayout'", ScrollView.class);
    target.createAccountTextView = Utils.findRequiredViewAsType(source, R.id.register_create_account_textview, "field 'createAccountTextView'", TextView.class);
    target.firstNameEditText = Utils.findRequiredViewAsType(source, R.id.register_first_name_edittext, "field 'firstNameEditText'", EditText.class);
    target.lastNameEditText = Utils.findRequiredViewAsType(source, R.id.register_last_name_edittext, "field 'lastNameEditText'", EditText.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.register_email_edittext, "field 'emailEditText'", EditText.class);
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.register_phone_edittext, "field 'phoneEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.register_password_edittext, "field 'passwordEditText'", EditText.class);
    target.signupPasswordLayout = Utils.findRequiredViewAsType(source, R.id.signup_password_layout, "field 'signupPasswordLayout'", RelativeLayout.class);
    target.cityText = Utils.findRequiredViewAsType(source, R.id.main_signup_city_text, "field 'cityText'", AutoCompleteTextView.class);
    target.cityLayout = Utils.findRequiredViewAsType(source, R.id.main_signup_city, "field 'cityLayout'", RelativeLayout.class);
    target.mainTerms = Utils.findRequiredViewAsType(source, R.id.main_terms, "field 'mainTerms'", TextView.class);
    target.forgotPassword = Utils.findRequiredViewAsType(source, R.id.main_forgot_password, "field 'forgotPassword'", TextView.class);
    // The email-verification block and its two text views are bound like the login and sign-up
    // fields.
    target.emailVerifyLayout = Utils.findRequiredViewAsType(source, R.id.email_verification_layout, "field 'emailVerifyLayout'", LinearLayout.class);
    target.verifiedLogin = Utils.findRequiredViewAsType(source, R.id.verified_login, "field 'verifiedLogin'", TextView.class);
    target.verifiedResend = Utils.findRequiredViewAsType(source, R.id.verified_resend, "field 'verifiedResend'", TextView.class);
    target.loginVerifiedResend = Utils.findRequiredViewAsType(source, R.id.login_resend_verify, "field 'loginVerifiedResend'", TextView.class);
  }

  @Override
  public void unbind() {
    // Read into a local and then clear the field, so the method can still null the target's views
    // while any later call finds null and throws.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.googleLoginButton = null;
    target.facebookLoginButton = null;
    target.facebookButton = null;
    target.loginText = null;
    target.loginEmailEditText = null;
    target.loginPasswordEditText = null;
    target.loginPasswordLayout = null;
    target.seeLoginPassword = null;
    target.seeSignUpPassword = null;
    target.loginBtn = null;
    target.signupBtn = null;
    target.loginLayout = null;
    target.signUpLayout = null;
    target.createAccountTextView = null;
    target.firstNameEditText = null;
    target.lastNameEditText = null;
    target.emailEditText = null;
    target.phoneEditText = null;
    target.passwordEditText = null;
    target.signupPasswordLayout = null;
    target.cityText = null;
    target.cityLayout = null;
    target.mainTerms = null;
    target.forgotPassword = null;
    target.emailVerifyLayout = null;
    target.verifiedLogin = null;
    target.verifiedResend = null;
    target.loginVerifiedResend = null;

    // Called last, so this class's fields are cleared before the base binding clears its own, the
    // reverse of the constructor's order.
    super.unbind();
  }
}
