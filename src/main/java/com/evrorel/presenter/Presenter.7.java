package com.evrorel.presenter;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evrorel.R;
import com.evrorel.presenter.client.api.ChatApi;
import com.evrorel.presenter.client.api.FollowersApi;
import com.evrorel.presenter.client.api.NotificationsApi;
import com.evrorel.presenter.client.api.ObjectCallBack;
import com.evrorel.presenter.client.api.ShopsApi;
import com.evrorel.presenter.client.api.SuccessFailCallBack;
import com.evrorel.presenter.client.model.Body24;
import com.evrorel.presenter.client.model.Body25;
import com.evrorel.presenter.client.model.Body26;
import com.evrorel.presenter.client.model.ChangeNotificationSettingNotificationSettings;
import com.evrorel.presenter.client.model.CustomHeaders;
import com.evrorel.presenter.client.model.InlineResponse2001;
import com.evrorel.presenter.client.model.InlineResponse20014;
import com.evrorel.presenter.client.model.InlineResponse20027;
import com.evrorel.presenter.client.model.InlineResponse20029;
import com.evrorel.presenter.client.model.InlineResponse20029Body;
import com.evrorel.presenter.client.model.InlineResponse20030;
import com.evrorel.presenter.client.model.InlineResponse20031;
import com.evrorel.presenter.client.model.InlineResponse20032;
import com.evrorel.presenter.client.model.PaginationResponse;
import com.evrorel.presenter.client.model.ShopProfileResponse;
import com.evrorel.presenter.client.model.UserResponse;
import com.evrorel.presenter.event.Event;
import com.evrorel.presenter.event.EventType;
import com.evrorel.utils.Utils;
import com.evrorel.view.activities.BaseActivity;
import com.squareup.otto.Bus;
import java.util.ArrayList;
import java.util.List;

/**
 * Issues the shop, follower, notification and chat requests and reports results through the Otto
 * bus, an ObjectCallBack or a SuccessFailCallBack. Every method casts context to BaseActivity to
 * read the current user and show errors, so context must be a BaseActivity or each call throws
 * ClassCastException.
 */
public class Presenter {

    private Context context;
    /**
     * Holds "editShopProfile" while that request is pending and is reset to "" when it finishes,
     * so that a second edit is turned away.
     */
    String currentService;
    private Bus bus;

