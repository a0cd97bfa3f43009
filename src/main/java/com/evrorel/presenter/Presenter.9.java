package com.evrorel.presenter;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evrorel.EvrorelApplication;
import com.evrorel.R;
import com.evrorel.presenter.client.api.ChangePostPriceApi;
import com.evrorel.presenter.client.api.ChatApi;
import com.evrorel.presenter.client.api.FrontEndUserApi;
import com.evrorel.presenter.client.api.GetBannersApi;
import com.evrorel.presenter.client.api.PopupAndStripeAdsApi;
import com.evrorel.presenter.client.api.SuccessFailCallBack;
import com.evrorel.presenter.client.api.VolleyCallBack;
import com.evrorel.presenter.client.model.BannersResponse;
import com.evrorel.presenter.client.model.Body21;
import com.evrorel.presenter.client.model.Body22;
import com.evrorel.presenter.client.model.Body3;
import com.evrorel.presenter.client.model.Body34;
import com.evrorel.presenter.client.model.Body35;
import com.evrorel.presenter.client.model.Body36;
import com.evrorel.presenter.client.model.Body4;
import com.evrorel.presenter.client.model.Body5;
import com.evrorel.presenter.client.model.CustomHeaders;
import com.evrorel.presenter.client.model.InlineResponse2001;
import com.evrorel.presenter.client.model.InlineResponse20035;
import com.evrorel.presenter.client.model.InlineResponse20037;
import com.evrorel.presenter.client.model.UserResponse;
import com.evrorel.presenter.event.Event;
import com.evrorel.presenter.event.EventType;
import com.evrorel.utils.Utils;
import com.evrorel.view.activities.BaseActivity;
import com.evrorel.view.activities.HomeActivity;
import com.squareup.otto.Bus;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONObject;

/**
 * Sends user, chat, ad and banner requests and reports results through callbacks or the bus. Most
 * request methods share one shape. When online they build CustomHeaders and call the API. A
 * response counts as success only when its headers are present and the error code equals
 * "I000000"; anything else shows an error labelled with the operation's string resource. When
 * offline they show the connection error and never invoke the callback.
 */
public class Presenter {


    private Bus bus;
    /**
     * Every method casts this to BaseActivity and emitBlockStatus casts it to HomeActivity, so it
     * must be an activity of those types or the cast throws.
     */
    private Context context;

