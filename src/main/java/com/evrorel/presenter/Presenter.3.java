package com.evrorel.presenter;

import android.content.Context;
import android.content.DialogInterface;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evrorel.EvrorelApplication;
import com.evrorel.R;
import com.evrorel.presenter.client.api.ObjectCallBack;
import com.evrorel.presenter.client.api.PostDetailsApi;
import com.evrorel.presenter.client.api.VolleyCallBack;
import com.evrorel.presenter.client.model.Body7;
import com.evrorel.presenter.client.model.Body8;
import com.evrorel.presenter.client.model.Body9;
import com.evrorel.presenter.client.model.CustomHeaders;
import com.evrorel.presenter.client.model.InlineResponse2001;
import com.evrorel.presenter.client.model.InlineResponse20010;
import com.evrorel.presenter.client.model.InlineResponse20046;
import com.evrorel.presenter.client.model.PaginationResponse;
import com.evrorel.presenter.client.model.ResponseHeaders;
import com.evrorel.presenter.client.model.UserResponse;
import com.evrorel.presenter.event.Event;
import com.evrorel.presenter.event.EventType;
import com.evrorel.utils.Filters;
import com.evrorel.utils.Utils;
import com.evrorel.view.activities.BaseActivity;
import com.squareup.otto.Bus;
import java.util.ArrayList;

/**
 * Wraps the post API calls and turns their results into bus events or callbacks. Every method
 * casts context to BaseActivity, so context must be one. Each method reads the current user's
 * token, so a user must be present.
 */
public class Presenter {

    private Context context;
    private Bus bus;