    /**
     * Results go out as ListFollowersOk with shopId attached, so subscribers can tell which shop's
     * followers arrived.
     */
    public void listShopFollowers(final int shopId) {
        if (Utils.isNetworkAvailable(context)) {

            showLoading();
            CustomHeaders customHeaders = getCustomHeader();
            // The token comes from the activity's current user on every call, so it is read at
            // request time rather than cached here.
            UserResponse user = ((BaseActivity) context).getCurrentUser();
            FollowersApi apiService = new FollowersApi();
            apiService.listFollowers(user.getToken(), customHeaders.getReqId(), customHeaders.getReqTimestamp(), customHeaders.getDeviceType(), customHeaders.getLanguageCode(), customHeaders.getCountryId(), customHeaders.getDeviceId(), customHeaders.getVersion(), customHeaders.getBrowserType(), shopId, new Response.Listener<InlineResponse20014>() {
                @Override
                public void onResponse(InlineResponse20014 response) {
                    hideLoading();
                    if (response != null) {
                        // A response counts as successful only when its headers exist and the
                        // error code is exactly "I000000". Any other code, or missing headers,
                        // goes to showError with the operation's name.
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

    /**
     * Unlike listShopFollowers, this reports success through callBack rather than the bus.
     * callBack is not null-checked, and it is never called on failure or when offline.
     */
    public void listShopFollowings(final int shopId, final ObjectCallBack callBack) {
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

    /**
     * This runs without a loading indicator. Success is silent, and when offline the method
     * returns without showing any message.
     */
    public void changeNotificationSettings(List<ChangeNotificationSettingNotificationSettings> settings) {
        if (Utils.isNetworkAvailable(context)) {

            CustomHeaders customHeader = getCustomHeader();

            // The settings list is sent in a POST body, while the list and get calls pass the
            // header fields as separate arguments.
            Body25 body = new Body25();
            body.setHeaders(customHeader);
            body.setNotificationSettings(settings);
            UserResponse user = ((BaseActivity) context).getCurrentUser();
            NotificationsApi apiService = new NotificationsApi();
            apiService.changeNotificationSettings(user.getToken(), body, new Response.Listener<InlineResponse20030>() {
                @Override
                public void onResponse(InlineResponse20030 response) {
                    if (response != null) {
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

    /**
     * callBack must be non-null. It only hears about success, so on failure the caller keeps its
     * current settings.
     */
    public void getNotificationSettings(final ObjectCallBack callBack) {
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

    /**
     * Pages are fixed at 20 items. pageNumber is sent unchanged, so its base must match what the
     * server expects.
     */
    public void listNotifications(String notificationFilter, final int pageNumber) {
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
                            // A success with a null body posts no event at all, neither Ok nor
                            // Error.
                            if (body != null) {
                                // Subscribers unpack this by position: index 0 holds the items and
                                // index 1 holds the pagination. Changing the order breaks every
                                // ListNotificationsOk handler.
                                List<Object> list = new ArrayList<>();
                                list.add(body.getItems());
                                list.add(body.getPagination());
                                bus.post(Event.Simple(EventType.ListNotificationsOk, null, list));
                            }
                        } else {
                            showError(response.getHeaders(), context.getResources().getString(R.string.list_notifications));
                            // Every failure path posts ListNotificationsError, so the list screen
                            // can stop its paging state. Going offline posts nothing.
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
                            // The profile is delivered only on the bus. No loading state is left
                            // behind, because hideLoading runs first on every response path.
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

    /**
     * callBack may be null. When present it always gets exactly one onSuccess or onFail for each
     * call, including the turned-away case.
     */
    public void editShopProfile(final ShopProfileResponse shop, final SuccessFailCallBack callBack) {
        // One check covers both no network and an edit still in flight. Both cases report onFail
        // and show the no-connection message.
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

            // With a null shop the body carries only the headers. The success event then also
            // carries null.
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
            // This is set just before the request is queued, and both listeners clear it. Any new
            // exit path added after this line must also reset it, or later edits stay blocked.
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
                            // The callback runs before the bus event, so a caller reacting to
                            // onSuccess sees the event afterwards.
                            if (callBack != null)
                                callBack.onSuccess(null);
                            // This posts the shop that was sent, not data from the server, so
                            // subscribers see the values as submitted.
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
                    // This is cleared on transport errors too, so a failed edit can be retried at
                    // once.
                    currentService = "";
                    if (callBack != null)
                        callBack.onFail(null);
                    Utils.requestFailed(context, context.getResources().getString(R.string.edit_shop_profile), error);
                }
            });
        }
    }

    /**
     * Pages are fixed at 30 messages.
     */
    public void getChatHistory(int lastMessageId, int chatThreadGroupId, int firstMessageId, int chatThreadId, final int page) {
        if (Utils.isNetworkAvailable(context)) {
            showLoading();
            CustomHeaders customHeader = getCustomHeader();
            UserResponse user = ((BaseActivity) context).getCurrentUser();
            ChatApi apiService = new ChatApi();
            // The message and thread ids sit between countryId and deviceId because that is the
            // order ChatApi.getChatHistory takes. This argument order differs from the other
            // calls.
            apiService.getChatHistory(user.getToken(), customHeader.getReqId(), customHeader.getReqTimestamp(), customHeader.getDeviceType(), customHeader.getLanguageCode(), customHeader.getCountryId(), lastMessageId, chatThreadGroupId, firstMessageId, chatThreadId, customHeader.getDeviceId(), customHeader.getVersion(), customHeader.getBrowserType(), 30, page, new Response.Listener<InlineResponse20027>() {
                @Override
                public void onResponse(InlineResponse20027 response) {
                    hideLoading();
                    if (response != null) {
                        if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")) {
                            PaginationResponse pagination = response.getPagination();
                            // Index 0 holds the message body and index 1 holds the pagination,
                            // which here comes from the response itself rather than from the body.
                            // ListChatHistoryOk handlers rely on this order.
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

    /**
     * Note the parameter order: secondUserId comes before firstUserId, and the same order is
     * passed to ChatApi.deleteChat.
     */
    public void deleteChat(int secondUserId, int firstUserId) {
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
                            // DeleteChatOk carries no payload, so subscribers must already know
                            // which chat was removed.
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

    /**
     * period, dateFrom and dateTo are passed through without checks. callBack must be non-null and
     * is only called on success.
     */
    public void getShopStatistics(Integer period, String dateFrom, String dateTo, final ObjectCallBack callBack) {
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

}
