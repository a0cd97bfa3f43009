/*
 * Follows and unfollows users or shops and lists them. follow, unfollow and notifyMe POST a Body
 * model as JSON, while the two list calls are GETs of the common request keys plus shop_id. Every
 * call sends the access token as the Access-Token header when it is not null, and the reply text
 * is read into the InlineResponse class named in the call.
 */
package com.evrorel.presenter.client.api;

import com.android.volley.Response;
import com.evrorel.presenter.client.ApiInvoker;
import com.evrorel.presenter.client.Pair;
import com.evrorel.presenter.client.model.Body13;
import com.evrorel.presenter.client.model.Body14;
import com.evrorel.presenter.client.model.Body38;
import com.evrorel.presenter.client.model.InlineResponse2001;
import com.evrorel.presenter.client.model.InlineResponse20014;

import java.util.List;

/**
 * REST calls for follows of users and shops, in the form of DPOApi.
 */
public class FollowersApi {
  String basePath = "https://www.backend.example/bkend_services/api";
  ApiInvoker apiInvoker = ApiInvoker.getInstance();

  public void follow(String accessToken, Body13 body,
      Response.Listener<InlineResponse2001> responseListener,
      Response.ErrorListener errorListener) {
    // The non-null Body13 makes this a POST; a null token sends it without the Access-Token
    // header.
    apiInvoker.invokeAPI(basePath, "/follow", null, body, accessToken, InlineResponse2001.class,
        responseListener, errorListener);
  }

  public void listFollowees(String accessToken, String reqId, String reqTimestamp,
      String deviceType, String languageCode, Integer countryId, String deviceId, String version,
      String browserType, Integer shopId, Response.Listener<InlineResponse20014> responseListener,
      Response.ErrorListener errorListener) {
    List<Pair> queryParams = ApiInvoker.commonParams(reqId, reqTimestamp, deviceType, languageCode,
        countryId, deviceId, version, browserType);
    // A null shopId drops the key, leaving only the common keys in the query.
    queryParams.addAll(ApiInvoker.parameterToPairs("", "shop_id", shopId));
    apiInvoker.invokeAPI(basePath, "/listFollowees", queryParams, null, accessToken,
        InlineResponse20014.class, responseListener, errorListener);
  }

  public void listFollowers(String accessToken, String reqId, String reqTimestamp,
      String deviceType, String languageCode, Integer countryId, String deviceId, String version,
      String browserType, Integer shopId, Response.Listener<InlineResponse20014> responseListener,
      Response.ErrorListener errorListener) {
    List<Pair> queryParams = ApiInvoker.commonParams(reqId, reqTimestamp, deviceType, languageCode,
        countryId, deviceId, version, browserType);
    queryParams.addAll(ApiInvoker.parameterToPairs("", "shop_id", shopId));
    // Same keys and reply type as listFollowees; only the path differs.
    apiInvoker.invokeAPI(basePath, "/listFollowers", queryParams, null, accessToken,
        InlineResponse20014.class, responseListener, errorListener);
  }

  public void notifyMe(String accessToken, Body38 body,
      Response.Listener<InlineResponse2001> responseListener,
      Response.ErrorListener errorListener) {
    // Body38 is sent as JSON in the same POST form as follow.
    apiInvoker.invokeAPI(basePath, "/notifyMe", null, body, accessToken, InlineResponse2001.class,
        responseListener, errorListener);
  }

  public void unfollow(String accessToken, Body14 body,
      Response.Listener<InlineResponse2001> responseListener,
      Response.ErrorListener errorListener) {
    // Failures to build the request, Volley errors and unreadable replies all end at
    // errorListener, as with follow.
    apiInvoker.invokeAPI(basePath, "/unfollow", null, body, accessToken, InlineResponse2001.class,
        responseListener, errorListener);
  }
}
