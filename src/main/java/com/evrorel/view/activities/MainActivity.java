/*
 * Runs the combined login and sign-up screen. It switches between the two forms, checks the input,
 * and hands credentials, new-user data, or Facebook and Google tokens to the presenter. Every
 * click goes through one debounced onClick, which dispatches by view id. Results come back through
 * onEvent, which shows the email-verification panels, records the chosen city, or saves the
 * logged-in user to shared preferences and opens HomeActivity. Google sign-in returns through
 * onActivityResult under RC_SIGN_IN, and the same method also forwards every result to the
 * Facebook callbackManager.
 */
package com.evrorel.view.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.EvrorelApplication;
import com.evrorel.R;
import com.evrorel.presenter.client.JsonUtil;
import com.evrorel.presenter.client.api.VolleyCallBack;
import com.evrorel.presenter.client.model.CityResponse;
import com.evrorel.presenter.client.model.RegularUser;
import com.evrorel.presenter.client.model.UserResponse;
import com.evrorel.presenter.event.Event;
import com.evrorel.utils.LocaleHelper;
import com.evrorel.utils.Utils;
import com.evrorel.view.fragments.main.ChooseCityFragment;
import com.evrorel.view.fragments.profile.PrivacyPolicyFragment;
import com.evrorel.view.fragments.profile.ResetPasswordFragment;
import com.evrorel.view.fragments.profile.TermsOfUseFragment;
import com.evrorel.utils.Constants;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.Task;
import com.squareup.otto.Subscribe;

import info.androidhive.fontawesome.FontTextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

public class MainActivity extends BaseActivity implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener {
    private static final String TAG = MainActivity.class.getName();
    /**
     * SDK login button that carries the Facebook callback registered in setupFacebook. The custom
     * facebookButton triggers it through performClick when no valid token exists.
     */
    @BindView(R.id.facebook_login_button) LoginButton facebookLoginButton;
    @BindView(R.id.main_google_button) RelativeLayout googleLoginButton;
    @BindView(R.id.main_facebook_button) RelativeLayout facebookButton;
    @BindView(R.id.main_login_btn) TextView loginBtn;
    @BindView(R.id.main_signup_btn) TextView signupBtn;
    @BindView(R.id.login_layout) ScrollView loginLayout;
    @BindView(R.id.signup_layout) ScrollView signUpLayout;
    @BindView(R.id.email_verification_layout) LinearLayout emailVerifyLayout;
    @BindView(R.id.main_login_textview) TextView loginText;
    @BindView(R.id.register_create_account_textview) TextView createAccountTextView;
    @BindView(R.id.main_login_see_password) FontTextView seeLoginPassword;
    @BindView(R.id.main_signup_see_password) FontTextView seeSignUpPassword;
    @BindView(R.id.main_forgot_password) TextView forgotPassword;
    @BindView(R.id.verified_login) TextView verifiedLogin;
    @BindView(R.id.verified_resend) TextView verifiedResend;
    @BindView(R.id.login_resend_verify) TextView loginVerifiedResend;
    @BindView(R.id.main_email_edittext) EditText loginEmailEditText;
    @BindView(R.id.main_password_edittext) EditText loginPasswordEditText;
    @BindView(R.id.register_first_name_edittext) EditText firstNameEditText;
    @BindView(R.id.register_last_name_edittext) EditText lastNameEditText;
    @BindView(R.id.register_email_edittext) EditText emailEditText;
    @BindView(R.id.register_phone_edittext) EditText phoneEditText;
    @BindView(R.id.register_password_edittext) EditText passwordEditText;
    @BindView(R.id.login_password_layout) RelativeLayout loginPasswordLayout;
    @BindView(R.id.signup_password_layout) RelativeLayout signupPasswordLayout;
    @BindView(R.id.main_signup_city) RelativeLayout cityLayout;
    @BindView(R.id.main_signup_city_text) AutoCompleteTextView cityText;
    @BindView(R.id.main_terms) TextView mainTerms;

