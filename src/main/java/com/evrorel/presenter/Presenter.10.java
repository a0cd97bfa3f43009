package com.evrorel.presenter;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evrorel.EvrorelApplication;
import com.evrorel.R;
import com.evrorel.presenter.client.api.DPOApi;
import com.evrorel.presenter.client.api.FollowersApi;
import com.evrorel.presenter.client.api.NotificationsApi;
import com.evrorel.presenter.client.api.ObjectCallBack;
import com.evrorel.presenter.client.api.PopupAndStripeAdsApi;
import com.evrorel.presenter.client.api.PostDetailsApi;
import com.evrorel.presenter.client.api.SalesRepresentativesApi;
import com.evrorel.presenter.client.api.ShopsApi;
import com.evrorel.presenter.client.api.SuccessFailCallBack;
import com.evrorel.presenter.client.api.SystemConfigurationApi;
import com.evrorel.presenter.client.api.VolleyCallBack;
import com.evrorel.presenter.client.model.Body37;
import com.evrorel.presenter.client.model.Body38;
import com.evrorel.presenter.client.model.Body39;
import com.evrorel.presenter.client.model.CustomHeaders;
import com.evrorel.presenter.client.model.InlineResponse2001;
import com.evrorel.presenter.client.model.InlineResponse20036;
import com.evrorel.presenter.client.model.InlineResponse20040;
import com.evrorel.presenter.client.model.InlineResponse20042;
import com.evrorel.presenter.client.model.InlineResponse20043;
import com.evrorel.presenter.client.model.InlineResponse20044;
import com.evrorel.presenter.client.model.InlineResponse20045;
import com.evrorel.presenter.client.model.InlineResponse20047;
import com.evrorel.presenter.client.model.InlineResponse2005;
import com.evrorel.presenter.client.model.ShopProfileResponse;
import com.evrorel.presenter.client.model.UserResponse;
import com.evrorel.presenter.event.Event;
import com.evrorel.presenter.event.EventType;
import com.evrorel.utils.Utils;
import com.evrorel.view.activities.BaseActivity;
import com.squareup.otto.Bus;

/**
 * Issues the app's API requests and turns each reply into user feedback, a callback or a bus
 * event. Every public method checks connectivity first and, when offline, only shows the
 * no-connection message without sending anything. The context is cast to BaseActivity on every
 * path, so it must be one.
 */
public class Presenter {

    private Context context;
    private Bus bus;

