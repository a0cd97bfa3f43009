package com.evrorel.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evrorel.EvrorelApplication;
import com.evrorel.R;
import com.evrorel.presenter.client.JsonUtil;
import com.evrorel.presenter.client.api.CountriesApi;
import com.evrorel.presenter.client.api.FrontEndUserApi;
import com.evrorel.presenter.client.api.LanguagesApi;
import com.evrorel.presenter.client.api.MembershipSubscriptionApi;
import com.evrorel.presenter.client.api.ObjectCallBack;
import com.evrorel.presenter.client.api.PostPackageApi;
import com.evrorel.presenter.client.api.ShopsApi;
import com.evrorel.presenter.client.api.SuccessFailCallBack;
import com.evrorel.presenter.client.api.VolleyCallBack;
import com.evrorel.presenter.client.model.Body16;
import com.evrorel.presenter.client.model.Body17;
import com.evrorel.presenter.client.model.Body18;
import com.evrorel.presenter.client.model.CustomHeaders;
import com.evrorel.presenter.client.model.InlineResponse2001;
import com.evrorel.presenter.client.model.InlineResponse20016;
import com.evrorel.presenter.client.model.InlineResponse20017;
import com.evrorel.presenter.client.model.InlineResponse20018;
import com.evrorel.presenter.client.model.InlineResponse20019;
import com.evrorel.presenter.client.model.InlineResponse2003;
import com.evrorel.presenter.client.model.UserProfileResponse;
import com.evrorel.presenter.client.model.UserResponse;
import com.evrorel.presenter.event.Event;
import com.evrorel.presenter.event.EventType;
import com.evrorel.utils.Utils;
import com.evrorel.view.activities.BaseActivity;
import com.evrorel.view.activities.CountriesActivity;
import com.squareup.otto.Bus;

/**
 * Sends the app's API requests and reports each result in one of three ways: as an event on the
 * bus, through a callback, or as a message via Utils. context is cast to BaseActivity throughout,
 * so it must be one.
 */
public class Presenter {

    private Context context;
    private Bus bus;
    /**
     * Names the guarded request that is in flight, or holds "" when none is. equalsIgnoreCase is
     * called on it, so it must hold a string before any guarded method runs. Each guarded request
     * resets it in both listeners, so a server error or a network failure releases the guard too.
     */
    String currentService;

    public void postPackageSubscription(Body17 body) {
        postPackageSubscription(body, null);
    }