	/**
	 * Tells the chat socket that userId blocked or unblocked blockUserId; status is "block" when
	 * isBlock is true and "unblock" otherwise.
	 */
	private void emitBlockStatus(boolean isBlock, int userId, int blockUserId, String token) {
		JSONObject data = new JSONObject();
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
     * Deletes one chat message by id. Unlike the body-based calls, each header field is passed to
     * the API as its own argument. callBack.onSuccess runs only for the success code.
     */
    public void deleteSingleMessage(final int messageId, final VolleyCallBack callBack) {
        if (Utils.isNetworkAvailable(context)) {
            // Every showLoading in these methods is matched by hideLoading in both the response
            // and the error listener. Hiding comes first, before any callback or error display.
            showLoading();

            CustomHeaders headers = getCustomHeader();
            ChatApi chatApi = new ChatApi();
            // The token comes from the current user, so a logged-in user is required; a null user
            // throws here.
            UserResponse user = ((BaseActivity) context).getCurrentUser();

            chatApi.deleteSingleMessage(user.getToken(), headers.getReqId(), headers.getReqTimestamp(),
                    headers.getDeviceType(), headers.getLanguageCode(), headers.getCountryId(),
                    messageId, headers.getDeviceId(), headers.getVersion(), headers.getBrowserType(),

                    new com.android.volley.Response.Listener<InlineResponse2001>() {
                        @Override
                        public void onResponse(InlineResponse2001 response) {
                            // Hidden before the null check so a missing response still clears the
                            // indicator.
                            hideLoading();
                            if (response != null) {
                                // getErrorCode is called on non-null headers and compared with
                                // "I000000". Missing headers fall through to showError with null
                                // headers.
                                if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")) {

                                    callBack.onSuccess();

                                } else {
                                    showError(response.getHeaders(), context.getResources().getString(R.string.delete_single_message));
                                }
                            } else {
                                // A null response is reported with the generic no_response
                                // message, not the operation's label.
                                Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
                            }
                        }
                    },

                    new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            hideLoading();
                            // Transport failures go through Utils.requestFailed with the operation
                            // label. The callback is not told, so the caller only learns of
                            // success.
                            Utils.requestFailed(context, context.getResources().getString(R.string.delete_single_message), error);
                        }
                    });
        } else {
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
        }
    }



    /**
     * Sends languageCode inside Body21 along with the headers, authenticated by the current user's
     * token; onSuccess fires only for the success code.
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
     * Sends countryId inside Body22 with the headers and the current user's token. The headers
     * also carry their own country id, and the two are set separately.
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



    /**
     * Phone and email both go into Body4; either may be null if the caller only verifies one. The
     * token argument comes after the body here, unlike verifyPhone.
     */
    public void sendVerificationCode(String phoneNumber,String email, final VolleyCallBack callback) {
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


    /**
     * Pairs phoneNumber with the code the user received; success means the server accepted the
     * code for that number.
     */
    public void verifyPhone(String phoneNumber, String verificationCode, final VolleyCallBack callback) {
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




    /**
     * Unlike the other user calls, the current user goes in the body as a user id rather than as a
     * token argument.
     */
    public void verifyMail(String email, String verificationCode, final VolleyCallBack callback) {
        if (Utils.isNetworkAvailable(context)) {
            showLoading();

            CustomHeaders headers = getCustomHeader();

            Body3 body = new Body3();
            body.setEmail(email);
            body.setVerificationCode(verificationCode);
            body.setHeaders(headers);
            // getCurrentUser must return a user here, or getId throws before the request is sent.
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
     * payload. When there is no popup image or the server returned an error, the payload is null.
     * A null response, a network error or being offline posts no event at all.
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

                                    // A body whose popup image URL is null or empty counts as "no
                                    // popup", the same as a missing body.
                                    if (response.getBody() != null && response.getBody().getPopupImageUrl() != null && !response.getBody().getPopupImageUrl().isEmpty()) {
                                        bus.post(Event.Simple(EventType.ListSetupDataOk, null, response.getBody()));
                                    } else {
                                        bus.post(Event.Simple(EventType.ListSetupDataOk, null, null));
                                    }

                                } else {
                                    // The event is posted before the error is shown, so listeners
                                    // waiting on setup data still proceed.
                                    bus.post(Event.Simple(EventType.ListSetupDataOk, null, null));
                                    showError(response.getHeaders(), context.getResources().getString(R.string.get_popup));
                                }
                            } else {
                                Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
                            }
                        }
                    },

                    new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Utils.requestFailed(context, context.getResources().getString(R.string.get_popup), error);
                        }
                    });
        } else {
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
        }
    }



    /**
     * price is sent as a BigDecimal together with currencyCode, so no floating-point rounding
     * happens on the client before the request.
     */
    public void changePostPrice(int postId, BigDecimal price, String currencyCode, final VolleyCallBack callback) {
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



    /**
     * When loginStatus is true the user's token authenticates the change and email, phone and
     * reset code are left unset. When false, token stays null and the reset flow's email, phone
     * and reset code go in the body instead.
     */
    public void changePassword(boolean loginStatus, String password, String confirmPassword,
                               String userEmail, String userPhone, String resetPasswordCode,
                               final VolleyCallBack callback) {

        if (Utils.isNetworkAvailable(context)) {
            showLoading();

            CustomHeaders headers = getCustomHeader();

            Body35 body = new Body35();
            body.setHeaders(headers);
            body.setPassword(password);
            body.setConfirmPassword(confirmPassword);

            FrontEndUserApi userApi = new FrontEndUserApi();
            // Passed to changePassword as null in the logged-out case.
            String token = null;
            if (loginStatus) {
                UserResponse user = ((BaseActivity) context).getCurrentUser();
                token = user.getToken();
            } else {
                body.setUserEmail(userEmail);
                body.setUserPhone(userPhone);
                body.setResetPasswordCode(resetPasswordCode);
            }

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


    /**
     * Sends no token, so it works for a user who is not logged in.
     */
    public void forgetPassword(String userEmail, String userPhone, final VolleyCallBack callback) {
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
     * Fetches banners for the drawerLayout value and passes only banners with an image URL to
     * onSuccess. Every server, parse or network failure calls onFail(null) before the error is
     * shown. Offline, neither onSuccess nor onFail is called, so callers waiting on the callback
     * get no signal.
     */
    public void getBanner(Integer drawerLayout, final SuccessFailCallBack callback) {
        if (Utils.isNetworkAvailable(context)) {

            CustomHeaders headers = getCustomHeader();
            GetBannersApi api = new GetBannersApi();
            ((BaseActivity) context).getCurrentUser();

            api.getBanners(headers.getReqId(), headers.getReqTimestamp(), headers.getDeviceType(),

                    headers.getLanguageCode(), headers.getCountryId(),
                    headers.getDeviceId(), headers.getVersion(),
                    headers.getBrowserType(), drawerLayout, new com.android.volley.Response.Listener<InlineResponse20037>() {
                        @Override
                        public void onResponse(InlineResponse20037 response) {
                            if (response != null) {
                                if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")) {

                                    // The list from the response is filtered in place, so the same
                                    // object reaches onSuccess.
                                    List<BannersResponse> bannersResponse = response.getBanners();

                                    try {
                                        // A null or empty list skips the filter and still goes to
                                        // onSuccess unchanged.
                                        if (bannersResponse != null && bannersResponse.size() > 0)
                                            for (int i = 0; i < bannersResponse.size(); i++) {
                                                // Only non-null entries whose image URL is null or
                                                // empty are dropped; null entries stay in the list.
                                                // Example: [a, "", "", b] removes index 1, steps
                                                // back, removes the shifted "" at index 1 again, and
                                                // ends as [a, b].
                                                if (bannersResponse.get(i) != null && (bannersResponse.get(i).getImageUrl() == null || bannersResponse.get(i).getImageUrl().isEmpty())) {
                                                    bannersResponse.remove(i);
                                                    // the next banner has moved into this slot, check it too
                                                    i--;
                                                }
                                            }
                                    } catch (Exception e) {
                                        // Any exception while filtering is swallowed, and the list
                                        // is still delivered as it stood at that point.
                                        e.printStackTrace();
                                    }

                                    callback.onSuccess(bannersResponse);

                                } else {
                                    // onFail runs before showError, so the caller can reset its
                                    // state even if showing the error fails.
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

}
