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
import java.util.TimeZone;
import java.util.UUID;

public class Presenter {
    String  currentService;
    private Bus        bus;
    private RelativeLayout progress;
    private Context context;
    static final String  MISSING_VERIFY = "E002012";
    static final String SUCCESSFULL = "I000000";

    /**
     * Casts the context to BaseActivity and takes its progressLayout, so this constructor needs a
     * BaseActivity context.
     */
    public Presenter(Context mContext, Bus mBus) {
        context = mContext;
        bus = mBus;
        progress = ((BaseActivity) context).progressLayout;
        currentService = "";
    }

    /**
     * Leaves progress null, so showLoading and hideLoading do nothing for a presenter built this
     * way.
     */
    public Presenter(Context mContext, Bus mBus, boolean fromC) {
        context = mContext;
        bus = mBus;
        currentService = "";
    }

    /**
     * Builds the header block sent with every request, with a new UUID as the request id on each
     * call.
     */
    private CustomHeaders getCustomHeader() {
        CustomHeaders customHeaders = new CustomHeaders();
        customHeaders.setReqId(UUID.randomUUID().toString());
        customHeaders.setDeviceType("Android");
        customHeaders.setVersion("14");
        customHeaders.setDeviceId(EvrorelApplication.get().DEVICE_ID);

        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The timestamp is always formatted in GMT+3, whatever the device zone; 12:00:00 UTC
        // becomes "... 15:00:00".
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+3"));
        String date = simpleDateFormat.format(Calendar.getInstance().getTime());

        customHeaders.setReqTimestamp(date);
        // Language defaults to "en" under the same rule as the country, using the "user_language"
        // preference.
        String language = "en";
        // Country defaults to 0 when the preference is missing or cannot be deserialized into a
        // CountryResponse.
        Integer country = 0;
        if (EvrorelApplication.get().getSharedPreferences().contains("user_country")) {
            String countryString = EvrorelApplication.get().getSharedPreferences().getString("user_country", "");
            CountryResponse countryResponse = (CountryResponse) JsonUtil.deserializeToObject(countryString, CountryResponse.class);
            if (countryResponse != null) {
                country = countryResponse.getId();
                customHeaders.setCountryId(country);
            } else {
                customHeaders.setCountryId(country);
            }
        } else {
            customHeaders.setCountryId(country);
        }


        if (EvrorelApplication.get().getSharedPreferences().contains("user_language")) {
            String languageString = EvrorelApplication.get().getSharedPreferences().getString("user_language", "");
            LanguageResponse languageResponse = (LanguageResponse) JsonUtil.deserializeToObject(languageString, LanguageResponse.class);
            if (languageResponse != null) {
                language = languageResponse.getCode();
                customHeaders.setLanguageCode(language);
            }else {
                customHeaders.setLanguageCode(language);
            }
        } else {
            customHeaders.setLanguageCode(language);
        }

        return customHeaders;
    }

    public void showLoading() {
        // With a null progress layout, neither the layout nor the activity's progress indicator is
        // changed.
        if (progress != null) {
            progress.setVisibility(View.VISIBLE);
            ((BaseActivity) context).setProgressBarIndeterminateVisibility(true);
        }
    }

    public void hideLoading() {
        if (progress != null) {
            progress.setVisibility(View.GONE);
            ((BaseActivity) context).setProgressBarIndeterminateVisibility(false);
        }
    }


