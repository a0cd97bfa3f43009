/*
 * Groups the calls for posts and their comments, favorites and views, all sent through one
 * ApiInvoker and base path. Two request shapes appear. The write calls and listPosts send a typed
 * body with a null query list. The other reads and the deletions build the common query pairs and
 * append ids such as post_id, user_id, comment_id and reply_id. Every method takes an access
 * token, and each reply is parsed into the response class given to invokeAPI and delivered through
 * the Volley listeners.
 */
package com.evrorel.presenter.client.api;

import com.android.volley.Response;
import com.evrorel.presenter.client.ApiInvoker;
import com.evrorel.presenter.client.Pair;
import com.evrorel.presenter.client.model.Body6;
import com.evrorel.presenter.client.model.Body7;
import com.evrorel.presenter.client.model.Body8;
import com.evrorel.presenter.client.model.Body9;
import com.evrorel.presenter.client.model.Body10;
import com.evrorel.presenter.client.model.Body27;
import com.evrorel.presenter.client.model.Body37;
import com.evrorel.presenter.client.model.InlineResponse2001;
import com.evrorel.presenter.client.model.InlineResponse2007;
import com.evrorel.presenter.client.model.InlineResponse2008;
import com.evrorel.presenter.client.model.InlineResponse2009;
import com.evrorel.presenter.client.model.InlineResponse20010;
import com.evrorel.presenter.client.model.InlineResponse20040;
import com.evrorel.presenter.client.model.InlineResponse20046;

import java.util.List;

/**
 * REST calls for posts, comments, favorites and views, in the form of DPOApi.
 */
public class PostDetailsApi {
  /**
   * basePath is a package-private, non-final instance field, so it can be reassigned per object;
   * each method reads it at call time.
   */
  String basePath = "https://www.backend.example/bkend_services/api";
  /**
   * The invoker is obtained once when the object is built and is reused by every call on this
   * instance.
   */
  ApiInvoker apiInvoker = ApiInvoker.getInstance();

  /**
   * Body10 carries the post. The generic InlineResponse2001 reply is the type used by most write
   * and delete calls in this class.
   */
  public void addPost(String accessToken, Body10 body,
      Response.Listener<InlineResponse2001> responseListener,
      Response.ErrorListener errorListener) {
    apiInvoker.invokeAPI(basePath, "/addPost", null, body, accessToken, InlineResponse2001.class,
        responseListener, errorListener);
  }

  public void addPostToFavorites(String accessToken, Body8 body,
      Response.Listener<InlineResponse2001> responseListener,
      Response.ErrorListener errorListener) {
    apiInvoker.invokeAPI(basePath, "/addPostToFavorites", null, body, accessToken,
        InlineResponse2001.class, responseListener, errorListener);
  }

  /**
   * Same shape as addPostToFavorites but with Body9 and the viewed path. Its removal counterpart,
   * removePostFromViewed, sends post_id and user_id as query pairs instead of a body.
   */
  public void addPostToViewed(String accessToken, Body9 body,
      Response.Listener<InlineResponse2001> responseListener,
      Response.ErrorListener errorListener) {
    apiInvoker.invokeAPI(basePath, "/addPostToViewed", null, body, accessToken,
        InlineResponse2001.class, responseListener, errorListener);
  }

  public void deletePost(String accessToken, String reqId, String reqTimestamp, String deviceType,
      String languageCode, Integer countryId, Integer postId, String deviceId, String version,
      String browserType, Response.Listener<InlineResponse2001> responseListener,
      Response.ErrorListener errorListener) {
    List<Pair> queryParams = ApiInvoker.commonParams(reqId, reqTimestamp, deviceType, languageCode,
        countryId, deviceId, version, browserType);
    // The post id is appended after the eight common pairs, and a null postId is passed to
    // parameterToPairs as is, with no check here.
    queryParams.addAll(ApiInvoker.parameterToPairs("", "post_id", postId));
    apiInvoker.invokeAPI(basePath, "/deletePost", queryParams, null, accessToken,
        InlineResponse2001.class, responseListener, errorListener);
  }

  /**
   * Builds the same query list as deletePost, but accessToken comes after postId instead of first,
   * so callers switching between the two must reorder arguments.
   */
  public void getPostDetails(String reqId, String reqTimestamp, String deviceType,
      String languageCode, Integer countryId, Integer postId, String accessToken, String deviceId,
      String version, String browserType, Response.Listener<InlineResponse2007> responseListener,
      Response.ErrorListener errorListener) {
    List<Pair> queryParams = ApiInvoker.commonParams(reqId, reqTimestamp, deviceType, languageCode,
        countryId, deviceId, version, browserType);
    queryParams.addAll(ApiInvoker.parameterToPairs("", "post_id", postId));
    apiInvoker.invokeAPI(basePath, "/getPostDetails", queryParams, null, accessToken,
        InlineResponse2007.class, responseListener, errorListener);
  }

  /**
   * Only the common pairs are sent; no post or category id is added.
   */
  public void getPostsCategorized(String reqId, String reqTimestamp, String deviceType,
      String languageCode, Integer countryId, String accessToken, String deviceId, String version,
      String browserType, Response.Listener<InlineResponse20046> responseListener,
      Response.ErrorListener errorListener) {
    List<Pair> queryParams = ApiInvoker.commonParams(reqId, reqTimestamp, deviceType, languageCode,
        countryId, deviceId, version, browserType);
    apiInvoker.invokeAPI(basePath, "/getPostsCategorized", queryParams, null, accessToken,
        InlineResponse20046.class, responseListener, errorListener);
  }