    //posts
    public void listPosts(final Filters filters, final int pageNumber, final boolean isRefresh, final boolean isFromCache, final int viewTp) {
        if (Utils.isNetworkAvailable(context)) {
            // The spinner is shown only for the first page, and both callbacks hide it only for
            // page 1. This keeps show and hide paired and leaves infinite-scroll pages without a
            // blocking loader.
            if (pageNumber == 1) {
                showLoading();
            }
            CustomHeaders customHeader = getCustomHeader();

            Body7 body = new Body7();
            if (filters != null) {
                // An empty currency code is treated the same as none, so the server default
                // applies.
                if (filters.getCurrencyCode() != null && filters.getCurrencyCode().length() > 0) {
                    body.setCurrencyCode(filters.getCurrencyCode());
                }
                body.setKeywords(filters.getSearchWord());
                if (filters.getCategory() != null)
                    body.setCategoryId(filters.getCategory().getId());
                if (filters.getSubCategory() != null)
                    body.setSubcategoryId(filters.getSubCategory().getId());
                if (filters.getCity() != null) {
                    body.setCityId(filters.getCity().getId());
                }
                // Price bounds are sent only when the subcategory does not disable prices: no
                // subcategory, no flag, or flag "N". A negative bound means unset and is left out
                // of the body.
                if (filters.getSubCategory() == null || filters.getSubCategory().getNoPrice() == null || filters.getSubCategory().getNoPrice().equalsIgnoreCase("N")) {
                    if (filters.getPriceFrom() >= 0)
                        body.setPriceFrom(filters.getPriceFrom());
                    if (filters.getPriceTo() >= 0)
                        body.setPriceTo(filters.getPriceTo());
                }
                // An empty field list is left unset rather than sent as an empty filter.
                if (filters.getSubCategoryFieldsInListPosts() != null && filters.getSubCategoryFieldsInListPosts().size() > 0)
                    body.setSubcategoryFields(filters.getSubCategoryFieldsInListPosts());

                if (filters.getSortBy() != null)
                    body.setSortBy(filters.getSortBy());


            }
            body.setHeaders(customHeader);
            // Posts are paged 24 at a time. listAds uses 15, so the pagination returned differs
            // between the two.
            body.setPageSize(24);
            body.setPageNumber(pageNumber);
            // "Y" marks only a fresh first page the user asked for. Later pages, pull-to-refresh
            // and reloads from cache send "N".
            if (pageNumber == 1 && !isRefresh && !isFromCache) {
                body.setUserAction("Y");
            } else
                body.setUserAction("N");
            final UserResponse currentUser = ((BaseActivity) context).getCurrentUser();
            new PostDetailsApi().listPosts(body, currentUser.getToken(), new Response.Listener<InlineResponse20010>() {
                @Override
                public void onResponse(InlineResponse20010 response) {
                    if (pageNumber == 1) {
                        hideLoading();
                    }
                    if (response != null) {
                        // "I000000" is the only code treated as success. Any other code, or
                        // missing headers, goes to showError.
                        if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")) {
                            PaginationResponse paginationResponse = response.getPagination();
                            // The payload order is fixed: index 0 is the body and index 1 is the
                            // pagination. Subscribers read by position, so keep this order.
                            ArrayList<Object> obj = new ArrayList<>();
                            obj.add(response.getBody());
                            obj.add(paginationResponse);
                            // viewTp is passed through unchanged so the subscribing view can tell
                            // which list the page belongs to.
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
                    if (pageNumber == 1) {
                        hideLoading();
                    }
                    // Network and HTTP failures go through requestFailed with this call's label,
                    // separate from the server error codes handled in showError.
                    Utils.requestFailed(context, context.getResources().getString(R.string.list_posts), error);
                }
            });
        } else
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
    }

    /**
     * callBack may be null. The request still runs, but the result is dropped on success.
     */
    public void listPostsPerCategory(final ObjectCallBack callBack) {
        if (Utils.isNetworkAvailable(context)) {
            CustomHeaders customHeader = getCustomHeader();
            final UserResponse currentUser = ((BaseActivity) context).getCurrentUser();
            // This endpoint takes the header fields as separate arguments instead of a body
            // object, so each value is read from the same CustomHeaders instance.
            new PostDetailsApi().getPostsCategorized(customHeader.getReqId(), customHeader.getReqTimestamp(),
                    customHeader.getDeviceType(), customHeader.getLanguageCode(), customHeader.getCountryId()
                    , currentUser.getToken(), customHeader.getDeviceId(), customHeader.getVersion(), customHeader.getBrowserType(),
                    new Response.Listener<InlineResponse20046>() {
                        @Override
                        public void onResponse(InlineResponse20046 response) {
                            if (response != null) {
                                if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")) {
                                    if (callBack != null)
                                        callBack.onSuccess(response.getBody());
                                } else {
                                    showError(response.getHeaders(), context.getResources().getString(R.string.list_posts_per_category));
                                }
                            } else {
                                Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Utils.requestFailed(context, context.getResources().getString(R.string.list_posts_per_category), error);
                }
            });
        } else
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
    }
    // add to Favorite

    public void addToFavorite(final int postId, final int position, final int fragType) {
        if (Utils.isNetworkAvailable(context)) {
            showLoading();
            CustomHeaders customHeader = getCustomHeader();
            Body8 body8 = new Body8();
            body8.setHeaders(customHeader);
            body8.setPostId(postId);
            final UserResponse currentUser = ((BaseActivity) context).getCurrentUser();
            body8.setUserId(currentUser.getId());
            new PostDetailsApi().addPostToFavorites(currentUser.getToken(), body8, new Response.Listener<InlineResponse2001>() {
                @Override
                public void onResponse(InlineResponse2001 response) {
                    hideLoading();
                    if (response != null) {
                        if (response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")) {
                            // 2 is the details screen and needs no position. 1/6, 3/4/5/8/9, 7 and
                            // 12 each post their own event with the list position. Any other value
                            // posts nothing, even though the favourite was added and the spinner
                            // hidden.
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
                                    // These cases mirror addToFavorite, so a fragType added there
                                    // needs a matching case here. Unlisted values post no event.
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
     * Runs without a spinner and posts no event on success. Only failures reach the user.
     */
    public void addToViewed(int postId) {
        if (Utils.isNetworkAvailable(context)) {
            CustomHeaders customHeader = getCustomHeader();
            Body9 body9 = new Body9();
            body9.setHeaders(customHeader);
            body9.setPostId(postId);
            final UserResponse currentUser = ((BaseActivity) context).getCurrentUser();
            body9.setUserId(currentUser.getId());
            new PostDetailsApi().addPostToViewed(currentUser.getToken(), body9, new Response.Listener<InlineResponse2001>() {
                @Override
                public void onResponse(InlineResponse2001 response) {
                    if (response != null) {
                        // showError skips the post-not-exist dialog for this label, so a deleted
                        // post does not raise a dialog just from being recorded as viewed.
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
     * If callBack is null, success is posted on the bus with position. Otherwise only the callback
     * runs and no bus event is sent.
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
     * When fragType is 7, success is reported only through callBack, so it must be non-null for
     * that value. Every other value posts the bus event and ignores callBack.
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
     * headers must be non-null, since its error code is read at once. api must be the exact
     * resource string the caller passed, because the branches below compare it against those
     * strings.
     */
    private void showError(ResponseHeaders headers, String api) {
        // These codes end the session: a dialog is shown and the user is logged out on OK. Login
        // and profile editing instead get a plain error message, since they handle these codes as
        // ordinary failures.
        if (headers.getErrorCode().equalsIgnoreCase("E000002") || headers.getErrorCode().equalsIgnoreCase("E000001")
                || headers.getErrorCode().equalsIgnoreCase("E000003") || headers.getErrorCode().equalsIgnoreCase("E000004")
                || headers.getErrorCode().equalsIgnoreCase("E002012")) {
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
     * If the dialog cannot be opened, the catch still logs the user out, so the session ends
     * either way. Only a failure of the logout itself is swallowed, and it is logged.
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
                EvrorelApplication.writeToLogFile("show logout dialog1", e);
            } catch (Exception e2) {
                e2.printStackTrace();
                EvrorelApplication.writeToLogFile("show logout dialog2", e2);
            }
        }
    }


    /**
     * adsType selects the filter and the event. 3/11 are favourites, 4 is viewed posts, and 5/10
     * are the user's own posts. 8 and 9 are the user's posts with inactiveAds "Y" and "N". Other
     * values send no extra filter.
     */
    public void listAds(final int adsType, final int pageNumber) {
        if (Utils.isNetworkAvailable(context)) {
            if (pageNumber == 1) {
                showLoading();
            }
            CustomHeaders customHeader = getCustomHeader();
            Body7 body7 = new Body7();
            body7.setHeaders(customHeader);
            body7.setPageSize(15);
            body7.setPageNumber(pageNumber);
            final UserResponse currentUser = ((BaseActivity) context).getCurrentUser();
            switch (adsType) {
                case 3:
                case 11:
                    body7.setMyFavourits("Y");
                    break;
                case 4:
                    body7.setMyViewedPosts("Y");
                    break;
                case 5:
                case 10:
                    body7.setUserId(currentUser.getId());
                    break;
                case 8:
                    body7.setUserId(currentUser.getId());
                    body7.setInactiveAds("Y");
                    break;
                case 9:
                    body7.setUserId(currentUser.getId());
                    body7.setInactiveAds("N");
                    break;
                default:
                    break;
            }
            // Ad listings always send "N", since they are never a fresh search by the user.
            body7.setUserAction("N");
            new PostDetailsApi().listPosts(body7, currentUser.getToken(), new Response.Listener<InlineResponse20010>() {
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
                            // Types 8, 9, 10 and 11 are tabbed lists, so their event carries
                            // adsType for the matching tab to pick it up. The rest share ListAdsOk
                            // without a type.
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
                    // Hidden only for page 1 to match the show at the start of the method.
                    if (pageNumber == 1) {
                        hideLoading();
                    }
                    Utils.requestFailed(context, context.getResources().getString(R.string.list_Ads), error);
                }
            });
        } else
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
    }

}