    /**
     * Results go out on the event bus as GetStripeAdsOk rather than through a callback, so only
     * registered subscribers see them. No loading indicator is shown and no user token is sent.
     */
    public void getStripeAds() {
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
                            // A null reply is reported as no_response. This is kept apart from
                            // transport failures, which arrive in onErrorResponse instead.
                            if (response != null) {
                                // Success is only the header code "I000000". A missing header or
                                // any other code goes to showError with this call's label. Headers
                                // are null-checked first, so the error code is read only from a
                                // present header.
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

    /**
     * As in most methods here, the callback fires only on success. Failures are shown to the user,
     * and the caller is never told about them.
     */
    public void notifyMe(String notifyMe, int followeeId, final VolleyCallBack callBack) {
        if (Utils.isNetworkAvailable(context)) {
            // showLoading is paired with hideLoading as the first step of both the reply and the
            // error listener, so the indicator is cleared whatever the outcome.
            showLoading();

            // The header set is embedded in the request body here rather than sent as separate
            // arguments, as it is for the query-style calls.
            Body38 body38 = new Body38();
            body38.setNotifyMe(notifyMe);
            body38.setHeaders(getCustomHeader());
            body38.setFolloweeId(followeeId);

            // A current user is required, since its token is read at once to authenticate the
            // request.
            UserResponse userResponse = ((BaseActivity) context).getCurrentUser();

            final FollowersApi followersApi = new FollowersApi();
            followersApi.notifyMe(userResponse.getToken(), body38,
                    new Response.Listener<InlineResponse2001>() {
                        @Override
                        public void onResponse(InlineResponse2001 response) {
                            // The indicator is hidden before any branch, so neither the error
                            // message nor the callback runs while it is still up.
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
        if (Utils.isNetworkAvailable(context)) {
            showLoading();

            Body37 body37 = new Body37();
            final CustomHeaders customHeader = getCustomHeader();
            body37.setCommentId(commentId);
            body37.setHeaders(customHeader);
            body37.setReply(reply);

            UserResponse userResponse = ((BaseActivity) context).getCurrentUser();


            final PostDetailsApi postDetailsApi = new PostDetailsApi();
            postDetailsApi.replyToComment(userResponse.getToken(), body37,
                    new Response.Listener<InlineResponse20040>() {
                        @Override
                        public void onResponse(InlineResponse20040 response) {
                            hideLoading();
                            if (response != null) {
                                if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")) {
                                    // The reply id is passed when the body carries one. A success
                                    // without a body yields onSuccess(null), so callers must
                                    // accept null.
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

    /**
     * The notification id sits between the country id and the device id in the argument list, so
     * keep its position if that list changes.
     */
    public void hideNotification(int notificationId, final VolleyCallBack callBack) {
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

    /**
     * Unlike the other calls, each handled path ends in exactly one of onSuccess or onFail,
     * including the offline branch. Callers can rely on this to leave a pending state.
     */
    public void validateShop(ShopProfileResponse shopProfileResponse, final SuccessFailCallBack callBack) {
        if (Utils.isNetworkAvailable(context)) {
            showLoading();

            final CustomHeaders customHeader = getCustomHeader();
            UserResponse userResponse = ((BaseActivity) context).getCurrentUser();

            // Body39 is filled field by field from the profile, so a new profile field reaches
            // validation only if it is copied here too.
            Body39 body39 = new Body39();
            body39.setHeaders(customHeader);
            body39.setAboutShop(shopProfileResponse.getAboutShop());
            body39.setBackgroundImage(shopProfileResponse.getBackgroundImageUrl());
            body39.setCategoryId(shopProfileResponse.getCategoryId());
            body39.setEmail(shopProfileResponse.getEmail());
            body39.setLogoImage(shopProfileResponse.getLogoImage());
            body39.setMobile(shopProfileResponse.getMobile());
            body39.setShopAddress(shopProfileResponse.getShopAddress());
            body39.setShopName(shopProfileResponse.getShopName());

            ShopsApi shopsApi = new ShopsApi();
            shopsApi.validateShopData(userResponse.getToken(), body39,
                    new Response.Listener<InlineResponse2001>() {
                        @Override
                        public void onResponse(InlineResponse2001 response) {
                            hideLoading();
                            if (response != null) {
                                if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")) {
                                    callBack.onSuccess(null);
                                } else {
                                    showError(response.getHeaders(), context.getResources().getString(R.string.validate_shop_service));
                                    // onFail follows the shown error, so the caller learns of the
                                    // rejection as well as the user.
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
                    // The caller is told of the failure before the indicator is hidden and the
                    // error is shown.
                    callBack.onFail(null);
                    hideLoading();
                    Utils.requestFailed(context, context.getResources().getString(R.string.validate_shop_service), error);

                }
            });
        } else {
            // The caller is notified even though nothing was sent, matching the failure paths of
            // the request itself.
            callBack.onFail(null);
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
        }
    }

    /**
     * No user token is sent. The reply body, possibly null, is handed to the callback as is.
     */
    public void listSalesTeam(final ObjectCallBack callBack) {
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

    /**
     * The current user's token authenticates the payment request. On success the reply body goes
     * to the callback, and on failure only an error is shown.
     */
    public void getPaymentUrl(int duration, final String redirectUrl, int pagesNumber, int promotedShopId, final int amount, final ObjectCallBack callBack) {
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


    /**
     * Takes no callback. A successful reply only hides the loading indicator, and only failures
     * produce anything visible.
     */
    public void verifyPayment(String token) {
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
                                // The test is the negation of the success check used elsewhere, so
                                // only a missing header or a non-success code acts.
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
        if (Utils.isNetworkAvailable(context)) {
            showLoading();

            final CustomHeaders customHeader = getCustomHeader();
            ((BaseActivity) context).getCurrentUser();

            final DPOApi dpoApi = new DPOApi();
            // The gateway response goes before the url, the reverse of this method's parameter
            // order, so keep these positions when editing the call.
            dpoApi.redirectGateway(customHeader.getReqId(), customHeader.getReqTimestamp(),
                    customHeader.getDeviceType(), customHeader.getLanguageCode(), customHeader.getCountryId(),
                    response, url, ptlToken, customHeader.getDeviceId(), customHeader.getVersion(), customHeader.getBrowserType(),
                    new Response.Listener<InlineResponse20044>() {
                        // Inside this listener, "response" is the server reply and shadows the
                        // String parameter of the same name.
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


    /**
     * The user's token is sent along with the city filter, and the body of a successful reply goes
     * to the callback unchanged.
     */
    public void getFeaturedShops(int cityId, final ObjectCallBack callBack) {
        if (Utils.isNetworkAvailable(context)) {
            showLoading();

            final CustomHeaders customHeader = getCustomHeader();
            UserResponse userResponse = ((BaseActivity) context).getCurrentUser();


            ShopsApi shopsApi = new ShopsApi();
            // A cityId of 0 is sent as null instead of "0". Any other id goes as its decimal
            // string, so 12 becomes "12".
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

    /**
     * Unlike most calls, no loading indicator is shown here. The error listener never calls back,
     * so a failed request leaves the caller without onSuccess.
     */
    public void getSystemConfigurations(String key, final VolleyCallBack callBack) {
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
                                    // With a null body neither onSuccess nor the update prompt
                                    // runs, so the caller gets no callback at all.
                                    if (response.getBody() != null) {
                                        try {
                                            // A configured value above 14 asks the user to update the app
                                            double value = Double.parseDouble(response.getBody().getValue());
                                            // The test is on the parsed number, so "14" and "14.0"
                                            // both pass and "14.5" prompts an update. A literal
                                            // "NaN" fails the comparison and also prompts.
                                            if (value <= 14.0) {
                                                callBack.onSuccess();
                                            } else {
                                                Utils.updateApp((BaseActivity) context);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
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
