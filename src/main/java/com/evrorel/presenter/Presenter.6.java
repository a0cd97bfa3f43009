package com.evrorel.presenter;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evrorel.R;
import com.evrorel.presenter.client.api.ChatApi;
import com.evrorel.presenter.client.api.CountriesApi;
import com.evrorel.presenter.client.api.FollowersApi;
import com.evrorel.presenter.client.api.ObjectCallBack;
import com.evrorel.presenter.client.api.PostDetailsApi;
import com.evrorel.presenter.client.api.RatingsApi;
import com.evrorel.presenter.client.api.ReportsApi;
import com.evrorel.presenter.client.api.ShopsApi;
import com.evrorel.presenter.client.api.VolleyCallBack;
import com.evrorel.presenter.client.model.Body13;
import com.evrorel.presenter.client.model.Body14;
import com.evrorel.presenter.client.model.Body19;
import com.evrorel.presenter.client.model.Body20;
import com.evrorel.presenter.client.model.CustomHeaders;
import com.evrorel.presenter.client.model.DetailedShopResponse;
import com.evrorel.presenter.client.model.InlineResponse2001;
import com.evrorel.presenter.client.model.InlineResponse20021;
import com.evrorel.presenter.client.model.InlineResponse20022;
import com.evrorel.presenter.client.model.InlineResponse20024;
import com.evrorel.presenter.client.model.InlineResponse20025;
import com.evrorel.presenter.client.model.InlineResponse20026;
import com.evrorel.presenter.client.model.PaginationResponse;
import com.evrorel.presenter.client.model.UserResponse;
import com.evrorel.presenter.event.Event;
import com.evrorel.presenter.event.EventType;
import com.evrorel.utils.Utils;
import com.evrorel.view.activities.BaseActivity;
import com.squareup.otto.Bus;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Wraps each backend call of this flow. Every call checks connectivity, builds the shared request
 * headers, sends the request, and hands the result either to the Otto bus or to the caller's
 * callback. A reply counts as success only when its headers are present and carry the error code
 * "I000000". Any other code goes to showError, and a null reply shows the no-response message.
 */
public class Presenter {
    /*****************************************************************************************************
     * context and bus declaration
     *****************************************************************************************************/
    private Context context;
    /**
     * The chat, city, delete and report-reason calls post their success events here. The rating,
     * follow and unfollow calls use callbacks instead.
     */
    private Bus bus;

    /*****************************************************************************************************
     * List My Chats
     *****************************************************************************************************/

    public void listMyChats(String type, String objectId, int fetch) {
        // Loads chats of the given type for objectId. Unlike the other calls, it never shows or
        // hides the loading indicator. When offline, no request is sent and only the no-connection
        // message appears.
        if (Utils.isNetworkAvailable(context)) {
            // Resolved before the request so that both listeners capture the same final failure
            // message.
            final String errorMsg = context.getResources().getString(R.string.list_my_chats);
            CustomHeaders header = getCustomHeader();
            UserResponse user = ((BaseActivity) context).getCurrentUser();
            ChatApi api = new ChatApi();
            // The constant 25 is sent on every request; only type, objectId and fetch vary between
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
                fetch,
                new Response.Listener<InlineResponse20021>() {
                    @Override
                    public void onResponse(final InlineResponse20021 response) {
                        if (response != null) {
                            if (response.getHeaders() != null &&
                                response.getHeaders().getErrorCode().equals("I000000")) {
                                PaginationResponse pagination = response.getPagination();
                                // Subscribers to ListMychatsOk read this raw list by position:
                                // index 0 is the chat body and index 1 the pagination. Keep this
                                // order.
                                ArrayList pair = new ArrayList();
                                pair.add(response.getBody());
                                pair.add(pagination);

                                bus.post(Event.Simple(EventType.ListMychatsOk, null, pair));
                            } else {
                                showError(response.getHeaders() , errorMsg);
                            }
                        } else {
                            // Reached when the listener gets a null reply. Transport-level
                            // failures go to the ErrorListener instead.
                            Utils.showError((BaseActivity)context, context.getString(R.string.no_response));
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // There is nothing to hide here, because listMyChats never shows the
                        // loading indicator.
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
        // Fetches a shop's ratings. With onlyRating false, callBack receives Object[]{shop,
        // ratings}, so the caller gets back the shop it passed in. With onlyRating true, it
        // receives the ratings body alone. callBack is called without a null check, so it must be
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
                        // Hidden first in both listeners so the indicator clears on every outcome,
                        // including error codes and null replies.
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
        // Sends a rating for shopId. comment may be null, in which case no review is set on the
        // body. On success a confirmation dialog opens and then callBack runs. callBack is not
        // null-checked, so it must be non-null.
        if (Utils.isNetworkAvailable(context)) {
            showLoading();

            final String errorMsg = context.getResources().getString(R.string.add_shop_rating);
            CustomHeaders header = getCustomHeader();
            Body19 rate = new Body19();
            rate.setHeaders(header);
            // The int becomes an exact BigDecimal with scale 0; for example, 4 is sent as 4, not
            // 4.0.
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
        // Resolves the city for the given coordinates, which are passed through as strings. The
        // GetUserCityOk event carries only the city, not the whole body.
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
        // Deletes postId on the server. position and type are never sent. They are echoed back in
        // DeletePostOk so the subscriber can remove the right item from the right list.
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
        // Loads the cities and neighborhoods. The ListCitiesAndNeighborhoodsOk event carries only
        // the city part of the body, and no user token is sent with this request.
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
        // against must be non-null, because both equals and the later switch on it throw
        // NullPointerException on null. id is not sent to the server; it only comes back in the
        // event, so the subscriber knows which item the reasons are for.
        if (Utils.isNetworkAvailable(context)) {
            showLoading();

            final String errorMsg = context.getResources().getString(R.string.list_report_reasons);
            CustomHeaders header = getCustomHeader();
            UserResponse user = ((BaseActivity) context).getCurrentUser();
            ReportsApi api = new ReportsApi();
            // replies share the comment report reasons
            String against2 = against.equals("REPLY") ? "COMMENT" : against;
            api.listReportReasons(
                user.getToken(),
                header.getReqId(),
                header.getReqTimestamp(),
                header.getDeviceType(),
                header.getLanguageCode(),
                header.getCountryId(),
                against2,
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
                                // Switches on the original value, not against2. A REPLY request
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
                                // id comes first and the reasons body second; subscribers read the
                                // event in that order.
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
        // Files a report against one item. On success it only opens a confirmation dialog; nothing
        // is posted to the bus or returned to the caller.
        if (Utils.isNetworkAvailable(context)) {
            showLoading();

            final String errorMsg = context.getResources().getString(R.string.report_abuse);
            CustomHeaders header = getCustomHeader();
            Body20 body = new Body20();
            body.setHeaders(header);
            body.setReportReasonId(reason);
            body.setDetailsNote(details);

            // Exactly one target id field is set, chosen by type, and AD maps to the post id. An
            // unknown type sets none, so the body goes out with only the reason and the details.
            // type must be non-null, since a switch on a null String throws.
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
            // The body is complete at this point; the token travels separately from it.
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
        // Follows followeeId. callBack is optional here: a null one is skipped on success, while
        // failures still surface through showError or requestFailed.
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
                                // This check is what makes a null callBack acceptable for follow,
                                // unlike the rating calls.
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
        // Same flow as followShop, but it sends the unfollow body to the unfollow endpoint.
        // callBack may be null.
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
                                // A null callBack is skipped, so callers that only want the server
                                // change can pass null.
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
}