    public void postPackageSubscription(Body17 body, final VolleyCallBack callBack) {
        // This guard fails both when there is no network and when a postPackageSubscription
        // request is already pending. In both cases the else branch shows the no-connection
        // message.
        if (Utils.isNetworkAvailable(context) && !currentService.equalsIgnoreCase("postPackageSubscription")) {
            showLoading();
            body.setHeaders(getCustomHeader());

            // The cast requires context to be a BaseActivity with a current user, because the
            // token is read directly.
            UserResponse currentUser = ((BaseActivity)context).getCurrentUser();
            // Set only after the guard passes and before the request starts. This way a second tap
            // while the request is pending is rejected.
            currentService = "postPackageSubscription";
            new PostPackageApi().postpackage(currentUser.getToken(), body, new Response.Listener<InlineResponse2001>() {
                @Override
                public void onResponse(InlineResponse2001 response) {
                    hideLoading();
                    currentService = "";
                    if (response != null) {
                        // Only an error code equal to I000000 counts as success. Missing headers
                        // or any other code is shown as a service error.
                        if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")) {
                            // The event is posted before the message and the callback. Subscribers
                            // react before the caller is told.
                            bus.post(Event.Simple(EventType.PackageSubscriptionPostOk, null, null));

                            // Utils.showError is also used to display the success message.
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

    public void userMembershipSubscription(boolean isShop, Body16 body) {
        userMembershipSubscription(isShop, body, null);
    }

    /**
     * The isShop flag only picks which success event is posted. Every failure path, including a
     * rejected duplicate call and no network, posts PackageSubscriptionShopError whatever isShop
     * is.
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
                            // The callback runs before the message and the event here. In
                            // postPackageSubscription the order is the other way round.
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
            // This branch also runs when a userMembershipSubscription request is already pending,
            // so a duplicate call still posts the error event.
            bus.post(Event.Simple(EventType.PackageSubscriptionShopError, null, null));
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
        }
    }

    /**
     * The two flags select the outcome. openCountries opens CountriesActivity with the list and
     * does not cache it. Otherwise the list is cached, and ListLanguageOk is posted only when
     * forLangList is set. With both flags false the call only refreshes the cache, with no spinner
     * and no event.
     */
    public void listLanguages(final boolean forLangList, final boolean openCountries) {
        if (Utils.isNetworkAvailable(context)) {
            // The spinner is shown only when forLangList is true and openCountries is false. The
            // listeners below use the same test, so show and hide stay paired.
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
                                    if (openCountries) {
                                        Intent intent = new Intent(context, CountriesActivity.class);
                                        Bundle bundle = new Bundle();
                                        // The receiving activity reads the JSON from the
                                        // "language_array" extra, so this key must match there.
                                        bundle.putString("language_array", JsonUtil.serialize(response.getBody()));
                                        intent.putExtras(bundle);
                                        context.startActivity(intent);
                                        ((BaseActivity) context).finish();
                                    } else {
                                        SharedPreferences.Editor editor = EvrorelApplication.get().getSharedPreferences().edit();
                                        editor.putString("languages", JsonUtil.serialize(response.getBody()));
                                        // commit writes before returning, so a subscriber reacting
                                        // to ListLanguageOk below already finds the "languages"
                                        // entry.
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
     * Unlike listLanguages(boolean, boolean), this neither caches nor posts an event. callBack
     * must not be null, and it is called only on success.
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
     * callBack must not be null, and it is called only on success. Failures show a message only.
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
     * The result arrives only as a GetUserProfileOk event carrying the profile body. Failures show
     * a message only.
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
     * callBack must not be null. Every outcome calls it exactly once: onSuccess on success, and
     * onFail on a server error, an empty reply, a network error, no connection, or a rejected
     * duplicate call.
     */
    public void editUserProfile(final UserProfileResponse response, final SuccessFailCallBack callBack) {
        // Only one editUserProfile request may be in flight at a time.
        if (Utils.isNetworkAvailable(context) && !currentService.equalsIgnoreCase("editUserProfile")) {
            showLoading();
            CustomHeaders customHeaders = getCustomHeader();

            Body18 body = new Body18();
            body.setHeaders(customHeaders);
            body.setAddress(response.getAddress());
            body.setFirstName(response.getFirstName());
            body.setGender(response.getGender());
            body.setLanguageCode(response.getLanguageCode());
            body.setLastName(response.getLastName());
            body.setProfileImage(response.getProfileImage());
            body.setPhone(response.getPhone());
            body.setUserUrl(response.getUserUrl());
            body.setCurrencyCode(response.getCurrencyCode());
            body.setEmail(response.getEmail());
            // cityId is sent only when it is positive. For example, a null or 0 city leaves the
            // field unset in the body instead of sending 0.
            if (response.getCityId() != null && response.getCityId() > 0) {
                body.setCityId(response.getCityId());
            }
            // neighborhoodId follows the same rule as cityId: it is sent only when positive.
            if (response.getNeighborhoodId() != null && response.getNeighborhoodId() > 0) {
                body.setNeighborhoodId(response.getNeighborhoodId());
            }

            // Set after the body is built and just before the request, so a rejected call never
            // reaches this point.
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
            callBack.onFail(null);
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
        }
    }

    /**
     * The result arrives only as a GetUserMemUsageOk event. Failures show a message only.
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
     * On success this method does not call callBack itself. It passes shopId, the details body,
     * false and callBack on to getShopRatings.
     */
    public void getShopDetails(final int shopId, final ObjectCallBack callBack) {
        if (Utils.isNetworkAvailable(context)) {
            showLoading();

            CustomHeaders customHeaders = getCustomHeader();
            UserResponse currentUser = ((BaseActivity)context).getCurrentUser();
            // The token goes sixth here, between countryId and deviceId, unlike the other APIs
            // where it comes first. The argument order must follow the ShopsApi signature.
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
                            // The spinner is hidden before the chained ratings request, so that
                            // request manages its own loading state.
                            hideLoading();
                            if (response != null) {
                                if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")) {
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
}
