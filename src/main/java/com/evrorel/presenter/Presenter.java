/*
 * Turns screen actions into requests to the remote service, and turns the replies into Otto bus
 * events, caller callbacks, dialogs or stored preferences. Most public methods check the network,
 * build headers with getCustomHeader and send through a generated API class with a Volley listener
 * pair. A reply counts as a success only when its error code is "I000000", and other codes go to
 * showError. The context, cast to BaseActivity, supplies the user token, the spinner and the
 * messages, and currentService is a one-name guard that some write calls set while they wait.
 * getCategoriesList, getCitiesList and getPopup run as one chain that ends in ListSetupDataOk.
 */
package com.evrorel.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evrorel.EvrorelApplication;
import com.evrorel.R;
import com.evrorel.presenter.client.JsonUtil;
import com.evrorel.presenter.client.api.CountriesApi;
import com.evrorel.presenter.client.api.FrontEndUserApi;
import com.evrorel.presenter.client.api.ShopsApi;
import com.evrorel.presenter.client.model.Body;
import com.evrorel.presenter.client.model.Body1;
import com.evrorel.presenter.client.model.Body2;
import com.evrorel.presenter.client.model.CategoryResponse;
import com.evrorel.presenter.client.model.CountryResponse;
import com.evrorel.presenter.client.model.CustomHeaders;
import com.evrorel.presenter.client.model.InlineResponse200;
import com.evrorel.presenter.client.model.InlineResponse2001;
import com.evrorel.presenter.client.model.InlineResponse2003;
import com.evrorel.presenter.client.model.InlineResponse2004;
import com.evrorel.presenter.client.model.InlineResponse2005;
import com.evrorel.presenter.client.model.LanguageResponse;
import com.evrorel.presenter.client.model.PaginationResponse;
import com.evrorel.presenter.client.model.RegularUser;
import com.evrorel.presenter.client.model.ShopResponse;
import com.evrorel.presenter.client.model.UserResponse;
import com.evrorel.presenter.event.Event;
import com.evrorel.presenter.event.EventType;
import com.evrorel.utils.Utils;
import com.evrorel.view.activities.BaseActivity;
import com.evrorel.view.activities.CountriesActivity;
import com.evrorel.view.activities.SplashActivity;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.squareup.otto.Bus;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import android.content.DialogInterface;
import com.evrorel.presenter.client.api.CategoriesApi;
import com.evrorel.presenter.client.api.PostDetailsApi;
import com.evrorel.presenter.client.api.SubCategoriesFieldApi;
import com.evrorel.presenter.client.model.Body6;
import com.evrorel.presenter.client.model.Body7;
import com.evrorel.presenter.client.model.InlineResponse20010;
import com.evrorel.presenter.client.model.InlineResponse2002;
import com.evrorel.presenter.client.model.InlineResponse2006;
import com.evrorel.presenter.client.model.InlineResponse2007;
import com.evrorel.presenter.client.model.InlineResponse2007Body;
import com.evrorel.presenter.client.model.InlineResponse2008;
import com.evrorel.presenter.client.model.InlineResponse2009;
import com.evrorel.presenter.client.model.ListPostsResponse;
import com.evrorel.presenter.client.model.PostCommentsResponse;
import com.evrorel.presenter.client.model.SubCategoryFieldResponse;
import com.evrorel.view.fragments.main.PostDetailsFragment;
import com.evrorel.presenter.client.api.ObjectCallBack;
import com.evrorel.presenter.client.api.VolleyCallBack;
import com.evrorel.presenter.client.model.Body8;
import com.evrorel.presenter.client.model.Body9;
import com.evrorel.presenter.client.model.InlineResponse20046;
import com.evrorel.presenter.client.model.ResponseHeaders;
import com.evrorel.utils.Filters;
import com.evrorel.presenter.client.api.ContactUsApi;
import com.evrorel.presenter.client.api.FollowersApi;
import com.evrorel.presenter.client.api.MembershipTypesApi;
import com.evrorel.presenter.client.api.PostTypesApi;
import com.evrorel.presenter.client.api.SearchesApi;
import com.evrorel.presenter.client.model.Body10;
import com.evrorel.presenter.client.model.Body12;
import com.evrorel.presenter.client.model.Body13;
import com.evrorel.presenter.client.model.Body14;
import com.evrorel.presenter.client.model.Body15;
import com.evrorel.presenter.client.model.CityUserResponse;
import com.evrorel.presenter.client.model.InlineResponse20011;
import com.evrorel.presenter.client.model.InlineResponse20012;
import com.evrorel.presenter.client.model.InlineResponse20013;
import com.evrorel.presenter.client.model.InlineResponse20014;
import com.evrorel.presenter.client.model.InlineResponse20015;
import com.evrorel.presenter.client.model.NeighborhoodsResponse;
import com.evrorel.presenter.client.model.PostField;
import com.evrorel.presenter.client.model.PostImages;
import com.evrorel.presenter.client.model.SubCategoryResponse;
import com.evrorel.view.components.SelectedAddPostField;
import java.math.BigDecimal;
import com.evrorel.presenter.client.api.LanguagesApi;
import com.evrorel.presenter.client.api.MembershipSubscriptionApi;
import com.evrorel.presenter.client.api.PostPackageApi;
import com.evrorel.presenter.client.api.SuccessFailCallBack;
import com.evrorel.presenter.client.model.Body16;
import com.evrorel.presenter.client.model.Body17;
import com.evrorel.presenter.client.model.Body18;
import com.evrorel.presenter.client.model.InlineResponse20016;
import com.evrorel.presenter.client.model.InlineResponse20017;
import com.evrorel.presenter.client.model.InlineResponse20018;
import com.evrorel.presenter.client.model.InlineResponse20019;
import com.evrorel.presenter.client.model.UserProfileResponse;
import com.evrorel.presenter.client.api.ChatApi;
import com.evrorel.presenter.client.api.RatingsApi;
import com.evrorel.presenter.client.api.ReportsApi;
import com.evrorel.presenter.client.model.Body19;
import com.evrorel.presenter.client.model.Body20;
import com.evrorel.presenter.client.model.DetailedShopResponse;
import com.evrorel.presenter.client.model.InlineResponse20021;
import com.evrorel.presenter.client.model.InlineResponse20022;
import com.evrorel.presenter.client.model.InlineResponse20024;
import com.evrorel.presenter.client.model.InlineResponse20025;
import com.evrorel.presenter.client.model.InlineResponse20026;
import com.evrorel.presenter.client.api.NotificationsApi;
import com.evrorel.presenter.client.model.Body24;
import com.evrorel.presenter.client.model.Body25;
import com.evrorel.presenter.client.model.Body26;
import com.evrorel.presenter.client.model.ChangeNotificationSettingNotificationSettings;
import com.evrorel.presenter.client.model.InlineResponse20027;
import com.evrorel.presenter.client.model.InlineResponse20029;
import com.evrorel.presenter.client.model.InlineResponse20029Body;
import com.evrorel.presenter.client.model.InlineResponse20030;
import com.evrorel.presenter.client.model.InlineResponse20031;
import com.evrorel.presenter.client.model.InlineResponse20032;
import com.evrorel.presenter.client.model.ShopProfileResponse;
import com.evrorel.presenter.client.model.Body27;
import com.evrorel.presenter.client.model.Body28;
import com.evrorel.presenter.client.model.Body29;
import com.evrorel.presenter.client.model.Body30;
import com.evrorel.presenter.client.model.Body31;
import com.evrorel.presenter.client.model.Body32;
import com.evrorel.presenter.client.model.Body33;
import com.evrorel.presenter.client.model.InlineResponse20033;
import com.evrorel.presenter.client.model.InlineResponse20034;
import com.evrorel.presenter.client.model.InlineResponse20038;
import com.evrorel.presenter.client.model.InlineResponse20039;
import com.evrorel.presenter.client.api.ChangePostPriceApi;
import com.evrorel.presenter.client.api.GetBannersApi;
import com.evrorel.presenter.client.api.PopupAndStripeAdsApi;
import com.evrorel.presenter.client.model.BannersResponse;
import com.evrorel.presenter.client.model.Body21;
import com.evrorel.presenter.client.model.Body22;
import com.evrorel.presenter.client.model.Body3;
import com.evrorel.presenter.client.model.Body34;
import com.evrorel.presenter.client.model.Body35;
import com.evrorel.presenter.client.model.Body36;
import com.evrorel.presenter.client.model.Body4;
import com.evrorel.presenter.client.model.Body5;
import com.evrorel.presenter.client.model.InlineResponse20035;
import com.evrorel.presenter.client.model.InlineResponse20037;
import com.evrorel.view.activities.HomeActivity;
import org.json.JSONObject;
import com.evrorel.presenter.client.api.DPOApi;
import com.evrorel.presenter.client.api.SalesRepresentativesApi;
import com.evrorel.presenter.client.api.SystemConfigurationApi;
import com.evrorel.presenter.client.model.Body37;
import com.evrorel.presenter.client.model.Body38;
import com.evrorel.presenter.client.model.Body39;
import com.evrorel.presenter.client.model.InlineResponse20036;
import com.evrorel.presenter.client.model.InlineResponse20040;
import com.evrorel.presenter.client.model.InlineResponse20042;
import com.evrorel.presenter.client.model.InlineResponse20043;
import com.evrorel.presenter.client.model.InlineResponse20044;
import com.evrorel.presenter.client.model.InlineResponse20045;
import com.evrorel.presenter.client.model.InlineResponse20047;

public class Presenter {
    /**
     * Name of the guarded call whose request is waiting for a reply, or "" when none is. login,
     * register, socialLogin, addPost, postPackageSubscription, userMembershipSubscription,
     * editUserProfile, editShopProfile and addAdmin each compare it with their own name before
     * sending and set it while they wait. Each resets it to "" in both of its listeners, so a
     * repeated tap is refused only until the first reply or error arrives. It holds one name at a
     * time, and because it has no access modifier, other classes in the package can read or set it
     * as well.
     */
    String  currentService;
    /**
     * Otto bus shared with the screens. Replies are posted here as Event.Simple objects, and the
     * subscribers registered on the bus decide what to do with each one.
     */
    private Bus        bus;
    /**
     * Loading overlay taken from the hosting activity's progressLayout by the two-argument
     * constructor. The three-argument constructor leaves it null, and showLoading and hideLoading
     * both check for null, so with that constructor they do nothing.
     */
    private RelativeLayout progress;
    /**
     * Nearly every method casts this to BaseActivity to show messages, read the current user and
     * reach the spinner, so it has to be one. emitBlockStatus goes further and casts it to
     * HomeActivity.
     */
    private Context context;
    /**
     * Code that login singles out: after showError has run, login also posts LoginVerifyProblem.
     * The same code is in showError's first group. Because login passes the log_in label, the
     * server's description appears as a plain message rather than the logout dialog.
     */
    static final String  MISSING_VERIFY = "E002012";
    /**
     * Success code compared by the listeners of login, register, socialLogin, logout and the
     * country, city and shop list calls. Most other listeners write the same text "I000000" out as
     * a literal, so the two must stay identical for all calls to agree on what success is.
     */
    static final String SUCCESSFULL = "I000000";

    /**
     * Casts the context to BaseActivity at once to keep its progressLayout, so any other Context
     * fails here with ClassCastException rather than at the first request. currentService starts
     * empty, so no guarded call is refused before one has run.
     */
    public Presenter(Context mContext, Bus mBus) {
        context = mContext;
        bus = mBus;
        progress = ((BaseActivity) context).progressLayout;
        currentService = "";
    }

    /**
     * fromC is not read; it only selects this overload. This overload skips the progress layout,
     * so progress stays null and no spinner shows from this instance. Methods still cast context
     * to BaseActivity when they show a message or read the current user, so the same type is
     * needed here too.
     */
    public Presenter(Context mContext, Bus mBus, boolean fromC) {
        context = mContext;
        bus = mBus;
        currentService = "";
    }

    /**
     * Builds the header block for one request, new on each call, so each request gets its own
     * random request id and a timestamp of the moment it was built. Device type "Android" and
     * version "14" are fixed strings, and the device id is read from the application object.
     * Country and language come from SharedPreferences keys holding JSON. A missing key, or a
     * deserialization that returns null, leaves country 0 and language "en". No browser type is
     * set here, yet many callers pass getBrowserType(), so they send whatever a new CustomHeaders
     * holds for it.
     */
    private CustomHeaders getCustomHeader() {
        CustomHeaders customHeaders = new CustomHeaders();
        // UUID.randomUUID gives a random version 4 id. A retry made through a new call therefore
        // carries a new id rather than repeating the earlier one.
        customHeaders.setReqId(UUID.randomUUID().toString());
        customHeaders.setDeviceType("Android");
        customHeaders.setVersion("14");
        customHeaders.setDeviceId(EvrorelApplication.get().DEVICE_ID);

        // A new formatter per call, because SimpleDateFormat keeps mutable state and must not be
        // shared across threads. Locale.US keeps digits and separators in plain ASCII whatever
        // language the device uses. The pattern always gives 19 characters: the four-digit year,
        // month and day, a space, then a time such as 12:30:05.
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // The zone is fixed and the device's zone is ignored. A clock at 09:30:00 UTC is written
        // as 12:30:00, and devices set to different zones send the same text for the same instant.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+3"));
        String date = simpleDateFormat.format(Calendar.getInstance().getTime());

        customHeaders.setReqTimestamp(date);
        String language = "en";
        Integer country = 0;
        // Country id starts at 0 and changes only when user_country exists and deserializes to a
        // CountryResponse. The id of that object is then sent, even if the id itself is null. The
        // "" default of getString is reached only if the key disappears between contains and
        // getString.
        if (EvrorelApplication.get().getSharedPreferences().contains("user_country")) {
            String countryString = EvrorelApplication.get().getSharedPreferences().getString("user_country", "");
            CountryResponse countryResponse = JsonUtil.deserializeToObject(countryString, CountryResponse.class);
            // A null from deserializeToObject falls through to the else branch with country still
            // 0, the same result as a missing key.
            if (countryResponse != null) {
                country = countryResponse.getId();
                customHeaders.setCountryId(country);
            } else {
                customHeaders.setCountryId(country);
            }
        } else {
            customHeaders.setCountryId(country);
        }


        // Same pattern for the language: user_language holds a serialized LanguageResponse whose
        // code replaces "en". If the stored object deserializes but carries no code, null is sent
        // as the language code instead of "en".
        if (EvrorelApplication.get().getSharedPreferences().contains("user_language")) {
            String languageString = EvrorelApplication.get().getSharedPreferences().getString("user_language", "");
            LanguageResponse languageResponse = JsonUtil.deserializeToObject(languageString, LanguageResponse.class);
            if (languageResponse != null) {
                language = languageResponse.getCode();
                customHeaders.setLanguageCode(language);
            }else {
                customHeaders.setLanguageCode(language);
            }
        } else {
            customHeaders.setLanguageCode(language);
        }

        // Both branches of each check set their field, so the returned block has a country id and
        // a language code on every path, even when nothing is stored yet.
        return customHeaders;
    }

    /**
     * Shows the overlay and asks the activity for its indeterminate progress indicator. No counter
     * stands behind it: the first reply that calls hideLoading hides the overlay, even while
     * another request that also called showLoading is still waiting.
     */
    public void showLoading() {
        if (progress != null) {
            progress.setVisibility(View.VISIBLE);
            ((BaseActivity) context).setProgressBarIndeterminateVisibility(true);
        }
    }

    /**
     * Mirror of showLoading. With a null progress it does nothing, so listeners can call it
     * whichever constructor built this object.
     */
    public void hideLoading() {
        if (progress != null) {
            progress.setVisibility(View.GONE);
            ((BaseActivity) context).setProgressBarIndeterminateVisibility(false);
        }
    }


