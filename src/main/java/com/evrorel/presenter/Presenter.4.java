package com.evrorel.presenter;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evrorel.R;
import com.evrorel.presenter.client.api.ContactUsApi;
import com.evrorel.presenter.client.api.FollowersApi;
import com.evrorel.presenter.client.api.FrontEndUserApi;
import com.evrorel.presenter.client.api.MembershipTypesApi;
import com.evrorel.presenter.client.api.ObjectCallBack;
import com.evrorel.presenter.client.api.PostDetailsApi;
import com.evrorel.presenter.client.api.PostTypesApi;
import com.evrorel.presenter.client.api.SearchesApi;
import com.evrorel.presenter.client.api.VolleyCallBack;
import com.evrorel.presenter.client.model.Body10;
import com.evrorel.presenter.client.model.Body12;
import com.evrorel.presenter.client.model.Body13;
import com.evrorel.presenter.client.model.Body14;
import com.evrorel.presenter.client.model.Body15;
import com.evrorel.presenter.client.model.CategoryResponse;
import com.evrorel.presenter.client.model.CityUserResponse;
import com.evrorel.presenter.client.model.CustomHeaders;
import com.evrorel.presenter.client.model.InlineResponse2001;
import com.evrorel.presenter.client.model.InlineResponse20011;
import com.evrorel.presenter.client.model.InlineResponse20012;
import com.evrorel.presenter.client.model.InlineResponse20013;
import com.evrorel.presenter.client.model.InlineResponse20014;
import com.evrorel.presenter.client.model.InlineResponse20015;
import com.evrorel.presenter.client.model.NeighborhoodsResponse;
import com.evrorel.presenter.client.model.PaginationResponse;
import com.evrorel.presenter.client.model.PostField;
import com.evrorel.presenter.client.model.PostImages;
import com.evrorel.presenter.client.model.SubCategoryResponse;
import com.evrorel.presenter.client.model.UserResponse;
import com.evrorel.presenter.event.Event;
import com.evrorel.presenter.event.EventType;
import com.evrorel.utils.Utils;
import com.evrorel.view.activities.BaseActivity;
import com.evrorel.view.components.SelectedAddPostField;
import com.squareup.otto.Bus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds and sends network requests for posts, followers, user details, contact and
 * membership data, and reports the results over the bus or to callbacks.
 */
public class Presenter {

    /**
     * Expected to be a BaseActivity. Every method casts it to read the current user and to show
     * errors.
     */
    private Context context;
    /**
     * Carries the results of the methods that take no callback; success is the only outcome posted
     * on it.
     */
    private Bus bus;


    /**
     * Name of the request in flight. Only addPost sets and checks it, and its listeners clear it
     * to an empty string.
     */
    String currentService;

