/*
 * Robolectric tests that drive the app's screens through the Ui and Flows helpers against a
 * backend reached over HTTP. They cover launch, country and language, shared links, the promo
 * popup, registration, e-mail and social sign-in, password reset, log out, push tokens and the
 * crash screen, then refusals of bad input. Since screens change asynchronously, most checks poll
 * with Ui.until or Ui.at up to a timeout. Backend effects are read back over REST (Flows.rest and
 * get) and from the backend's log file (log and mails), whose path comes from a system property.
 */
package com.evrorel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evrorel.utils.MyFirebaseMessagingService;
import com.evrorel.view.activities.BaseActivity;
import com.evrorel.view.activities.CountriesActivity;
import com.evrorel.view.activities.ErrorHandlingActivity;
import com.evrorel.view.activities.HomeActivity;
import com.evrorel.view.activities.MainActivity;
import com.evrorel.view.activities.SplashActivity;
import com.evrorel.view.fragments.PopupFragment;
import com.evrorel.view.fragments.UserDetailsFragment;
import com.evrorel.view.fragments.main.PostDetailsFragment;
import com.evrorel.view.fragments.main.ShopDetailsFragment;
import com.evrorel.view.fragments.profile.PrivacyPolicyFragment;
import com.evrorel.view.fragments.profile.ResetPasswordFragment;
import com.evrorel.view.fragments.profile.TermsOfUseFragment;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.GraphResponse;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