    /**
     * Sends an email and password login. The network and guard check runs first, then the spinner,
     * then the body. The request leaves only after Firebase returns the instance id token, which
     * is saved and sent as fcmid. Results reach the bus as LoginOk with the user, or
     * LoginVerifyProblem for E002012; other failures produce only a message.
     */
    public void login(final String mail, final String password) {
        // A repeated call while currentService is "login" is turned away with the same
        // no-connection message as being offline. Neither path posts an event or hides a spinner,
        // because none was shown yet.
        if(!Utils.isNetworkAvailable(context) || currentService.equalsIgnoreCase ("login")) {
            Utils.showError(((BaseActivity) context), context.getString(R.string.no_connection_error_msg));
            return;
        }else{
            showLoading();
        }


        final Body body = new Body();
        // Headers are built now, before the token lookup, so their timestamp marks the call and
        // not the moment the request is finally sent.
        body.setHeaders(getCustomHeader());
        body.setEmail(mail);
        body.setPassword(password);

        // getInstanceId runs asynchronously and only a success listener is attached, so the login
        // request is sent from inside onSuccess. Task listeners added without an executor run on
        // the main thread, where the Volley call and the UI updates also happen.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener( new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        // The guard takes effect here, once the token has arrived. From this point
                        // until either listener below resets it, another login call is refused.
                        currentService = "login";
                        String newToken = instanceIdResult.getToken();

                        // The token joins the body built earlier. The body is final so the
                        // anonymous listener can reach it.
                        body.setFcmid(newToken);
                        // Saved under FCM_ID before the request, so the stored token is updated
                        // even if the login itself then fails.
                        saveFcmId(newToken);

                        //FrontEndUserApi
                        FrontEndUserApi frontEndUserApi = new FrontEndUserApi();
                        frontEndUserApi.loginRegularUser(body,
                                new Response.Listener<InlineResponse200>() {
                                    @Override
                                    public void onResponse(InlineResponse200 response) {
                                        currentService = "";
                                        hideLoading();
                                        if (response != null) {
                                            // Both checks test the header block for null first. A
                                            // null block skips this branch and the MISSING_VERIFY
                                            // branch and lands in the else branch, where showError
                                            // turns it into the no_response message. On success
                                            // the UserResponse goes out as the LoginOk payload;
                                            // this method stores nothing about the user.
                                            if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals(SUCCESSFULL)) {
                                                UserResponse user = response.getBody();

                                                bus.post(Event.Simple(EventType.LoginOk, null, user));
                                            } else if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals(MISSING_VERIFY)) {

                                                // For E002012 the message comes first, as a plain
                                                // error because the label is log_in. Then
                                                // LoginVerifyProblem is posted with no payload for
                                                // subscribers to act on.
                                                showError(response.getHeaders(), context.getResources().getString(R.string.log_in));
                                                bus.post(Event.Simple(EventType.LoginVerifyProblem, null, null));
                                            } else {
                                                showError(response.getHeaders(), context.getResources().getString(R.string.log_in));
                                            }
                                        } else {
                                            // A null response object shows no_response and posts
                                            // nothing, so screens waiting on LoginOk receive no
                                            // event from this attempt.
                                            Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
                                        }
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        // The guard is cleared on failure as well; otherwise every
                                        // later login would be refused as a duplicate.
                                        currentService = "";
                                        hideLoading();
                                        // Utils.requestFailed receives the log_in label together
                                        // with the Volley error, the same label showError receives
                                        // on the response path.
                                        Utils.requestFailed(context, context.getResources().getString(R.string.log_in), error);
                                    }
                                }
                        );
                    }
        });




    }

    /**
     * Writes the Firebase token under FCM_ID. apply() updates the in-memory preferences at once
     * and writes to disk in the background, so a read right after this call already sees the new
     * value.
     */
    private void saveFcmId(String newToken) {
        //Save newToken to shared preferences
        SharedPreferences sp = EvrorelApplication.get().getSharedPreferences();
        SharedPreferences.Editor editor = sp.edit();

        editor.putString("FCM_ID", newToken);

        editor.apply();
    }




    /**
     * Registers a new regular account. The caller's RegularUser is copied field by field into a
     * fresh body with new headers, so only the ten copied values go out, whatever else the
     * caller's object holds. As in login, the request is sent from the Firebase token listener,
     * and the guard name is "register".
     */
    public void register(final RegularUser user) {

        // Offline and an in-flight registration share one message and one early return, before any
        // spinner is shown.
        if(!Utils.isNetworkAvailable(context) || currentService.equalsIgnoreCase ("register")) {
            Utils.showError(((BaseActivity) context), context.getString(R.string.no_connection_error_msg));
            return;
        }else{
            showLoading();
        }

        // A fresh object, so the headers and the fcmid set below do not land on the caller's
        // RegularUser.
        final RegularUser body = new RegularUser();
        body.setHeaders(getCustomHeader());
        body.setFirstname(user.getFirstname());
        body.setLastname(user.getLastname());
        body.setAddress(user.getAddress());
        body.setCityId(user.getCityId());
        body.setCountryId(user.getCountryId());
        body.setTown(user.getTown());
        body.setPhone(user.getPhone());
        body.setZipCode(user.getZipCode());
        body.setEmail(user.getEmail());
        body.setPassword(user.getPassword());

        // Same token flow as login: the body is completed and sent from inside the success
        // listener.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        // The guard takes effect from here until either listener below clears it.
                        currentService = "register";
                        String newToken = instanceIdResult.getToken();

                        body.setFcmid(newToken);
                        // Saved under FCM_ID before the request, as in login.
                        saveFcmId(newToken);

                        //FrontEndUserApi
                        FrontEndUserApi frontEndUserApi = new FrontEndUserApi();
                        // The null second argument sits in the slot where addAdmin passes the
                        // current user's token, so this registration goes out with no token.
                        frontEndUserApi.registerRegularUser(body, null, new Response.Listener<InlineResponse200>() {
                            @Override
                            public void onResponse(InlineResponse200 response) {
                                currentService = "";
                                hideLoading();
                                if (response != null) {
                                    if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals(SUCCESSFULL)) {
                                        UserResponse user = response.getBody();

                                        // RegistrationOk carries the new UserResponse; this method
                                        // stores nothing about the account.
                                        bus.post(Event.Simple(EventType.RegistrationOk, null, user));
                                    } else {
                                        // Non-success codes, a null header block included, go
                                        // through showError with the create_account label. That
                                        // label is in neither exception list there, so first-group
                                        // codes open the logout dialog for this call too.
                                        showError(response.getHeaders(), context.getResources().getString(R.string.create_account));
                                    }
                                } else {
                                    Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
                                }

                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                currentService = "";
                                hideLoading();
                                // The guard is cleared on transport failure too, so a later
                                // registration is accepted.
                                Utils.requestFailed(context, context.getResources().getString(R.string.create_account), error);
                            }
                        });
                    }
        });
    }


    /**
     * Logs in with a token issued by an outside sign-in provider. Unlike login, each failure path,
     * including the refused and offline start, posts LoginError with type as the payload, so
     * subscribers can tell which kind of sign-in failed.
     */
    public void socialLogin(final String userId, final String idToken, final String type, final String imageUrl, final String email, final String username) {
        if(!Utils.isNetworkAvailable(context) || currentService.equalsIgnoreCase ("socialLogin")) {
            bus.post(Event.Simple(EventType.LoginError, null, type));
            Utils.showError(((BaseActivity) context), context.getString( R.string.no_connection_error_msg));
            return;
        }else{
            showLoading();
        }

        // Each argument goes into the body as given, with no null checks. type is sent as
        // idTokenType, and the Firebase token is added later as fcmid.
        final Body1 body = new Body1();
        body.setHeaders(getCustomHeader());
        body.setIdToken(idToken);
        body.setIdTokenType(type);
        body.setImageUrl(imageUrl);
        body.setUserId(userId);
        body.setEmail(email);
        body.setUsername(username);

        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        // From here until a listener clears it, another socialLogin call is
                        // refused.
                        currentService = "socialLogin";
                        String newToken = instanceIdResult.getToken();

                        body.setFcmid(newToken);
                        saveFcmId(newToken);

                        //FrontEndUserApi
                        FrontEndUserApi frontEndUserApi = new FrontEndUserApi();
                        // Uses the same InlineResponse200 reply type as login, so LoginOk carries
                        // a UserResponse from either login path.
                        frontEndUserApi.loginSocialMediaUser(body, new Response.Listener<InlineResponse200>() {
                            @Override
                            public void onResponse(InlineResponse200 response) {
                                // Spinner and guard are both cleared before the outcome is
                                // examined, so each branch below leaves them reset.
                                hideLoading();
                                currentService = "";
                                if (response != null) {
                                    if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals(SUCCESSFULL)) {
                                        UserResponse user = response.getBody();
                                        bus.post(Event.Simple(EventType.LoginOk, null, user));
                                    } else {
                                        showError(response.getHeaders(), context.getResources().getString(R.string.log_in));
                                        // showError runs with the log_in label, so first-group
                                        // codes show as a plain message. LoginError follows with
                                        // the provider type.
                                        bus.post(Event.Simple(EventType.LoginError, null, type));
                                    }
                                } else {
                                    // A null response here still posts LoginError, unlike login,
                                    // which posts nothing in that case.
                                    Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
                                    bus.post(Event.Simple(EventType.LoginError, null, type));
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                hideLoading();
                                currentService = "";
                                // LoginError is posted before the failure message is shown.
                                bus.post(Event.Simple(EventType.LoginError, null, type));
                                Utils.requestFailed(context, context.getResources().getString(R.string.log_in), error);
                            }
                        });

                    }
        });




    }

    /**
     * Ends the session. The Facebook SDK and Google sign-in sessions on the device are signed out
     * before the server call, so they are gone even if the server then reports an error or the
     * request fails. Only a server success calls BaseActivity.logout(). Offline, the method
     * returns before any of this, so nothing is signed out.
     */
    public void logout(String sessionToken) {
        if (!Utils.isNetworkAvailable(context)) {
            Utils.showError(((BaseActivity) context), context.getString(R.string.no_connection_error_msg));
            return;
        }

        showLoading();

        // Clears the login state held by the Facebook SDK. The step is local and needs no reply.
        LoginManager.getInstance().logOut();
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .requestIdToken(context.getString(R.string.default_web_client_id2))
                .build();

        // signOut returns a Task that is not awaited, so the Google sign-out finishes in the
        // background while the server request below is already under way.
        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(context, gso);
        mGoogleSignInClient.signOut();

        // The session token comes from the caller, not from getCurrentUser, so the caller decides
        // which session the server is asked to end.
        final Body2 body = new Body2();
        body.setHeaders(getCustomHeader());
        body.setSessionToken(sessionToken);

        FrontEndUserApi frontEndUserApi = new FrontEndUserApi();
        frontEndUserApi.logoutUser(body, new Response.Listener<InlineResponse2001>() {
            @Override
            public void onResponse(InlineResponse2001 response) {
                hideLoading();
                if (response != null) {
                    // Only this branch runs BaseActivity.logout(). An error code goes to showError
                    // with the logout label, which is in neither exception list there, so
                    // first-group codes also reach BaseActivity.logout(), through the logout
                    // dialog's OK.
                    if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals(SUCCESSFULL)) {
                        ((BaseActivity) context).logout();
                    }else {
                        showError(response.getHeaders(), context.getResources().getString(R.string.logout));
                    }
                } else {
                    // A null response shows no_response. The device stays signed out of both SDKs,
                    // but BaseActivity.logout() is not called on this path.
                    Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideLoading();
                Utils.requestFailed(context, context.getResources().getString(R.string.logout), error);
            }
        });
    }


    /**
     * Fetches the country list without a spinner and opens CountriesActivity. The list goes in the
     * extras serialized under countries_array, and fromSplash under start_app. Failures show a
     * message and open nothing.
     */
    public void getCountriesList(final boolean fromSplash) {
        if (!Utils.isNetworkAvailable(context)) {
            Utils.showError(((BaseActivity) context), context.getString(R.string.no_connection_error_msg));
            return;
        }

        CustomHeaders customHeaders = getCustomHeader();

        CountriesApi countriesApi = new CountriesApi();
        // This API takes each header field as its own argument. The null just before the listener
        // fills the slot where listCountries(ObjectCallBack) passes getBrowserType().
        countriesApi.listCountries(customHeaders.getReqId(), customHeaders.getReqTimestamp(), customHeaders.getDeviceType(), customHeaders.getLanguageCode(), customHeaders.getCountryId(), customHeaders.getDeviceId(), customHeaders.getVersion(), null, new Response.Listener<InlineResponse2003>() {
            @Override
            public void onResponse(InlineResponse2003 response) {
                if (response != null) {
                    // A success code opens the next screen; any other code, or a null header
                    // block, only shows a message through showError.
                    if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals(SUCCESSFULL)) {
                        Intent i = new Intent(context, CountriesActivity.class);

                        Bundle bundle = new Bundle();
                        // The body crosses to the next screen as JSON text inside the Bundle, so
                        // the receiving screen gets a string rather than objects.
                        bundle.putString("countries_array" ,JsonUtil.serialize(response.getBody()));
                        bundle.putBoolean("start_app", fromSplash);
                        i.putExtras(bundle);
                        context.startActivity(i);
                        // Coming from the splash screen, the current activity is finished after
                        // the new one starts, so Back from the country list does not return to the
                        // splash. Otherwise the calling screen stays on the back stack.
                        if (fromSplash){
                            ((BaseActivity) context).finish();
                        }
                    }else {
                        showError(response.getHeaders(), context.getResources().getString(R.string.list_countries));
                    }
                } else {
                    Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Utils.requestFailed(context, context.getResources().getString(R.string.list_countries), error);
            }
        });

    }

    /**
     * Second step of the setup chain that getCategoriesList starts. On success it stores the
     * cities and then ends setup in one of two ways: it fetches the popup ad, whose listeners post
     * ListSetupDataOk, or it posts ListSetupDataOk itself with a null payload. Failures show a
     * message and post nothing, so setup subscribers get no ListSetupDataOk from this call.
     */
    public void getCitiesList() {
        if (!Utils.isNetworkAvailable(context)) {
            Utils.showError(((BaseActivity) context), context.getString(R.string.no_connection_error_msg));
            return;
        }

        CustomHeaders customHeaders = getCustomHeader();

        CountriesApi countriesApi = new CountriesApi();
        // The stored country id from the headers fills two neighbouring arguments of listCities.
        countriesApi.listCities(customHeaders.getReqId(), customHeaders.getReqTimestamp(), customHeaders.getDeviceType(),
                customHeaders.getLanguageCode(), customHeaders.getCountryId(), customHeaders.getCountryId(),
                customHeaders.getDeviceId(), customHeaders.getVersion(), null,
                new Response.Listener<InlineResponse2004>() {
            @Override
            public void onResponse(InlineResponse2004 response) {
                if (response != null) {
                    if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals(SUCCESSFULL)) {
                        // Preferences come from the application object, not from the activity, so
                        // other screens reading "cities" see the same store.
                        SharedPreferences sp= EvrorelApplication.get().getSharedPreferences();
                        SharedPreferences.Editor editor=sp.edit();
                        // commit() writes synchronously, so the cities are saved before the popup
                        // decision below runs.
                        editor.putString("cities", JsonUtil.serialize(response.getBody()));
                        editor.commit();

                        //Show Pop up
                        long popUPDisplayTime = sp.getLong("POPUP_DISPLAY_TIME", 0);
                        UserResponse user = ((BaseActivity) context).getCurrentUser();
                        // Worked case: the popup was stored at time t and now is t + 200000000 ms.
                        // The test t < now − 259200000 becomes t < t − 59200000, which is false,
                        // so the else branch posts ListSetupDataOk with no popup. At t + 300000000
                        // the same user passes, provided SplashActivity.messageType is -1 and the
                        // user has a non-null id.
                        if (SplashActivity.messageType == -1 && user != null && user.getId()!=null && (popUPDisplayTime == 0 || popUPDisplayTime < (System.currentTimeMillis() - 259200000L )) ){
                            // Logged-in user and more than 3 days since last popup
                            SharedPreferences.Editor ed = sp.edit();
                            // The time is stored before getPopup is sent, so a popup request that
                            // then fails still counts toward the next interval.
                            ed.putLong("POPUP_DISPLAY_TIME", System.currentTimeMillis()).commit();
                            ed.apply();
                            // getPopup posts ListSetupDataOk from each of its online listener
                            // paths, so nothing is posted here.
                            getPopup();
                        }else {
                            // A null payload, the same shape getPopup posts when there is no popup
                            // image.
                            bus.post(Event.Simple(EventType.ListSetupDataOk, null, null));
                        }

                    }else {
                        showError(response.getHeaders(), context.getResources().getString(R.string.list_cities));
                    }
                } else {
                    Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Utils.requestFailed(context, context.getResources().getString(R.string.list_cities), error);
            }
        });

    }

    /**
     * Lists shops a page at a time, with no spinner. A given category is sent as its id in decimal
     * text, so id 7 becomes "7"; a null category sends null. searchkeyword goes as given. The
     * reply is posted as ListShopsOk with a two-item list, shops first and pagination second,
     * which subscribers read by position.
     */
    public void getShopsList(String searchkeyword, CategoryResponse currentCategory, int pagenum) {
        if (!Utils.isNetworkAvailable(context)) {
            Utils.showError(((BaseActivity) context), context.getString(R.string.no_connection_error_msg));
            return;
        }

        CustomHeaders customHeaders = getCustomHeader();
        // The token of the current user goes with the request, so getCurrentUser has to return a
        // user here even for browsing.
        UserResponse currentUser = ((BaseActivity) context).getCurrentUser();

        ShopsApi shopsApi = new ShopsApi();
        // listShops takes the header fields, paging and filters as separate arguments in a fixed
        // order. getFeaturedShops calls it with other values in the same slots.
        shopsApi.listShops(
                customHeaders.getReqId(),
                customHeaders.getReqTimestamp(),
                customHeaders.getDeviceType(),
                customHeaders.getLanguageCode(),
                customHeaders.getCountryId(),
                pagenum,
                20,
                currentUser.getToken(),
                customHeaders.getDeviceId(),
                customHeaders.getVersion(),
                customHeaders.getBrowserType(),
                null,
                currentCategory == null ? null : "" + currentCategory.getId(),
                searchkeyword,
                null,
                new Response.Listener<InlineResponse2005>() {
            @Override
            public void onResponse(InlineResponse2005 response) {
                if (response != null) {
                    if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals(SUCCESSFULL)) {

                        // getBody() supplies both the shop list and the pagination. Both are
                        // wrapped in one ArrayList so they arrive in a single event.
                        List<ShopResponse> shops = response.getBody().getShops();

                        PaginationResponse pagination = response.getBody().getPagination();
                        ArrayList<Object> data = new ArrayList<>();

                        data.add(shops);
                        data.add(pagination);

                        bus.post(Event.Simple(EventType.ListShopsOk, null, data));

                    }else {
                        showError(response.getHeaders(), context.getResources().getString(R.string.list_shops));
                    }
                }else {
                    Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Utils.requestFailed(context, context.getResources().getString(R.string.list_shops), error);
            }
        });
    }




    /**
     * First step of the setup chain. On success it stores the category tree under categories and
     * getAllCat under all_categories, both as JSON with a synchronous commit. Only then does it
     * call getCitiesList, so those keys are written before the cities load. A failure shows a
     * message and stops the chain there. Offline, the message comes from the else branch at the
     * bottom rather than from an early return.
     */
    public void getCategoriesList() {
        if (Utils.isNetworkAvailable(context)) {

            CustomHeaders customHeaders = getCustomHeader();

            CategoriesApi categoriesApi = new CategoriesApi();
            // The listeners are built first and handed to listCategories at the end. This order
            // has no effect on when they run.
            Response.Listener<InlineResponse2002> responseListener = new Response.Listener<InlineResponse2002>() {
                @Override
                public void onResponse(InlineResponse2002 inlineResponse2002) {
                    if (inlineResponse2002 != null) {
                        if (inlineResponse2002.getHeaders() != null && inlineResponse2002.getHeaders().getErrorCode().equals("I000000")) {

                            SharedPreferences prefs = EvrorelApplication.get().getSharedPreferences();
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("categories", JsonUtil.serialize(inlineResponse2002.getBody()));
                            editor.putString("all_categories", JsonUtil.serialize(inlineResponse2002.getAllCat()));
                            // commit() rather than apply(): the write finishes before
                            // getCitiesList starts on the next line.
                            editor.commit();

                            getCitiesList();

                        } else {
                            showError(inlineResponse2002.getHeaders(), context.getResources().getString(R.string.list_categories));
                        }
                    } else {
                        Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
                    }
                }
            };
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Utils.requestFailed(context, context.getResources().getString(R.string.list_categories), error);
                }
            };

            // Utils.getIPAddress(true) and the flag "Y" follow the header fields; their places are
            // fixed by the signature of listCategories.
            categoriesApi.listCategories(customHeaders.getReqId(), customHeaders.getReqTimestamp(), customHeaders.getDeviceType(), customHeaders.getLanguageCode(), customHeaders.getCountryId(), customHeaders.getDeviceId(), customHeaders.getVersion(), customHeaders.getBrowserType(), Utils.getIPAddress(true), "Y", responseListener, errorListener);
        } else {
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
        }
    }

    /**
     * Shortcut for opening the details screen: forRefresh is false, so the spinner shows and a
     * PostDetailsFragment is added on success.
     */
    public void getPostDetails(final int postId, final int commentCount) {
        getPostDetails(postId, commentCount, false);
    }

    /**
     * Loads one post. forRefresh switches both the spinner and the outcome. With false, the
     * spinner shows and a success adds a PostDetailsFragment built from postId, the response body
     * and commentCount. With true, the call runs without a spinner and the body is posted as
     * PostDetailsOk for an open details screen to use. Errors are handled the same way either way,
     * apart from the spinner.
     */
    public void getPostDetails(final int postId, final int commentCount, final boolean forRefresh) {
        if (Utils.isNetworkAvailable(context)) {

            // A refresh leaves the overlay alone, so it cannot show an overlay over a screen that
            // is already displayed.
            if (!forRefresh) {
                showLoading();
            }

            CustomHeaders customHeaders = getCustomHeader();
            UserResponse user = ((BaseActivity) context).getCurrentUser();

            PostDetailsApi postDetailsApi = new PostDetailsApi();
            Response.Listener<InlineResponse2007> responseListener = new Response.Listener<InlineResponse2007>() {
                @Override
                public void onResponse(InlineResponse2007 inlineResponse2007) {
                    // The same flag guards hideLoading, so a refresh does not hide an overlay that
                    // another request showed.
                    if (!forRefresh) {
                        hideLoading();
                    }
                    if (inlineResponse2007 != null) {
                        if (inlineResponse2007.getHeaders() != null && inlineResponse2007.getHeaders().getErrorCode().equals("I000000")) {
                            InlineResponse2007Body response = inlineResponse2007.getBody();
                            if (!forRefresh) {
                                ((BaseActivity) context).addPostDetailsFragment(PostDetailsFragment.newInstance(postId, response, commentCount));
                            } else {
                                // A refresh posts the body instead of adding a second fragment on
                                // top of the one already open.
                                bus.post(Event.Simple(EventType.PostDetailsOk, null, inlineResponse2007.getBody()));
                            }
                        } else {
                            // Through showError, codes E010001, E030004 and E001201 open the
                            // dialog whose OK posts InvalidPost, since get_post_details is not the
                            // add_to_viewed label.
                            showError(inlineResponse2007.getHeaders(), context.getResources().getString(R.string.get_post_details));
                        }
                    } else {
                        Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
                    }
                }
            };
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (!forRefresh) {
                        hideLoading();
                    }
                    Utils.requestFailed(context, context.getResources().getString(R.string.get_post_details), error);
                }
            };

            postDetailsApi.getPostDetails(customHeaders.getReqId(), customHeaders.getReqTimestamp(), customHeaders.getDeviceType(), customHeaders.getLanguageCode(), customHeaders.getCountryId(), postId, user.getToken(), customHeaders.getDeviceId(), customHeaders.getVersion(), customHeaders.getBrowserType(), responseListener, errorListener);
        } else {
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
        }
    }

    /**
     * One-button dialog showing the server's message. The only handler given here is on OK, which
     * posts InvalidPost with no payload.
     */
    private void showPostNotExistDialog(String message) {
        Utils.openDialog(context, null, message, context.getString(R.string.ok), null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                bus.post(Event.Simple(EventType.InvalidPost, null, null));
            }
        }, null);
    }

    /**
     * Loads the extra form fields for one subcategory, with the spinner on. The list is posted as
     * SubcategoryFieldsListOk. A server-side error first posts SubcategoryFieldsListError and then
     * decides whether to show a message. A null response or a transport failure shows a message
     * but posts no error event.
     */
    public void getSubcategoryFields(int SubcategoryId) {
        if (Utils.isNetworkAvailable(context)) {

            showLoading();

            CustomHeaders customHeaders = getCustomHeader();

            SubCategoriesFieldApi api = new SubCategoriesFieldApi();
            Response.Listener<InlineResponse2006> responseListener = new Response.Listener<InlineResponse2006>() {
                @Override
                public void onResponse(InlineResponse2006 inlineResponse2006) {
                    hideLoading();
                    if (inlineResponse2006 != null) {
                        if (inlineResponse2006.getHeaders() != null && inlineResponse2006.getHeaders().getErrorCode().equals("I000000")) {
                            List<SubCategoryFieldResponse> response = inlineResponse2006.getBody();
                            bus.post(Event.Simple(EventType.SubcategoryFieldsListOk, null, response));
                        } else {
                            // Posted before the message decision below, so subscribers hear of the
                            // silent code as well.
                            bus.post(Event.Simple(EventType.SubcategoryFieldsListError, null, null));
                            // "E009003" is not reported to the user
                            if (inlineResponse2006.getHeaders() == null || !inlineResponse2006.getHeaders().getErrorCode().equalsIgnoreCase("E009003")) {
                                showError(inlineResponse2006.getHeaders(), context.getResources().getString(R.string.list_subcategory_fields));
                            }
                        }
                    } else {
                        Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
                    }
                }
            };
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    hideLoading();
                    Utils.requestFailed(context, context.getResources().getString(R.string.list_subcategory_fields), error);
                }
            };

            api.listSubcategoryFieldS(customHeaders.getReqId(), customHeaders.getReqTimestamp(), customHeaders.getDeviceType(), customHeaders.getLanguageCode(), customHeaders.getCountryId(), customHeaders.getDeviceId(), customHeaders.getVersion(), customHeaders.getBrowserType(), SubcategoryId, responseListener, errorListener);

        } else {
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
        }
    }

    /**
     * Fetches posts related to postId: page 1 of 18, with no later pages, since only the list,
     * without pagination, goes out in ListSimilarAdsOk. No spinner runs.
     */
    public void listSimilarAds(int postId) {
        if (Utils.isNetworkAvailable(context)) {
            CustomHeaders customHeaders = getCustomHeader();
            Body7 body = new Body7();
            body.setHeaders(customHeaders);
            body.setRelatedPostId(postId);
            body.setPageNumber(1);
            body.setPageSize(18);
            // userAction "N" is what each list request here sends, except the first page of a
            // fresh listPosts load.
            body.setUserAction("N");

            UserResponse userResponse = ((BaseActivity) context).getCurrentUser();

            PostDetailsApi api = new PostDetailsApi();
            Response.Listener<InlineResponse20010> responseListener = new Response.Listener<InlineResponse20010>() {
                @Override
                public void onResponse(InlineResponse20010 listPostsResponse) {
                    if (listPostsResponse != null) {
                        if (listPostsResponse.getHeaders() != null && listPostsResponse.getHeaders().getErrorCode().equals("I000000")) {
                            List<ListPostsResponse> response = listPostsResponse.getBody();
                            bus.post(Event.Simple(EventType.ListSimilarAdsOk, null, response));
                        } else {
                            showError(listPostsResponse.getHeaders(), context.getResources().getString(R.string.list_similar_ads));
                        }
                    } else {
                        Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
                    }
                }
            };
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Utils.requestFailed(context, context.getResources().getString(R.string.list_similar_ads), error);
                }
            };

            // The same listPosts endpoint as the paged lists. relatedPostId is what narrows this
            // call to similar posts.
            api.listPosts(body, userResponse.getToken(), responseListener, errorListener);
        } else {
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
        }
    }

    /**
     * Loads the comments of one post without a spinner and posts the list as ListPostCommentsOk.
     * No page arguments are sent.
     */
    public void listComments(int postId) {
        if (Utils.isNetworkAvailable(context)) {

            CustomHeaders customHeaders = getCustomHeader();

            UserResponse user = ((BaseActivity) context).getCurrentUser();

            PostDetailsApi postDetailsApi = new PostDetailsApi();
            Response.Listener<InlineResponse2008> responseListener = new Response.Listener<InlineResponse2008>() {
                @Override
                public void onResponse(InlineResponse2008 listPostCommentsResponse) {
                    if (listPostCommentsResponse != null) {
                        if (listPostCommentsResponse.getHeaders() != null && listPostCommentsResponse.getHeaders().getErrorCode().equals("I000000")) {

                            List<PostCommentsResponse> response = listPostCommentsResponse.getBody();
                            bus.post(Event.Simple(EventType.ListPostCommentsOk, null, response));
                        } else {
                            showError(listPostCommentsResponse.getHeaders(), context.getResources().getString(R.string.list_comments));
                        }
                    } else {
                        Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
                    }
                }
            };
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Utils.requestFailed(context, context.getResources().getString(R.string.list_comments), error);
                }
            };

            postDetailsApi.listPostComments(customHeaders.getReqId(), customHeaders.getReqTimestamp(), customHeaders.getDeviceType(), customHeaders.getLanguageCode(), customHeaders.getCountryId(), postId, user.getToken(), customHeaders.getDeviceId(), customHeaders.getVersion(), customHeaders.getBrowserType(), responseListener, errorListener);
        } else {
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
        }
    }

    /**
     * Sends a new comment, with the spinner on. The local entry is filled before sending with
     * isMine "Y", the user's image and display name, and the localized now text as its time.
     * Subscribers can therefore show it without reloading. From the reply, only the comment id is
     * copied in.
     */
    public void submitComment(int postId, String comment) {
        if (Utils.isNetworkAvailable(context)) {

            showLoading();

            CustomHeaders customHeaders = getCustomHeader();

            Body6 body = new Body6();
            body.setHeaders(customHeaders);
            body.setPostId(postId);
            UserResponse user = ((BaseActivity) context).getCurrentUser();
            body.setComment(comment);
            // Local copy of the comment, posted to the bus once the server accepts it
            final PostCommentsResponse postCommentsResponse = new PostCommentsResponse();
            postCommentsResponse.setIsMine("Y");
            postCommentsResponse.setCommentedUserUrl(user.getImageUrl());
            postCommentsResponse.setComment(comment);
            postCommentsResponse.setCommentedUserName(((BaseActivity) context).getCurrentUserName());
            postCommentsResponse.setCommentTime(context.getString(R.string.now));

            PostDetailsApi postDetailsApi = new PostDetailsApi();
            Response.Listener<InlineResponse2009> responseListener = new Response.Listener<InlineResponse2009>() {
                @Override
                public void onResponse(InlineResponse2009 submitCommentResponse) {
                    hideLoading();
                    if (submitCommentResponse != null) {
                        if (submitCommentResponse.getHeaders() != null && submitCommentResponse.getHeaders().getErrorCode().equals("I000000")) {

                            // A success with no body still posts SubmitCommentOk, with no comment
                            // id set on the entry.
                            if(submitCommentResponse.getBody() != null){
                                postCommentsResponse.setCommentId(submitCommentResponse.getBody().getCommentId());
                            }

                            // The locally built entry, now carrying its id when the reply had one,
                            // is the payload.
                            bus.post(Event.Simple(EventType.SubmitCommentOk, null, postCommentsResponse));
                        } else {
                            showError(submitCommentResponse.getHeaders(), context.getResources().getString(R.string.submit_comment));
                        }
                    } else {
                        Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
                    }
                }
            };
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    hideLoading();
                    Utils.requestFailed(context, context.getResources().getString(R.string.submit_comment), error);
                }
            };

            postDetailsApi.submitComment(user.getToken(), body, responseListener, errorListener);
        } else {
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
        }
    }

    /**
     * Lists posts with the myViewedPosts flag, 20 per page and no spinner. The reply goes out as
     * ListViewedPostsOk.
     */
    public void listViewedPosts(final int pageNumber) {
        if (Utils.isNetworkAvailable(context)) {
            CustomHeaders customHeaders = getCustomHeader();
            Body7 body = new Body7();
            body.setHeaders(customHeaders);

            // 20 per page here, while listFollowingPosts, listUserPosts, listShopAds and listAds
            // use 15 and listPosts 24. A page number therefore means a different offset in each
            // list.
            body.setPageSize(20);
            body.setPageNumber(pageNumber);
            body.setMyViewedPosts("Y");
            body.setUserAction("N");

            UserResponse userResponse = ((BaseActivity) context).getCurrentUser();

            PostDetailsApi api = new PostDetailsApi();
            Response.Listener<InlineResponse20010> responseListener = new Response.Listener<InlineResponse20010>() {
                @Override
                public void onResponse(InlineResponse20010 listPostsResponse) {
                    if (listPostsResponse != null) {
                        if (listPostsResponse.getHeaders() != null && listPostsResponse.getHeaders().getErrorCode().equals("I000000")) {

                            PaginationResponse paginationResponse = listPostsResponse.getPagination();

                            // Event payload: [posts, pagination]
                            List<Object> list = new ArrayList();
                            list.add(listPostsResponse.getBody());
                            list.add(paginationResponse);
                            bus.post(Event.Simple(EventType.ListViewedPostsOk, null, list));

                        } else {
                            showError(listPostsResponse.getHeaders(), context.getResources().getString(R.string.list_viewed_posts));
                        }
                    } else {
                        Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
                    }
                }
            };
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Utils.requestFailed(context, context.getResources().getString(R.string.list_viewed_posts), error);
                }
            };

            api.listPosts(body, userResponse.getToken(), responseListener, errorListener);
        } else {
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
        }
    }

    /**
     * Lists posts with the following flag "Y", 15 per page and no spinner. The reply is posted as
     * ListFollowingPostsOk with posts first and pagination second.
     */
    public void listFollowingPosts(final int pageNumber) {
        if (Utils.isNetworkAvailable(context)) {
            CustomHeaders customHeaders = getCustomHeader();
            Body7 body = new Body7();
            body.setHeaders(customHeaders);

            body.setPageSize(15);
            body.setPageNumber(pageNumber);
            body.setFollowing("Y");
            body.setUserAction("N");

            UserResponse userResponse = ((BaseActivity) context).getCurrentUser();

            PostDetailsApi api = new PostDetailsApi();
            Response.Listener<InlineResponse20010> responseListener = new Response.Listener<InlineResponse20010>() {
                @Override
                public void onResponse(InlineResponse20010 listPostsResponse) {
                    if (listPostsResponse != null) {
                        if (listPostsResponse.getHeaders() != null && listPostsResponse.getHeaders().getErrorCode().equals("I000000")) {

                            PaginationResponse paginationResponse = listPostsResponse.getPagination();

                            List<Object> list = new ArrayList();
                            list.add(listPostsResponse.getBody());
                            list.add(paginationResponse);
                            bus.post(Event.Simple(EventType.ListFollowingPostsOk, null, list));

                        } else {
                            showError(listPostsResponse.getHeaders(), context.getResources().getString(R.string.list_viewed_posts));
                        }
                    } else {
                        Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
                    }
                }
            };
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Utils.requestFailed(context, context.getResources().getString(R.string.list_viewed_posts), error);
                }
            };

            api.listPosts(body, userResponse.getToken(), responseListener, errorListener);
        } else {
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
        }
    }

    /**
     * Lists the posts of userId, 15 per page and no spinner. The reply is posted as
     * ListUserPostsOk with posts first and pagination second.
     */
    public void listUserPosts(final int pageNumber, final int userId) {
        if (Utils.isNetworkAvailable(context)) {
            CustomHeaders customHeaders = getCustomHeader();
            Body7 body = new Body7();
            body.setHeaders(customHeaders);

            body.setPageSize(15);
            body.setPageNumber(pageNumber);
            body.setUserId(userId);
            body.setUserAction("N");

            UserResponse userResponse = ((BaseActivity) context).getCurrentUser();

            PostDetailsApi api = new PostDetailsApi();
            Response.Listener<InlineResponse20010> responseListener = new Response.Listener<InlineResponse20010>() {
                @Override
                public void onResponse(InlineResponse20010 listPostsResponse) {
                    if (listPostsResponse != null) {
                        if (listPostsResponse.getHeaders() != null && listPostsResponse.getHeaders().getErrorCode().equals("I000000")) {

                            PaginationResponse paginationResponse = listPostsResponse.getPagination();

                            List<Object> list = new ArrayList();
                            list.add(listPostsResponse.getBody());
                            list.add(paginationResponse);
                            bus.post(Event.Simple(EventType.ListUserPostsOk, null, list));

                        } else {
                            showError(listPostsResponse.getHeaders(), context.getResources().getString(R.string.list_user_posts));
                        }
                    } else {
                        Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
                    }
                }
            };
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Utils.requestFailed(context, context.getResources().getString(R.string.list_user_posts), error);
                }
            };

            api.listPosts(body, userResponse.getToken(), responseListener, errorListener);
        } else {
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
        }
    }

    /**
     * Lists one shop's posts, optionally narrowed by keywords, 15 per page and no spinner.
     * keywords is sent as given, null included.
     */
    public void listShopAds(final int pageNumber, final int shopId, final String keywords) {
        if (Utils.isNetworkAvailable(context)) {
            CustomHeaders customHeaders = getCustomHeader();
            Body7 body = new Body7();
            body.setHeaders(customHeaders);

            body.setPageSize(15);
            body.setPageNumber(pageNumber);
            body.setShopId(shopId);
            body.setUserAction("N");
            body.setKeywords(keywords);

            UserResponse userResponse = ((BaseActivity) context).getCurrentUser();

            PostDetailsApi api = new PostDetailsApi();
            Response.Listener<InlineResponse20010> responseListener = new Response.Listener<InlineResponse20010>() {
                @Override
                public void onResponse(InlineResponse20010 listPostsResponse) {
                    if (listPostsResponse != null) {
                        if (listPostsResponse.getHeaders() != null && listPostsResponse.getHeaders().getErrorCode().equals("I000000")) {

                            PaginationResponse paginationResponse = listPostsResponse.getPagination();

                            // Same [posts, pagination] order as the other paged lists. The
                            // keywords go along, so a reply to an earlier search can be told apart.
                            List<Object> list = new ArrayList();
                            list.add(listPostsResponse.getBody());
                            list.add(paginationResponse);
                            bus.post(Event.Simple(EventType.ListShopAdsOk, null, list, keywords));

                        } else {
                            showError(listPostsResponse.getHeaders(), context.getResources().getString(R.string.list_shop_ads));
                        }
                    } else {
                        Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
                    }
                }
            };
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Utils.requestFailed(context, context.getResources().getString(R.string.list_shop_ads), error);
                }
            };

            api.listPosts(body, userResponse.getToken(), responseListener, errorListener);
        } else {
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
        }
    }




    //posts
    public void listPosts(final Filters filters, final int pageNumber, final boolean isRefresh, final boolean isFromCache, final int viewTp) {
        // Main post search. The filters object is mapped field by field onto the request body, and
        // missing parts are left unset. The reply is posted as ListPostsOk with [posts,
        // pagination] and viewTp. Only page 1 shows and hides the spinner.
        if (Utils.isNetworkAvailable(context)) {
            // Later pages load while the list stays visible, so they run without the overlay.
            if (pageNumber == 1) {
                showLoading();
            }
            CustomHeaders customHeader = getCustomHeader();

            Body7 body = new Body7();
            // A null filters object sends only headers, page data and userAction, which is an
            // unfiltered search.
            if (filters != null) {
                // The currency is set only when it has at least one character; "" and null are
                // both left unset.
                if (filters.getCurrencyCode() != null && filters.getCurrencyCode().length() > 0) {
                    body.setCurrencyCode(filters.getCurrencyCode());
                }
                // Keywords are copied even when null.
                body.setKeywords(filters.getSearchWord());
                if (filters.getCategory() != null)
                    body.setCategoryId(filters.getCategory().getId());
                if (filters.getSubCategory() != null)
                    body.setSubcategoryId(filters.getSubCategory().getId());
                if (filters.getCity() != null) {
                    body.setCityId(filters.getCity().getId());
                }
                // Price bounds are sent only when there is no subcategory, when its noPrice flag
                // is null, or when the flag is "N" in either letter case. Within that, a negative
                // bound is not sent while 0 is. Example: a subcategory with noPrice "Y" and
                // priceFrom 100 sends no price at all. No subcategory, priceFrom 0 and priceTo -1
                // sends priceFrom 0 alone.
                if (filters.getSubCategory() == null || filters.getSubCategory().getNoPrice() == null || filters.getSubCategory().getNoPrice().equalsIgnoreCase("N")) {
                    if (filters.getPriceFrom() >= 0)
                        body.setPriceFrom(filters.getPriceFrom());
                    if (filters.getPriceTo() >= 0)
                        body.setPriceTo(filters.getPriceTo());
                }
                // Extra field filters are set only when the list has entries, so an empty list is
                // not sent at all.
                if (filters.getSubCategoryFieldsInListPosts() != null && filters.getSubCategoryFieldsInListPosts().size() > 0)
                    body.setSubcategoryFields(filters.getSubCategoryFieldsInListPosts());

                // A null sort leaves the choice to the server.
                if (filters.getSortBy() != null)
                    body.setSortBy(filters.getSortBy());


            }
            body.setHeaders(customHeader);
            // 24 per page for this search.
            body.setPageSize(24);
            body.setPageNumber(pageNumber);
            // "Y" marks a fresh first-page load only: page 1 with isRefresh and isFromCache both
            // false. Example: page 1 with isRefresh true sends "N", and page 2 sends "N" whatever
            // the flags.
            if (pageNumber == 1 && !isRefresh && !isFromCache) {
                body.setUserAction("Y");
            } else
                body.setUserAction("N");
            // The token is read from the current user, so this search also needs getCurrentUser to
            // return a user.
            final UserResponse currentUser = ((BaseActivity) context).getCurrentUser();
            // A new PostDetailsApi per call, as elsewhere in this class; no client object is kept
            // between requests.
            new PostDetailsApi().listPosts(body, currentUser.getToken(), new Response.Listener<InlineResponse20010>() {
                @Override
                public void onResponse(InlineResponse20010 response) {
                    if (pageNumber == 1) {
                        hideLoading();
                    }
                    if (response != null) {
                        if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")) {
                            PaginationResponse paginationResponse = response.getPagination();
                            ArrayList<Object> obj = new ArrayList<>();
                            obj.add(response.getBody());
                            obj.add(paginationResponse);
                            // viewTp is added to the event so several lists listening for
                            // ListPostsOk can tell which request a reply belongs to.
                            bus.post(Event.Simple(EventType.ListPostsOk, null, obj, viewTp));
                        } else {
                            showError(response.getHeaders(), context.getResources().getString(R.string.list_posts));
                        }
                    } else {
                        Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Same page-1 rule in the error path, so an error on a later page leaves the
                    // overlay untouched.
                    if (pageNumber == 1) {
                        hideLoading();
                    }
                    Utils.requestFailed(context, context.getResources().getString(R.string.list_posts), error);
                }
            });
        } else
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
    }

    /**
     * callBack may be null. The request still runs, but the result is dropped. Every failure,
     * going offline included, reaches onFail.
     */
    public void listPostsPerCategory(final SuccessFailCallBack callBack) {
        if (Utils.isNetworkAvailable(context)) {
            CustomHeaders customHeader = getCustomHeader();
            final UserResponse currentUser = ((BaseActivity) context).getCurrentUser();
            // Fetches posts grouped by category in one request. No spinner runs and nothing goes
            // to the bus; the result reaches callBack alone.
            new PostDetailsApi().getPostsCategorized(customHeader.getReqId(), customHeader.getReqTimestamp(),
                    customHeader.getDeviceType(), customHeader.getLanguageCode(), customHeader.getCountryId()
                    , currentUser.getToken(), customHeader.getDeviceId(), customHeader.getVersion(), customHeader.getBrowserType(),
                    new Response.Listener<InlineResponse20046>() {
                        @Override
                        public void onResponse(InlineResponse20046 response) {
                            if (response != null) {
                                if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")) {
                                    // The body goes to onSuccess as it came, with no cast or copy
                                    // here.
                                    if (callBack != null)
                                        callBack.onSuccess(response.getBody());
                                } else {
                                    // The message comes before onFail, so the callback runs after
                                    // showError has acted.
                                    showError(response.getHeaders(), context.getResources().getString(R.string.list_posts_per_category));
                                    if (callBack != null)
                                        callBack.onFail(null);
                                }
                            } else {
                                Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
                                if (callBack != null)
                                    callBack.onFail(null);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Utils.requestFailed(context, context.getResources().getString(R.string.list_posts_per_category), error);
                    if (callBack != null)
                        callBack.onFail(null);
                }
            });
        } else {
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
            if (callBack != null)
                callBack.onFail(null);
        }
    }
    // add to Favorite

    public void addToFavorite(final int postId, final int position, final int fragType) {
        // Adds the post to the current user's favourites, with the spinner on. fragType names the
        // asking screen and picks the event. position travels with the event so that screen can
        // update the right row.
        if (Utils.isNetworkAvailable(context)) {
            showLoading();
            CustomHeaders customHeader = getCustomHeader();
            Body8 body = new Body8();
            body.setHeaders(customHeader);
            body.setPostId(postId);
            final UserResponse currentUser = ((BaseActivity) context).getCurrentUser();
            // The user id comes from the current user, not from a parameter, so the change always
            // applies to the signed-in account.
            body.setUserId(currentUser.getId());
            new PostDetailsApi().addPostToFavorites(currentUser.getToken(), body, new Response.Listener<InlineResponse2001>() {
                @Override
                public void onResponse(InlineResponse2001 response) {
                    hideLoading();
                    if (response != null) {
                        if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")) {
                            // fragType to event: 2 posts PostDetailsAddToFav with no payload; 1
                            // and 6 post PostsAddToFavOk; 3, 4, 5, 8 and 9 post AdsAddToFav; 7
                            // posts ViewedAddToFavOk; 12 posts FollowingsAddToFavOk. Each except 2
                            // carries position. Any other value, 10 or 11 for example, posts
                            // nothing, even though the server has accepted the change.
                            switch (fragType) {
                                case 2:
                                    bus.post(Event.Simple(EventType.PostDetailsAddToFav, null, null));
                                    break;
                                case 1:
                                case 6:
                                    bus.post(Event.Simple(EventType.PostsAddToFavOk, null, position));
                                    break;
                                case 3:
                                case 4:
                                case 5:
                                case 8:
                                case 9:
                                    bus.post(Event.Simple(EventType.AdsAddToFav, null, position));
                                    break;
                                case 7:
                                    bus.post(Event.Simple(EventType.ViewedAddToFavOk, null, position));
                                    break;
                                case 12:
                                    bus.post(Event.Simple(EventType.FollowingsAddToFavOk, null, position));
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            showError(response.getHeaders(), context.getResources().getString(R.string.add_to_favourite));

                        }
                    } else
                        Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    hideLoading();
                    Utils.requestFailed(context, context.getResources().getString(R.string.add_to_favourite), error);
                }
            });
        } else
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
    }


    /**
     * Removes the post from the current user's favourites, with the spinner on. The post id and
     * user id are passed as separate arguments after the header fields.
     */
    public void removeFromFavorite(int postId, final int position, final int fragType) {
        if (Utils.isNetworkAvailable(context)) {
            showLoading();
            CustomHeaders customHeader = getCustomHeader();
            final UserResponse currentUser = ((BaseActivity) context).getCurrentUser();
            new PostDetailsApi().removePostFromFavorites(currentUser.getToken(), customHeader.getReqId(), customHeader.getReqTimestamp(),
                    customHeader.getDeviceType(), customHeader.getLanguageCode(), customHeader.getCountryId(),
                    postId, currentUser.getId(), customHeader.getDeviceId(), customHeader.getVersion(),
                    null, new Response.Listener<InlineResponse2001>() {
                        @Override
                        public void onResponse(InlineResponse2001 response) {
                            hideLoading();
                            if (response != null) {
                                if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")) {
                                    // Same groups as addToFavorite: 2 posts
                                    // PostDetailsRemoveFromFav with no payload; 1 and 6 post
                                    // PostsRemoveFromFavOk; 7 posts ViewedRemoveFromFavOk; 3, 4,
                                    // 5, 8 and 9 post AdsRemoveFromFav; 12 posts
                                    // FollowingsRemoveFromFavOk. Values outside these groups match
                                    // no case and post nothing.
                                    switch (fragType) {
                                        case 2:
                                            bus.post(Event.Simple(EventType.PostDetailsRemoveFromFav, null, null));
                                            break;
                                        case 1:
                                        case 6:
                                            bus.post(Event.Simple(EventType.PostsRemoveFromFavOk, null, position));
                                            break;
                                        case 7:
                                            bus.post(Event.Simple(EventType.ViewedRemoveFromFavOk, null, position));
                                            break;
                                        case 3:
                                        case 4:
                                        case 5:
                                        case 8:
                                        case 9:
                                            bus.post(Event.Simple(EventType.AdsRemoveFromFav, null, position));
                                            break;
                                        case 12:
                                            bus.post(Event.Simple(EventType.FollowingsRemoveFromFavOk, null, position));
                                            break;
                                    }
                                } else {
                                    showError(response.getHeaders(), context.getResources().getString(R.string.remove_from_favorite));
                                }
                            } else
                                Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    hideLoading();
                    Utils.requestFailed(context, context.getResources().getString(R.string.remove_from_favorite), error);
                }
            });
        } else
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
    }


    /**
     * Records a view of the post with no spinner and no success event; only failures produce a
     * message. The user id sent comes from the current user.
     */
    public void addToViewed(int postId) {
        if (Utils.isNetworkAvailable(context)) {
            CustomHeaders customHeader = getCustomHeader();
            Body9 body = new Body9();
            body.setHeaders(customHeader);
            body.setPostId(postId);
            final UserResponse currentUser = ((BaseActivity) context).getCurrentUser();
            body.setUserId(currentUser.getId());
            new PostDetailsApi().addPostToViewed(currentUser.getToken(), body, new Response.Listener<InlineResponse2001>() {
                @Override
                public void onResponse(InlineResponse2001 response) {
                    if (response != null) {
                        // Inverted test: a null header block or any non-success code goes to
                        // showError, and a success falls through with nothing left to do.
                        if (response.getHeaders() == null || !response.getHeaders().getErrorCode().equals("I000000")) {
                            showError(response.getHeaders(), context.getResources().getString(R.string.add_to_viewed));
                        }
                    } else
                        Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Utils.requestFailed(context, context.getResources().getString(R.string.add_to_viewed), error);
                }
            });
        } else
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
    }


    /**
     * Deletes a comment or a reply. commentId and replyId are Integers passed straight through, so
     * either may be null. callBack picks the channel: with null, RemoveCommentOk is posted with
     * position; otherwise onSuccess is called and nothing is posted. No spinner runs.
     */
    public void removeComment(Integer commentId, Integer replyId, final int position, final VolleyCallBack callBack) {
        if (Utils.isNetworkAvailable(context)) {
            CustomHeaders customHeader = getCustomHeader();
            final UserResponse currentUser = ((BaseActivity) context).getCurrentUser();
            new PostDetailsApi().removeComment(currentUser.getToken(), customHeader.getReqId(), customHeader.getReqTimestamp(),
                    customHeader.getDeviceType(), customHeader.getLanguageCode(), customHeader.getCountryId(),
                    customHeader.getDeviceId(), customHeader.getVersion(), customHeader.getBrowserType(), commentId,
                    replyId, new Response.Listener<InlineResponse2001>() {
                        @Override
                        public void onResponse(InlineResponse2001 response) {
                            if (response != null) {
                                if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")) {
                                    if (callBack == null)
                                        bus.post(Event.Simple(EventType.RemoveCommentOk, null, position));
                                    else {
                                        callBack.onSuccess();
                                    }
                                } else {
                                    showError(response.getHeaders(), context.getResources().getString(R.string.remove_comment));
                                }
                            } else
                                Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Utils.requestFailed(context, context.getResources().getString(R.string.remove_comment), error);
                }
            });
        } else
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
    }


    /**
     * Removes a post from the viewed list, with the spinner on. With fragType 7 the result goes to
     * callBack.onSuccess, so callers using 7 must pass a callback. Any other fragType posts
     * RemovePostFromRecentViewedOk with position and ignores callBack.
     */
    public void removePostFromViewed(int postId, final int position, final int fragType, final VolleyCallBack callBack) {
        if (Utils.isNetworkAvailable(context)) {
            showLoading();
            CustomHeaders customHeader = getCustomHeader();
            final UserResponse currentUser = ((BaseActivity) context).getCurrentUser();
            new PostDetailsApi().removePostFromViewed(currentUser.getToken(), customHeader.getReqId(), customHeader.getReqTimestamp(),
                    customHeader.getDeviceType(), customHeader.getLanguageCode(), customHeader.getCountryId(),
                    postId, currentUser.getId(), customHeader.getDeviceId(), customHeader.getVersion(),
                    null, new Response.Listener<InlineResponse2001>() {
                        @Override
                        public void onResponse(InlineResponse2001 response) {
                            hideLoading();
                            if (response != null) {
                                if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")) {
                                    if (fragType == 7) {
                                        callBack.onSuccess();
                                    } else
                                        bus.post(Event.Simple(EventType.RemovePostFromRecentViewedOk, null, position));
                                } else {
                                    showError(response.getHeaders(), context.getResources().getString(R.string.remove_post_from_viewed));
                                }
                            } else
                                Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    hideLoading();
                    Utils.requestFailed(context, context.getResources().getString(R.string.remove_post_from_viewed), error);
                }
            });
        } else
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
    }


    /**
     * A null headers block shows the no_response message. api must be the exact
     * resource string the caller passed, because the branches below compare it against those
     * strings.
     */
    private void showError(ResponseHeaders headers, String api) {
        if (headers == null) {
            Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
            return;
        }
        // First group: E000001, E000002, E000003, E000004 and E002012. For the log_in and
        // edit_user_profile labels the description shows as a plain error. For any other label
        // showLogoutDialog runs, and its OK calls BaseActivity.logout(). Example: editUserProfile
        // receiving E000001 shows a message and leaves the user signed in, while getPostDetails
        // receiving E000001 opens the logout dialog.
        if (headers.getErrorCode().equalsIgnoreCase("E000002") || headers.getErrorCode().equalsIgnoreCase("E000001")
                || headers.getErrorCode().equalsIgnoreCase("E000003") || headers.getErrorCode().equalsIgnoreCase("E000004")
                || headers.getErrorCode().equalsIgnoreCase("E002012")) {
            // log_in is matched with equals and edit_user_profile with equalsIgnoreCase. Callers
            // take their labels from the same resources, so both match exactly.
            if (api.equals(context.getString(R.string.log_in)) || api.equalsIgnoreCase(context.getString(R.string.edit_user_profile))) {
                Utils.showError((BaseActivity) context, headers.getErrorDesc());

            } else {
                showLogoutDialog(headers.getErrorDesc());
            }
        } else if (headers.getErrorCode().equalsIgnoreCase("E010001") || headers.getErrorCode().equalsIgnoreCase("E030004")
                || headers.getErrorCode().equalsIgnoreCase("E001201")) {
            // no post-not-exist dialog when only adding the post to viewed
            if (!api.equalsIgnoreCase(context.getString(R.string.add_to_viewed))) {
                showPostNotExistDialog(headers.getErrorDesc());
            }
        } else
            Utils.showError((BaseActivity) context, headers.getErrorDesc());
    }


    /**
     * Shows the server's message with one OK button that logs the user out. If opening the dialog
     * throws, logout runs at once and the exception is written to the log file. If that logout
     * throws too, the second exception is printed and logged.
     */
    private void showLogoutDialog(String errorMsg) {
        try {
            Utils.openDialog(context, null, errorMsg, context.getString(R.string.ok),
                    null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((BaseActivity) context).logout();
                        }
                    }, null);
        } catch (Exception e) {
            try {
                ((BaseActivity) context).logout();
                // Logout comes before the log write, so the user is logged out before any logging
                // is attempted.
                EvrorelApplication.writeToLogFile("show logout dialog1", e);
            } catch (Exception e2) {
                e2.printStackTrace();
                EvrorelApplication.writeToLogFile("show logout dialog2", e2);
            }
        }
    }


    /**
     * Lists posts for several tabs with one method. adsType picks the filter and the event, pages
     * hold 15 posts, and only page 1 drives the spinner. The current user supplies the token and,
     * for some types, the user id.
     */
    public void listAds(final int adsType, final int pageNumber) {
        if (Utils.isNetworkAvailable(context)) {
            if (pageNumber == 1) {
                showLoading();
            }
            CustomHeaders customHeader = getCustomHeader();
            Body7 body = new Body7();
            body.setHeaders(customHeader);
            body.setPageSize(15);
            body.setPageNumber(pageNumber);
            final UserResponse currentUser = ((BaseActivity) context).getCurrentUser();
            // adsType to filter: 3 and 11 set myFavourits "Y"; 4 sets myViewedPosts "Y"; 5 and 10
            // set the current user's id; 8 sets the id with inactiveAds "Y"; 9 sets the id with
            // inactiveAds "N". Any other value sends no filter.
            switch (adsType) {
                case 3:
                case 11:
                    body.setMyFavourits("Y");
                    break;
                case 4:
                    body.setMyViewedPosts("Y");
                    break;
                case 5:
                case 10:
                    body.setUserId(currentUser.getId());
                    break;
                case 8:
                    body.setUserId(currentUser.getId());
                    body.setInactiveAds("Y");
                    break;
                case 9:
                    body.setUserId(currentUser.getId());
                    body.setInactiveAds("N");
                    break;
                default:
                    break;
            }
            // "N" for every tab, unlike the first page of listPosts.
            body.setUserAction("N");
            new PostDetailsApi().listPosts(body, currentUser.getToken(), new Response.Listener<InlineResponse20010>() {
                @Override
                public void onResponse(InlineResponse20010 response) {
                    if (pageNumber == 1) {
                        hideLoading();
                    }
                    if (response != null) {
                        if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")) {
                            PaginationResponse paginationResponse = response.getPagination();
                            ArrayList<Object> obj = new ArrayList<>();
                            obj.add(response.getBody());
                            obj.add(paginationResponse);
                            // 8, 9, 10 and 11 go out as ListAdsTabOk with adsType attached, so
                            // tabs on one screen can tell their replies apart. Other types go out
                            // as ListAdsOk without it. Example: 11 and 3 send the same myFavourits
                            // filter, yet 11 reports through ListAdsTabOk and 3 through ListAdsOk.
                            if (adsType == 8 || adsType == 9
                                    || adsType == 11 || adsType == 10)
                                bus.post(Event.Simple(EventType.ListAdsTabOk, null, obj, adsType));
                            else
                                bus.post(Event.Simple(EventType.ListAdsOk, null, obj));
                        } else {
                            showError(response.getHeaders(), context.getResources().getString(R.string.list_Ads));
                        }
                    } else {
                        Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (pageNumber == 1) {
                        hideLoading();
                    }
                    Utils.requestFailed(context, context.getResources().getString(R.string.list_Ads), error);
                }
            });
        } else
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
    }

    /**
     * Builds and sends network requests for posts, followers, user details, contact and
     * membership data, and reports the results over the bus or to callbacks.
     */




    public void addPost(CategoryResponse categoryResponse, SubCategoryResponse subCategoryResponse, ArrayList<SelectedAddPostField> fields, String title, String description, BigDecimal price,String currencyCode, CityUserResponse cityUserResponse, NeighborhoodsResponse neighborhoodsResponse, String lat, ArrayList<PostImages> postImages, final ObjectCallBack success , final VolleyCallBack failure) {

        // Creates a post, with the spinner on. While another addPost is waiting, the call is
        // refused with the no-connection message. Results go to the two callbacks, not the bus:
        // success receives the server's description text, and failure is signalled through
        // failure.onSuccess(). The refused and offline start call neither callback.
        if (Utils.isNetworkAvailable(context) && !currentService.equalsIgnoreCase("addPost")) {
            showLoading();
            CustomHeaders customHeaders = getCustomHeader();

            Body10 body = new Body10();
            body.setHeaders(customHeaders);
            // currencyCode is sent as given, null included, unlike listPosts, which skips an empty
            // one.
            body.setCurrencyCode(currencyCode);
            // categoryResponse and subCategoryResponse are dereferenced without checks, so both
            // must be non-null.
            body.setCategoryId(categoryResponse.getId());
            body.setSubcategoryId(subCategoryResponse.getId());
            // getPostFields turns the selected form fields into a flat PostField list.
            body.setSubcategoryFields(getPostFields(fields));
            // A null price is simply not set.
            if(price != null) {
                body.setPrice(price);
            }
            body.setDescription(description);
            body.setPostImages(postImages);
            body.setTitle(title);
            if(cityUserResponse != null) {
                body.setCityId(cityUserResponse.getId());
            }
            // A neighbourhood whose id is 0 counts as none and is left out.
            if(neighborhoodsResponse != null && neighborhoodsResponse.getId() !=0) {
                body.setNeighborhoodId(neighborhoodsResponse.getId());
            }
            // The guard is set after the body is built, just before sending, and is cleared in
            // both listeners.
            currentService= "addPost";
            UserResponse currentUser = ((BaseActivity)context).getCurrentUser();
            PostDetailsApi postDetailsApi = new PostDetailsApi();
            postDetailsApi.addPost(currentUser.getToken(), body, new Response.Listener<InlineResponse2001>() {
                @Override
                public void onResponse(InlineResponse2001 inlineResponse) {
                    hideLoading();
                    // The guard is cleared before the outcome is read, so each branch leaves it
                    // free.
                    currentService="";
                    if (inlineResponse != null ) {
                        if (inlineResponse.getHeaders() != null && inlineResponse.getHeaders().getErrorCode()!= null
                                &&  inlineResponse.getHeaders().getErrorCode().equals("I000000")) {
                            // The errorDesc text that came with the success code is what the
                            // success callback receives.
                            success.onSuccess(inlineResponse.getHeaders().getErrorDesc());
                        } else {
                            // failure is a VolleyCallBack, so failure is signalled through its
                            // onSuccess method. The showError message follows.
                            failure.onSuccess();
                            showError(inlineResponse.getHeaders(),context.getResources().getString(R.string.add_post));
                        }
                    } else {
                        failure.onSuccess();
                        Utils.showError(((BaseActivity) context), context.getString(R.string.no_response));
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    hideLoading();
                    currentService="";
                    failure.onSuccess();
                    Utils.requestFailed(context, context.getResources().getString(R.string.add_post), error);
                    return;
                }
            });

        } else {
            // Also reached when the guard refuses the call; no callback runs on this path.
            Utils.showError(((BaseActivity) context), context.getString(R.string.no_connection_error_msg));
            return;
        }
    }



    /**
     * Flattens the form selections into PostField entries. The single-value types COLOR,
     * LOV_ICONS, LOV, LOV_BOXES and NUMBER_WITH_UNITS add their one getPostField. LOV_MULTI_SELECT
     * adds each entry of getPostFields, so three ticked options become three entries. Other type
     * codes add nothing. A null input gives an empty list rather than null.
     */
    private List<PostField> getPostFields(ArrayList<SelectedAddPostField> selectedPostFields) {

        ArrayList<PostField> postFields = new ArrayList<>();

        if (selectedPostFields != null) {
            for (SelectedAddPostField selectedPostField : selectedPostFields) {
                // getFieldTypeCode() must be non-null, since a switch on a null String throws
                // NullPointerException.
                switch (selectedPostField.getSubcategoryField().getFieldTypeCode()) {
                    case "COLOR":
                    case "LOV_ICONS":
                    case "LOV":
                    case "LOV_BOXES":
                    case "NUMBER_WITH_UNITS":
                        postFields.add(selectedPostField.getPostField());
                        break;
                    case "LOV_MULTI_SELECT":
                        postFields.addAll(selectedPostField.getPostFields());
                        break;
                }
            }
        }
        return postFields;
    }

    /**
     * Lists recent searches, 20 per page, showing the spinner for each page. The reply is posted
     * as [searches, pagination] in ListRecentSearchesOk.
     */
    public void listRecentSearches(final int page) {
        if (Utils.isNetworkAvailable(context)) {
            showLoading();
            CustomHeaders customHeaders = getCustomHeader();

            Body12 body = new Body12();
            body.setHeaders(customHeaders);
            body.setPageNumber(page);
            body.setPageSize(20);

            UserResponse currentUser = ((BaseActivity)context).getCurrentUser();
            SearchesApi recentSearchesApi = new SearchesApi();
            recentSearchesApi.listRecentSearches(body, currentUser.getToken(), new Response.Listener<InlineResponse20013>() {
                @Override
                public void onResponse(InlineResponse20013 inlineResponse) {
                    hideLoading();
                    if (inlineResponse != null) {
                        if (inlineResponse.getHeaders() != null && inlineResponse.getHeaders().getErrorCode().equals("I000000")) {
                            PaginationResponse paginationResponse = inlineResponse.getPagination();
                            ArrayList list = new ArrayList();
                            list.add(inlineResponse.getBody());
                            list.add(paginationResponse);
                            bus.post(Event.Simple(EventType.ListRecentSearchesOk, null, list));
                        } else {
                            showError(inlineResponse.getHeaders(),context.getResources().getString(R.string.list_recent_searches));
                        }
                    } else {
                        Utils.showError(((BaseActivity) context), context.getString(R.string.no_response));
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    hideLoading();
                    Utils.requestFailed(context,context.getResources().getString(R.string.list_recent_searches),error);
                    return;
                }
            });
        } else {
            Utils.showError(((BaseActivity) context), context.getString(R.string.no_connection_error_msg));
            return;
        }
    }


    //Followers

    public void followAction(int followeeId,final VolleyCallBack callBack) {
        // Follows followeeId, with the spinner on. A success calls callBack.onSuccess when a
        // callback is given and posts nothing on the bus. Errors show a message with the
        // follow_action label and leave the callback uncalled.
        if (Utils.isNetworkAvailable(context)) {
            showLoading();
            CustomHeaders customHeaders = getCustomHeader();

            Body13 body = new Body13();
            body.setHeaders(customHeaders);
            body.setFolloweeId(followeeId);

            UserResponse currentUser = ((BaseActivity)context).getCurrentUser();
            FollowersApi followersActionApi = new FollowersApi();
            followersActionApi.follow(currentUser.getToken(), body, new Response.Listener<InlineResponse2001>() {
                @Override
                public void onResponse(InlineResponse2001 inlineResponse) {
                    hideLoading();
                    if (inlineResponse != null) {
                        if (inlineResponse.getHeaders() != null && inlineResponse.getHeaders().getErrorCode().equals("I000000")) {
                            if(callBack != null) callBack.onSuccess();
                        } else {
                            showError(inlineResponse.getHeaders(),context.getResources().getString(R.string.follow_action));
                        }
                    } else {
                        Utils.showError(((BaseActivity) context), context.getString(R.string.no_response));
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    hideLoading();
                    Utils.requestFailed(context ,context.getResources().getString(R.string.follow_action),error);
                    return;
                }
            });
        } else {
            Utils.showError(((BaseActivity) context), context.getString(R.string.no_connection_error_msg));
            return;
        }
    }

    /**
     * Unfollow counterpart of followAction: the same flow with Body14 and FollowersApi.unfollow,
     * and the same optional callback.
     */
    public void unFollowAction(int followeeId, final VolleyCallBack callBack) {
        boolean isCurrentUser = false;
        if (Utils.isNetworkAvailable(context)) {
            showLoading();
            CustomHeaders customHeaders = getCustomHeader();

            Body14 body = new Body14();
            body.setHeaders(customHeaders);
            body.setFolloweeId(followeeId);

            UserResponse currentUser = ((BaseActivity)context).getCurrentUser();
            FollowersApi followersActionApi = new FollowersApi();
            followersActionApi.unfollow(currentUser.getToken(), body, new Response.Listener<InlineResponse2001>() {
                @Override
                public void onResponse(InlineResponse2001 inlineResponse) {
                    hideLoading();
                    if (inlineResponse != null) {
                        if (inlineResponse.getHeaders() != null && inlineResponse.getHeaders().getErrorCode().equals("I000000")) {
                            if(callBack != null) callBack.onSuccess();
                        } else {
                            showError(inlineResponse.getHeaders(),context.getResources().getString(R.string.unfollow_action));
                        }
                    } else {
                        Utils.showError(((BaseActivity) context), context.getString(R.string.no_response));
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    hideLoading();
                    Utils.requestFailed(context ,context.getResources().getString(R.string.unfollow_action),error);
                    return;
                }
            });
        } else {
            Utils.showError(((BaseActivity) context), context.getString(R.string.no_connection_error_msg));
            return;
        }
    }


    /**
     * Lists the current user's followers, with the spinner on. Where listShopFollowers passes a
     * shop id, this passes null. ListFollowersOk is posted with 0 as the extra value while
     * listShopFollowers sends the shop id, so subscribers tell the two replies apart by it.
     */
    public void listFollowers() {
        if (Utils.isNetworkAvailable(context)) {
            showLoading();
            CustomHeaders customHeaders = getCustomHeader();

            UserResponse currentUser = ((BaseActivity)context).getCurrentUser();
            FollowersApi followersApi = new FollowersApi();
            followersApi.listFollowers(currentUser.getToken(), customHeaders.getReqId(), customHeaders.getReqTimestamp(), customHeaders.getDeviceType(), customHeaders.getLanguageCode(),
                    customHeaders.getCountryId(), customHeaders.getDeviceId(), customHeaders.getVersion(), customHeaders.getBrowserType(), null, new Response.Listener<InlineResponse20014>() {
                        @Override
                        public void onResponse(InlineResponse20014 inlineResponse) {
                            hideLoading();
                            if (inlineResponse != null) {
                                if (inlineResponse.getHeaders() != null && inlineResponse.getHeaders().getErrorCode().equals("I000000")) {
                                    // The extra 0 is an int, compared by subscribers against the
                                    // shop id that listShopFollowers sends in the same place.
                                    bus.post(Event.Simple(EventType.ListFollowersOk, null, inlineResponse.getBody() ,0));
                                } else {
                                    showError(inlineResponse.getHeaders(),context.getResources().getString(R.string.list_followers));
                                }
                            } else {
                                Utils.showError(((BaseActivity) context), context.getString(R.string.no_response));
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    hideLoading();
                    Utils.requestFailed(context ,context.getResources().getString(R.string.list_followers),error);
                    return;
                }
            });
        } else {
            Utils.showError(((BaseActivity) context), context.getString(R.string.no_connection_error_msg));
            return;
        }
    }



    /**
     * Lists the followees of the current token and hands the body to callBack, which must be
     * non-null. Nothing goes to the bus.
     */
    public void listFollowings(final ObjectCallBack callBack) {
        if (Utils.isNetworkAvailable(context)) {
            showLoading();
            CustomHeaders customHeaders = getCustomHeader();

            UserResponse currentUser = ((BaseActivity)context).getCurrentUser();
            FollowersApi followersApi = new FollowersApi();
            followersApi.listFollowees(currentUser.getToken(), customHeaders.getReqId(), customHeaders.getReqTimestamp(), customHeaders.getDeviceType(), customHeaders.getLanguageCode(),
                    customHeaders.getCountryId(), customHeaders.getDeviceId(), customHeaders.getVersion(), customHeaders.getBrowserType(), null, new Response.Listener<InlineResponse20014>() {
                        @Override
                        public void onResponse(InlineResponse20014 inlineResponse) {
                            hideLoading();
                            if (inlineResponse != null) {
                                if (inlineResponse.getHeaders() != null && inlineResponse.getHeaders().getErrorCode().equals("I000000")) {
                                    callBack.onSuccess(inlineResponse.getBody());
                                } else {
                                    showError(inlineResponse.getHeaders(),context.getResources().getString(R.string.list_followings));
                                }
                            } else {
                                Utils.showError(((BaseActivity) context), context.getString(R.string.no_response));
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    hideLoading();
                    Utils.requestFailed(context ,context.getResources().getString(R.string.list_followings),error);
                    return;
                }
            });
        } else {
            Utils.showError(((BaseActivity) context), context.getString(R.string.no_connection_error_msg));
            return;
        }
    }

    // get user info

    public void getUserBasicInfo(final boolean forCurrentUser, int userId, final boolean showLoadingIndicator) {
        // forCurrentUser sends null instead of userId and posts GetUserInfoOk; otherwise userId is
        // sent and GetOtherUserInfoOk is posted. Subscribers for one's own profile and for someone
        // else's thus receive separate events. showLoadingIndicator controls both showing and
        // hiding the spinner, so a background refresh runs without the overlay.
        if (Utils.isNetworkAvailable(context)) {
            if (showLoadingIndicator) {
                showLoading();
            }
            CustomHeaders customHeaders = getCustomHeader();

            UserResponse currentUser = ((BaseActivity)context).getCurrentUser();
            FrontEndUserApi frontEndUserApi = new FrontEndUserApi();
            frontEndUserApi.getUserBasicInfo(currentUser.getToken(), customHeaders.getReqId(), customHeaders.getReqTimestamp(), customHeaders.getDeviceType(), customHeaders.getLanguageCode(),
                    customHeaders.getCountryId(), customHeaders.getDeviceId(), customHeaders.getVersion(), customHeaders.getBrowserType(), forCurrentUser ? null : userId, null, new Response.Listener<InlineResponse20015>() {
                        @Override
                        public void onResponse(InlineResponse20015 inlineResponse) {
                            if (showLoadingIndicator) {
                                hideLoading();
                            }
                            if (inlineResponse != null) {
                                if (inlineResponse.getHeaders() != null && inlineResponse.getHeaders().getErrorCode().equals("I000000")) {
                                    bus.post(Event.Simple(forCurrentUser? EventType.GetUserInfoOk : EventType.GetOtherUserInfoOk, null, inlineResponse.getBody()));
                                } else {
                                    showError(inlineResponse.getHeaders(),context.getResources().getString(R.string.get_user_info));
                                }
                            } else {
                                Utils.showError(((BaseActivity) context), context.getString(R.string.no_response));
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (showLoadingIndicator) {
                        hideLoading();
                    }
                    Utils.requestFailed(context,context.getResources().getString(R.string.get_user_info),error);
                    return;
                }
            });
        } else {
            Utils.showError(((BaseActivity) context), context.getString(R.string.no_connection_error_msg));
            return;
        }
    }

    //contact us

    public void contactUs(String name ,String email , String subject , String message) {
        // Sends the contact form, with the spinner on. The current user's token goes along, so a
        // current user is needed. Success posts ContactUsOk with no payload.
        if (Utils.isNetworkAvailable(context)) {
            showLoading();
            CustomHeaders customHeaders = getCustomHeader();

            UserResponse currentUser = ((BaseActivity)context).getCurrentUser();

            Body15 body = new Body15();
            body.setHeaders(customHeaders);
            body.setEmail(email);
            body.setMessage(message);
            body.setSubject(subject);
            body.setName(name);

            ContactUsApi contactUsApi = new ContactUsApi();
            contactUsApi.contactus(currentUser.getToken(), body, new Response.Listener<InlineResponse2001>() {
                @Override
                public void onResponse(InlineResponse2001 inlineResponse) {
                    hideLoading();
                    if (inlineResponse != null) {
                        if (inlineResponse.getHeaders() != null && inlineResponse.getHeaders().getErrorCode().equals("I000000")) {
                            bus.post(Event.Simple(EventType.ContactUsOk, null, null));
                        } else {
                            showError(inlineResponse.getHeaders(),context.getResources().getString(R.string.contact_us));
                        }
                    } else {
                        Utils.showError(((BaseActivity) context), context.getString(R.string.no_response));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    hideLoading();
                    Utils.requestFailed(context ,context.getResources().getString(R.string.contact_us),error);
                    return;
                }
            });
        } else {
            Utils.showError(((BaseActivity) context), context.getString(R.string.no_connection_error_msg));
            return;
        }
    }



    // get post types

    public void getPostsTypes() {
        // Loads the post types, with the spinner on, and posts the body as GetPostTypesOk. The
        // empty string after the browser type is passed as a fixed value.
        if (Utils.isNetworkAvailable(context)) {
            showLoading();
            CustomHeaders customHeaders = getCustomHeader();

            UserResponse currentUser = ((BaseActivity)context).getCurrentUser();
            PostTypesApi postTypesApi = new PostTypesApi();
            postTypesApi.getPostTypes(customHeaders.getReqId(),customHeaders.getReqTimestamp(),customHeaders.getDeviceType(),customHeaders.getLanguageCode(),customHeaders.getCountryId(),
                    customHeaders.getDeviceId(),customHeaders.getVersion(),customHeaders.getBrowserType(),"", new Response.Listener<InlineResponse20012>() {
                        @Override
                        public void onResponse(InlineResponse20012 inlineResponse) {
                            hideLoading();
                            if (inlineResponse != null) {
                                if (inlineResponse.getHeaders() != null && inlineResponse.getHeaders().getErrorCode().equals("I000000")) {
                                    bus.post(Event.Simple(EventType.GetPostTypesOk, null, inlineResponse.getBody()));
                                } else {
                                    showError(inlineResponse.getHeaders(),context.getResources().getString(R.string.get_membership_types));
                                }
                            } else {
                                Utils.showError(((BaseActivity) context), context.getString(R.string.no_response));
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    hideLoading();
                    Utils.requestFailed(context, context.getResources().getString(R.string.get_membership_types) , error);
                    return;
                }
            });


        } else {
            Utils.showError(((BaseActivity) context), context.getString(R.string.no_connection_error_msg));
            return;
        }
    }



    // get membership types

    public void getMembershipTypes() {
        // Loads membership types, with the spinner on. The user's token goes between the country
        // id and the device id. The body is posted as GetMembershipTypesOk.
        if (Utils.isNetworkAvailable(context)) {
            showLoading();
            CustomHeaders customHeaders = getCustomHeader();

            UserResponse currentUser = ((BaseActivity)context).getCurrentUser();
            MembershipTypesApi membershipTypesApi = new MembershipTypesApi();
            membershipTypesApi.getMembershipTypes(customHeaders.getReqId(),customHeaders.getReqTimestamp(),customHeaders.getDeviceType(),customHeaders.getLanguageCode(),customHeaders.getCountryId(),currentUser.getToken(),
                    customHeaders.getDeviceId(),customHeaders.getVersion(),customHeaders.getBrowserType(),  new Response.Listener<InlineResponse20011>() {
                        @Override
                        public void onResponse(InlineResponse20011 inlineResponse) {
                            hideLoading();
                            if (inlineResponse != null) {
                                if (inlineResponse.getHeaders() != null && inlineResponse.getHeaders().getErrorCode().equals("I000000")) {
                                    bus.post(Event.Simple(EventType.GetMembershipTypesOk, null, inlineResponse.getBody()));
                                } else {
                                    showError(inlineResponse.getHeaders(),context.getResources().getString(R.string.get_post_types));
                                }
                            } else {
                                Utils.showError(((BaseActivity) context), context.getString(R.string.no_response));
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    hideLoading();
                    Utils.requestFailed(context, context.getResources().getString(R.string.get_post_types) , error);
                    return;
                }
            });


        } else {
            Utils.showError(((BaseActivity) context), context.getString(R.string.no_connection_error_msg));
            return;
        }
    }



    /**
     * Same as the two-argument form with no callback, so only the bus event and the message report
     * success.
     */
    public void postPackageSubscription(Body17 body) {
        postPackageSubscription(body, null);
    }

    /**
     * Sends a post package subscription. The caller fills body, and only its headers are replaced
     * here. currentService "postPackageSubscription" refuses a second call until a reply. On
     * success, PackageSubscriptionPostOk is posted, then upgrade_success is shown, then
     * callBack.onSuccess runs if given. Failures show a message and call nothing.
     */
    public void postPackageSubscription(Body17 body, final VolleyCallBack callBack) {
        if (Utils.isNetworkAvailable(context) && !currentService.equalsIgnoreCase("postPackageSubscription")) {
            showLoading();
            body.setHeaders(getCustomHeader());

            UserResponse currentUser = ((BaseActivity)context).getCurrentUser();
            // The guard is set just before sending and cleared in both listeners.
            currentService = "postPackageSubscription";
            new PostPackageApi().postpackage(currentUser.getToken(), body, new Response.Listener<InlineResponse2001>() {
                @Override
                public void onResponse(InlineResponse2001 response) {
                    hideLoading();
                    currentService = "";
                    if (response != null) {
                        if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")) {
                            bus.post(Event.Simple(EventType.PackageSubscriptionPostOk, null, null));

                            // The success text is shown through Utils.showError, the same helper
                            // used for errors.
                            Utils.showError((BaseActivity) context, context.getString(R.string.upgrade_success));
                            if (callBack != null)
                                callBack.onSuccess();
                        } else {
                            showError(response.getHeaders(), context.getResources().getString(R.string.post_package_subscription));
                        }
                    } else {
                        Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    hideLoading();
                    currentService = "";
                    Utils.requestFailed(context, context.getResources().getString(R.string.post_package_subscription), error);
                }
            });
        } else {
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
        }
    }

    /**
     * Same as the three-argument form with no callback.
     */
    public void userMembershipSubscription(boolean isShop, Body16 body) {
        userMembershipSubscription(isShop, body, null);
    }

    /**
     * Sends a membership subscription. isShop picks the success event, PackageSubscriptionShopOk
     * or PackageSubscriptionOk. Each failure path, including the refused and offline start, posts
     * PackageSubscriptionShopError whatever isShop says. On success the callback runs first, then
     * the upgrade_success message, then the event.
     */
    public void userMembershipSubscription(final boolean isShop, Body16 body, final VolleyCallBack callBack) {
        if (Utils.isNetworkAvailable(context) && !currentService.equalsIgnoreCase("userMembershipSubscription")) {
            showLoading();
            body.setHeaders(getCustomHeader());
            currentService = "userMembershipSubscription";
            UserResponse currentUser = ((BaseActivity)context).getCurrentUser();
            new MembershipSubscriptionApi().userMembershipSubscription(currentUser.getToken(), body, new Response.Listener<InlineResponse2001>() {
                @Override
                public void onResponse(InlineResponse2001 response) {
                    hideLoading();
                    currentService = "";
                    if (response != null) {
                        if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")) {
                            if (callBack != null)
                                callBack.onSuccess();

                            Utils.showError((BaseActivity) context, context.getString(R.string.upgrade_success));
                            if (isShop) {
                                bus.post(Event.Simple(EventType.PackageSubscriptionShopOk, null, null));
                            } else bus.post(Event.Simple(EventType.PackageSubscriptionOk, null, null));
                        } else {
                            bus.post(Event.Simple(EventType.PackageSubscriptionShopError, null, null));
                            showError(response.getHeaders(), context.getResources().getString(R.string.post_package_subscription));
                        }
                    } else {
                        bus.post(Event.Simple(EventType.PackageSubscriptionShopError, null, null));
                        Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    hideLoading();
                    currentService = "";
                    bus.post(Event.Simple(EventType.PackageSubscriptionShopError, null, null));
                    Utils.requestFailed(context, context.getResources().getString(R.string.post_package_subscription), error);
                }
            });
        } else {
            bus.post(Event.Simple(EventType.PackageSubscriptionShopError, null, null));
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
        }
    }

    /**
     * Loads the languages, with two flags picking the outcome. With openCountries true,
     * CountriesActivity opens with the list under language_array, the current activity finishes
     * and no spinner shows. Otherwise the list is stored under languages and, if forLangList is
     * true, also posted as ListLanguageOk. Example: (false, false) only refreshes the stored list,
     * with no spinner; (true, false) shows the spinner, stores and posts.
     */
    public void listLanguages(final boolean forLangList, final boolean openCountries) {
        if (Utils.isNetworkAvailable(context)) {
            // The spinner runs only for (true, false). Both listeners test the same pair, so show
            // and hide stay matched.
            if (forLangList && !openCountries) showLoading();
            CustomHeaders customHeaders = getCustomHeader();
            new LanguagesApi().listLanguages(
                    customHeaders.getReqId(),
                    customHeaders.getReqTimestamp(),
                    customHeaders.getDeviceType(),
                    customHeaders.getLanguageCode(),
                    customHeaders.getCountryId(),
                    customHeaders.getDeviceId(),
                    customHeaders.getVersion(),
                    customHeaders.getBrowserType(), new Response.Listener<InlineResponse20017>() {
                        @Override
                        public void onResponse(InlineResponse20017 response) {
                            if (forLangList && !openCountries)
                                hideLoading();
                            if (response != null) {
                                if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")) {
                                    // openCountries wins over forLangList: with both true, nothing
                                    // is stored and no event is posted.
                                    if (openCountries) {
                                        Intent intent = new Intent(context, CountriesActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("language_array", JsonUtil.serialize(response.getBody()));
                                        intent.putExtras(bundle);
                                        // finish() removes the current screen, so the country
                                        // screen takes its place on the back stack.
                                        context.startActivity(intent);
                                        ((BaseActivity) context).finish();
                                    } else {
                                        SharedPreferences.Editor editor = EvrorelApplication.get().getSharedPreferences().edit();
                                        editor.putString("languages", JsonUtil.serialize(response.getBody()));
                                        // commit() saves the list before ListLanguageOk is posted,
                                        // so subscribers reading languages from preferences get
                                        // the new list.
                                        editor.commit();

                                        if (forLangList) {
                                            bus.post(Event.Simple(EventType.ListLanguageOk, null, response.getBody()));
                                        }
                                    }
                                } else {
                                    showError(response.getHeaders(), context.getResources().getString(R.string.list_languages));
                                }
                            } else {
                                Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (forLangList && !openCountries)
                        hideLoading();
                    Utils.requestFailed(context, context.getResources().getString(R.string.list_languages), error);
                }
            });
        } else {
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
        }
    }

    /**
     * Loads the languages, with the spinner on, and hands the body to callBack, which must be
     * non-null. Nothing is stored or posted.
     */
    public void listLanguages(final ObjectCallBack callBack) {
        if (Utils.isNetworkAvailable(context)) {
            showLoading();
            CustomHeaders customHeaders = getCustomHeader();
            new LanguagesApi().listLanguages(
                    customHeaders.getReqId(),
                    customHeaders.getReqTimestamp(),
                    customHeaders.getDeviceType(),
                    customHeaders.getLanguageCode(),
                    customHeaders.getCountryId(),
                    customHeaders.getDeviceId(),
                    customHeaders.getVersion(),
                    customHeaders.getBrowserType(), new Response.Listener<InlineResponse20017>() {
                        @Override
                        public void onResponse(InlineResponse20017 response) {
                            hideLoading();
                            if (response != null) {
                                if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")) {
                                    callBack.onSuccess(response.getBody());
                                } else {
                                    showError(response.getHeaders(), context.getResources().getString(R.string.list_languages));
                                }
                            } else {
                                Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    hideLoading();
                    Utils.requestFailed(context, context.getResources().getString(R.string.list_languages), error);
                }
            });
        } else {
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
        }
    }

    /**
     * Loads the country list, with the spinner on, and passes it to callBack, which must be
     * non-null. Unlike getCountriesList, it opens no screen.
     */
    public void listCountries(final ObjectCallBack callBack) {
        if (Utils.isNetworkAvailable(context)) {
            showLoading();
            CustomHeaders customHeaders = getCustomHeader();
            ((BaseActivity)context).getCurrentUser();
            new CountriesApi().listCountries(
                    customHeaders.getReqId(),
                    customHeaders.getReqTimestamp(),
                    customHeaders.getDeviceType(),
                    customHeaders.getLanguageCode(),
                    customHeaders.getCountryId(),
                    customHeaders.getDeviceId(),
                    customHeaders.getVersion(),
                    customHeaders.getBrowserType(), new Response.Listener<InlineResponse2003>() {
                        @Override
                        public void onResponse(InlineResponse2003 response) {
                            hideLoading();
                            if (response != null) {
                                if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")) {
                                    callBack.onSuccess(response.getBody());
                                } else {
                                    showError(response.getHeaders(), context.getResources().getString(R.string.list_countries));
                                }
                            } else {
                                Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    hideLoading();
                    Utils.requestFailed(context, context.getResources().getString(R.string.list_countries), error);
                }
            });
        } else {
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
        }
    }

    /**
     * Loads the current user's profile, with the spinner on, and posts the body as
     * GetUserProfileOk.
     */
    public void getUserProfile() {
        if (Utils.isNetworkAvailable(context)) {
            showLoading();
            CustomHeaders customHeaders = getCustomHeader();

            UserResponse currentUser = ((BaseActivity)context).getCurrentUser();
            new FrontEndUserApi().getUserProfile(currentUser.getToken(), customHeaders.getReqId(),
                    customHeaders.getReqTimestamp(),
                    customHeaders.getDeviceType(),
                    customHeaders.getLanguageCode(),
                    customHeaders.getCountryId(),
                    customHeaders.getDeviceId(),
                    customHeaders.getVersion(),
                    customHeaders.getBrowserType(), new Response.Listener<InlineResponse20016>() {
                @Override
                public void onResponse(InlineResponse20016 response) {
                    hideLoading();
                    if (response != null) {
                        if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")) {
                            bus.post(Event.Simple(EventType.GetUserProfileOk, null, response.getBody()));
                        } else {
                            showError(response.getHeaders(), context.getResources().getString(R.string.get_user_profile));
                        }
                    } else {
                        Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    hideLoading();
                    Utils.requestFailed(context, context.getResources().getString(R.string.get_user_profile), error);
                }
            });
        } else {
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
        }
    }

    /**
     * Saves the user profile. currentService "editUserProfile" refuses a second call until a
     * reply. callBack must be non-null: it gets onSuccess(null) or onFail(null) on each path, the
     * refused and offline start included. The edit_user_profile label makes showError show
     * first-group codes as a plain message rather than logging the user out.
     */
    public void editUserProfile(final UserProfileResponse profile, final SuccessFailCallBack callBack) {
        if (Utils.isNetworkAvailable(context) && !currentService.equalsIgnoreCase("editUserProfile")) {
            showLoading();
            CustomHeaders customHeaders = getCustomHeader();

            Body18 body = new Body18();
            body.setHeaders(customHeaders);
            // Fields are copied as they are, nulls included.
            body.setAddress(profile.getAddress());
            body.setFirstName(profile.getFirstName());
            body.setGender(profile.getGender());
            body.setLanguageCode(profile.getLanguageCode());
            body.setLastName(profile.getLastName());
            body.setProfileImage(profile.getProfileImage());
            body.setPhone(profile.getPhone());
            body.setUserUrl(profile.getUserUrl());
            body.setCurrencyCode(profile.getCurrencyCode());
            body.setEmail(profile.getEmail());
            // A city or neighbourhood id that is null, 0 or negative is left out. Example: cityId
            // 0 with neighborhoodId 12 sends only the neighbourhood.
            if (profile.getCityId() != null && profile.getCityId() > 0) {
                body.setCityId(profile.getCityId());
            }
            if (profile.getNeighborhoodId() != null && profile.getNeighborhoodId() > 0) {
                body.setNeighborhoodId(profile.getNeighborhoodId());
            }

            currentService = "editUserProfile";
            UserResponse currentUser = ((BaseActivity)context).getCurrentUser();
            new FrontEndUserApi().editUserProfile(currentUser.getToken(), body, new Response.Listener<InlineResponse2001>() {
                @Override
                public void onResponse(InlineResponse2001 response) {
                    hideLoading();
                    currentService = "";
                    if (response != null) {
                        if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")) {
                            callBack.onSuccess(null);
                        } else {
                            callBack.onFail(null);
                            showError(response.getHeaders(), context.getResources().getString(R.string.edit_user_profile));
                        }
                    } else {
                        callBack.onFail(null);
                        Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    hideLoading();
                    currentService = "";
                    callBack.onFail(null);
                    Utils.requestFailed(context, context.getResources().getString(R.string.edit_user_profile), error);
                }
            });
        } else {
            // onFail runs on this early path as well, so the caller can leave its waiting state.
            callBack.onFail(null);
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
        }
    }

    /**
     * Loads membership usage, with the spinner on, and posts the body as GetUserMemUsageOk.
     */
    public void getUserMembershipUsage() {
        if (Utils.isNetworkAvailable(context)) {
            showLoading();
            CustomHeaders customHeaders = getCustomHeader();
            UserResponse currentUser = ((BaseActivity)context).getCurrentUser();
            new MembershipSubscriptionApi().getUserMembershipUsage(currentUser.getToken(), customHeaders.getReqId(),
                    customHeaders.getReqTimestamp(),
                    customHeaders.getDeviceType(),
                    customHeaders.getLanguageCode(),
                    customHeaders.getCountryId(),
                    customHeaders.getDeviceId(),
                    customHeaders.getVersion(),
                    customHeaders.getBrowserType(), new Response.Listener<InlineResponse20018>() {
                        @Override
                        public void onResponse(InlineResponse20018 response) {
                            hideLoading();
                            if (response != null) {
                                if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")) {
                                    bus.post(Event.Simple(EventType.GetUserMemUsageOk, null, response.getBody()));
                                } else {
                                    showError(response.getHeaders(), context.getResources().getString(R.string.get_user_mamebership_usage));
                                }
                            } else {
                                Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    hideLoading();
                    Utils.requestFailed(context, context.getResources().getString(R.string.get_user_mamebership_usage), error);
                }
            });
        } else {
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
        }
    }

    /**
     * First of two chained requests. It fetches the shop details, then on success calls
     * getShopRatings with onlyRating false, so callBack finally receives an Object[] of shop and
     * ratings. If this first request fails, the ratings are not fetched and callBack is not
     * called.
     */
    public void getShopDetails(final int shopId, final ObjectCallBack callBack) {
        if (Utils.isNetworkAvailable(context)) {
            showLoading();

            CustomHeaders customHeaders = getCustomHeader();
            UserResponse currentUser = ((BaseActivity)context).getCurrentUser();
            new ShopsApi().getShopDetails(
                    customHeaders.getReqId(),
                    customHeaders.getReqTimestamp(),
                    customHeaders.getDeviceType(),
                    customHeaders.getLanguageCode(),
                    customHeaders.getCountryId(),
                    currentUser.getToken(),
                    customHeaders.getDeviceId(),
                    customHeaders.getVersion(),
                    customHeaders.getBrowserType(),
                    shopId,
                    null, new Response.Listener<InlineResponse20019>() {
                        @Override
                        public void onResponse(InlineResponse20019 response) {
                            hideLoading();
                            if (response != null) {
                                if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")) {
                                    // The spinner was just hidden, and getShopRatings shows it
                                    // again for the second request.
                                    getShopRatings(shopId, response.getBody(), false, callBack);
                                } else {
                                    showError(response.getHeaders(), context.getResources().getString(R.string.get_shop_details));
                                }
                            } else {
                                Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    hideLoading();
                    Utils.requestFailed(context, context.getResources().getString(R.string.get_shop_details), error);
                }
            });
        } else {
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
        }
    }


    /*****************************************************************************************************
     * List My Chats
     *****************************************************************************************************/

    public void listMyChats(String type, String objectId, int pageNumber) {
        // Lists chat threads for type and objectId one page at a time, with no spinner. The reply
        // is posted as [chats, pagination] in ListMychatsOk.
        if (Utils.isNetworkAvailable(context)) {
            // Read once and captured by both listeners, so they report under the same text.
            final String errorMsg = context.getResources().getString(R.string.list_my_chats);
            CustomHeaders header = getCustomHeader();
            UserResponse user = ((BaseActivity) context).getCurrentUser();
            ChatApi api = new ChatApi();
            // The constant 25 is sent on every request; only type, objectId and pageNumber vary between
            // calls.
            api.getMyChats(
                user.getToken(),
                header.getReqId(),
                header.getReqTimestamp(),
                header.getDeviceType(),
                header.getLanguageCode(),
                header.getCountryId(),
                type,
                header.getDeviceId(),
                header.getVersion(),
                header.getBrowserType(),
                objectId,
                25,
                pageNumber,
                new Response.Listener<InlineResponse20021>() {
                    @Override
                    public void onResponse(final InlineResponse20021 response) {
                        if (response != null) {
                            if (response.getHeaders() != null &&
                                response.getHeaders().getErrorCode().equals("I000000")) {
                                PaginationResponse pagination = response.getPagination();
                                ArrayList pair = new ArrayList();
                                pair.add(response.getBody());
                                pair.add(pagination);

                                bus.post(Event.Simple(EventType.ListMychatsOk, null, pair));
                            } else {
                                showError(response.getHeaders() , errorMsg);
                            }
                        } else {
                            Utils.showError((BaseActivity)context, context.getString(R.string.no_response));
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Utils.requestFailed(context, errorMsg, error);
                    }
                });
        } else {
            Utils.showError((BaseActivity)context, context.getString(R.string.no_connection_error_msg));
        }
    }

    /*****************************************************************************************************
     * Get Shop Rating
     *****************************************************************************************************/
    public void getShopRatings(int shopId, final DetailedShopResponse shop, final boolean onlyRating, final ObjectCallBack callBack) {
        // Loads the shop's ratings, with the spinner on. With onlyRating true, only the rating
        // body goes to callBack. With false, callBack gets an Object[] holding shop at index 0 and
        // the ratings at index 1, which is how getShopDetails returns both. callBack must be
        // non-null.
        if (Utils.isNetworkAvailable(context)) {
            showLoading();

            final String errorMsg = context.getResources().getString(R.string.get_shop_rating);
            CustomHeaders header = getCustomHeader();
            UserResponse user = ((BaseActivity) context).getCurrentUser();
            ShopsApi api = new ShopsApi();
            api.getShopRatings(
                header.getReqId(),
                header.getReqTimestamp(),
                header.getDeviceType(),
                header.getLanguageCode(),
                header.getCountryId(),
                shopId,
                user.getToken(),
                header.getDeviceId(),
                header.getVersion(),
                header.getBrowserType(),
                new Response.Listener<InlineResponse20024>() {
                    @Override
                    public void onResponse(final InlineResponse20024 response) {
                        hideLoading();
                        if (response != null) {
                            if (response.getHeaders() != null &&
                                response.getHeaders().getErrorCode().equals("I000000")) {
                                if (!onlyRating) {
                                    Object[] pair = {shop, response.getBody()};
                                    callBack.onSuccess(pair);
                                } else
                                    callBack.onSuccess(response.getBody());
                            } else {
                                showError(response.getHeaders() , errorMsg);
                            }
                        } else {
                            Utils.showError((BaseActivity)context, context.getString(R.string.no_response));
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideLoading();
                        Utils.requestFailed(context, errorMsg, error);
                    }
                });
        } else {
            Utils.showError((BaseActivity)context, context.getString(R.string.no_connection_error_msg));
        }
    }

    /*****************************************************************************************************
     * Add Shop Rating
     *****************************************************************************************************/

    public void addShopRating(int rating, int shopId, String comment, final VolleyCallBack callBack) {
        // Rates a shop, with the spinner on. The int rating becomes a BigDecimal with scale 0, so
        // 4 becomes 4, and a null comment leaves the review unset. Success opens the feedback_ok
        // dialog and calls callBack.onSuccess, so callBack must be non-null.
        if (Utils.isNetworkAvailable(context)) {
            showLoading();

            final String errorMsg = context.getResources().getString(R.string.add_shop_rating);
            CustomHeaders header = getCustomHeader();
            Body19 rate = new Body19();
            rate.setHeaders(header);
            rate.setRate(BigDecimal.valueOf(rating));

            if (comment != null)  {
                rate.setReview(comment);
            }

            rate.setToShop(shopId);
            UserResponse user = ((BaseActivity) context).getCurrentUser();
            RatingsApi api = new RatingsApi();
            api.addRating(
                user.getToken(),
                rate,
                new Response.Listener<InlineResponse2001>() {
                    @Override
                    public void onResponse(final InlineResponse2001 response) {
                        hideLoading();
                        if (response != null) {
                            if (response.getHeaders() != null &&
                                response.getHeaders().getErrorCode().equals("I000000")) {
                                String msg = context.getString(R.string.feedback_ok);
                                String ok = context.getString(R.string.ok);
                                Utils.openDialog(context, null, msg, ok, null, null, null);
                                callBack.onSuccess();
                            } else {
                                showError(response.getHeaders() , errorMsg);
                            }
                        } else {
                            Utils.showError((BaseActivity)context, context.getString(R.string.no_response));
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideLoading();
                        Utils.requestFailed(context, errorMsg, error);
                    }
                });
        } else {
            Utils.showError((BaseActivity)context, context.getString(R.string.no_connection_error_msg));
        }
    }

    /*****************************************************************************************************
     * Get User City
     *****************************************************************************************************/

    public void getUserCity(String latitude, String longitude) {
        // Looks up the city for coordinates passed as text, with the spinner on. The city from the
        // body is posted as GetUserCityOk.
        if (Utils.isNetworkAvailable(context)) {
            showLoading();

            final String errorMsg = context.getResources().getString(R.string.get_user_city);
            CustomHeaders header = getCustomHeader();
            CountriesApi api = new CountriesApi();
            api.getUserCity (
                header.getReqId(),
                header.getReqTimestamp(),
                header.getDeviceType(),
                header.getLanguageCode(),
                header.getCountryId(),
                latitude,
                longitude,
                header.getDeviceId(),
                header.getVersion(),
                header.getBrowserType(),
                new Response.Listener<InlineResponse20022>() {
                    @Override
                    public void onResponse(final InlineResponse20022 response) {
                        hideLoading();
                        if (response != null) {
                            if (response.getHeaders() != null &&
                                response.getHeaders().getErrorCode().equals("I000000")) {

                                bus.post(Event.Simple(EventType.GetUserCityOk, null, response.getBody().getCity()));
                            } else {
                                showError(response.getHeaders() , errorMsg);
                            }
                        } else {
                            Utils.showError((BaseActivity)context, context.getString(R.string.no_response));
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideLoading();
                        Utils.requestFailed(context, errorMsg, error);
                    }
                });
        } else {
            Utils.showError((BaseActivity)context, context.getString(R.string.no_connection_error_msg));
        }
    }

    /*****************************************************************************************************
     * Delete Post
     *****************************************************************************************************/
    public void deletePost(int postId, final int position, final int type) {
        // Deletes a post, with the spinner on. DeletePostOk carries position and type, so the list
        // that asked can drop the right row.
        if (Utils.isNetworkAvailable(context)) {
            showLoading();

            final String errorMsg = context.getResources().getString(R.string.delete_post);
            CustomHeaders header = getCustomHeader();
            UserResponse user = ((BaseActivity) context).getCurrentUser();
            PostDetailsApi api = new PostDetailsApi();
            api.deletePost (
                user.getToken(),
                header.getReqId(),
                header.getReqTimestamp(),
                header.getDeviceType(),
                header.getLanguageCode(),
                header.getCountryId(),
                postId,
                header.getDeviceId(),
                header.getVersion(),
                header.getBrowserType(),
                new Response.Listener<InlineResponse2001>() {
                    @Override
                    public void onResponse(final InlineResponse2001 response) {
                        hideLoading();
                        if (response != null) {
                            if (response.getHeaders() != null &&
                                response.getHeaders().getErrorCode().equals("I000000"))
                                bus.post(Event.Simple(EventType.DeletePostOk, null, position, type));
                            else {
                                showError(response.getHeaders() , errorMsg);
                            }
                        } else {
                            Utils.showError((BaseActivity)context, context.getString(R.string.no_response));
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideLoading();
                        Utils.requestFailed(context, errorMsg, error);
                    }
                });
        } else {
            Utils.showError((BaseActivity)context, context.getString(R.string.no_connection_error_msg));
        }
    }

    /*****************************************************************************************************
     * Get Cities and Neighborhoods
     *****************************************************************************************************/
    public void getCitiesAndNeighborhoods() {
        // Loads cities with their neighbourhoods, with the spinner on, and posts the body's city
        // list as ListCitiesAndNeighborhoodsOk.
        if (Utils.isNetworkAvailable(context)) {
            showLoading();

            final String errorMsg = context.getResources().getString(R.string.list_cities_neighborhoods);
            CustomHeaders header = getCustomHeader();
            ((BaseActivity) context).getCurrentUser();
            CountriesApi api = new CountriesApi();
            api.listCitiesNeighborhoods (
                header.getReqId(),
                header.getReqTimestamp(),
                header.getDeviceType(),
                header.getLanguageCode(),
                header.getCountryId(),
                header.getDeviceId(),
                header.getVersion(),
                header.getBrowserType(),
                new Response.Listener<InlineResponse20025>() {
                    @Override
                    public void onResponse(final InlineResponse20025 response) {
                        hideLoading();
                        if (response != null) {
                            if (response.getHeaders() != null &&
                                response.getHeaders().getErrorCode().equals("I000000")) {

                                bus.post(Event.Simple(EventType.ListCitiesAndNeighborhoodsOk, null, response.getBody().getCity()));
                            } else {
                                showError(response.getHeaders() , errorMsg);
                            }
                        } else {
                            Utils.showError((BaseActivity)context, context.getString(R.string.no_response));
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideLoading();
                        Utils.requestFailed(context, errorMsg, error);
                    }
                });
        } else {
            Utils.showError((BaseActivity)context, context.getString(R.string.no_connection_error_msg));
        }
    }

    /*****************************************************************************************************
     * List Report Reasons
     *****************************************************************************************************/

    public void listReportReasons(final String against, final int id) {
        // against must be non-null, since equals is called on it before the request. id is not
        // sent; it only rides back in the event so the screen knows which item the reasons belong
        // to.
        if (Utils.isNetworkAvailable(context)) {
            showLoading();

            final String errorMsg = context.getResources().getString(R.string.list_report_reasons);
            CustomHeaders header = getCustomHeader();
            UserResponse user = ((BaseActivity) context).getCurrentUser();
            ReportsApi api = new ReportsApi();
            // replies share the comment report reasons
            String reasonsAgainst = against.equals("REPLY") ? "COMMENT" : against;
            api.listReportReasons(
                user.getToken(),
                header.getReqId(),
                header.getReqTimestamp(),
                header.getDeviceType(),
                header.getLanguageCode(),
                header.getCountryId(),
                reasonsAgainst,
                header.getDeviceId(),
                header.getVersion(),
                header.getBrowserType(),
                new Response.Listener<InlineResponse20026>() {
                    @Override
                    public void onResponse(final InlineResponse20026 response) {
                        hideLoading();
                        if (response != null) {
                            if (response.getHeaders() != null &&
                                response.getHeaders().getErrorCode().equals("I000000")) {
                                EventType type = null;
                                // Switches on the original value, not reasonsAgainst. A REPLY request
                                // therefore still reports as ListReportReplyReasonsOk, even though
                                // it fetched the comment reasons. Any value outside the five cases
                                // leaves type null, and the event is posted with a null type.
                                switch (against) {
                                    case "AD" :
                                        type = EventType.ListReportAdReasonsOk;
                                        break;
                                    case "USER" :
                                        type = EventType.ListReportUserReasonsOk;
                                        break;
                                    case "COMMENT" :
                                        type = EventType.ListReportCommentReasonsOk;
                                        break;
                                    case "REPLY" :
                                        type = EventType.ListReportReplyReasonsOk;
                                        break;
                                    case "SHOP" :
                                        type = EventType.ListReportShopReasonsOk;
                                        break;
                                }
                                bus.post(Event.Simple(type, null, id, response.getBody()));
                            } else {
                                showError(response.getHeaders() , errorMsg);
                            }
                        } else {
                            Utils.showError((BaseActivity)context, context.getString(R.string.no_response));
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideLoading();
                        Utils.requestFailed(context, errorMsg, error);
                    }
                });
        } else {
            Utils.showError((BaseActivity)context, context.getString(R.string.no_connection_error_msg));
        }
    }

    /*****************************************************************************************************
     * Report Abuse
     *****************************************************************************************************/

    public void reportAbuse(String type, int id, String details, int reason) {
        // Reports an item, with the spinner on. type picks which id field of the body receives id:
        // USER, REPLY, COMMENT, SHOP or AD. Any other type sets none of them, so only the reason
        // and the note go out. Success opens the feedback_ok dialog and posts nothing.
        if (Utils.isNetworkAvailable(context)) {
            showLoading();

            final String errorMsg = context.getResources().getString(R.string.report_abuse);
            CustomHeaders header = getCustomHeader();
            Body20 body = new Body20();
            body.setHeaders(header);
            body.setReportReasonId(reason);
            body.setDetailsNote(details);

            // type must be non-null, since a switch on a null String throws NullPointerException.
            switch (type) {
                case "USER" :
                    body.setUserId(id);
                    break;
                case "REPLY" :
                    body.setReplyId(id);
                    break;
                case "COMMENT" :
                    body.setCommentId(id);
                    break;
                case "SHOP" :
                    body.setShopId(id);
                    break;
                case "AD" :
                    body.setPostId(id);
                    break;
            }
            UserResponse user = ((BaseActivity) context).getCurrentUser();
            ReportsApi api = new ReportsApi();
            api.reportAbuse(
                user.getToken(),
                body,
                new Response.Listener<InlineResponse2001>() {
                    @Override
                    public void onResponse(final InlineResponse2001 response) {
                        hideLoading();
                        if (response != null) {
                            if (response.getHeaders() != null &&
                                response.getHeaders().getErrorCode().equals("I000000")) {
                                String msg = context.getString(R.string.feedback_ok);
                                String ok = context.getString(R.string.ok);
                                Utils.openDialog(context, null, msg, ok, null, null, null);
                            } else {
                                showError(response.getHeaders() , errorMsg);
                            }
                        } else {
                            Utils.showError((BaseActivity)context, context.getString(R.string.no_response));
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideLoading();
                        Utils.requestFailed(context, errorMsg, error);
                    }
                });
        } else {
            Utils.showError((BaseActivity)context, context.getString(R.string.no_connection_error_msg));
        }
    }

    /*****************************************************************************************************
     * Follow Action
     *****************************************************************************************************/

    public void followShop(int followeeId, final VolleyCallBack callBack) {
        // Behaves as followAction does, except that the label is read once before sending rather
        // than inside the listeners.
        if (Utils.isNetworkAvailable(context)) {
            showLoading();

            final String errorMsg = context.getResources().getString(R.string.follow_action);
            CustomHeaders header = getCustomHeader();
            Body13 body = new Body13();
            body.setHeaders(header);
            body.setFolloweeId(followeeId);

            UserResponse user = ((BaseActivity) context).getCurrentUser();
            FollowersApi api = new FollowersApi();
            api.follow(
                user.getToken(),
                body,
                new Response.Listener<InlineResponse2001>() {
                    @Override
                    public void onResponse(final InlineResponse2001 response) {
                        hideLoading();
                        if (response != null) {
                            if (response.getHeaders() != null &&
                                response.getHeaders().getErrorCode().equals("I000000")) {
                                if (callBack != null)
                                    callBack.onSuccess();
                            } else {
                                showError(response.getHeaders() , errorMsg);
                            }
                        } else {
                            Utils.showError((BaseActivity)context, context.getString(R.string.no_response));
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideLoading();
                        Utils.requestFailed(context, errorMsg, error);
                    }
                });
        } else {
            Utils.showError((BaseActivity)context, context.getString(R.string.no_connection_error_msg));
        }
    }

    /*****************************************************************************************************
     * UnFollow Action
     *****************************************************************************************************/

    public void unFollowShop(int followeeId, final VolleyCallBack callBack) {
        boolean delete = false;
        // Unfollow counterpart of followShop, with the same optional callback.
        if (Utils.isNetworkAvailable(context)) {
            showLoading();

            final String errorMsg = context.getResources().getString(R.string.unfollow_action);
            CustomHeaders header = getCustomHeader();
            Body14 body = new Body14();
            body.setHeaders(header);
            body.setFolloweeId(followeeId);

            UserResponse user = ((BaseActivity) context).getCurrentUser();
            FollowersApi api = new FollowersApi();
            api.unfollow(
                user.getToken(),
                body,
                new Response.Listener<InlineResponse2001>() {
                    @Override
                    public void onResponse(final InlineResponse2001 response) {
                        hideLoading();
                        if (response != null) {
                            if (response.getHeaders() != null &&
                                response.getHeaders().getErrorCode().equals("I000000")) {
                                if (callBack != null)
                                    callBack.onSuccess();
                            } else {
                                showError(response.getHeaders() , errorMsg);
                            }
                        } else {
                            Utils.showError((BaseActivity)context, context.getString(R.string.no_response));
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideLoading();
                        Utils.requestFailed(context, errorMsg, error);
                    }
                });
        } else {
            Utils.showError((BaseActivity)context, context.getString(R.string.no_connection_error_msg));
        }
    }



    public void listShopFollowers(final int shopId) {
        // Lists a shop's followers, with the spinner on. ListFollowersOk carries shopId as the
        // extra value, where listFollowers carries 0.
        if (Utils.isNetworkAvailable(context)) {

            showLoading();
            CustomHeaders customHeaders = getCustomHeader();
            UserResponse user = ((BaseActivity) context).getCurrentUser();
            FollowersApi apiService = new FollowersApi();
            apiService.listFollowers(user.getToken(), customHeaders.getReqId(), customHeaders.getReqTimestamp(), customHeaders.getDeviceType(), customHeaders.getLanguageCode(), customHeaders.getCountryId(), customHeaders.getDeviceId(), customHeaders.getVersion(), customHeaders.getBrowserType(), shopId, new Response.Listener<InlineResponse20014>() {
                @Override
                public void onResponse(InlineResponse20014 response) {
                    hideLoading();
                    if (response != null) {
                        if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")) {
                            bus.post(Event.Simple(EventType.ListFollowersOk, null, response.getBody(), shopId));
                        } else {
                            showError(response.getHeaders(), context.getResources().getString(R.string.list_shop_followers));
                        }
                    } else {
                        Utils.showError(((BaseActivity) context), context.getString(R.string.no_response));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    hideLoading();
                    Utils.requestFailed(context, context.getResources().getString(R.string.list_shop_followers), error);
                }
            });


        } else
            Utils.showError(((BaseActivity) context), context.getString(R.string.no_connection_error_msg));
    }

    public void listShopFollowings(final int shopId, final ObjectCallBack callBack) {
        // Lists the followees for shopId and hands the body to callBack, which must be non-null.
        if (Utils.isNetworkAvailable(context)) {

            showLoading();
            CustomHeaders customHeaders = getCustomHeader();
            UserResponse user = ((BaseActivity) context).getCurrentUser();
            FollowersApi apiService = new FollowersApi();
            apiService.listFollowees(user.getToken(), customHeaders.getReqId(), customHeaders.getReqTimestamp(), customHeaders.getDeviceType(), customHeaders.getLanguageCode(), customHeaders.getCountryId(), customHeaders.getDeviceId(), customHeaders.getVersion(), customHeaders.getBrowserType(), shopId, new Response.Listener<InlineResponse20014>() {
                @Override
                public void onResponse(InlineResponse20014 response) {
                    hideLoading();
                    if (response != null) {
                        if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")) {
                            callBack.onSuccess(response.getBody());
                        } else {
                            showError(response.getHeaders(), context.getResources().getString(R.string.list_shop_followings));
                        }
                    } else {
                        Utils.showError(((BaseActivity) context), context.getString(R.string.no_response));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    hideLoading();
                    Utils.requestFailed(context, context.getResources().getString(R.string.list_shop_followings), error);
                }
            });


        } else
            Utils.showError(((BaseActivity) context), context.getString(R.string.no_connection_error_msg));
    }

    public void changeNotificationSettings(List<ChangeNotificationSettingNotificationSettings> settings) {
        // Saves the notification settings with no spinner and no event. Offline, nothing at all is
        // shown. Only a server error or a failed request produces a message.
        if (Utils.isNetworkAvailable(context)) {

            CustomHeaders customHeader = getCustomHeader();

            Body25 body = new Body25();
            body.setHeaders(customHeader);
            body.setNotificationSettings(settings);
            UserResponse user = ((BaseActivity) context).getCurrentUser();
            NotificationsApi apiService = new NotificationsApi();
            apiService.changeNotificationSettings(user.getToken(), body, new Response.Listener<InlineResponse20030>() {
                @Override
                public void onResponse(InlineResponse20030 response) {
                    if (response != null) {
                        // Inverted test as in addToViewed: only a failure reaches showError.
                        if (response.getHeaders() == null || !response.getHeaders().getErrorCode().equals("I000000")) {
                            showError(response.getHeaders(), context.getResources().getString(R.string.change_notice_settings));
                        }
                    } else {
                        Utils.showError(((BaseActivity) context), context.getString(R.string.no_response));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Utils.requestFailed(context, context.getResources().getString(R.string.change_notice_settings), error);
                }
            });


        }
    }

    public void getNotificationSettings(final ObjectCallBack callBack) {
        // Loads the notification settings, with the spinner on, and passes the body to callBack,
        // which must be non-null.
        if (Utils.isNetworkAvailable(context)) {
            showLoading();

            CustomHeaders customHeader = getCustomHeader();
            UserResponse user = ((BaseActivity) context).getCurrentUser();
            NotificationsApi apiService = new NotificationsApi();
            apiService.getNotificationSettings(user.getToken(), customHeader.getReqId(), customHeader.getReqTimestamp(), customHeader.getDeviceType(), customHeader.getLanguageCode(), customHeader.getCountryId(), customHeader.getDeviceId(), customHeader.getVersion(), customHeader.getBrowserType(), new Response.Listener<InlineResponse20030>() {
                @Override
                public void onResponse(InlineResponse20030 response) {
                    hideLoading();
                    if (response != null) {
                        if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")) {
                            callBack.onSuccess(response.getBody());
                        } else {
                            showError(response.getHeaders(), context.getResources().getString(R.string.get_notice_settings));
                        }
                    } else {
                        Utils.showError(((BaseActivity) context), context.getString(R.string.no_response));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    hideLoading();
                    Utils.requestFailed(context, context.getResources().getString(R.string.get_notice_settings), error);
                }
            });


        } else
            Utils.showError(((BaseActivity) context), context.getString(R.string.no_connection_error_msg));
    }

    public void listNotifications(String notificationFilter, final int pageNumber) {
        // Lists notifications, 20 per page, with no spinner. A success with a body posts [items,
        // pagination] as ListNotificationsOk, and a success without a body posts nothing. Server
        // errors, a null response and transport failures post ListNotificationsError; offline
        // posts nothing.
        if (Utils.isNetworkAvailable(context)) {
            CustomHeaders customHeader = getCustomHeader();

            Body24 body = new Body24();
            body.setHeaders(customHeader);
            body.setNotificationFilter(notificationFilter);
            body.setPageSize(20);
            body.setPageNumber(pageNumber);

            UserResponse user = ((BaseActivity) context).getCurrentUser();
            NotificationsApi apiService = new NotificationsApi();
            apiService.listNotifications(user.getToken(), body, new Response.Listener<InlineResponse20029>() {
                @Override
                public void onResponse(InlineResponse20029 response) {

                    if (response != null) {
                        if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")) {
                            InlineResponse20029Body body = response.getBody();
                            if (body != null) {
                                List<Object> list = new ArrayList<>();
                                list.add(body.getItems());
                                list.add(body.getPagination());
                                bus.post(Event.Simple(EventType.ListNotificationsOk, null, list));
                            }
                        } else {
                            showError(response.getHeaders(), context.getResources().getString(R.string.list_notifications));
                            // The error event follows the message, in contrast to the
                            // transport-failure path below, where it comes first.
                            bus.post(Event.Simple(EventType.ListNotificationsError, null,null));
                        }
                    } else {
                        Utils.showError(((BaseActivity) context), context.getString(R.string.no_response));
                        bus.post(Event.Simple(EventType.ListNotificationsError, null,null));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    bus.post(Event.Simple(EventType.ListNotificationsError, null,null));
                    Utils.requestFailed(context, context.getResources().getString(R.string.list_notifications), error);
                }
            });


        } else
            Utils.showError(((BaseActivity) context), context.getString(R.string.no_connection_error_msg));
    }

    public void getShopProfile() {
        // Loads the shop profile for the current token, with the spinner on, and posts the body as
        // GetShopProfileOk.
        if (Utils.isNetworkAvailable(context)) {
            showLoading();

            CustomHeaders customHeader = getCustomHeader();

            UserResponse user = ((BaseActivity) context).getCurrentUser();
            ShopsApi apiService = new ShopsApi();
            apiService.getShopProfile(user.getToken(), customHeader.getReqId(), customHeader.getReqTimestamp(), customHeader.getDeviceType(), customHeader.getLanguageCode(), customHeader.getCountryId(), customHeader.getDeviceId(), customHeader.getVersion(), customHeader.getBrowserType(), new Response.Listener<InlineResponse20031>() {
                @Override
                public void onResponse(InlineResponse20031 response) {
                    hideLoading();
                    if (response != null) {
                        if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")) {
                            bus.post(Event.Simple(EventType.GetShopProfileOk, null, response.getBody()));
                        } else {
                            showError(response.getHeaders(), context.getResources().getString(R.string.get_shop_profile));
                        }
                    } else {
                        Utils.showError(((BaseActivity) context), context.getString(R.string.no_response));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    hideLoading();
                    Utils.requestFailed(context, context.getResources().getString(R.string.get_shop_profile), error);
                }
            });


        } else
            Utils.showError(((BaseActivity) context), context.getString(R.string.no_connection_error_msg));
    }

    public void editShopProfile(final ShopProfileResponse shop, final SuccessFailCallBack callBack) {
        // Saves the shop profile. currentService "editShopProfile" refuses a second call until a
        // reply. The refused and offline start both call onFail when a callback is given, and
        // callBack is optional throughout. On success, EditShopProfileOk carries the shop object
        // passed in, not data from the reply.
        if (!Utils.isNetworkAvailable(context) || currentService.equalsIgnoreCase("editShopProfile")) {
            if (callBack != null) {
                callBack.onFail(null);
            }
            Utils.showError(((BaseActivity) context), context.getString(R.string.no_connection_error_msg));
        } else {
            showLoading();

            CustomHeaders customHeader = getCustomHeader();

            Body26 body = new Body26();
            body.setHeaders(customHeader);

            // A null shop sends a body with headers only.
            if (shop != null) {
                body.setAboutShop(shop.getAboutShop());
                body.setAddress(shop.getShopAddress());
                body.setBackgroundImageUrl(shop.getBackgroundImageUrl());
                body.setCallTimeFrom(shop.getCallTimeFrom());
                body.setCallTimeTo(shop.getCallTimeTo());
                body.setEmail(shop.getEmail());
                body.setId(shop.getId());
                body.setLogoImageUrl(shop.getLogoImage());
                body.setMobile(shop.getMobile());
                body.setShopName(shop.getShopName());
                body.setShopUrl(shop.getShopUrl());
                body.setCategoryId(shop.getCategoryId());
                body.setRegistrationTimestamp(shop.getRegistrationTimestamp());
            }
            currentService = "editShopProfile";
            UserResponse user = ((BaseActivity) context).getCurrentUser();
            ShopsApi apiService = new ShopsApi();
            apiService.editShopProfile(user.getToken(), body, new Response.Listener<InlineResponse2001>() {
                @Override
                public void onResponse(InlineResponse2001 response) {
                    hideLoading();
                    currentService = "";
                    if (response != null) {
                        if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")) {
                            if (callBack != null)
                                callBack.onSuccess(null);
                            bus.post(Event.Simple(EventType.EditShopProfileOk, null, shop));
                        } else {
                            if (callBack != null)
                                callBack.onFail(null);
                            showError(response.getHeaders(), context.getResources().getString(R.string.edit_shop_profile));
                        }
                    } else {
                        if (callBack != null)
                            callBack.onFail(null);
                        Utils.showError(((BaseActivity) context), context.getString(R.string.no_response));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    hideLoading();
                    currentService = "";
                    if (callBack != null)
                        callBack.onFail(null);
                    Utils.requestFailed(context, context.getResources().getString(R.string.edit_shop_profile), error);
                }
            });
        }
    }

    public void getChatHistory(int lastMessageId, int chatThreadGroupId, int firstMessageId, int chatThreadId, final int page) {
        // Loads one page of a chat's messages, with the spinner on. The four ids are passed
        // through as given, and the fixed 30 and page follow the header fields. The reply is
        // posted as [messages, pagination] in ListChatHistoryOk.
        if (Utils.isNetworkAvailable(context)) {
            showLoading();
            CustomHeaders customHeader = getCustomHeader();
            UserResponse user = ((BaseActivity) context).getCurrentUser();
            ChatApi apiService = new ChatApi();
            apiService.getChatHistory(user.getToken(), customHeader.getReqId(), customHeader.getReqTimestamp(), customHeader.getDeviceType(), customHeader.getLanguageCode(), customHeader.getCountryId(), lastMessageId, chatThreadGroupId, firstMessageId, chatThreadId, customHeader.getDeviceId(), customHeader.getVersion(), customHeader.getBrowserType(), 30, page, new Response.Listener<InlineResponse20027>() {
                @Override
                public void onResponse(InlineResponse20027 response) {
                    hideLoading();
                    if (response != null) {
                        if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")) {
                            PaginationResponse pagination = response.getPagination();
                            List<Object> list = new ArrayList<>();
                            list.add(response.getBody());
                            list.add(pagination);
                            bus.post(Event.Simple(EventType.ListChatHistoryOk, null, list));
                        } else {
                            showError(response.getHeaders(), context.getResources().getString(R.string.get_chat_history));
                        }
                    } else {
                        Utils.showError(((BaseActivity) context), context.getString(R.string.no_response));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    hideLoading();
                    Utils.requestFailed(context, context.getResources().getString(R.string.get_chat_history), error);
                }
            });
        } else
            Utils.showError(((BaseActivity) context), context.getString(R.string.no_connection_error_msg));
    }

    public void deleteChat(int secondUserId, int firstUserId) {
        // Deletes the chat between two users, with the spinner on, and posts DeleteChatOk with no
        // payload.
        if (Utils.isNetworkAvailable(context)) {
            showLoading();

            CustomHeaders customHeader = getCustomHeader();

            UserResponse user = ((BaseActivity) context).getCurrentUser();
            ChatApi apiService = new ChatApi();
            apiService.deleteChat(user.getToken(), customHeader.getReqId(), customHeader.getReqTimestamp(), customHeader.getDeviceType(), customHeader.getLanguageCode(), customHeader.getCountryId(), secondUserId, firstUserId, customHeader.getDeviceId(), customHeader.getVersion(), customHeader.getBrowserType(), new Response.Listener<InlineResponse2001>() {
                @Override
                public void onResponse(InlineResponse2001 response) {
                    hideLoading();
                    if (response != null) {
                        if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")) {
                            bus.post(Event.Simple(EventType.DeleteChatOk, null, null));
                        } else {
                            showError(response.getHeaders(), context.getResources().getString(R.string.delete_chat));
                        }
                    } else {
                        Utils.showError(((BaseActivity) context), context.getString(R.string.no_response));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    hideLoading();
                    Utils.requestFailed(context, context.getResources().getString(R.string.delete_chat), error);
                }
            });


        } else
            Utils.showError(((BaseActivity) context), context.getString(R.string.no_connection_error_msg));
    }

    public void getShopStatistics(Integer period, String dateFrom, String dateTo, final ObjectCallBack callBack) {
        // Loads shop statistics for period or a date range, with the spinner on. All three values
        // pass through as given, and their types allow null. The body goes to callBack, which must
        // be non-null.
        if (Utils.isNetworkAvailable(context)) {
            showLoading();

            CustomHeaders customHeader = getCustomHeader();

            UserResponse user = ((BaseActivity) context).getCurrentUser();
            ShopsApi apiService = new ShopsApi();
            apiService.getShopStatistics(user.getToken(), customHeader.getReqId(), customHeader.getReqTimestamp(), customHeader.getDeviceType(), customHeader.getLanguageCode(), customHeader.getCountryId(), customHeader.getDeviceId(), customHeader.getVersion(), customHeader.getBrowserType(), period, dateFrom, dateTo, new Response.Listener<InlineResponse20032>() {
                @Override
                public void onResponse(InlineResponse20032 response) {
                    hideLoading();
                    if (response != null) {
                        if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")) {
                            callBack.onSuccess(response.getBody());
                        } else {
                            showError(response.getHeaders(), context.getResources().getString(R.string.get_shop_statistics));
                        }
                    } else {
                        Utils.showError(((BaseActivity) context), context.getString(R.string.no_response));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    hideLoading();
                    Utils.requestFailed(context, context.getResources().getString(R.string.get_shop_statistics), error);
                }
            });


        } else
            Utils.showError(((BaseActivity) context), context.getString(R.string.no_connection_error_msg));
    }



    public void incrementCallsCount(int postId){
        // Counts a call on a post with no spinner and no event; only failures produce a message.
        if(Utils.isNetworkAvailable(context)){
            CustomHeaders headers=getCustomHeader();
            Body27 body=new Body27();
            body.setHeaders(headers);
            body.setPostId(postId);
            final UserResponse user=((BaseActivity)context).getCurrentUser();
            PostDetailsApi api=new PostDetailsApi();
            api.incrementCallsCount(body, user.getToken(), new Response.Listener<InlineResponse2001>() {
                @Override
                public void onResponse(InlineResponse2001 response) {
                    if(response != null){
                        if(response.getHeaders() == null || !response.getHeaders().getErrorCode().equals("I000000")){
                            showError(response.getHeaders(),context.getResources().getString(R.string.increment_calls_count));
                        }
                    }else{
                        Utils.showError((BaseActivity)context,context.getString(R.string.no_response));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Utils.requestFailed(context,context.getResources().getString(R.string.increment_calls_count),error);
                }
            });
        }else{
            Utils.showError((BaseActivity)context,context.getString(R.string.no_connection_error_msg));
        }
    }
    public void markAllAsRead(final int type){
        // Marks all chats or all notifications as seen. type 1 sends Chat, and any other value, 0
        // or 2 for example, sends Notification. MarkAllAsSeenOk carries the original int type.
        if(Utils.isNetworkAvailable(context)){
            showLoading();
            CustomHeaders headers=getCustomHeader();
            Body30 body=new Body30();
            body.setHeaders(headers);
            body.setType(type==1?Body30.TypeEnum.Chat:Body30.TypeEnum.Notification);
            final UserResponse user=((BaseActivity)context).getCurrentUser();
            ChatApi api=new ChatApi();
            api.markAllAsSeen(user.getToken(), body, new Response.Listener<InlineResponse2001>() {
                @Override
                public void onResponse(InlineResponse2001 response) {
                    hideLoading();
                    if(response != null){
                        if(response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")){
                            bus.post(Event.Simple(EventType.MarkAllAsSeenOk,null,type));
                        }else{
                            showError(response.getHeaders(),context.getResources().getString(R.string.mark_all_as_seen));
                        }
                    }else{
                        Utils.showError((BaseActivity)context,context.getString(R.string.no_response));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    hideLoading();
                    Utils.requestFailed(context,context.getResources().getString(R.string.mark_all_as_seen),error);
                }
            });
        }else{
            Utils.showError((BaseActivity)context,context.getString(R.string.no_connection_error_msg));
        }
    }

    public void markChatAsRead(int fromUserId,int postId){
        // Marks the chat from fromUserId about postId as seen, with no spinner. MarkChatAsSeenOk
        // carries the unseen chat count from the body.
        if(Utils.isNetworkAvailable(context)){
            CustomHeaders headers=getCustomHeader();
            Body28 body=new Body28();
            body.setHeaders(headers);
            body.setFromUserId(fromUserId);
            body.setPostId(postId);
            final UserResponse user=((BaseActivity)context).getCurrentUser();
            ChatApi api=new ChatApi();
            api.markChatAsSeen(user.getToken(), body, new Response.Listener<InlineResponse20033>() {
                @Override
                public void onResponse(InlineResponse20033 response) {
                    if(response != null){
                        if(response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")){
                            bus.post(Event.Simple(EventType.MarkChatAsSeenOk,null,response.getBody().getUnseenChatsCount()));
                        }else{
                            showError(response.getHeaders(),context.getResources().getString(R.string.mark_chat_as_seen));
                        }
                    }else{
                        Utils.showError((BaseActivity)context,context.getString(R.string.no_response));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Utils.requestFailed(context,context.getResources().getString(R.string.mark_chat_as_seen),error);
                }
            });
        }else{
            Utils.showError((BaseActivity)context,context.getString(R.string.no_connection_error_msg));
        }
    }

    public void markNoticeAsRead(int notificationId){
        // Marks one notification as seen through ChatApi, with no spinner, and posts
        // MarkNoticeAsSeenOk with no payload.
        if(Utils.isNetworkAvailable(context)){
            CustomHeaders headers=getCustomHeader();
            Body29 body=new Body29();
            body.setHeaders(headers);
            body.setNotificationId(notificationId);
            final UserResponse user=((BaseActivity)context).getCurrentUser();
            ChatApi api=new ChatApi();
            api.markNotificationAsSeen(user.getToken(), body, new Response.Listener<InlineResponse2001>() {
                @Override
                public void onResponse(InlineResponse2001 response) {
                    if(response != null){
                        if(response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")){
                            bus.post(Event.Simple(EventType.MarkNoticeAsSeenOk,null,null));
                        }else{
                            showError(response.getHeaders(),context.getResources().getString(R.string.mark_notice_as_seen));
                        }
                    }else{
                        Utils.showError((BaseActivity)context,context.getString(R.string.no_response));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                   Utils.requestFailed(context,context.getResources().getString(R.string.mark_notice_as_seen),error);
                }
            });
        }else{
            Utils.showError((BaseActivity)context,context.getString(R.string.no_connection_error_msg));
        }
    }

    public void getUnseenCounts(){
        // Loads the unseen counts with no spinner and posts the body as GetUnseenCountsOk.
        if(Utils.isNetworkAvailable(context)){
            CustomHeaders headers=getCustomHeader();
            final UserResponse user=((BaseActivity)context).getCurrentUser();
            ChatApi api=new ChatApi();
            api.getUnseenCounts(user.getToken(), headers.getReqId(), headers.getReqTimestamp(), headers.getDeviceType(), headers.getLanguageCode(),
                    headers.getCountryId(),headers.getDeviceId(),headers.getVersion(),headers.getBrowserType(), new Response.Listener<InlineResponse20034>() {
                @Override
                public void onResponse(InlineResponse20034 response) {
                    if(response != null){
                        if(response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")){
                            bus.post(Event.Simple(EventType.GetUnseenCountsOk,null,response.getBody()));
                        }else{
                            showError(response.getHeaders(),context.getResources().getString(R.string.get_unseen_counts));
                        }
                    }else{
                        Utils.showError((BaseActivity)context,context.getString(R.string.no_response));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Utils.requestFailed(context,context.getResources().getString(R.string.get_unseen_counts),error);
                }
            });
        }else{
            Utils.showError((BaseActivity)context,context.getString(R.string.no_connection_error_msg));
        }
    }

    //silent
    public void refreshToken(String fcmId, String token){
        // Sends a new Firebase token without any visible feedback. The session token comes as an
        // argument rather than from the current user. fcmId is saved under FCM_ID before the
        // request, so it is stored even if the server call fails. Offline nothing happens, and
        // neither listener shows anything or posts an event.
        if(Utils.isNetworkAvailable(context)){
            CustomHeaders headers=getCustomHeader();
            Body31 body=new Body31();
            body.setHeaders(headers);
            body.setFcmid(fcmId);
            saveFcmId(fcmId);
            FrontEndUserApi api=new FrontEndUserApi();
            api.refreshFCMToken(token, body, new Response.Listener<InlineResponse2001>() {
                @Override
                public void onResponse(InlineResponse2001 response) {
                    if(response != null && response.getHeaders() != null){
                        response.getHeaders().getErrorCode().equals("I000000");
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
        }
    }

    public void getShopAdmins(){
        // Lists the shop's admins, with the spinner on. Success posts GetShopAdminsOk with the
        // body. Each failure path posts GetShopAdminsError before its message; offline posts
        // nothing.
        if(Utils.isNetworkAvailable(context)){
            showLoading();
            CustomHeaders headers=getCustomHeader();
            final UserResponse user=((BaseActivity)context).getCurrentUser();
            ShopsApi api=new ShopsApi();
            api.listShopAdmins(user.getToken(), headers.getReqId(), headers.getReqTimestamp(), headers.getDeviceType(), headers.getLanguageCode()
                    ,headers.getCountryId(), headers.getDeviceId(), headers.getVersion(), headers.getBrowserType(), new Response.Listener<InlineResponse20038>() {
                        @Override
                        public void onResponse(InlineResponse20038 response) {
                            hideLoading();
                            if(response != null){
                                if(response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")){
                                    bus.post(Event.Simple(EventType.GetShopAdminsOk,null,response.getBody()==null?null:response.getBody()));
                                }else{
                                    bus.post(Event.Simple(EventType.GetShopAdminsError,null,null));
                                    showError(response.getHeaders(),context.getResources().getString(R.string.get_shop_admins));
                                }
                            }else{
                                bus.post(Event.Simple(EventType.GetShopAdminsError,null,null));
                                Utils.showError((BaseActivity)context,context.getString(R.string.no_response));
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            hideLoading();
                            bus.post(Event.Simple(EventType.GetShopAdminsError,null,null));
                            Utils.requestFailed(context,context.getResources().getString(R.string.get_shop_admins),error);
                        }
                    });
        }else{
            Utils.showError((BaseActivity)context,context.getString(R.string.no_connection_error_msg));
        }
    }

    public void addAdmin(RegularUser user){

        // Creates an admin account through registerRegularUser, the same API method register uses.
        // It passes the current user's token where register passes null, and it sends no Firebase
        // token. The ten user fields are copied into a fresh body, and currentService "addAdmin"
        // refuses a second call until a reply. Success posts AddAdminOk with the new user.
        if(Utils.isNetworkAvailable(context) && !currentService.equalsIgnoreCase("addAdmin")){
            showLoading();

            RegularUser registerBody=new RegularUser();
            registerBody.setHeaders(getCustomHeader());
            registerBody.setFirstname(user.getFirstname());
            registerBody.setLastname(user.getLastname());
            registerBody.setAddress(user.getAddress());
            registerBody.setCityId(user.getCityId());
            registerBody.setCountryId(user.getCountryId());
            registerBody.setTown(user.getTown());
            registerBody.setPhone(user.getPhone());
            registerBody.setZipCode(user.getZipCode());
            registerBody.setEmail(user.getEmail());
            registerBody.setPassword(user.getPassword());
            final UserResponse currentUser=((BaseActivity)context).getCurrentUser();
            currentService="addAdmin";
            FrontEndUserApi api=new FrontEndUserApi();
            api.registerRegularUser(registerBody, currentUser.getToken(), new Response.Listener<InlineResponse200>() {
                        @Override
                        public void onResponse(InlineResponse200 response) {
                            hideLoading();
                            currentService="";
                            if(response != null){
                                if(response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")){
                                    UserResponse body=response.getBody();
                                    bus.post(Event.Simple(EventType.AddAdminOk,null,body));
                                }else{

                                    showError(response.getHeaders(),context.getResources().getString(R.string.add_admin));
                                }
                            }else{
                                Utils.showError((BaseActivity)context,context.getString(R.string.no_response));
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            hideLoading();
                            currentService="";
                            Utils.requestFailed(context,context.getResources().getString(R.string.add_admin),error);
                        }
                    });
        }else{
            Utils.showError((BaseActivity)context,context.getString(R.string.no_connection_error_msg));
        }
    }

    public void deleteAllChats(){
        // Deletes all chats, with the spinner on, and posts DeleteAllChatsOk with no payload.
        if(Utils.isNetworkAvailable(context)){
            showLoading();
            CustomHeaders headers=getCustomHeader();
            final UserResponse user=((BaseActivity)context).getCurrentUser();
            ChatApi api=new ChatApi();
            api.deleteAllChats(user.getToken(), headers.getReqId(), headers.getReqTimestamp(), headers.getDeviceType(), headers.getLanguageCode(),
                    headers.getCountryId(),headers.getDeviceId(),headers.getVersion(),headers.getBrowserType(), new Response.Listener<InlineResponse2001>() {
                        @Override
                        public void onResponse(InlineResponse2001 response) {
                            hideLoading();
                            if(response != null){
                                if(response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")){
                                    bus.post(Event.Simple(EventType.DeleteAllChatsOk,null,null));
                                }else{
                                    showError(response.getHeaders(),context.getResources().getString(R.string.delete_all_chats));
                                }
                            }else{
                                Utils.showError((BaseActivity)context,context.getString(R.string.no_response));
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            hideLoading();
                            Utils.requestFailed(context,context.getResources().getString(R.string.delete_all_chats),error);
                        }
                    });
        }else{
            Utils.showError((BaseActivity)context,context.getString(R.string.no_connection_error_msg));
        }
    }

    public void blockUser(final int toUserId){
        // Blocks toUserId, with the spinner on. After server success, BlockUserOk is posted and
        // then emitBlockStatus sends the change over the activity's socket, so the context must be
        // a HomeActivity on this path.
        if(Utils.isNetworkAvailable(context)){
            showLoading();
            CustomHeaders headers=getCustomHeader();
            Body32 body=new Body32();
            body.setHeaders(headers);
            body.setUserId(toUserId);
            final UserResponse currentUser=((BaseActivity)context).getCurrentUser();
            FrontEndUserApi api=new FrontEndUserApi();
            api.blockUser(currentUser.getToken(), body, new Response.Listener<InlineResponse2001>() {
                @Override
                public void onResponse(InlineResponse2001 response) {
                    hideLoading();
                    if(response != null){
                        if(response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")){
                            bus.post(Event.Simple(EventType.BlockUserOk,null,null));
                            // The bus event comes before the socket emit, so subscribers have
                            // BlockUserOk even if the HomeActivity cast in emitBlockStatus then
                            // throws.
                            emitBlockStatus(true,currentUser.getId(),toUserId,currentUser.getToken());
                        }else{

                            showError(response.getHeaders(),context.getResources().getString(R.string.block_user));
                        }
                    }else{
                        Utils.showError((BaseActivity)context,context.getString(R.string.no_response));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    hideLoading();
                    Utils.requestFailed(context,context.getResources().getString(R.string.block_user),error);
                }
            });
        }else{
            Utils.showError((BaseActivity)context,context.getString(R.string.no_connection_error_msg));
        }
    }

    public void unblockUser(final int toUserId,final VolleyCallBack callBack){
        // Unblocks toUserId, with the spinner on. On success callBack.onSuccess runs, so callBack
        // must be non-null, and then emitBlockStatus sends the unblock over the socket.
        if(Utils.isNetworkAvailable(context)){
            showLoading();
            CustomHeaders headers=getCustomHeader();
            Body33 body=new Body33();
            body.setHeaders(headers);
            body.setUserId(toUserId);
            final UserResponse currentUser=((BaseActivity)context).getCurrentUser();
            FrontEndUserApi api=new FrontEndUserApi();
            api.unBlockUser(currentUser.getToken(), body, new Response.Listener<InlineResponse2001>() {
                @Override
                public void onResponse(InlineResponse2001 response) {
                    hideLoading();
                    if(response != null){
                        if(response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")){
                            callBack.onSuccess();
                            emitBlockStatus(false,currentUser.getId(),toUserId,currentUser.getToken());
                        }else{
                            showError(response.getHeaders(),context.getResources().getString(R.string.unblock_user));
                        }
                    }else{
                        Utils.showError((BaseActivity)context,context.getString(R.string.no_response));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    hideLoading();
                    Utils.requestFailed(context,context.getResources().getString(R.string.unblock_user),error);
                }
            });
        }else{
            Utils.showError((BaseActivity)context,context.getString(R.string.no_connection_error_msg));
        }
    }

    public void listBlockedUsers(){
        // Lists blocked users, with the spinner on, and posts ListBlockedUsersOk.
        if(Utils.isNetworkAvailable(context)){
            showLoading();
            CustomHeaders headers=getCustomHeader();
            final UserResponse user=((BaseActivity)context).getCurrentUser();
            FrontEndUserApi api=new FrontEndUserApi();
            api.listBlockedUsers(user.getToken(), headers.getReqId(), headers.getReqTimestamp(), headers.getDeviceType(), headers.getLanguageCode(),
                    headers.getCountryId(),headers.getDeviceId(),headers.getVersion(),headers.getBrowserType(), new Response.Listener<InlineResponse20039>() {
                        @Override
                        public void onResponse(InlineResponse20039 response) {
                            hideLoading();
                            if(response != null){
                                if(response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")){
                                    bus.post(Event.Simple(EventType.ListBlockedUsersOk,null,response.getBody()));
                                }else{

                                    showError(response.getHeaders(),context.getResources().getString(R.string.list_blocked_users));
                                }
                            }else{
                                Utils.showError((BaseActivity)context,context.getString(R.string.no_response));
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            hideLoading();
                            Utils.requestFailed(context,context.getResources().getString(R.string.list_blocked_users),error);
                        }
                    });
        }else{
            Utils.showError((BaseActivity)context,context.getString(R.string.no_connection_error_msg));
        }
    }




	/**
	 * Tells the chat socket about a block change. The JSON carries from_id, to_id, status "block"
	 * or "unblock", and from_token, and goes out as the changeBlockStatus event on HomeActivity's
	 * socket. Example: user 5 blocking user 9 sends from_id 5, to_id 9 and status "block".
	 */
	private void emitBlockStatus(boolean isBlock, int userId, int blockUserId, String token) {
		JSONObject data = new JSONObject();
		// JSONObject.put declares JSONException, so the puts sit in a try. On failure the error is
		// logged, and the object is still emitted with whichever keys were added before it.
		try {
			data.put("from_id", userId);
			data.put("to_id", blockUserId);
			data.put("status", isBlock ? "block" : "unblock");
			data.put("from_token", token);
		} catch (Exception e) {
            EvrorelApplication.writeToLogFile("emitBlockStatus " + isBlock, e);
			e.printStackTrace();
		}
		((HomeActivity) context).getSocket().emit("changeBlockStatus", data);
	}


    /**
     * Deletes one chat message, with the spinner on. Success calls callBack.onSuccess, which must
     * be non-null.
     */
    public void deleteSingleMessage(final int messageId, final VolleyCallBack callBack) {
        if (Utils.isNetworkAvailable(context)) {
            showLoading();

            CustomHeaders headers = getCustomHeader();
            ChatApi chatApi = new ChatApi();
            UserResponse user = ((BaseActivity) context).getCurrentUser();

            chatApi.deleteSingleMessage(user.getToken(), headers.getReqId(), headers.getReqTimestamp(),
                    headers.getDeviceType(), headers.getLanguageCode(), headers.getCountryId(),
                    messageId, headers.getDeviceId(), headers.getVersion(), headers.getBrowserType(),

                    new com.android.volley.Response.Listener<InlineResponse2001>() {
                        @Override
                        public void onResponse(InlineResponse2001 response) {
                            hideLoading();
                            if (response != null) {
                                if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")) {

                                    callBack.onSuccess();

                                } else {
                                    showError(response.getHeaders(), context.getResources().getString(R.string.delete_single_message));
                                }
                            } else {
                                Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
                            }
                        }
                    },

                    new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            hideLoading();
                            Utils.requestFailed(context, context.getResources().getString(R.string.delete_single_message), error);
                        }
                    });
        } else {
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
        }
    }



    /**
     * Changes the user's language on the server, with the spinner on. Success calls
     * callback.onSuccess, which must be non-null. Nothing is stored locally here, so updating
     * user_language, which getCustomHeader reads for later headers, is left to the caller.
     */
    public void changeLanguage(String languageCode, final VolleyCallBack callback) {
        if (Utils.isNetworkAvailable(context)) {
            showLoading();

            CustomHeaders headers = getCustomHeader();

            Body21 body = new Body21();
            body.setHeaders(headers);
            body.setLanguageCode(languageCode);

            FrontEndUserApi userApi = new FrontEndUserApi();
            UserResponse user = ((BaseActivity) context).getCurrentUser();

            userApi.changeUserLanguage(user.getToken(), body,

                    new Response.Listener<InlineResponse2001>() {
                        @Override
                        public void onResponse(InlineResponse2001 response) {
                            hideLoading();
                            if (response != null) {
                                if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")) {

                                    callback.onSuccess();

                                } else {
                                    showError(response.getHeaders(), context.getResources().getString(R.string.change_user_language));
                                }
                            } else {
                                Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
                            }
                        }
                    },

                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            hideLoading();
                            Utils.requestFailed(context, context.getResources().getString(R.string.change_user_language), error);
                        }
                    });
        } else {
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
        }
    }


    /**
     * Same flow for the country. Nothing is stored here, so updating user_country, which
     * getCustomHeader reads for later headers, is left to the caller.
     */
    public void changeCountry(int countryId, final VolleyCallBack callback) {
        if (Utils.isNetworkAvailable(context)) {
            showLoading();

            CustomHeaders headers = getCustomHeader();

            Body22 body = new Body22();
            body.setCountryId(countryId);
            body.setHeaders(headers);

            FrontEndUserApi userApi = new FrontEndUserApi();
            UserResponse user = ((BaseActivity) context).getCurrentUser();

            userApi.changeUserCountry(user.getToken(), body,

                    new Response.Listener<InlineResponse2001>() {
                        @Override
                        public void onResponse(InlineResponse2001 response) {
                            hideLoading();
                            if (response != null) {
                                if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")) {

                                    callback.onSuccess();

                                } else {
                                    showError(response.getHeaders(), context.getResources().getString(R.string.change_user_country));
                                }
                            } else {
                                Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
                            }
                        }
                    },

                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            hideLoading();
                            Utils.requestFailed(context, context.getResources().getString(R.string.change_user_country), error);
                        }
                    });
        } else {
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
        }
    }



    public void sendVerificationCode(String phoneNumber,String email, final VolleyCallBack callback) {
        // Sends the phone and email given to sendVerificationCode, with the spinner on. In this
        // API the token follows the body. Success calls callback.onSuccess, which must be
        // non-null.
        if (Utils.isNetworkAvailable(context)) {
            showLoading();

            CustomHeaders headers = getCustomHeader();

            Body4 body = new Body4();
            body.setPhone(phoneNumber);
            body.setEmail(email);
            body.setHeaders(headers);

            FrontEndUserApi userApi = new FrontEndUserApi();
            UserResponse user = ((BaseActivity) context).getCurrentUser();

            userApi.sendVerificationCode(body, user.getToken(),
                    new Response.Listener<InlineResponse2001>() {
                        @Override
                        public void onResponse(InlineResponse2001 response) {
                            hideLoading();
                            if (response != null) {
                                if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")) {

                                    callback.onSuccess();

                                } else {
                                    showError(response.getHeaders(), context.getResources().getString(R.string.send_verification_code));
                                }
                            } else {
                                Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
                            }
                        }
                    },

                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            hideLoading();
                            Utils.requestFailed(context, context.getResources().getString(R.string.send_verification_code), error);
                        }
                    });
        } else {
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
        }
    }


    public void verifyPhone(String phoneNumber, String verificationCode, final VolleyCallBack callback) {
        // Sends the phone number with the code given, with the spinner on. Success calls
        // callback.onSuccess.
        if (Utils.isNetworkAvailable(context)) {
            showLoading();

            CustomHeaders headers = getCustomHeader();

            Body5 body = new Body5();
            body.setPhone(phoneNumber);
            body.setPhoneVerificationCode(verificationCode);
            body.setHeaders(headers);

            FrontEndUserApi userApi = new FrontEndUserApi();
            UserResponse user = ((BaseActivity) context).getCurrentUser();

            userApi.verifyPhone(user.getToken(), body,

                    new Response.Listener<InlineResponse2001>() {
                        @Override
                        public void onResponse(InlineResponse2001 response) {
                            hideLoading();
                            if (response != null) {
                                if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")) {

                                    callback.onSuccess();

                                } else {
                                    showError(response.getHeaders(), context.getResources().getString(R.string.verify_phone));
                                }
                            } else {
                                Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
                            }
                        }
                    },

                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            hideLoading();
                            Utils.requestFailed(context, context.getResources().getString(R.string.verify_phone), error);
                        }
                    });
        } else {
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
        }
    }




    public void verifyMail(String email, String verificationCode, final VolleyCallBack callback) {
        // Sends the email with the code given, with the spinner on. The user id comes from the
        // current user, but no session token is passed. Success calls callback.onSuccess.
        if (Utils.isNetworkAvailable(context)) {
            showLoading();

            CustomHeaders headers = getCustomHeader();

            Body3 body = new Body3();
            body.setEmail(email);
            body.setVerificationCode(verificationCode);
            body.setHeaders(headers);
            // getCurrentUser() must return a user here, since getId() is called on it directly.
            body.setUserId(((BaseActivity) context).getCurrentUser().getId());

            FrontEndUserApi userApi = new FrontEndUserApi();

            userApi.verifyEmail(body,

                    new Response.Listener<InlineResponse2001>() {
                        @Override
                        public void onResponse(InlineResponse2001 response) {
                            hideLoading();
                            if (response != null) {
                                if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")) {

                                    callback.onSuccess();

                                } else {
                                    showError(response.getHeaders(), context.getResources().getString(R.string.verify_phone));
                                }
                            } else {
                                Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
                            }
                        }
                    },

                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            hideLoading();
                            Utils.requestFailed(context, context.getResources().getString(R.string.verify_phone), error);
                        }
                    });
        } else {
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
        }
    }





    /**
     * Loads the popup ad without showing the loading indicator. Subscribers get
     * EventType.ListSetupDataOk in two cases. With a usable popup, the response body is the
     * payload. When there is no popup image, the server returned an error, the response was null
     * or the request failed, the payload is null. Being offline posts no event at all.
     */
    public void getPopup() {
        if (Utils.isNetworkAvailable(context)) {

            CustomHeaders headers = getCustomHeader();
            PopupAndStripeAdsApi popupAndStripeAdsApi = new PopupAndStripeAdsApi();
            popupAndStripeAdsApi.getPopup(headers.getReqId(), headers.getReqTimestamp(), headers.getDeviceType(),

                    headers.getLanguageCode(), headers.getCountryId(),
                    headers.getDeviceId(), headers.getVersion(), headers.getBrowserType(),

                    new com.android.volley.Response.Listener<InlineResponse20035>() {
                        @Override
                        public void onResponse(InlineResponse20035 response) {
                            if (response != null) {
                                if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")) {

                                    // isEmpty tests length only, so a URL made of spaces counts as
                                    // usable.
                                    if (response.getBody() != null && response.getBody().getPopupImageUrl() != null && !response.getBody().getPopupImageUrl().isEmpty()) {
                                        bus.post(Event.Simple(EventType.ListSetupDataOk, null, response.getBody()));
                                    } else {
                                        bus.post(Event.Simple(EventType.ListSetupDataOk, null, null));
                                    }

                                } else {
                                    // On an error code, the setup event goes out before the
                                    // message.
                                    bus.post(Event.Simple(EventType.ListSetupDataOk, null, null));
                                    showError(response.getHeaders(), context.getResources().getString(R.string.get_popup));
                                }
                            } else {
                                bus.post(Event.Simple(EventType.ListSetupDataOk, null, null));
                                Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
                            }
                        }
                    },

                    new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            bus.post(Event.Simple(EventType.ListSetupDataOk, null, null));
                            Utils.requestFailed(context, context.getResources().getString(R.string.get_popup), error);
                        }
                    });
        } else {
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
        }
    }



    public void changePostPrice(int postId, BigDecimal price, String currencyCode, final VolleyCallBack callback) {
        // Changes a post's price and currency, with the spinner on. Success calls
        // callback.onSuccess, which must be non-null.
        if (Utils.isNetworkAvailable(context)) {
            showLoading();

            CustomHeaders headers = getCustomHeader();

            Body36 body = new Body36();
            body.setHeaders(headers);
            body.setCurrencyCode(currencyCode);
            body.setPostId(postId);
            body.setPrice(price);

            ChangePostPriceApi changePostPriceApi = new ChangePostPriceApi();
            UserResponse user = ((BaseActivity) context).getCurrentUser();

            changePostPriceApi.changePostPrice(user.getToken(), body,
                    new Response.Listener<InlineResponse2001>() {
                        @Override
                        public void onResponse(InlineResponse2001 response) {
                            hideLoading();
                            if (response != null) {
                                if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")) {

                                    callback.onSuccess();


                                } else {
                                    showError(response.getHeaders(), context.getResources().getString(R.string.change_post_price));
                                }
                            } else {
                                Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
                            }
                        }
                    },

                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            hideLoading();
                            Utils.requestFailed(context, context.getResources().getString(R.string.change_post_price), error);
                        }
                    });
        } else {
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
        }
    }



    public void changePassword(boolean loginStatus, String password, String confirmPassword,
                               String userEmail, String userPhone, String resetPasswordCode,
                               final VolleyCallBack callback) {

        // loginStatus picks the mode. true sends the current user's token and only the two
        // passwords. false sends a null token and puts userEmail, userPhone and resetPasswordCode
        // into the body instead. Success calls callback.onSuccess.
        if (Utils.isNetworkAvailable(context)) {
            showLoading();

            CustomHeaders headers = getCustomHeader();

            Body35 body = new Body35();
            body.setHeaders(headers);
            body.setPassword(password);
            body.setConfirmPassword(confirmPassword);

            FrontEndUserApi userApi = new FrontEndUserApi();
            String token = null;
            if (loginStatus) {
                UserResponse user = ((BaseActivity) context).getCurrentUser();
                token = user.getToken();
            } else {
                body.setUserEmail(userEmail);
                body.setUserPhone(userPhone);
                body.setResetPasswordCode(resetPasswordCode);
            }

            // In the false mode the token is passed as null.
            userApi.changePassword(body, token,
                    new Response.Listener<InlineResponse2001>() {
                        @Override
                        public void onResponse(InlineResponse2001 response) {
                            hideLoading();
                            if (response != null) {
                                if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")) {

                                    callback.onSuccess();


                                } else {
                                    showError(response.getHeaders(), context.getResources().getString(R.string.change_password));
                                }
                            } else {
                                Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
                            }
                        }
                    },

                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            hideLoading();
                            Utils.requestFailed(context, context.getResources().getString(R.string.change_password), error);
                        }
                    });
        } else {
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
        }
    }


    public void forgetPassword(String userEmail, String userPhone, final VolleyCallBack callback) {
        // Requests a password reset for the email or phone given, with the spinner on. No session
        // token is sent. Success calls callback.onSuccess, which must be non-null.
        if (Utils.isNetworkAvailable(context)) {
            showLoading();

            CustomHeaders headers = getCustomHeader();

            Body34 body = new Body34();
            body.setHeaders(headers);
            body.setUserEmail(userEmail);
            body.setUserPhone(userPhone);

            FrontEndUserApi userApi = new FrontEndUserApi();
            ((BaseActivity) context).getCurrentUser();

            userApi.forgetPassword(body,
                    new Response.Listener<InlineResponse2001>() {
                        @Override
                        public void onResponse(InlineResponse2001 response) {
                            hideLoading();
                            if (response != null) {
                                if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")) {

                                    callback.onSuccess();

                                } else {
                                    showError(response.getHeaders(), context.getResources().getString(R.string.forget_password_service));
                                }
                            } else {
                                Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
                            }
                        }
                    },

                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            hideLoading();
                            Utils.requestFailed(context, context.getResources().getString(R.string.forget_password_service), error);
                        }
                    });
        } else {
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
        }
    }



    /**
     * Fetches banners for the category id and passes only banners with an image URL to
     * onSuccess. Every server, parse or network failure calls onFail(null) before the error is
     * shown. Offline, neither onSuccess nor onFail is called, so callers waiting on the callback
     * get no signal.
     */
    public void getBanner(Integer categoryId, final SuccessFailCallBack callback) {
        if (Utils.isNetworkAvailable(context)) {

            CustomHeaders headers = getCustomHeader();
            GetBannersApi api = new GetBannersApi();
            ((BaseActivity) context).getCurrentUser();

            api.getBanners(headers.getReqId(), headers.getReqTimestamp(), headers.getDeviceType(),

                    headers.getLanguageCode(), headers.getCountryId(),
                    headers.getDeviceId(), headers.getVersion(),
                    headers.getBrowserType(), categoryId, new com.android.volley.Response.Listener<InlineResponse20037>() {
                        @Override
                        public void onResponse(InlineResponse20037 response) {
                            if (response != null) {
                                if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")) {

                                    List<BannersResponse> bannersResponse = response.getBanners();

                                    // The try catches runtime errors raised by the loop. Even then
                                    // onSuccess still receives the list, filtered as far as the
                                    // loop got.
                                    try {
                                        // Worked case with [A with a URL, B with "", C with a null
                                        // URL]. i=0 keeps A. i=1 removes B and steps back, so C,
                                        // now at index 1, is checked next and removed. The loop
                                        // ends with [A]. A null entry is kept, since the test
                                        // requires a non-null banner.
                                        if (bannersResponse != null && bannersResponse.size() > 0)
                                            for (int i = 0; i < bannersResponse.size(); i++) {
                                                if (bannersResponse.get(i) != null && (bannersResponse.get(i).getImageUrl() == null || bannersResponse.get(i).getImageUrl().isEmpty())) {
                                                    bannersResponse.remove(i);
                                                    // the next banner has moved into this slot, check it too
                                                    i--;
                                                }
                                            }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    // callback must be non-null, here and on the failure paths
                                    // below.
                                    callback.onSuccess(bannersResponse);

                                } else {
                                    callback.onFail(null);
                                    showError(response.getHeaders(), context.getResources().getString(R.string.get_banners));
                                }
                            } else {
                                callback.onFail(null);
                                Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
                            }

                        }

                    },

                    new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            callback.onFail(null);
                            Utils.requestFailed(context, context.getResources().getString(R.string.get_banners), error);
                        }
                    });
        } else {
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
        }
    }



    public void getStripeAds() {
        // Loads the stripe ads with no spinner and posts the body as GetStripeAdsOk.
        if (Utils.isNetworkAvailable(context)) {

            final CustomHeaders customHeader = getCustomHeader();
            ((BaseActivity) context).getCurrentUser();

            final PopupAndStripeAdsApi popupAndStripeAdsApi = new PopupAndStripeAdsApi();
            popupAndStripeAdsApi.getStripeAds(customHeader.getReqId(), customHeader.getReqTimestamp(),
                    customHeader.getDeviceType(), customHeader.getLanguageCode(), customHeader.getCountryId(), customHeader.getDeviceId(),
                    customHeader.getVersion(), customHeader.getBrowserType(),
                    new Response.Listener<InlineResponse20036>() {
                        @Override
                        public void onResponse(InlineResponse20036 response) {
                            if (response != null) {
                                if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")) {
                                    bus.post(Event.Simple(EventType.GetStripeAdsOk, null, response.getBody()));
                                } else {
                                    showError(response.getHeaders(), context.getResources().getString(R.string.get_strip_ads));
                                }
                            } else {
                                Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(final VolleyError error) {
                    Utils.requestFailed(context, context.getResources().getString(R.string.get_strip_ads), error);
                }
            });
        } else {
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
        }
    }

    public void notifyMe(String notifyMe, int followeeId, final VolleyCallBack callBack) {
        // Sends notifyMe for followeeId as given, with the spinner on. Success calls
        // callBack.onSuccess, which must be non-null.
        if (Utils.isNetworkAvailable(context)) {
            showLoading();

            Body38 body = new Body38();
            body.setNotifyMe(notifyMe);
            body.setHeaders(getCustomHeader());
            body.setFolloweeId(followeeId);

            UserResponse userResponse = ((BaseActivity) context).getCurrentUser();

            final FollowersApi followersApi = new FollowersApi();
            followersApi.notifyMe(userResponse.getToken(), body,
                    new Response.Listener<InlineResponse2001>() {
                        @Override
                        public void onResponse(InlineResponse2001 response) {
                            hideLoading();
                            if (response != null) {
                                if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")) {
                                    callBack.onSuccess();
                                } else {
                                    showError(response.getHeaders(), context.getResources().getString(R.string.notify_me));
                                }
                            } else {
                                Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(final VolleyError error) {
                    hideLoading();
                    Utils.requestFailed(context, context.getResources().getString(R.string.notify_me), error);
                }
            });
        } else {
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
        }
    }

    public void replyToComment(String reply, int commentId, final ObjectCallBack callBack) {
        // Posts a reply to commentId, with the spinner on. callBack.onSuccess receives the new
        // reply id, or null when the reply has no body.
        if (Utils.isNetworkAvailable(context)) {
            showLoading();

            Body37 body = new Body37();
            final CustomHeaders customHeader = getCustomHeader();
            body.setCommentId(commentId);
            body.setHeaders(customHeader);
            body.setReply(reply);

            UserResponse userResponse = ((BaseActivity) context).getCurrentUser();


            final PostDetailsApi postDetailsApi = new PostDetailsApi();
            postDetailsApi.replyToComment(userResponse.getToken(), body,
                    new Response.Listener<InlineResponse20040>() {
                        @Override
                        public void onResponse(InlineResponse20040 response) {
                            hideLoading();
                            if (response != null) {
                                if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")) {
                                    callBack.onSuccess(response.getBody() == null ? null : response.getBody().getReplyId());
                                } else {
                                    showError(response.getHeaders(), context.getResources().getString(R.string.reply_to_comment));
                                }
                            } else {
                                Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(final VolleyError error) {
                    hideLoading();
                    Utils.requestFailed(context, context.getResources().getString(R.string.reply_to_comment), error);
                }
            });
        } else {
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
        }
    }

    public void hideNotification(int notificationId, final VolleyCallBack callBack) {
        // Hides a notification through deleteNotification, with the spinner on. Success calls
        // callBack.onSuccess.
        if (Utils.isNetworkAvailable(context)) {
            showLoading();

            final CustomHeaders customHeader = getCustomHeader();
            UserResponse userResponse = ((BaseActivity) context).getCurrentUser();


            final NotificationsApi notificationsApi = new NotificationsApi();
            notificationsApi.deleteNotification(userResponse.getToken(), customHeader.getReqId(), customHeader.getReqTimestamp(),
                    customHeader.getDeviceType(), customHeader.getLanguageCode(), customHeader.getCountryId(),
                    notificationId, customHeader.getDeviceId(), customHeader.getVersion(), customHeader.getBrowserType(),
                    new Response.Listener<InlineResponse2001>() {
                        @Override
                        public void onResponse(InlineResponse2001 response) {
                            hideLoading();
                            if (response != null) {
                                if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")) {
                                    callBack.onSuccess();
                                } else {
                                    showError(response.getHeaders(), context.getResources().getString(R.string.hide_notification));
                                }
                            } else {
                                Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(final VolleyError error) {
                    hideLoading();
                    Utils.requestFailed(context, context.getResources().getString(R.string.hide_notification), error);
                }
            });
        } else {
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
        }
    }

    public void validateShop(ShopProfileResponse shopProfileResponse, final SuccessFailCallBack callBack) {
        // Sends shop data to validateShopData, with the spinner on. callBack must be non-null: it
        // gets onSuccess(null) or onFail(null) on each path, offline included. shopProfileResponse
        // must also be non-null, since its fields are read directly.
        if (Utils.isNetworkAvailable(context)) {
            showLoading();

            final CustomHeaders customHeader = getCustomHeader();
            UserResponse userResponse = ((BaseActivity) context).getCurrentUser();

            Body39 body = new Body39();
            body.setHeaders(customHeader);
            body.setAboutShop(shopProfileResponse.getAboutShop());
            body.setBackgroundImage(shopProfileResponse.getBackgroundImageUrl());
            body.setCategoryId(shopProfileResponse.getCategoryId());
            body.setEmail(shopProfileResponse.getEmail());
            body.setLogoImage(shopProfileResponse.getLogoImage());
            body.setMobile(shopProfileResponse.getMobile());
            body.setShopAddress(shopProfileResponse.getShopAddress());
            body.setShopName(shopProfileResponse.getShopName());

            ShopsApi shopsApi = new ShopsApi();
            shopsApi.validateShopData(userResponse.getToken(), body,
                    new Response.Listener<InlineResponse2001>() {
                        @Override
                        public void onResponse(InlineResponse2001 response) {
                            hideLoading();
                            if (response != null) {
                                if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")) {
                                    callBack.onSuccess(null);
                                } else {
                                    showError(response.getHeaders(), context.getResources().getString(R.string.validate_shop_service));
                                    callBack.onFail(null);
                                }
                            } else {
                                Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
                                callBack.onFail(null);
                            }

                        }

                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(final VolleyError error) {
                    // Here onFail runs before the spinner is hidden and the message shown. In the
                    // response listener the message comes first.
                    callBack.onFail(null);
                    hideLoading();
                    Utils.requestFailed(context, context.getResources().getString(R.string.validate_shop_service), error);

                }
            });
        } else {
            // Offline, onFail runs first and the message follows.
            callBack.onFail(null);
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
        }
    }

    public void listSalesTeam(final ObjectCallBack callBack) {
        // Lists the sales representatives, with the spinner on, and passes the body to callBack.
        if (Utils.isNetworkAvailable(context)) {
            showLoading();

            final CustomHeaders customHeader = getCustomHeader();
            ((BaseActivity) context).getCurrentUser();

            final SalesRepresentativesApi salesRepresentativesApi = new SalesRepresentativesApi();
            salesRepresentativesApi.salesRepresentatives(customHeader.getReqId(), customHeader.getReqTimestamp(),
                    customHeader.getDeviceType(), customHeader.getLanguageCode(), customHeader.getCountryId(),
                    customHeader.getDeviceId(), customHeader.getVersion(), customHeader.getBrowserType(),
                    new Response.Listener<InlineResponse20042>() {
                        @Override
                        public void onResponse(InlineResponse20042 response) {
                            hideLoading();
                            if (response != null) {
                                if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")) {
                                    callBack.onSuccess(response.getBody());
                                } else {
                                    showError(response.getHeaders(), context.getResources().getString(R.string.service_list_sales_team));
                                }
                            } else {
                                Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
                            }

                        }

                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(final VolleyError error) {
                    hideLoading();
                    Utils.requestFailed(context, context.getResources().getString(R.string.service_list_sales_team), error);

                }
            });
        } else {
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
        }
    }

    public void getPaymentUrl(int duration, final String redirectUrl, int pagesNumber, int promotedShopId, final int amount, final ObjectCallBack callBack) {
        // Requests a payment URL, with the spinner on. duration, redirectUrl, pagesNumber,
        // promotedShopId and amount pass through as given, with amount after promotedShopId. The
        // body goes to callBack, which must be non-null.
        if (Utils.isNetworkAvailable(context)) {
            showLoading();

            final CustomHeaders customHeader = getCustomHeader();
            UserResponse userResponse = ((BaseActivity) context).getCurrentUser();

            final DPOApi dpoApi = new DPOApi();
            dpoApi.getPaymentUrl(userResponse.getToken(), customHeader.getReqId(), customHeader.getReqTimestamp(),
                    customHeader.getDeviceType(), customHeader.getLanguageCode(), customHeader.getCountryId(),
                    duration, redirectUrl, pagesNumber, customHeader.getDeviceId(), customHeader.getVersion(), customHeader.getBrowserType(),
                    promotedShopId, amount, new Response.Listener<InlineResponse20043>() {
                        @Override
                        public void onResponse(InlineResponse20043 response) {
                            hideLoading();
                            if (response != null) {
                                if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")) {
                                    callBack.onSuccess(response.getBody());
                                } else {
                                    showError(response.getHeaders(), context.getResources().getString(R.string.service_list_sales_team));
                                }
                            } else {
                                Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
                            }

                        }

                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(final VolleyError error) {
                    hideLoading();
                    Utils.requestFailed(context, context.getResources().getString(R.string.service_list_sales_team), error);

                }
            });
        } else {
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
        }
    }


    public void verifyPayment(String token) {
        // Verifies a payment by the token given, not the session token. A success shows nothing;
        // only failures produce a message.
        if (Utils.isNetworkAvailable(context)) {
            showLoading();

            final CustomHeaders customHeader = getCustomHeader();
            ((BaseActivity) context).getCurrentUser();


            final DPOApi dpoApi = new DPOApi();
            dpoApi.verifyPayment(customHeader.getReqId(), customHeader.getReqTimestamp(),
                    customHeader.getDeviceType(), customHeader.getLanguageCode(), customHeader.getCountryId(),
                    token, customHeader.getDeviceId(), customHeader.getVersion(), customHeader.getBrowserType(),
                    new Response.Listener<InlineResponse20045>() {
                        @Override
                        public void onResponse(InlineResponse20045 response) {
                            hideLoading();
                            if (response != null) {
                                if (response.getHeaders() == null || !response.getHeaders().getErrorCode().equals("I000000")) {
                                    showError(response.getHeaders(), context.getResources().getString(R.string.service_list_sales_team));
                                }
                            } else {
                                Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
                            }

                        }

                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(final VolleyError error) {
                    hideLoading();
                    Utils.requestFailed(context, context.getResources().getString(R.string.service_list_sales_team), error);

                }
            });
        } else {
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
        }
    }


    public void redirectGateway(String url, String response, String ptlToken) {
        // Sends the gateway redirect data, with the spinner on. response is passed before url in
        // the API call, the reverse of this method's parameter order, so the API's own order
        // decides what each argument means. A success shows nothing.
        if (Utils.isNetworkAvailable(context)) {
            showLoading();

            final CustomHeaders customHeader = getCustomHeader();
            ((BaseActivity) context).getCurrentUser();

            final DPOApi dpoApi = new DPOApi();
            dpoApi.redirectGateway(customHeader.getReqId(), customHeader.getReqTimestamp(),
                    customHeader.getDeviceType(), customHeader.getLanguageCode(), customHeader.getCountryId(),
                    response, url, ptlToken, customHeader.getDeviceId(), customHeader.getVersion(), customHeader.getBrowserType(),
                    new Response.Listener<InlineResponse20044>() {
                        @Override
                        public void onResponse(InlineResponse20044 response) {
                            hideLoading();
                            if (response != null) {
                                if (response.getHeaders() == null || !response.getHeaders().getErrorCode().equals("I000000")) {
                                    showError(response.getHeaders(), context.getResources().getString(R.string.service_list_sales_team));
                                }
                            } else {
                                Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
                            }

                        }

                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(final VolleyError error) {
                    hideLoading();
                    Utils.requestFailed(context, context.getResources().getString(R.string.service_list_sales_team), error);

                }
            });
        } else {
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
        }
    }


    public void getFeaturedShops(int cityId, final ObjectCallBack callBack) {
        // Loads featured shops: 1 and 10 fill the slots where getShopsList passes its page number
        // and 20. A cityId of 0 sends null, and any other id goes as text, so 5 becomes "5". The
        // trailing "1" is a fixed value. The whole body, not a list pair, goes to callBack.
        if (Utils.isNetworkAvailable(context)) {
            showLoading();

            final CustomHeaders customHeader = getCustomHeader();
            UserResponse userResponse = ((BaseActivity) context).getCurrentUser();


            ShopsApi shopsApi = new ShopsApi();
            shopsApi.listShops(customHeader.getReqId(), customHeader.getReqTimestamp(), customHeader.getDeviceType(),
                    customHeader.getLanguageCode(), customHeader.getCountryId(), 1, 10, userResponse.getToken(),
                    customHeader.getDeviceId(), customHeader.getVersion(), customHeader.getBrowserType(), null, cityId == 0 ? null : cityId + "", null, "1",
                    new Response.Listener<InlineResponse2005>() {
                        @Override
                        public void onResponse(InlineResponse2005 response) {
                            hideLoading();

                            if (response != null) {
                                if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")) {
                                    callBack.onSuccess(response.getBody());

                                } else {
                                    showError(response.getHeaders(), context.getResources().getString(R.string.list_shops));
                                }
                            } else {
                                Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
                            }

                        }

                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(final VolleyError error) {
                    hideLoading();
                    Utils.requestFailed(context, context.getResources().getString(R.string.list_shops), error);

                }
            });
        } else {
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
        }
    }

    public void getSystemConfigurations(String key, final VolleyCallBack callBack) {
        // Reads one configuration value by key, with no spinner, and checks it against 14.
        // callBack runs when the value parses to at most 14, or when it does not parse at all. A
        // larger value calls Utils.updateApp instead.
        if (Utils.isNetworkAvailable(context)) {


            final CustomHeaders customHeader = getCustomHeader();
            UserResponse userResponse = ((BaseActivity) context).getCurrentUser();


            SystemConfigurationApi systemConfigurationApi = new SystemConfigurationApi();
            systemConfigurationApi.getSystemConfiguration(customHeader.getReqId(), customHeader.getReqTimestamp(),
                    customHeader.getDeviceType(), customHeader.getLanguageCode(), customHeader.getCountryId(), key,
                    userResponse.getToken(), customHeader.getDeviceId(), customHeader.getVersion(), customHeader.getBrowserType(),
                    new Response.Listener<InlineResponse20047>() {
                        @Override
                        public void onResponse(InlineResponse20047 response) {

                            if (response != null) {
                                if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")) {
                                    // A success without a body calls nothing, so the caller gets
                                    // no signal on that path.
                                    if (response.getBody() != null) {
                                        try {
                                            // A configured value above 14 asks the user to update the app
                                            double value = Double.parseDouble(response.getBody().getValue());
                                            // Examples: "14" and "13.5" call onSuccess, and "15"
                                            // calls Utils.updateApp. "abc" or a null value throws
                                            // inside parseDouble; the exception is caught and
                                            // logged, and onSuccess is still called.
                                            if (value <= 14.0) {
                                                callBack.onSuccess();
                                            } else {
                                                Utils.updateApp((BaseActivity) context);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            // The raw value is written into the log line, so an
                                            // unparsable setting can be traced afterwards.
                                            EvrorelApplication.writeToLogFile("System Configurations problem " + response.getBody().getValue(), e);
                                            callBack.onSuccess();
                                        }
                                    }

                                } else {
                                    showError(response.getHeaders(), context.getResources().getString(R.string.system_configurations));
                                }
                            } else {
                                Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
                            }

                        }

                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(final VolleyError error) {
                    Utils.requestFailed(context, context.getResources().getString(R.string.system_configurations), error);

                }
            });
        } else {
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
        }
    }
}