    public void login(final String mail, final String password) {
        // A repeat call is turned away with the no-connection message while currentService is
        // "login", but the name is only set once the instance ID arrives, so calls made before
        // that point are not blocked.
        if(!Utils.isNetworkAvailable(context) || currentService.equalsIgnoreCase ("login")) {
            Utils.showError(((BaseActivity) context), context.getString(R.string.no_connection_error_msg));
            return;
        }else{
            showLoading();
        }


        final Body body = new Body();
        body.setHeaders(getCustomHeader());
        body.setEmail(mail);
        body.setPassword(password);

        // The request is sent only after the instance ID arrives, because the token goes into the
        // body as fcmid; only success is listened for here.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener( new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        currentService = "login";
                        String newToken = instanceIdResult.getToken();

                        body.setFcmid(newToken);
                        saveFcmId(newToken);

                        //FrontEndUserApi
                        FrontEndUserApi frontEndUserApi = new FrontEndUserApi();
                        frontEndUserApi.loginRegularUser(body,
                                new Response.Listener<InlineResponse200>() {
                                    @Override
                                    public void onResponse(InlineResponse200 response) {
                                        // currentService is cleared on every response and error
                                        // path, which lets the next login call through the guard.
                                        currentService = "";
                                        hideLoading();
                                        if (response != null) {
                                            if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals(SUCCESSFULL)) {
                                                UserResponse user = response.getBody();

                                                bus.post(Event.Simple(EventType.LoginOk, null, user));
                                            } else if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals(MISSING_VERIFY)) {

                                                showError(response.getHeaders(), context.getResources().getString(R.string.log_in));
                                                bus.post(Event.Simple(EventType.LoginVerifyProblem, null, null));
                                            } else {
                                                // A null header block also ends up here and is
                                                // passed to showError as null.
                                                showError(response.getHeaders(), context.getResources().getString(R.string.log_in));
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
                                        Utils.requestFailed(context, context.getResources().getString(R.string.log_in), error);
                                    }
                                }
                        );
                    }
        });




    }

    /**
     * apply writes in the background; the token is also sent in the request body, so the request
     * does not depend on this write.
     */
    private void saveFcmId(String newToken) {
        //Save newToken to shared preferences
        SharedPreferences sp = EvrorelApplication.get().getSharedPreferences();
        SharedPreferences.Editor editor = sp.edit();

        editor.putString("FCM_ID", newToken);

        editor.apply();
    }




    public void register(final RegularUser user) {

        // Same guard as login, keyed on "register"; currentService is set only once the instance
        // ID arrives.
        if(!Utils.isNetworkAvailable(context) || currentService.equalsIgnoreCase ("register")) {
            Utils.showError(((BaseActivity) context), context.getString(R.string.no_connection_error_msg));
            return;
        }else{
            showLoading();
        }

        // Only the listed fields are copied from the caller's user into a new body, which gets
        // fresh headers and, later, the fcmid.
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

        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        currentService = "register";
                        String newToken = instanceIdResult.getToken();

                        body.setFcmid(newToken);
                        saveFcmId(newToken);

                        //FrontEndUserApi
                        FrontEndUserApi frontEndUserApi = new FrontEndUserApi();
                        frontEndUserApi.registerRegularUser(body, null, new Response.Listener<InlineResponse200>() {
                            @Override
                            public void onResponse(InlineResponse200 response) {
                                currentService = "";
                                hideLoading();
                                if (response != null) {
                                    if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals(SUCCESSFULL)) {
                                        UserResponse user = response.getBody();

                                        bus.post(Event.Simple(EventType.RegistrationOk, null, user));
                                    } else {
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
                                Utils.requestFailed(context, context.getResources().getString(R.string.create_account), error);
                            }
                        });
                    }
        });
    }


    public void socialLogin(final String userId, final String idToken, final String type, final String imageUrl, final String email, final String username) {
        // Every failure path of the social login posts LoginError with the provider type,
        // including this early return.
        if(!Utils.isNetworkAvailable(context) || currentService.equalsIgnoreCase ("socialLogin")) {
            bus.post(Event.Simple(EventType.LoginError, null, type));
            Utils.showError(((BaseActivity) context), context.getString( R.string.no_connection_error_msg));
            return;
        }else{
            showLoading();
        }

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
                        currentService = "socialLogin";
                        String newToken = instanceIdResult.getToken();

                        body.setFcmid(newToken);
                        saveFcmId(newToken);

                        //FrontEndUserApi
                        FrontEndUserApi frontEndUserApi = new FrontEndUserApi();
                        // Unlike login, a non-success code here never posts LoginVerifyProblem;
                        // every non-success code posts LoginError.
                        frontEndUserApi.loginSocialMediaUser(body, new Response.Listener<InlineResponse200>() {
                            @Override
                            public void onResponse(InlineResponse200 response) {
                                hideLoading();
                                currentService = "";
                                if (response != null) {
                                    if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals(SUCCESSFULL)) {
                                        UserResponse user = response.getBody();
                                        bus.post(Event.Simple(EventType.LoginOk, null, user));
                                    } else {
                                        showError(response.getHeaders(), context.getResources().getString(R.string.log_in));
                                        bus.post(Event.Simple(EventType.LoginError, null, type));
                                    }
                                } else {
                                    Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
                                    bus.post(Event.Simple(EventType.LoginError, null, type));
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                hideLoading();
                                currentService = "";
                                bus.post(Event.Simple(EventType.LoginError, null, type));
                                Utils.requestFailed(context, context.getResources().getString(R.string.log_in), error);
                            }
                        });

                    }
        });




    }

    public void logout(String sessionToken) {
        // There is no currentService guard here, so repeated calls each send a logout request.
        if (!Utils.isNetworkAvailable(context)) {
            Utils.showError(((BaseActivity) context), context.getString(R.string.no_connection_error_msg));
            return;
        }

        showLoading();

        // Facebook and Google sign-out happen locally before the server is called, so they take
        // effect even if the logout request fails.
        LoginManager.getInstance().logOut();
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .requestIdToken(context.getString(R.string.default_web_client_id2))
                .build();

        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(context, gso);
        mGoogleSignInClient.signOut();

        final Body2 body = new Body2();
        body.setHeaders(getCustomHeader());
        body.setSessionToken(sessionToken);

        FrontEndUserApi frontEndUserApi = new FrontEndUserApi();
        frontEndUserApi.logoutUser(body, new Response.Listener<InlineResponse2001>() {
            @Override
            public void onResponse(InlineResponse2001 response) {
                hideLoading();
                if (response != null) {
                    // The activity's logout runs only on a success code; otherwise the user stays
                    // in the app with the local social sign-outs already done.
                    if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals(SUCCESSFULL)) {
                        ((BaseActivity) context).logout();
                    }else {
                        showError(response.getHeaders(), context.getResources().getString(R.string.logout));
                    }
                } else {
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


    public void getCountriesList(final boolean fromSplash) {
        if (!Utils.isNetworkAvailable(context)) {
            Utils.showError(((BaseActivity) context), context.getString(R.string.no_connection_error_msg));
            return;
        }

        // The list calls below send the header fields as separate arguments and never show or hide
        // the loading layout.
        CustomHeaders customHeaders = getCustomHeader();

        CountriesApi countriesApi = new CountriesApi();
        countriesApi.listCountries(customHeaders.getReqId(), customHeaders.getReqTimestamp(), customHeaders.getDeviceType(), customHeaders.getLanguageCode(), customHeaders.getCountryId(), customHeaders.getDeviceId(), customHeaders.getVersion(), null, new Response.Listener<InlineResponse2003>() {
            @Override
            public void onResponse(InlineResponse2003 response) {
                if (response != null) {
                    if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals(SUCCESSFULL)) {
                        Intent i = new Intent(context, CountriesActivity.class);

                        Bundle bundle = new Bundle();
                        // The country list is passed to CountriesActivity as a JSON string under
                        // "countries_array", together with the start_app flag.
                        bundle.putString("countries_array" ,JsonUtil.serialize(response.getBody()));
                        bundle.putBoolean("start_app", fromSplash);
                        i.putExtras(bundle);
                        context.startActivity(i);
                        // When called from the splash, the splash activity is finished so that
                        // Back does not return to it.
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

    public void getCitiesList() {
        if (!Utils.isNetworkAvailable(context)) {
            Utils.showError(((BaseActivity) context), context.getString(R.string.no_connection_error_msg));
            return;
        }

        CustomHeaders customHeaders = getCustomHeader();

        CountriesApi countriesApi = new CountriesApi();
        // getCountryId is passed twice: once as the header value and once as the country argument
        // for the city list.
        countriesApi.listCities(customHeaders.getReqId(), customHeaders.getReqTimestamp(), customHeaders.getDeviceType(),
                customHeaders.getLanguageCode(), customHeaders.getCountryId(), customHeaders.getCountryId(),
                customHeaders.getDeviceId(), customHeaders.getVersion(), null,
                new Response.Listener<InlineResponse2004>() {
            @Override
            public void onResponse(InlineResponse2004 response) {
                if (response != null) {
                    if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals(SUCCESSFULL)) {
                        SharedPreferences sp= EvrorelApplication.get().getSharedPreferences();
                        SharedPreferences.Editor editor=sp.edit();
                        editor.putString("cities", JsonUtil.serialize(response.getBody()));
                        // commit writes synchronously, so the cities are stored before the popup
                        // check below reads from the same preferences.
                        editor.commit();

                        //Show Pop up
                        long popUPDisplayTime = sp.getLong("POPUP_DISPLAY_TIME", 0);
                        UserResponse user = ((BaseActivity) context).getCurrentUser();
                        // 259200000 ms is 3 × 24 × 3600 × 1000, so the popup is due when it has
                        // never been shown (0) or was last shown more than three days ago, and
                        // only while SplashActivity.messageType is -1 and a user with an id is
                        // signed in.
                        if (SplashActivity.messageType == -1 && user != null && user.getId()!=null && (popUPDisplayTime == 0 || popUPDisplayTime < (System.currentTimeMillis() - 259200000L )) ){
                            // Logged-in user and more than 3 days since last popup
                            SharedPreferences.Editor ed = sp.edit();
                            // The display time is saved before getPopup is called, so the
                            // three-day wait starts even if the popup request then fails.
                            ed.putLong("POPUP_DISPLAY_TIME", System.currentTimeMillis()).commit();
                            ed.apply();
                            getPopup();
                        }else {
                            // ListSetupDataOk is posted only on this path; when the popup is
                            // requested, this method does not post it.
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
     * A null searchkeyword or currentCategory is passed through as null.
     */
    public void getShopsList(String searchkeyword, CategoryResponse currentCategory, int pagenum) {
        if (!Utils.isNetworkAvailable(context)) {
            Utils.showError(((BaseActivity) context), context.getString(R.string.no_connection_error_msg));
            return;
        }

        CustomHeaders customHeaders = getCustomHeader();
        UserResponse currentUser = ((BaseActivity) context).getCurrentUser();

        ShopsApi shopsApi = new ShopsApi();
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

                        // getBody is read without a null check once the success code is present.
                        List<ShopResponse> shops = response.getBody().getShops();

                        PaginationResponse pagination = response.getBody().getPagination();
                        ArrayList<Object> data = new ArrayList<>();

                        // Subscribers read this list by position: index 0 holds the shops, index 1
                        // the pagination, so keep this order.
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

}