    public void addPost(CategoryResponse categoryResponse, SubCategoryResponse subCategoryResponse, ArrayList<SelectedAddPostField> fields, String title, String description, BigDecimal price,String currencyCode, CityUserResponse cityUserResponse, NeighborhoodsResponse neighborhoodsResponse, String lat, ArrayList<PostImages> postImages, final ObjectCallBack success , final VolleyCallBack failure) {

        // Both conditions share one else branch. A second addPost while one is still pending
        // therefore shows the no-connection message and sends nothing. currentService must hold a
        // non-null string before the first call, because equalsIgnoreCase is invoked on it.
        if (Utils.isNetworkAvailable(context) && !currentService.equalsIgnoreCase("addPost")) {
            // Loading is shown before the request goes out and hidden in both the response and the
            // error listener, so each path hides it once.
            showLoading();
            // Each request gets its headers from getCustomHeader at send time rather than reusing
            // an earlier set.
            CustomHeaders customHeaders = getCustomHeader();

            Body10 inlineBody3 = new Body10();
            inlineBody3.setHeaders(customHeaders);
            inlineBody3.setCurrencyCode(currencyCode);
            inlineBody3.setCategoryId(categoryResponse.getId());
            inlineBody3.setSubcategoryId(subCategoryResponse.getId());
            inlineBody3.setSubcategoryFields(getPostFields(fields));
            // A null price leaves the field unset instead of sending a value.
            if(price != null) {
                inlineBody3.setPrice(price);
            }
            inlineBody3.setDescription(description);
            inlineBody3.setPostImages(postImages);
            inlineBody3.setTitle(title);
            // Without a city the cityId field stays unset.
            if(cityUserResponse != null) {
                inlineBody3.setCityId(cityUserResponse.getId());
            }
            // A neighborhood id of 0 counts as no neighborhood and leaves the field unset, the
            // same as a null neighborhood.
            if(neighborhoodsResponse != null && neighborhoodsResponse.getId() !=0) {
                inlineBody3.setNeighborhoodId(neighborhoodsResponse.getId());
            }
            // Marks addPost as in flight only once the body is fully built. Every listener path
            // below resets it to an empty string, and a new path that skipped the reset would
            // block every later post.
            currentService= "addPost";
            // The context must be a BaseActivity with a signed-in user; neither the cast nor
            // getToken is guarded.
            UserResponse currentUser = ((BaseActivity)context).getCurrentUser();
            PostDetailsApi postDetailsApi = new PostDetailsApi();
            postDetailsApi.addPost(currentUser.getToken(), inlineBody3, new Response.Listener<InlineResponse2001>() {
                @Override
                public void onResponse(InlineResponse2001 inlineResponse) {
                    hideLoading();
                    // Cleared before any callback runs, so a callback that starts another addPost
                    // is not blocked.
                    currentService="";
                    if (inlineResponse != null ) {
                        // Success is only the code "I000000". Missing headers or a missing code
                        // both take the failure path, so the code is null-checked before equals.
                        if (inlineResponse.getHeaders() != null && inlineResponse.getHeaders().getErrorCode()!= null
                                &&  inlineResponse.getHeaders().getErrorCode().equals("I000000")) {
                            // The success callback receives the server's description text, not the
                            // response object.
                            success.onSuccess(inlineResponse.getHeaders().getErrorDesc());
                        } else {
                            // The failure callback's only method is named onSuccess; calling it
                            // here reports that the post was not added. Each sent request reaches
                            // exactly one of success or failure: on a rejected code, on a null
                            // response and on a transport error.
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
                    // On a transport error the failure callback runs before the error is shown,
                    // and currentService is already cleared so a retry is possible.
                    Utils.requestFailed(context, context.getResources().getString(R.string.add_post), error);
                    return;
                }
            });

        } else {
            // Neither callback runs on this branch, so a caller of addPost gets no completion
            // signal when the request is not sent.
            Utils.showError(((BaseActivity) context), context.getString(R.string.no_connection_error_msg));
            return;
        }
    }



    /**
     * Flattens the selected fields into the list sent with the post. Single-value types add one
     * PostField, LOV_MULTI_SELECT adds all of its selections, and any other type code adds
     * nothing. For example, a COLOR field plus a multi-select with three choices yields four
     * entries. A null list gives an empty result, and a null type code throws NullPointerException
     * at the switch.
     */
    private List<PostField> getPostFields(ArrayList<SelectedAddPostField> selectedPostFields) {

        ArrayList<PostField> postFields = new ArrayList<>();

        if (selectedPostFields != null) {
            for (SelectedAddPostField selectedPostField : selectedPostFields) {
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

    public void listRecentSearches(final int page) {
        if (Utils.isNetworkAvailable(context)) {
            showLoading();
            CustomHeaders customHeaders = getCustomHeader();

            Body12 inlineBody3 = new Body12();
            inlineBody3.setHeaders(customHeaders);
            inlineBody3.setPageNumber(page);
            // Pages are fixed at 20 searches; the caller only chooses the page number.
            inlineBody3.setPageSize(20);

            UserResponse currentUser = ((BaseActivity)context).getCurrentUser();
            SearchesApi recentSearchesApi = new SearchesApi();
            // SearchesApi takes the body before the token, the reverse of the other POST calls.
            recentSearchesApi.listRecentSearches(inlineBody3, currentUser.getToken(), new Response.Listener<InlineResponse20013>() {
                @Override
                public void onResponse(InlineResponse20013 inlineResponse) {
                    hideLoading();
                    if (inlineResponse != null) {
                        if (inlineResponse.getHeaders() != null && inlineResponse.getHeaders().getErrorCode().equals("I000000")) {
                            PaginationResponse paginationResponse = inlineResponse.getPagination();
                            // The event payload is a raw list with the body at index 0 and the
                            // pagination at index 1. Subscribers read it by position, so this
                            // order must stay.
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
        if (Utils.isNetworkAvailable(context)) {
            showLoading();
            CustomHeaders customHeaders = getCustomHeader();

            Body13 inlineBody3 = new Body13();
            inlineBody3.setHeaders(customHeaders);
            inlineBody3.setFolloweeId(followeeId);

            UserResponse currentUser = ((BaseActivity)context).getCurrentUser();
            FollowersApi followersActionApi = new FollowersApi();
            followersActionApi.follow(currentUser.getToken(), inlineBody3, new Response.Listener<InlineResponse2001>() {
                @Override
                public void onResponse(InlineResponse2001 inlineResponse) {
                    hideLoading();
                    if (inlineResponse != null) {
                        if (inlineResponse.getHeaders() != null && inlineResponse.getHeaders().getErrorCode().equals("I000000")) {
                            // The callback is optional and runs only on success. Rejections and
                            // transport errors are shown to the user but never reach the caller.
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

    public void unFollowAction(int followeeId, final VolleyCallBack callBack) {
        boolean isCurrentUser = false;
        if (Utils.isNetworkAvailable(context)) {
            showLoading();
            CustomHeaders customHeaders = getCustomHeader();

            Body14 inlineBody3 = new Body14();
            inlineBody3.setHeaders(customHeaders);
            inlineBody3.setFolloweeId(followeeId);

            UserResponse currentUser = ((BaseActivity)context).getCurrentUser();
            FollowersApi followersActionApi = new FollowersApi();
            followersActionApi.unfollow(currentUser.getToken(), inlineBody3, new Response.Listener<InlineResponse2001>() {
                @Override
                public void onResponse(InlineResponse2001 inlineResponse) {
                    hideLoading();
                    if (inlineResponse != null) {
                        if (inlineResponse.getHeaders() != null && inlineResponse.getHeaders().getErrorCode().equals("I000000")) {
                            // As with follow, only a successful unfollow notifies the optional
                            // callback.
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


    public void listFollowers() {
        if (Utils.isNetworkAvailable(context)) {
            showLoading();
            CustomHeaders customHeaders = getCustomHeader();

            UserResponse currentUser = ((BaseActivity)context).getCurrentUser();
            FollowersApi followersApi = new FollowersApi();
            // The header values are passed one by one as separate arguments for this GET-style
            // call instead of inside a body.
            followersApi.listFollowers(currentUser.getToken(), customHeaders.getReqId(), customHeaders.getReqTimestamp(), customHeaders.getDeviceType(), customHeaders.getLanguageCode(),
                    customHeaders.getCountryId(), customHeaders.getDeviceId(), customHeaders.getVersion(), customHeaders.getBrowserType(), null, new Response.Listener<InlineResponse20014>() {
                        @Override
                        public void onResponse(InlineResponse20014 inlineResponse) {
                            hideLoading();
                            if (inlineResponse != null) {
                                // Followers arrive as an event, while followings go to a callback;
                                // subscribers and callers must match that split.
                                if (inlineResponse.getHeaders() != null && inlineResponse.getHeaders().getErrorCode().equals("I000000")) {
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
                                    // Unlike the follow actions, this callback is invoked without
                                    // a null check, so callers must always pass one.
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

    public void getUserBasicInfo(final boolean currtUser, int userId, final boolean showLoadingIndicator) {
        if (Utils.isNetworkAvailable(context)) {
            // The indicator is optional here, and both listeners hide it only when it was shown,
            // keeping show and hide paired.
            if (showLoadingIndicator) {
                showLoading();
            }
            CustomHeaders customHeaders = getCustomHeader();

            UserResponse currentUser = ((BaseActivity)context).getCurrentUser();
            FrontEndUserApi frontEndUserApi = new FrontEndUserApi();
            frontEndUserApi.getUserBasicInfo(currentUser.getToken(), customHeaders.getReqId(), customHeaders.getReqTimestamp(), customHeaders.getDeviceType(), customHeaders.getLanguageCode(),
                    customHeaders.getCountryId(), customHeaders.getDeviceId(), customHeaders.getVersion(), customHeaders.getBrowserType(), currtUser ? null : userId, null, new Response.Listener<InlineResponse20015>() {
                        @Override
                        public void onResponse(InlineResponse20015 inlineResponse) {
                            if (showLoadingIndicator) {
                                hideLoading();
                            }
                            if (inlineResponse != null) {
                                if (inlineResponse.getHeaders() != null && inlineResponse.getHeaders().getErrorCode().equals("I000000")) {
                                    // The event type tells subscribers whether the answer is for
                                    // the signed-in user or for another user, since both share
                                    // this request.
                                    bus.post(Event.Simple(currtUser? EventType.GetUserInfoOk : EventType.GetOtherUserInfoOk, null, inlineResponse.getBody()));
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
        if (Utils.isNetworkAvailable(context)) {
            showLoading();
            CustomHeaders customHeaders = getCustomHeader();

            UserResponse currentUser = ((BaseActivity)context).getCurrentUser();

            Body15 inlineBody3 = new Body15();
            inlineBody3.setHeaders(customHeaders);
            inlineBody3.setEmail(email);
            inlineBody3.setMessage(message);
            inlineBody3.setSubject(subject);
            inlineBody3.setName(name);

            ContactUsApi contactUsApi = new ContactUsApi();
            contactUsApi.contactus(currentUser.getToken(), inlineBody3, new Response.Listener<InlineResponse2001>() {
                @Override
                public void onResponse(InlineResponse2001 inlineResponse) {
                    hideLoading();
                    if (inlineResponse != null) {
                        if (inlineResponse.getHeaders() != null && inlineResponse.getHeaders().getErrorCode().equals("I000000")) {
                            // A successful contact request posts an event with no payload, so
                            // subscribers learn only that it was accepted.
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
        if (Utils.isNetworkAvailable(context)) {
            showLoading();
            CustomHeaders customHeaders = getCustomHeader();

            Body12 inlineBody3 = new Body12();
            inlineBody3.setHeaders(customHeaders);

            UserResponse currentUser = ((BaseActivity)context).getCurrentUser();
            PostTypesApi postTypesApi = new PostTypesApi();
            // No token is passed here, so this request does not depend on the user's session
            // beyond the cast above.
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
        if (Utils.isNetworkAvailable(context)) {
            showLoading();
            CustomHeaders customHeaders = getCustomHeader();

            Body12 inlineBody3 = new Body12();
            inlineBody3.setHeaders(customHeaders);

            UserResponse currentUser = ((BaseActivity)context).getCurrentUser();
            MembershipTypesApi membershipTypesApi = new MembershipTypesApi();
            // Argument order follows MembershipTypesApi, where the token comes after the country
            // id, not first as in the other calls.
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

}