    /**
     * Time of the last accepted click, read from SystemClock.elapsedRealtime. Rejected clicks
     * leave it unchanged, so a burst of taps is measured from the first accepted one.
     */
    private long mLastClickTime = 0;
    /**
     * Set only by a ChooseCityOk event, and null when the chooser returns no city. validateSignUp
     * refuses to register until this holds a city with an id above zero.
     */
    CityResponse selectedCity;
    GoogleSignInClient mGoogleSignInClient;
    GoogleApiClient mGoogleApiClient;

    /**
     * Request code passed to startActivityForResult in signIn. onActivityResult compares against
     * it to pick out the Google result.
     */
    private static final int RC_SIGN_IN = 1000;
    private CallbackManager callbackManager;

    ArrayList<CityResponse> cities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.setLocale(this);
        // The manager has to exist before setupFacebook registers the login callback on it.
        // onActivityResult also feeds results into it.
        callbackManager = CallbackManager.Factory.create();
        setContentView(R.layout.activity_main);
        // Binds every @BindView field. It must run after setContentView and before any bound view
        // is touched below.
        ButterKnife.bind(this);

        // Starts on the login tab with the resend-verification link hidden. A LoginVerifyProblem
        // event reveals that link later.
        loginVerifiedResend.setVisibility(View.GONE);
        loginBtn.setSelected(true);
        signupBtn.setSelected(false);
        loginLayout.setVisibility(View.VISIBLE);
        signUpLayout.setVisibility(View.GONE);
        // All these views share the debounced onClick, which tells them apart by view id.
        loginBtn.setOnClickListener(this::onClick);
        signupBtn.setOnClickListener(this::onClick);
        loginText.setOnClickListener(this::onClick);
        seeLoginPassword.setOnClickListener(this::onClick);
        seeSignUpPassword.setOnClickListener(this::onClick);
        createAccountTextView.setOnClickListener(this::onClick);
        forgotPassword.setOnClickListener(this::onClick);

        verifiedLogin.setOnClickListener(this::onClick);
        verifiedResend.setOnClickListener(this::onClick);
        loginVerifiedResend.setOnClickListener(this::onClick);

        final String termsFullText = getString(R.string.terms_privacy);
        final String termsText = getString(R.string.terms_span);
        final String privacyText = getString(R.string.privacy_span);

        //google
        setupGoogle();
        //facebook
        setupFacebook();
        //Terms of use and privacy
        SpannableString spannableString = new SpannableString((Html.fromHtml(termsFullText)));
        mainTerms.setText(Html.fromHtml(termsFullText));
        final String resultString = mainTerms.getText().toString();