/** Start, country and language, deep links, popup, account and sign-in, log out, push token, crash screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Runs once for the class, before any test.
     */
    @BeforeClass
    public static void backend() {
        Flows.backend();
    }

    // ---------------------------------------------------------------- user paths

    @Test
    public void launchPassesVersionGateAndOpensSignedOutThenHomeScreen() {
        Flows.signedOut();
        SharedPreferences sp = EvrorelApplication.get().getSharedPreferences();
        // signedOut is expected to have stored the category and city lists in preferences already;
        // one known entry of each is looked for.
        assertTrue(sp.getString("categories", "").contains("Vehicles"));
        assertTrue(sp.getString("cities", "").contains("Dubai"));
        Flows.logIn(Flows.account("Gate"), Flows.PASSWORD);
        Activity home = Ui.current;
        assertTrue(Ui.at(HomeActivity.class, 20000));
        // A second launch once signed in must skip the signed-out screen, so the wait is for a
        // HomeActivity other than the one captured right after logging in.
        Ui.launch();
        assertTrue("signed-in start", Ui.until(() -> Ui.current instanceof HomeActivity && Ui.current != home, 20000));
    }

    @Test
    public void pickCountrySavesItAndShowsLanguages() {
        Ui.launch();
        assertTrue(Ui.at(CountriesActivity.class, 20000));
        assertTrue(Flows.shows("United Kingdom", 5000));
        // Row 2 of the country list is expected to be the United Kingdom, which the saved
        // user_country must then name.
        Flows.clickRow(R.id.countries_recyclerview, 2, R.id.country_item_layout);
        // The same recycler view then lists languages, so the check waits for one of their names.
        assertTrue(Flows.shows("Français", 10000));
        assertTrue(Ui.screenTexts().contains("العربية"));
        assertTrue(EvrorelApplication.get().getSharedPreferences().getString("user_country", "").contains("United Kingdom"));
    }

    @Test
    public void pickLanguageRestartsInThatLanguage() {
        Ui.launch();
        assertTrue(Ui.at(CountriesActivity.class, 20000));
        Flows.clickRow(R.id.countries_recyclerview, 0, R.id.country_item_layout);
        assertTrue(Flows.shows("العربية", 10000));
        // Language row 1 is expected to restart the app into MainActivity with locale ar, saved
        // quoted inside the user_language JSON.
        Flows.clickRow(R.id.countries_recyclerview, 1, R.id.language_item_layout);
        assertTrue(Ui.at(MainActivity.class, 20000));
        assertEquals("ar", Ui.current.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertTrue(EvrorelApplication.get().getSharedPreferences().getString("user_language", "").contains("\"ar\""));
        // After these choices the sign-up phone hint is expected to be +971.
        assertEquals("+971", ((TextView) Flows.view(R.id.register_phone_edittext)).getHint().toString());
    }

    @Test
    public void sharedLinksOpenUserShopAndAd() throws Exception {
        String email = Flows.account("Linked");
        // The user id comes from logging in over REST, and the first shop and first ad of each
        // list are taken, so the links point at real records.
        int userId = new JSONObject(Flows.rest("loginRegularUser", "{\"email\":\"" + email + "\",\"password\":\"" + Flows.PASSWORD + "\"}"))
                .getJSONObject("body").getInt("id");
        JSONObject shop = new JSONObject(Flows.rest("listShops", "{}")).getJSONObject("body").getJSONArray("shops").getJSONObject(0);
        JSONObject ad = new JSONObject(Flows.rest("listPosts", "{}")).getJSONArray("body").getJSONObject(0);
        // A different account is signed in to open the links.
        Flows.signedIn("Opener");

        // Each link goes through SplashActivity and must end on a new HomeActivity with the
        // matching detail fragment resumed on top.
        link("https://www.evrorel.com/user/" + userId);
        assertTrue(Ui.until(() -> top(UserDetailsFragment.class) != null, 10000));
        assertTrue(Flows.shows("Linked Tester", 10000));

        link("https://www.evrorel.com/en/shop/" + shop.getInt("id"));
        assertTrue(Ui.until(() -> top(ShopDetailsFragment.class) != null, 10000));
        assertTrue(Flows.shows(shop.getString("shop_name"), 10000));

        // The ad link carries a language segment and a title slug before the id; only the id is
        // expected to matter.
        link("https://www.evrorel.com/en/ad/some-title/" + ad.getInt("id"));
        assertTrue(Ui.until(() -> top(PostDetailsFragment.class) != null, 10000));
        assertTrue(Flows.shows(ad.getString("title"), 10000));
    }

    @Test
    public void promoPopupShowsAndOpensItsLink() {
        Flows.signedIn("Promo");
        Ui.launch();
        // The popup is expected on the home screen of a fresh launch by a signed-in user.
        assertTrue(Ui.until(() -> Ui.current instanceof HomeActivity && top(PopupFragment.class) != null, 20000));
        // Waits for the fade-in to finish (alpha exactly 1) and for the image to load, then half a
        // second more to be sure the popup doesn't close on its own.
        assertTrue("image shown", Ui.until(() -> top(PopupFragment.class) != null && Flows.view(R.id.popup_layout).getAlpha() == 1
                && ((ImageView) Flows.view(R.id.popup_imageview)).getDrawable() != null, 20000));
        Ui.settle(500);
        assertNotNull("stays open", top(PopupFragment.class));
        // Tapping the popup must start a browser VIEW intent for the promo link;
        // getNextStartedActivity takes it off the application's queue of started activities.
        Flows.view(R.id.popup_layout).performClick();
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.marketplace.example/welcome", browser.getDataString());
    }

    @Test
    public void registerWithCityShowsEmailVerification() throws Exception {
        String email = register("Rana");
        // Exactly one mail, the verification code, must be logged for the new address.
        assertTrue("code mailed", Ui.until(() -> mails(email) == 1, 5000));
        // Verification and login go over REST with the mailed code; the profile must then hold the
        // city that pickCity chose and the first name typed.
        Flows.rest("verifyEmail", "{\"email\":\"" + email + "\",\"verification_code\":\"" + Flows.code(email) + "\"}");
        String token = new JSONObject(Flows.rest("loginRegularUser", "{\"email\":\"" + email + "\",\"password\":\"" + Flows.PASSWORD + "\"}"))
                .getJSONObject("body").getString("token");
        JSONObject profile = new JSONObject(get("getUserProfile", token)).getJSONObject("body");
        assertEquals("Abu Dhabi", profile.getString("city_name"));
        assertEquals("Rana", profile.getString("first_name"));
    }

    @Test
    public void resendVerificationThenLogInFromVerifiedScreen() throws Exception {
        String email = register("Sami");
        // Resending from the verification screen shows the confirmation and logs a second mail.
        tap(R.id.verified_resend);
        assertTrue(dialogShows(Ui.current.getString(R.string.email_ver_msg)));
        assertTrue(Ui.until(() -> mails(email) == 2, 5000));
        Flows.rest("verifyEmail", "{\"email\":\"" + email + "\",\"verification_code\":\"" + Flows.code(email) + "\"}");
        // The verification screen's log-in button must carry the email and password over into the
        // log-in form.
        tap(R.id.verified_login);
        assertEquals(email, ((TextView) Flows.view(R.id.main_email_edittext)).getText().toString());
        assertEquals(Flows.PASSWORD, ((TextView) Flows.view(R.id.main_password_edittext)).getText().toString());
        tap(R.id.main_login_textview);
        assertTrue(Ui.at(HomeActivity.class, 20000));
    }

    @Test
    public void logInOpensHomeAndKeepsTheSession() throws Exception {
        String email = Flows.signedIn("Lina");
        // The stored currentUser JSON must hold the first name and a token that the backend
        // accepts for the same address.
        JSONObject user = new JSONObject(EvrorelApplication.get().getSharedPreferences().getString("currentUser", ""));
        assertEquals("Lina", user.getString("first_name"));
        assertTrue(new JSONObject(get("getUserProfile", user.getString("token"))).getJSONObject("body").getString("email").equals(email));
    }

    @Test
    @Config(shadows = AccountJobsTest.ShadowGraphRequest.class)
    public void facebookSignInReachesHome() throws Exception {
        MainActivity main = Flows.signedOut();
        tap(R.id.main_facebook_button);
        // The button starts the SDK's FacebookActivity for a result; the login request it carries
        // is needed to build a matching result.
        Intent started = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals("com.facebook.FacebookActivity", started.getComponent().getClassName());
        Object request = started.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // A random id makes a new user on each run, and the token stays valid for an hour (3600000
        // ms).
        String fbId = "fb" + UUID.randomUUID().toString().substring(0, 8);
        AccessToken token = new AccessToken("fb-token", "0", fbId, Arrays.asList("public_profile", "email"), null, null,
                AccessTokenSource.WEB_VIEW, new Date(System.currentTimeMillis() + 3600000L), new Date(), null);
        // The SDK's result is built by reflection through createTokenResult and delivered as the
        // activity would deliver it, with RESULT_OK.
        Class<?> resultClass = Class.forName("com.facebook.login.LoginClient$Result");
        Method create = resultClass.getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        create.setAccessible(true);
        Intent result = new Intent().putExtra("com.facebook.LoginFragment:Result", (android.os.Parcelable) create.invoke(null, request, token));
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, result);

        // Once the token is accepted the SDK asks the Graph API for the profile.
        // ShadowGraphRequest kept that request, and the loop takes the last request for me with
        // fields id,name,email.
        GraphRequest me = null;
        for (GraphRequest r : ShadowGraphRequest.sent)
            if ("me".equals(r.getGraphPath()) && "id,name,email".equals(r.getParameters().getString("fields"))) me = r;
        assertNotNull("graph request for the profile", me);
        String email = fbId + "@evrorel.test";
        JSONObject answer = new JSONObject().put("id", fbId).put("name", "Face Book").put("email", email);
        // Completing it with a JSON profile lets sign-in go on; the app must store Face, the first
        // word of the name, as first_name and register the email built from the id.
        me.getCallback().onCompleted(new GraphResponse(me, null, answer.toString(), answer));
        assertTrue(Ui.at(HomeActivity.class, 20000));
        JSONObject user = new JSONObject(EvrorelApplication.get().getSharedPreferences().getString("currentUser", ""));
        assertEquals("Face", user.getString("first_name"));
        assertEquals(email, new JSONObject(get("getUserProfile", user.getString("token"))).getJSONObject("body").getString("email"));
    }

    @Test
    public void googleSignInReachesHome() throws Exception {
        MainActivity main = Flows.signedOut();
        tap(R.id.main_google_button);
        // The button starts the sign-in hub activity; the test answers it with an account from the
        // library's zaa factory and the extras the hub returns.
        Intent started = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", started.getComponent().getClassName());
        String gid = "g" + UUID.randomUUID().toString().substring(0, 8);
        String email = gid + "@evrorel.test";
        // The expiry argument is an hour ahead in seconds, and only the email scope is granted.
        GoogleSignInAccount account = GoogleSignInAccount.zaa(gid, "google-id-token", email, "Goo Gle", "Goo", "Gle", null,
                System.currentTimeMillis() / 1000 + 3600, gid, new HashSet<>(Collections.singletonList(new Scope("email"))));
        Intent result = new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, result);
        assertTrue(Ui.at(HomeActivity.class, 20000));
        JSONObject user = new JSONObject(EvrorelApplication.get().getSharedPreferences().getString("currentUser", ""));
        assertEquals("Goo", user.getString("first_name"));
        assertEquals(email, new JSONObject(get("getUserProfile", user.getString("token"))).getJSONObject("body").getString("email"));
    }

    @Test
    public void forgotPasswordResetsItAndLogsIn() {
        String email = Flows.account("Reset");
        Flows.signedOut();
        tap(R.id.main_forgot_password);
        assertTrue(Ui.until(() -> top(ResetPasswordFragment.class) != null, 5000));
        Flows.type(R.id.reset_password_email_editText, email);
        Flows.click(R.id.reset_password_send_code);
        // Sending the code must show the confirmation and bring the mails logged for this address
        // to two; that code then goes into the form with the new password typed twice.
        assertTrue(dialogShows("A new password was sent to your"));
        assertTrue(Ui.until(() -> mails(email) == 2, 5000));
        Flows.type(R.id.reset_password_code_editText, Flows.code(email));
        Flows.type(R.id.reset_password_new_pass_editText, "NewPass99");
        Flows.type(R.id.reset_password_confirm_pass_editText, "NewPass99");
        Flows.click(R.id.reset_password_reset);
        assertTrue(Ui.at(HomeActivity.class, 20000));
        // Logs in over REST with the new password after the app has signed the user in.
        Flows.rest("loginRegularUser", "{\"email\":\"" + email + "\",\"password\":\"NewPass99\"}");
    }

    @Test
    public void termsAndPrivacyLinksShowTheirText() {
        Flows.signedOut();
        TextView terms = (TextView) Flows.view(R.id.main_terms);
        ClickableSpan[] spans = ((Spanned) terms.getText()).getSpans(0, terms.getText().length(), ClickableSpan.class);
        // Exactly two clickable spans are expected, terms first and privacy second; back is
        // pressed between them so the second opens from the main screen.
        assertEquals(2, spans.length);
        spans[0].onClick(terms);
        Ui.settle(300);
        assertTrue(Ui.until(() -> top(TermsOfUseFragment.class) != null, 5000));
        Ui.current.onBackPressed();
        Ui.settle(300);
        spans[1].onClick(terms);
        assertTrue(Ui.until(() -> top(PrivacyPolicyFragment.class) != null, 5000));
        assertTrue(Flows.shows(Ui.current.getString(R.string.privacy_policy), 5000));
    }

    @Test
    public void logOutReturnsToSignedOutScreen() throws Exception {
        String email = Flows.account("Leave");
        Flows.signedOut();
        // The chat socket must be connected before logging in.
        assertTrue("chat socket", Ui.until(() -> EvrorelApplication.get().mSocket.connected(), 10000));
        Flows.logIn(email, Flows.PASSWORD);
        assertTrue(Ui.at(HomeActivity.class, 20000));
        JSONObject me = new JSONObject(EvrorelApplication.get().getSharedPreferences().getString("currentUser", ""));
        // Another account's token reads this user's is_online flag, which must turn 1 once signed
        // in and 0 after log out.
        String other = new JSONObject(Flows.rest("loginRegularUser", "{\"email\":\"demo@evrorel.test\",\"password\":\"Demo1234\"}"))
                .getJSONObject("body").getString("token");
        String online = "getUserBasicInfo?user_id=" + me.getInt("id");
        assertTrue("chat socket signed in", Ui.until(() -> get(online, other).contains("\"is_online\":1"), 10000));
        // Log out is reached through the profile tab and the settings screen.
        Flows.click(R.id.bottomBar_profile_radioButton);
        tap(R.id.profile_settings_layout);
        Flows.click(R.id.settings_logout_layout);
        assertTrue(Ui.at(MainActivity.class, 20000));
        // Log out must remove currentUser from preferences and make the backend answer the old
        // token with error code E000002.
        assertFalse(EvrorelApplication.get().getSharedPreferences().contains("currentUser"));
        assertEquals("E000002", new JSONObject(get("getUserProfile", me.getString("token"))).getJSONObject("headers").getString("error_code"));
        assertTrue("chat socket signed out", Ui.until(() -> get(online, other).contains("\"is_online\":0"), 10000));
    }

    @Test
    public void newPushTokenReachesTheBackend() throws Exception {
        Flows.signedIn("Push");
        int id = new JSONObject(EvrorelApplication.get().getSharedPreferences().getString("currentUser", "")).getInt("id");
        String fcm = "fcm-" + UUID.randomUUID();
        // Robolectric builds and creates the service; a random token passed to onNewToken must
        // make the backend log a line naming both the user id and that token.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken(fcm);
        assertTrue(Ui.until(() -> log().contains("PUSH-TOKEN user=" + id + " token=" + fcm), 10000));
    }

    @Test
    public void crashShowsErrorScreenThatRestartsTheApp() throws Exception {
        Flows.signedOut();
        SecurityManager before = System.getSecurityManager();
        // This security manager turns System.exit into a SecurityException so the test JVM
        // survives. It allows every other permission, including restoring the previous manager in
        // finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) { }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // The uncaught exception on a new thread must bring up ErrorHandlingActivity; join
            // waits for the thread to end before the manager is restored.
            Thread t = new Thread(() -> { throw new IllegalStateException("boom"); });
            t.start();
            t.join();
        } finally {
            System.setSecurityManager(before);
        }
        assertTrue(Ui.at(ErrorHandlingActivity.class, 5000));
        Flows.click(R.id.error_handler_ok);
        // OK restarts the app: Splash or Main appears first, then MainActivity, since the user is
        // signed out.
        assertTrue(Ui.until(() -> Ui.current instanceof SplashActivity || Ui.current instanceof MainActivity, 5000));
        assertTrue(Ui.at(MainActivity.class, 20000));
    }

    // ---------------------------------------------------------------- rules and error paths

    @Test
    public void versionGateAsksToUpdateWhenTheMinimumIsAboveThisVersion() {
        Flows.signedOut();
        BaseActivity a = (BaseActivity) Ui.current;
        // An array lets the lambdas set flags, as they can capture only effectively final locals.
        boolean[] passed = {false, false};
        // Asking for POST_EXPIRY_DAYS must bring up the update dialog and never run its callback,
        // while the MIN_VERSION request still runs its own.
        a.presenter.getSystemConfigurations("POST_EXPIRY_DAYS", () -> passed[0] = true);
        assertTrue(dialogShows(a.getString(R.string.update_required)));
        a.presenter.getSystemConfigurations("MIN_VERSION", () -> passed[1] = true);
        assertTrue(Ui.until(() -> passed[1], 5000));
        assertFalse(passed[0]);
    }

    @Test
    public void loginRefusesEmptyWrongAndUnverified() {
        // A user registered over REST and never verified.
        String unverified = "wait." + UUID.randomUUID().toString().substring(0, 8) + "@evrorel.test";
        Flows.rest("registerRegularUser", "{\"email\":\"" + unverified + "\",\"password\":\"" + Flows.PASSWORD + "\",\"firstname\":\"Wait\"}");
        Flows.signedOut();
        // An empty form, a wrong password and an unverified address must each give their own
        // dialog; the last also shows the resend button.
        tap(R.id.main_login_textview);
        assertTrue(dialogShows(Ui.current.getString(R.string.email_is_required)));
        Flows.type(R.id.main_email_edittext, "demo@evrorel.test");
        Flows.type(R.id.main_password_edittext, "nope");
        tap(R.id.main_login_textview);
        assertTrue(dialogShows("Wrong email or password"));
        Flows.type(R.id.main_email_edittext, unverified);
        Flows.type(R.id.main_password_edittext, Flows.PASSWORD);
        tap(R.id.main_login_textview);
        assertTrue(dialogShows("Please verify your email first"));
        assertTrue(Ui.until(() -> Flows.view(R.id.login_resend_verify).isShown(), 5000));
        tap(R.id.login_resend_verify);
        assertTrue(dialogShows(Ui.current.getString(R.string.email_ver_msg)));
        // Two mails are expected: the registration's and the resend's.
        assertTrue(Ui.until(() -> mails(unverified) == 2, 5000));
        assertTrue(Ui.current instanceof MainActivity);
    }

    @Test
    public void signUpRefusesMissingCityAndTakenEmail() {
        Flows.signedOut();
        tap(R.id.main_signup_btn);
        // The taken address belongs to the demo account. Without a city the form is refused first;
        // once a city is picked, the server refuses the address and the verification screen stays
        // hidden.
        fillSignUp("Taken", "demo@evrorel.test");
        tap(R.id.register_create_account_textview);
        assertTrue(dialogShows(Ui.current.getString(R.string.please_select_city)));
        pickCity();
        tap(R.id.register_create_account_textview);
        assertTrue(dialogShows("This email is already registered"));
        assertFalse(Flows.view(R.id.email_verification_layout).isShown());
    }

    @Test
    public void resetRefusesMismatchAndWrongCode() {
        String email = Flows.account("Forgot");
        Flows.signedOut();
        tap(R.id.main_forgot_password);
        Flows.type(R.id.reset_password_email_editText, email);
        Flows.click(R.id.reset_password_send_code);
        assertTrue(dialogShows("A new password was sent to your"));
        // Picks a code that can't be the mailed one: 0001 when the real code is 0000, otherwise
        // 0000.
        Flows.type(R.id.reset_password_code_editText, "0000".equals(Flows.code(email)) ? "0001" : "0000");
        Flows.type(R.id.reset_password_new_pass_editText, "NewPass99");
        Flows.type(R.id.reset_password_confirm_pass_editText, "NewPass98");
        Flows.click(R.id.reset_password_reset);
        // Mismatched passwords are refused first; once they match, the wrong code is.
        assertTrue(dialogShows(Ui.current.getString(R.string.password_not_match)));
        Flows.type(R.id.reset_password_confirm_pass_editText, "NewPass99");
        Flows.click(R.id.reset_password_reset);
        assertTrue(dialogShows("Wrong reset code"));
        assertTrue(Ui.current instanceof MainActivity);
    }

    // ---------------------------------------------------------------- helpers

    /** Test-only: the SDK's requests to Facebook's Graph API are kept here; the test answers them as the server would. */
    @Implements(GraphRequest.class)
    public static class ShadowGraphRequest {
        /**
         * Static, so requests from every test that uses this shadow collect here in the order they
         * were sent.
         */
        static final List<GraphRequest> sent = new ArrayList<>();
        @RealObject
        GraphRequest real;

        @Implementation
        protected GraphRequestAsyncTask executeAsync() {
            // Records the request and sends nothing; callers get null in place of an async task.
            sent.add(real);
            return null;
        }
    }

    /** Signs up on MainActivity with the city picked; returns the email. */
    private String register(String first) {
        // A random eight-character suffix keeps each run's address new.
        String email = first.toLowerCase() + "." + UUID.randomUUID().toString().substring(0, 8) + "@evrorel.test";
        Flows.signedOut();
        tap(R.id.main_signup_btn);
        fillSignUp(first, email);
        pickCity();
        // Row 1 of the city list is expected to be Abu Dhabi.
        assertEquals("Abu Dhabi", ((TextView) Flows.view(R.id.main_signup_city_text)).getText().toString());
        tap(R.id.register_create_account_textview);
        assertTrue("verification screen", Ui.until(() -> Flows.view(R.id.email_verification_layout).isShown(), 10000));
        return email;
    }

    private void fillSignUp(String first, String email) {
        Flows.type(R.id.register_first_name_edittext, first);
        Flows.type(R.id.register_last_name_edittext, "Tester");
        Flows.type(R.id.register_email_edittext, email);
        Flows.type(R.id.register_phone_edittext, "+971501112233");
        Flows.type(R.id.register_password_edittext, Flows.PASSWORD);
    }

    private void pickCity() {
        Flows.click(R.id.main_signup_city_text);
        Flows.clickRow(R.id.choose_city_recyclerview, 1, R.id.city_item_layout);
        Flows.click(R.id.choose_city_select);
    }

    /** Taps a control after a pause, as the screens ignore taps closer than one or two seconds. */
    private static void tap(int id) {
        // Moves the main looper's clock 2.1 seconds ahead, past the gap the screens enforce
        // between taps, and runs whatever falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        Flows.click(id);
    }

    /** Opens a shared link as the system does: the VIEW intent goes to SplashActivity. */
    private static void link(String url) {
        Activity before = Ui.current;
        // setClass targets SplashActivity directly rather than going through intent filters.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        Ui.open(i);
        // Waits for a new HomeActivity, so a link counts as opened only after the launch path
        // finishes.
        assertTrue(Ui.until(() -> Ui.current instanceof HomeActivity && Ui.current != before, 20000));
    }

    private static <T extends Fragment> T top(Class<T> cls) {
        if (!(Ui.current instanceof FragmentActivity)) return null;
        List<Fragment> list = ((FragmentActivity) Ui.current).getSupportFragmentManager().getFragments();
        // Walks from the last-added fragment backwards and returns the first resumed instance of
        // the type; the result is null when none matches or the current activity isn't a
        // FragmentActivity.
        for (int i = list.size() - 1; i >= 0; i--)
            if (cls.isInstance(list.get(i)) && list.get(i).isResumed()) return cls.cast(list.get(i));
        return null;
    }

    private static boolean dialogShows(String text) {
        return Ui.until(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // Polls up to ten seconds for the latest dialog to be showing with any text containing
            // the given text, so part of a longer message matches.
            return d != null && d.isShowing() && Ui.texts(d.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text));
        }, 10000);
    }

    private static String log() {
        try {
            // Reads the whole log from the path in evrorel.backendLog; any failure fails the test
            // as an AssertionError.
            return new String(Files.readAllBytes(Paths.get(System.getProperty("evrorel.backendLog"))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static int mails(String to) {
        // Pattern.quote makes the address's dots literal, and the trailing space stops a longer
        // address from matching. Limit -1 keeps empty trailing pieces, so the count is pieces
        // minus one: two matches give three pieces, which yields 2.
        return log().split("MAIL to=" + java.util.regex.Pattern.quote(to) + " ", -1).length - 1;
    }

    /** A GET to the stand-in with the session token, as the app's signed-in requests are sent. */
    private static String get(String method, String token) {
        try {
            // The method may carry a query string, e.g. getUserBasicInfo?user_id= and an id. An
            // HTTP error status throws from getInputStream, and any failure becomes an
            // AssertionError, so callers need no throws clause.
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("evrorel.basePath") + "/" + method).openConnection();
            c.setRequestProperty("Access-Token", token);
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
