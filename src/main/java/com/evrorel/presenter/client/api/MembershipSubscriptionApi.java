/*
 * Two membership calls share one ApiInvoker. getUserMembershipUsage sends the common query pairs,
 * while userMembershipSubscription sends a Body16 request body with no query list. Both pass the
 * caller's access token to invokeAPI, and results arrive only through the Volley listeners because
 * neither method returns a value.
 */
package com.evrorel.presenter.client.api;

import com.android.volley.Response;
import com.evrorel.presenter.client.ApiInvoker;
import com.evrorel.presenter.client.Pair;
import com.evrorel.presenter.client.model.Body16;
import com.evrorel.presenter.client.model.InlineResponse2001;
import com.evrorel.presenter.client.model.InlineResponse20018;

import java.util.List;

/**
 * REST calls for membership subscriptions, in the form of DPOApi.
 */
public class MembershipSubscriptionApi {
  String basePath = "https://www.backend.example/bkend_services/api";
  ApiInvoker apiInvoker = ApiInvoker.getInstance();

  public void getUserMembershipUsage(String accessToken, String reqId, String reqTimestamp,
      String deviceType, String languageCode, Integer countryId, String deviceId, String version,
      String browserType, Response.Listener<InlineResponse20018> responseListener,
      Response.ErrorListener errorListener) {
    List<Pair> queryParams = ApiInvoker.commonParams(reqId, reqTimestamp, deviceType, languageCode,
        countryId, deviceId, version, browserType);
    apiInvoker.invokeAPI(basePath, "/getUserMembershipUsage", queryParams, null, accessToken,
        InlineResponse20018.class, responseListener, errorListener);
  }

  /**
   * Inputs travel inside the body object here, so null fills the query-list slot, and the reply is
   * parsed as the generic InlineResponse2001.
   */
  public void userMembershipSubscription(String accessToken, Body16 body,
      Response.Listener<InlineResponse2001> responseListener,
      Response.ErrorListener errorListener) {
    apiInvoker.invokeAPI(basePath, "/userMembershipSubscription", null, body, accessToken,
        InlineResponse2001.class, responseListener, errorListener);
  }
}
