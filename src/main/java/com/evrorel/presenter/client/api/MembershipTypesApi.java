/*
 * Retrieves membership types with the common query pairs and the caller's access token, parsing
 * the reply as InlineResponse20011 and reporting it through the Volley listeners.
 */
package com.evrorel.presenter.client.api;

import com.android.volley.Response;
import com.evrorel.presenter.client.ApiInvoker;
import com.evrorel.presenter.client.Pair;
import com.evrorel.presenter.client.model.InlineResponse20011;

import java.util.List;

/**
 * REST calls for membership types, in the form of DPOApi.
 */
public class MembershipTypesApi {
  String basePath = "https://www.backend.example/bkend_services/api";
  ApiInvoker apiInvoker = ApiInvoker.getInstance();

  /**
   * accessToken comes sixth, between countryId and deviceId, and is surrounded by other Strings,
   * so a misordered call still compiles.
   */
  public void getMembershipTypes(String reqId, String reqTimestamp, String deviceType,
      String languageCode, Integer countryId, String accessToken, String deviceId, String version,
      String browserType, Response.Listener<InlineResponse20011> responseListener,
      Response.ErrorListener errorListener) {
    List<Pair> queryParams = ApiInvoker.commonParams(reqId, reqTimestamp, deviceType, languageCode,
        countryId, deviceId, version, browserType);
    apiInvoker.invokeAPI(basePath, "/getMembershipTypes", queryParams, null, accessToken,
        InlineResponse20011.class, responseListener, errorListener);
  }
}
