package com.evrorel.presenter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evrorel.EvrorelApplication;
import com.evrorel.R;
import com.evrorel.presenter.client.JsonUtil;
import com.evrorel.presenter.client.api.CategoriesApi;
import com.evrorel.presenter.client.api.PostDetailsApi;
import com.evrorel.presenter.client.api.SubCategoriesFieldApi;
import com.evrorel.presenter.client.model.Body6;
import com.evrorel.presenter.client.model.Body7;
import com.evrorel.presenter.client.model.CustomHeaders;
import com.evrorel.presenter.client.model.InlineResponse20010;
import com.evrorel.presenter.client.model.InlineResponse2002;
import com.evrorel.presenter.client.model.InlineResponse2006;
import com.evrorel.presenter.client.model.InlineResponse2007;
import com.evrorel.presenter.client.model.InlineResponse2007Body;
import com.evrorel.presenter.client.model.InlineResponse2008;
import com.evrorel.presenter.client.model.InlineResponse2009;
import com.evrorel.presenter.client.model.ListPostsResponse;
import com.evrorel.presenter.client.model.PaginationResponse;
import com.evrorel.presenter.client.model.PostCommentsResponse;
import com.evrorel.presenter.client.model.SubCategoryFieldResponse;
import com.evrorel.presenter.client.model.UserResponse;
import com.evrorel.presenter.event.Event;
import com.evrorel.presenter.event.EventType;
import com.evrorel.utils.Utils;
import com.evrorel.view.activities.BaseActivity;
import com.evrorel.view.fragments.main.PostDetailsFragment;
import com.squareup.otto.Bus;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the API requests for categories, post details, comments and post lists, and sends each
 * result either into the UI or onto the Otto bus. Every method casts context to BaseActivity, so
 * the context handed to this class must be one. A request counts as successful only when its
 * response headers carry the error code "I000000". Any other code, or missing headers, goes to
 * showError with the string naming that operation. A null response shows the generic no_response
 * message instead.
 */
public class Presenter {

    /**
     * Used for resources, dialogs and the network check, and cast to BaseActivity for the current
     * user and fragment navigation.
     */
    private Context context;
    /**
     * Receives the *Ok and *Error events that the fragments subscribe to. No method here returns a
     * result directly.
     */
    private Bus bus;