  /**
   * The body comes before the token in this signature, the reverse of addPost, submitComment and
   * the other body writes; listPosts uses the same order as this one.
   */
  public void incrementCallsCount(Body27 body, String accessToken,
      Response.Listener<InlineResponse2001> responseListener,
      Response.ErrorListener errorListener) {
    apiInvoker.invokeAPI(basePath, "/incrementCallsCount", null, body, accessToken,
        InlineResponse2001.class, responseListener, errorListener);
  }

  public void listPostComments(String reqId, String reqTimestamp, String deviceType,
      String languageCode, Integer countryId, Integer postId, String accessToken, String deviceId,
      String version, String browserType, Response.Listener<InlineResponse2008> responseListener,
      Response.ErrorListener errorListener) {
    List<Pair> queryParams = ApiInvoker.commonParams(reqId, reqTimestamp, deviceType, languageCode,
        countryId, deviceId, version, browserType);
    // The post id is the only pair added beyond the common ones.
    queryParams.addAll(ApiInvoker.parameterToPairs("", "post_id", postId));
    apiInvoker.invokeAPI(basePath, "/listPostComments", queryParams, null, accessToken,
        InlineResponse2008.class, responseListener, errorListener);
  }

  /**
   * Reading the post list uses a Body7 request body instead of query pairs, unlike the other read
   * calls in this class, which pass null for the body.
   */
  public void listPosts(Body7 body, String accessToken,
      Response.Listener<InlineResponse20010> responseListener,
      Response.ErrorListener errorListener) {
    apiInvoker.invokeAPI(basePath, "/listPosts", null, body, accessToken, InlineResponse20010.class,
        responseListener, errorListener);
  }

  public void removeComment(String accessToken, String reqId, String reqTimestamp,
      String deviceType, String languageCode, Integer countryId, String deviceId, String version,
      String browserType, Integer commentId, Integer replyId,
      Response.Listener<InlineResponse2001> responseListener,
      Response.ErrorListener errorListener) {
    List<Pair> queryParams = ApiInvoker.commonParams(reqId, reqTimestamp, deviceType, languageCode,
        countryId, deviceId, version, browserType);
    // comment_id is appended before reply_id, so when both ids are set the query list ends with
    // the comment pair and then the reply pair.
    queryParams.addAll(ApiInvoker.parameterToPairs("", "comment_id", commentId));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "reply_id", replyId));
    apiInvoker.invokeAPI(basePath, "/removeComment", queryParams, null, accessToken,
        InlineResponse2001.class, responseListener, errorListener);
  }

  public void removePostFromFavorites(String accessToken, String reqId, String reqTimestamp,
      String deviceType, String languageCode, Integer countryId, Integer postId, Integer userId,
      String deviceId, String version, String browserType,
      Response.Listener<InlineResponse2001> responseListener,
      Response.ErrorListener errorListener) {
    List<Pair> queryParams = ApiInvoker.commonParams(reqId, reqTimestamp, deviceType, languageCode,
        countryId, deviceId, version, browserType);
    // post_id and then user_id follow the common pairs; removePostFromViewed builds the same list
    // and differs only in the endpoint path.
    queryParams.addAll(ApiInvoker.parameterToPairs("", "post_id", postId));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "user_id", userId));
    apiInvoker.invokeAPI(basePath, "/removePostFromFavorites", queryParams, null, accessToken,
        InlineResponse2001.class, responseListener, errorListener);
  }

  public void removePostFromViewed(String accessToken, String reqId, String reqTimestamp,
      String deviceType, String languageCode, Integer countryId, Integer postId, Integer userId,
      String deviceId, String version, String browserType,
      Response.Listener<InlineResponse2001> responseListener,
      Response.ErrorListener errorListener) {
    List<Pair> queryParams = ApiInvoker.commonParams(reqId, reqTimestamp, deviceType, languageCode,
        countryId, deviceId, version, browserType);
    queryParams.addAll(ApiInvoker.parameterToPairs("", "post_id", postId));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "user_id", userId));
    apiInvoker.invokeAPI(basePath, "/removePostFromViewed", queryParams, null, accessToken,
        InlineResponse2001.class, responseListener, errorListener);
  }

  /**
   * The reply is parsed as InlineResponse20040, which differs from the InlineResponse2009 that
   * submitComment uses, so the two comment writes need different listener types.
   */
  public void replyToComment(String accessToken, Body37 body,
      Response.Listener<InlineResponse20040> responseListener,
      Response.ErrorListener errorListener) {
    apiInvoker.invokeAPI(basePath, "/replyToComment", null, body, accessToken,
        InlineResponse20040.class, responseListener, errorListener);
  }

  public void submitComment(String accessToken, Body6 body,
      Response.Listener<InlineResponse2009> responseListener,
      Response.ErrorListener errorListener) {
    apiInvoker.invokeAPI(basePath, "/submitComment", null, body, accessToken,
        InlineResponse2009.class, responseListener, errorListener);
  }
}