        // Opens the terms fragment when tapped. updateDrawState keeps the link styling from super
        // but removes the underline.
        ClickableSpan termsSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                addFragment(new TermsOfUseFragment());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        // Same styling as termsSpan, but opens the privacy fragment, created with argument 1.
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                addFragment(PrivacyPolicyFragment.newInstance(1));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        // Each span covers the first occurrence of its phrase in the shown text. For example, with
        // text "Accept Terms and Privacy" and termsText "Terms", startTerms is 7 and endTerms is
        // 12.
        int startPrivacy = resultString.indexOf(privacyText);
        int endPrivacy = startPrivacy + privacyText.length();
        int startTerms = resultString.indexOf(termsText);
        int endTerms = startTerms + termsText.length();
        spannableString.setSpan(termsSpan, startTerms, endTerms, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacySpan, startPrivacy, endPrivacy, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Clickable spans only receive taps when the text is spannable and the view uses
        // LinkMovementMethod.
        mainTerms.setText(spannableString, TextView.BufferType.SPANNABLE);
        mainTerms.setMovementMethod(LinkMovementMethod.getInstance());

        // Keep the country phone code as a fixed prefix of the phone field
        if (getUserCountry() != null && getUserCountry().getPhoneCode() != null) {
            // The hint shows the country code while the field is empty. Once the user edits, the
            // watcher below keeps the code at the front.
            String code = getUserCountry().getPhoneCode();
            phoneEditText.setHint(code);
            phoneEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) { }
                @Override
                public void afterTextChanged(Editable editable) {
                    // Any edit that breaks the prefix replaces the whole text with the code and
                    // moves the cursor to the end. For example, with code "+381", deleting to
                    // "+38" restores "+381", and a first typed digit "6" in an empty field becomes
                    // just "+381". The setText call fires this watcher again, but the new text
                    // starts with the code, so the recursion stops there.
                    if (!editable.toString().startsWith(code)){
                        phoneEditText.setText(code);
                        Selection.setSelection(phoneEditText.getText(), phoneEditText.getText().length());
                    }
                }
            });

        }

        cities = getCities();
        // The chooser fragment reports back through a ChooseCityOk event, not a return value.
        // Resetting the background first clears any error style left by validateSignUp.
        cityText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cityLayout.setBackgroundResource(R.drawable.rounded_corner_form_input);
                addFragment(ChooseCityFragment.newInstance(2));
            }
        });
    }

    @Override
    public void onClick(View view) {
        // mis-clicking prevention, using threshold of 1000 ms
        if (SystemClock.elapsedRealtime() - mLastClickTime < Constants.CLICK_INTERVAL){
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        switch (view.getId()) {
            case R.id.main_facebook_button:
                // The Facebook button acts as a toggle: an unexpired token logs out, and otherwise
                // the hidden SDK button starts the login.
                boolean loggedIn = AccessToken.getCurrentAccessToken() != null && !AccessToken.getCurrentAccessToken().isExpired();
                if (loggedIn) {
                    facebookSignOut();
                } else {
                    facebookLoginButton.performClick();
                }
                break;
            case R.id.main_google_button:
                // Google works as a toggle too: a cached signed-in account means sign out, and
                // none means launch the sign-in intent.
                GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
                if (account == null) {
                    signIn();
                } else {
                    googleSignOut();
                }
                break;
            case R.id.main_login_btn:
                // A tab switch only happens when the other tab is the selected one, so tapping the
                // active tab does nothing.
                if (signupBtn.isSelected()) {
                    loginBtn.setSelected(true);
                    signupBtn.setSelected(false);
                    loginLayout.setVisibility(View.VISIBLE);
                    signUpLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.main_signup_btn:
                if (loginBtn.isSelected()) {
                    signupBtn.setSelected(true);
                    loginBtn.setSelected(false);
                    loginLayout.setVisibility(View.GONE);
                    signUpLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.main_forgot_password:
                addFragment(ResetPasswordFragment.newInstance());
                break;
            case R.id.register_create_account_textview:
                validateSignUp();
                break;
            case R.id.main_login_textview:
                validateLogin();
                break;
            case R.id.verified_resend:
                // Resends the verification mail to the address typed in the sign-up form. Success
                // is reported through the same helper used for errors.
                presenter.sendVerificationCode(null, emailEditText.getText().toString(), new VolleyCallBack() {
                    @Override
                    public void onSuccess() {
                        Utils.showError(MainActivity.this, getString(R.string.email_ver_msg));
                    }
                });
                break;
            case R.id.verified_login:
                // After registration the user moves to the login tab with the email and password
                // copied over. The copy must happen before clearAllSignup empties the sign-up
                // fields.
                emailVerifyLayout.setVisibility(View.GONE);
                if (signupBtn.isSelected()) {
                    loginBtn.setSelected(true);
                    signupBtn.setSelected(false);
                    loginLayout.setVisibility(View.VISIBLE);
                    signUpLayout.setVisibility(View.GONE);
                }
                loginPasswordEditText.setText(passwordEditText.getText());
                loginEmailEditText.setText(emailEditText.getText());
                clearAllSignup();
                break;
            case R.id.main_login_see_password:
                Utils.seePassword(this, loginPasswordEditText, seeLoginPassword);
                break;
            case R.id.main_signup_see_password:
                Utils.seePassword(this, passwordEditText, seeSignUpPassword);
                break;
            case R.id.login_resend_verify:
                // Resends the verification mail for the login form's email. This link is shown
                // only after a LoginVerifyProblem event.
                presenter.sendVerificationCode(null, loginEmailEditText.getText().toString(), new VolleyCallBack() {
                    @Override
                    public void onSuccess() {
                        Utils.showError(MainActivity.this, getString(R.string.email_ver_msg));
                    }
                });
                break;
        }
    }

    /**
     * Checks the fields in a fixed order and reports only the first failure: first name, last
     * name, email present, email format, phone, password, then a city with a positive id. Only
     * when every check passes does it call signUp. The password error marks the surrounding layout
     * and also passes the EditText, unlike the other fields.
     */
    private void validateSignUp() {
        if (firstNameEditText.getText().length() > 0) {
            if (lastNameEditText.getText().length() > 0) {
                if (emailEditText.getText().length() > 0) {
                    if (Patterns.EMAIL_ADDRESS.matcher(emailEditText.getText()).matches()) {
                        if (phoneEditText.getText().length() > 0) {
                            if (passwordEditText.getText().length() > 0) {
                                if (selectedCity != null && selectedCity.getId() > 0) {
                                    signUp();
                                } else {
                                    Utils.showErrorOn(this, getString(R.string.please_select_city), cityLayout, R.drawable.rounded_corner_form_input_error,
                                            R.drawable.rounded_corner_form_input, 4, null);
                                }
                            } else {
                                Utils.showErrorOn(this, getString(R.string.password_is_required), signupPasswordLayout, R.drawable.rounded_corner_form_input_error,
                                        R.drawable.rounded_corner_form_input, 2, passwordEditText);
                            }
                        } else {
                            Utils.showErrorOn(this, getString(R.string.phone_id_required), phoneEditText, R.drawable.rounded_corner_form_input_error,
                                    R.drawable.rounded_corner_form_input, 1, null);
                        }
                    } else {
                        Utils.showErrorOn(this, getString(R.string.enter_valid_email), emailEditText, R.drawable.rounded_corner_form_input_error,
                                R.drawable.rounded_corner_form_input, 1, null);
                    }
                } else {
                    Utils.showErrorOn(this, getString(R.string.email_is_required), emailEditText, R.drawable.rounded_corner_form_input_error,
                            R.drawable.rounded_corner_form_input, 1, null);
                }
            } else {
                Utils.showErrorOn(this, getString(R.string.last_name_is_required), lastNameEditText, R.drawable.rounded_corner_form_input_error,
                        R.drawable.rounded_corner_form_input, 1, null);
            }
        } else {
            Utils.showErrorOn(this, getString(R.string.first_name_is_required), firstNameEditText, R.drawable.rounded_corner_form_input_error,
                    R.drawable.rounded_corner_form_input, 1, null);
        }
    }

    private void signUp() {
        // Builds the registration payload straight from the form text. City and country ids are
        // copied only for a non-zero city id. A later RegistrationOk event makes onEvent show the
        // verification panel.
        RegularUser user = new RegularUser();
        user.setFirstname(firstNameEditText.getText().toString());
        user.setLastname(lastNameEditText.getText().toString());
        user.setEmail(emailEditText.getText().toString());
        user.setPhone(phoneEditText.getText().toString());
        user.setPassword(passwordEditText.getText().toString());
        if (selectedCity != null && selectedCity.getId() != 0) {
            user.setCityId(selectedCity.getId());
            user.setCountryId(selectedCity.getCountryId());
        }
        presenter.register(user);
    }

    private void validateLogin() {
        // Login only requires both fields to be non-empty. Unlike sign-up, it applies no email
        // format check.
        if (loginEmailEditText.getText().length() > 0) {
            if (loginPasswordEditText.getText().length() > 0) {
                presenter.login(loginEmailEditText.getText().toString(), loginPasswordEditText.getText().toString());
            } else {
                Utils.showErrorOn(this, getString(R.string.password_is_required), loginPasswordLayout, R.drawable.rounded_corner_form_input_error,
                        R.drawable.rounded_corner_form_input, 2, loginPasswordEditText);
            }
        } else {
            Utils.showErrorOn(this, getString(R.string.email_is_required), loginEmailEditText, R.drawable.rounded_corner_form_input_error,
                    R.drawable.rounded_corner_form_input, 1, null);
        }
    }

    @Subscribe
    public void onEvent(Event event) {
        // runOnUiThread moves the view and preference updates onto the main thread, whatever
        // thread posted the event. The switch ignores event kinds it does not list.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (event.event) {
                    case LoginOk:
                        // Marks the user as logged in and stores the user, language and country as
                        // JSON. commit writes synchronously, so the data is on disk before
                        // openHome finishes this activity.
                        SharedPreferences.Editor editor = EvrorelApplication.get().getSharedPreferences().edit();
                        editor.putBoolean("logged_in", true);
                        try {
                            currentUser = (UserResponse) event.data;
                        } catch (Exception e) {
                            EvrorelApplication.writeToLogFile("Exception: loginOK ", e);
                            e.printStackTrace();
                        }

                        editor.putString("currentUser", JsonUtil.serialize(currentUser));
                        editor.putString("user_language", JsonUtil.serialize(currentUser.getLanguage()));
                        editor.putString("user_country", JsonUtil.serialize(currentUser.getCountry()));
                        editor.commit();
                        openHome(currentUser);
                        break;
                    case LoginError:
                        // The data is the provider code, "G" or "F", matching the codes passed to
                        // presenter.socialLogin. Signing out after a failed server login means the
                        // next button tap starts a fresh sign-in instead of a sign-out. Any other
                        // code changes nothing.
                        String driver = (String) event.data;
                        if (driver.equals("G")) {
                            googleSignOut();
                        } else if (driver.equals("F")) {
                            facebookSignOut();
                        }
                        break;
                    case RegistrationOk:
                        emailVerifyLayout.setVisibility(View.VISIBLE);
                        break;
                    case LoginVerifyProblem:
                        loginVerifiedResend.setVisibility(View.VISIBLE);
                        break;
                    case ChooseCityOk:
                        // Null data means the chooser returned no specific city. The field then
                        // shows the all-cities label and clears selectedCity, so validateSignUp
                        // still rejects the form.
                        if (event.data == null) {
                            cityText.setText(R.string.all_cities);
                            selectedCity = null;
                        } else {
                            CityResponse response = (CityResponse) event.data;
                            cityText.setText(response.getName());
                            selectedCity = response;
                        }
                        break;
                }
            }
        });
    }


    /**
     * Empties the sign-up form. When a country code prefix is active, the phone watcher
     * immediately puts the code back after setText("").
     */
    private void clearAllSignup() {
        firstNameEditText.setText("");
        lastNameEditText.setText("");
        emailEditText.setText("");
        phoneEditText.setText("");
        passwordEditText.setText("");
        cityText.setText("");
    }
    //--------------------------------------> Facebook
    private void setupFacebook() {
        // Only profile and email permissions are requested. The Graph request below needs email,
        // and login is refused without it.
        facebookLoginButton.setReadPermissions(Arrays.asList("public_profile", "email"));
        facebookLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // A two-slot array lets the anonymous callback fill in email and name. Slot 0 is
                // email and slot 1 is name.
                final String[] data = new String[2];
                GraphRequest
                        request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                JSONObject json = response.getJSONObject();
                                if (json != null) {
                                    // optString returns an empty string for a missing key, so the
                                    // length check below treats a missing email the same as a null
                                    // response.
                                    data[0] = json.optString("email");
                                    data[1] = json.optString("name");
                                }
                                if (data[0] != null && data[0].length() > 0) {
                                    // Sends the Facebook user id, access token, provider code "F",
                                    // the Graph picture URL for that id, the email and the name.
                                    presenter.socialLogin(loginResult.getAccessToken().getUserId(),
                                            loginResult.getAccessToken().getToken(),
                                            "F",
                                            "https://graph.facebook.com/" + loginResult.getAccessToken().getUserId() + "/picture?type=large",
                                            data[0], data[1]);
                                } else {
                                    Utils.showError(MainActivity.this, getString(R.string.facebook_no_email));
                                    // Without an email, the user is sent to the sign-up tab to
                                    // register by hand. The tab changes only if login was
                                    // selected.
                                    if (loginBtn.isSelected()) {
                                        signupBtn.setSelected(true);
                                        loginBtn.setSelected(false);
                                        loginLayout.setVisibility(View.GONE);
                                        signUpLayout.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        });
                Bundle parameters = new Bundle();
                // Limits the Graph "me" request to id, name and email. The request runs
                // asynchronously, and onCompleted above handles the result.
                parameters.putString("fields", "id,name,email");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                Toast.makeText(MainActivity.this, "Problem in facebook cancel", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(FacebookException exception) {
                Toast.makeText(MainActivity.this, "Problem in facebook error", Toast.LENGTH_SHORT).show();
            }
        });
        // The visible custom button goes through the debounced onClick, which decides between
        // login and logout.
        facebookButton.setOnClickListener(this::onClick);

    }

    //-------------------------------------> Google
    private void setupGoogle() {
        // Asks for email, profile and an ID token issued for the web client id from resources.
        // That ID token is what handleSignInResult sends to the presenter.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .requestIdToken(getString(R.string.default_web_client_id2))
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        googleLoginButton.setOnClickListener(this::onClick);
    }

    private void facebookSignOut() {
        LoginManager.getInstance().logOut();
    }

    private void googleSignOut() {
        // Signs out through the GoogleApiClient that onStart builds and connects.
        Auth.GoogleSignInApi.signOut(mGoogleApiClient);
    }

    //-------------------------------------> OPEN Home activity
    public void openHome(UserResponse currentUser) {
        // finish removes this screen from the back stack, so Back from HomeActivity does not
        // return to login. The currentUser argument is not used here; the user was already stored
        // in preferences.
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the Facebook callbackManager, which delivers the
        // LoginButton outcome to the callback in setupFacebook.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    @Override
    public void onStart() {
        // Each start builds a new GoogleApiClient with the same sign-in options as setupGoogle,
        // first disconnecting any client from an earlier start. googleSignOut depends on this
        // client.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .requestIdToken(getString(R.string.default_web_client_id2))
                .build();
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
        mGoogleApiClient.connect();
        super.onStart();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Logs the failure message to the application log file and shows a short toast. No retry
        // is attempted.
        EvrorelApplication.writeToLogFile("Google connection failed "+connectionResult.getErrorMessage());
        Toast.makeText(this, "Google connection failed", Toast.LENGTH_SHORT).show();
    }

    //Google signIn NEW API
    private void signIn() {
        // Launches the Google account picker. The outcome returns to onActivityResult under
        // RC_SIGN_IN.
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in fails or is cancelled. That case is only
            // logged, with no message shown to the user.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            // Sends the Google account id, ID token, provider code "G", the photo URL or null when
            // none exists, the email and the display name.
            presenter.socialLogin(account.getId(), account.getIdToken(),
                    "G",
                    account.getPhotoUrl() != null ? account.getPhotoUrl().toString() : null,
                    account.getEmail(), account.getDisplayName());
        } catch (ApiException e) {
            EvrorelApplication.writeToLogFile("Exception: handleSignInResult ", e);
            e.printStackTrace();
        }
    }

}