    /**
     * Fetches the category lists and caches them in shared preferences. The cities list is fetched
     * only after a successful category response, so a failed or offline call also leaves cities
     * unrequested.
     */
    public void getCategoriesList() {
        // When offline, no request is built and only the connection error is shown. The other
        // methods follow the same rule.
        if (Utils.isNetworkAvailable(context)) {

            CustomHeaders customHeaders = getCustomHeader();

            CategoriesApi categoriesApi = new CategoriesApi();
            Response.Listener<InlineResponse2002> responseListener = new Response.Listener<InlineResponse2002>() {
                @Override
                public void onResponse(InlineResponse2002 inlineResponse2002) {
                    if (inlineResponse2002 != null) {
                        if (inlineResponse2002.getHeaders() != null && inlineResponse2002.getHeaders().getErrorCode().equals("I000000")) {

                            // Both the "categories" and "all_categories" keys are written in one
                            // editor, so readers see either both new values or neither.
                            SharedPreferences prefs = EvrorelApplication.get().getSharedPreferences();
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("categories", JsonUtil.serialize(inlineResponse2002.getBody()));
                            editor.putString("all_categories", JsonUtil.serialize(inlineResponse2002.getAllCat()));
                            // commit() writes synchronously, so the cached categories are already
                            // stored when getCitiesList starts.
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

            categoriesApi.listCategories(customHeaders.getReqId(), customHeaders.getReqTimestamp(), customHeaders.getDeviceType(), customHeaders.getLanguageCode(), customHeaders.getCountryId(), customHeaders.getDeviceId(), customHeaders.getVersion(), customHeaders.getBrowserType(), Utils.getIPAddress(true), "Y", responseListener, errorListener);
        } else {
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
        }
    }

    /**
     * Opens the post details screen with a loading indicator. This is the non-refresh form of the
     * overload below.
     */
    public void getPostDetails(final int postId, final int commentCount) {
        getPostDetails(postId, commentCount, false);
    }

    /**
     * forRefresh selects the delivery path. When false, a loading indicator is shown and success
     * opens PostDetailsFragment. When true, nothing is shown and the body is posted as
     * PostDetailsOk for an already open screen to update itself.
     */
    public void getPostDetails(final int postId, final int commentCount, final boolean forRefresh) {
        if (Utils.isNetworkAvailable(context)) {

            if (!forRefresh) {
                showLoading();
            }

            CustomHeaders customHeaders = getCustomHeader();
            UserResponse user = ((BaseActivity) context).getCurrentUser();

            PostDetailsApi postDetailsApi = new PostDetailsApi();
            Response.Listener<InlineResponse2007> responseListener = new Response.Listener<InlineResponse2007>() {
                @Override
                public void onResponse(InlineResponse2007 inlineResponse2007) {
                    // This must mirror the showLoading condition above. Hiding without having
                    // shown, or the reverse, would leave the indicator out of step.
                    if (!forRefresh) {
                        hideLoading();
                    }
                    if (inlineResponse2007 != null) {
                        if (inlineResponse2007.getHeaders() != null && inlineResponse2007.getHeaders().getErrorCode().equals("I000000")) {
                            InlineResponse2007Body response = inlineResponse2007.getBody();
                            if (!forRefresh) {
                                ((BaseActivity) context).addPostDetailsFragment(PostDetailsFragment.newInstance(postId, response, commentCount));
                            } else {
                                bus.post(Event.Simple(EventType.PostDetailsOk, null, inlineResponse2007.getBody()));
                            }
                        } else {
                            showError(inlineResponse2007.getHeaders(), context.getResources().getString(R.string.get_post_details));
                        }
                    } else {
                        Utils.showError((BaseActivity) context, context.getString(R.string.no_response));
                    }
                }
            };
            // A network failure must also clear the indicator, under the same forRefresh rule as a
            // normal response.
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

    private void showPostNotExistDialog(String message) {
        Utils.openDialog(context, null, message, context.getString(R.string.ok), null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                bus.post(Event.Simple(EventType.InvalidPost, null, null));
            }
        }, null);
    }

    /**
     * Loads the field definitions for one subcategory and posts them as SubcategoryFieldsListOk.
     * The loading indicator is hidden on every reply path.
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
                            // The error event is posted before the code filter below, so
                            // subscribers can reset their state even when no message is shown to
                            // the user. A null response posts no event at all, only the
                            // no_response message.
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
     * Loads the first page of up to 18 posts related to postId. The event payload is the bare post
     * list, with no pagination, so no further pages can be requested through this call.
     */
    public void listSimilarAds(int postId) {
        if (Utils.isNetworkAvailable(context)) {
            CustomHeaders customHeaders = getCustomHeader();
            Body7 body7 = new Body7();
            body7.setHeaders(customHeaders);
            body7.setRelatedPostId(postId);
            body7.setPageNumber(1);
            // Fixed page 1 of 18 items. Unlike the paged lists below, pageNumber is not a
            // parameter here.
            body7.setPageSize(18);
            body7.setUserAction("N");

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

            api.listPosts(body7, userResponse.getToken(), responseListener, errorListener);
        } else {
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
        }
    }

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
     * Sends a comment and, on success, posts a locally built copy of it as SubmitCommentOk. The
     * list can then show the comment without reloading from the server.
     */
    public void submitComment(int postId, String comment) {
        if (Utils.isNetworkAvailable(context)) {

            // The indicator is hidden in both the response and error listeners, so every reply
            // path clears it.
            showLoading();

            CustomHeaders customHeaders = getCustomHeader();

            Body6 body6 = new Body6();
            body6.setHeaders(customHeaders);
            body6.setPostId(postId);
            UserResponse user = ((BaseActivity) context).getCurrentUser();
            body6.setComment(comment);
            // Local copy of the comment, posted to the bus once the server accepts it
            final PostCommentsResponse postCommentsResponse = new PostCommentsResponse();
            postCommentsResponse.setIsMine("Y");
            postCommentsResponse.setCommentedUserUrl(user.getImageUrl());
            postCommentsResponse.setComment(comment);
            postCommentsResponse.setCommentedUserName(((BaseActivity) context).getCurrentUserName());
            // The time is the localized "now" string, not a timestamp, since the server time is
            // not part of this reply.
            postCommentsResponse.setCommentTime(context.getString(R.string.now));

            PostDetailsApi postDetailsApi = new PostDetailsApi();
            Response.Listener<InlineResponse2009> responseListener = new Response.Listener<InlineResponse2009>() {
                @Override
                public void onResponse(InlineResponse2009 submitCommentResponse) {
                    hideLoading();
                    if (submitCommentResponse != null) {
                        if (submitCommentResponse.getHeaders() != null && submitCommentResponse.getHeaders().getErrorCode().equals("I000000")) {

                            // With no body in the reply, the event still fires, but the comment
                            // carries no comment id.
                            if(submitCommentResponse.getBody() != null){
                                postCommentsResponse.setCommentId(submitCommentResponse.getBody().getCommentId());
                            }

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

            postDetailsApi.submitComment(user.getToken(), body6, responseListener, errorListener);
        } else {
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
        }
    }

    /**
     * Loads one page of posts the current user has viewed, 20 per page. The pageNumber is passed
     * on unchanged, so the caller tracks which page comes next.
     */
    public void listViewedPosts(final int pageNumber) {
        if (Utils.isNetworkAvailable(context)) {
            CustomHeaders customHeaders = getCustomHeader();
            Body7 body7 = new Body7();
            body7.setHeaders(customHeaders);

            body7.setPageSize(20);
            body7.setPageNumber(pageNumber);
            body7.setMyViewedPosts("Y");
            body7.setUserAction("N");

            UserResponse userResponse = ((BaseActivity) context).getCurrentUser();

            PostDetailsApi api = new PostDetailsApi();
            Response.Listener<InlineResponse20010> responseListener = new Response.Listener<InlineResponse20010>() {
                @Override
                public void onResponse(InlineResponse20010 listPostsResponse) {
                    if (listPostsResponse != null) {
                        if (listPostsResponse.getHeaders() != null && listPostsResponse.getHeaders().getErrorCode().equals("I000000")) {

                            // The pagination object is forwarded as received, and it may be null.
                            // Subscribers that page further need to handle that.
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

            api.listPosts(body7, userResponse.getToken(), responseListener, errorListener);
        } else {
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
        }
    }

    /**
     * Loads one page of posts from followed users, 15 per page. The payload has the same [posts,
     * pagination] shape as ListViewedPostsOk.
     */
    public void listFollowingPosts(final int pageNumber) {
        if (Utils.isNetworkAvailable(context)) {
            CustomHeaders customHeaders = getCustomHeader();
            Body7 body7 = new Body7();
            body7.setHeaders(customHeaders);

            body7.setPageSize(15);
            body7.setPageNumber(pageNumber);
            body7.setFollowing("Y");
            body7.setUserAction("N");

            UserResponse userResponse = ((BaseActivity) context).getCurrentUser();

            PostDetailsApi api = new PostDetailsApi();
            Response.Listener<InlineResponse20010> responseListener = new Response.Listener<InlineResponse20010>() {
                @Override
                public void onResponse(InlineResponse20010 listPostsResponse) {
                    if (listPostsResponse != null) {
                        if (listPostsResponse.getHeaders() != null && listPostsResponse.getHeaders().getErrorCode().equals("I000000")) {

                            PaginationResponse paginationResponse = listPostsResponse.getPagination();

                            // Index 0 holds the post list and index 1 the pagination. Subscribers
                            // read the payload by position, so this order must not change.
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

            api.listPosts(body7, userResponse.getToken(), responseListener, errorListener);
        } else {
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
        }
    }

    /**
     * Loads one page of posts by userId, 15 per page. The request token still comes from the
     * current user, not from userId.
     */
    public void listUserPosts(final int pageNumber, final int userId) {
        if (Utils.isNetworkAvailable(context)) {
            CustomHeaders customHeaders = getCustomHeader();
            Body7 body7 = new Body7();
            body7.setHeaders(customHeaders);

            body7.setPageSize(15);
            body7.setPageNumber(pageNumber);
            body7.setUserId(userId);
            body7.setUserAction("N");

            UserResponse userResponse = ((BaseActivity) context).getCurrentUser();

            PostDetailsApi api = new PostDetailsApi();
            Response.Listener<InlineResponse20010> responseListener = new Response.Listener<InlineResponse20010>() {
                @Override
                public void onResponse(InlineResponse20010 listPostsResponse) {
                    if (listPostsResponse != null) {
                        if (listPostsResponse.getHeaders() != null && listPostsResponse.getHeaders().getErrorCode().equals("I000000")) {

                            PaginationResponse paginationResponse = listPostsResponse.getPagination();

                            // Same [posts, pagination] order as the other paged lists.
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

            api.listPosts(body7, userResponse.getToken(), responseListener, errorListener);
        } else {
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
        }
    }

    /**
     * Loads one page of a shop's ads, 15 per page, filtered by keywords. The keywords value is
     * sent as given, with no trimming or null check here.
     */
    public void listShopAds(final int pageNumber, final int shopId, String keywords) {
        if (Utils.isNetworkAvailable(context)) {
            CustomHeaders customHeaders = getCustomHeader();
            Body7 body7 = new Body7();
            body7.setHeaders(customHeaders);

            body7.setPageSize(15);
            body7.setPageNumber(pageNumber);
            body7.setShopId(shopId);
            body7.setUserAction("N");
            body7.setKeywords(keywords);

            UserResponse userResponse = ((BaseActivity) context).getCurrentUser();

            PostDetailsApi api = new PostDetailsApi();
            Response.Listener<InlineResponse20010> responseListener = new Response.Listener<InlineResponse20010>() {
                @Override
                public void onResponse(InlineResponse20010 listPostsResponse) {
                    if (listPostsResponse != null) {
                        if (listPostsResponse.getHeaders() != null && listPostsResponse.getHeaders().getErrorCode().equals("I000000")) {

                            PaginationResponse paginationResponse = listPostsResponse.getPagination();

                            // Same [posts, pagination] order as the other paged lists.
                            List<Object> list = new ArrayList();
                            list.add(listPostsResponse.getBody());
                            list.add(paginationResponse);
                            bus.post(Event.Simple(EventType.ListShopAdsOk, null, list));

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

            api.listPosts(body7, userResponse.getToken(), responseListener, errorListener);
        } else {
            Utils.showError((BaseActivity) context, context.getString(R.string.no_connection_error_msg));
        }
    }

}
