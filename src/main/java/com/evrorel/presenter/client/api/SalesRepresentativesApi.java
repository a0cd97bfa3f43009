/*
 * Fetches sales representatives using only the eight common query pairs, with null for the body
 * and the access token. The parsed InlineResponse20042 goes to the response listener, and a
 * failure goes to the error listener.
 */
package com.evrorel.presenter.client.api;

import com.android.volley.Response;
import com.evrorel.presenter.client.ApiInvoker;
import com.evrorel.presenter.client.Pair;
import com.evrorel.presenter.client.model.InlineResponse20042;

import java.util.List;

/**
 * REST calls for sales representatives, in the form of DPOApi.
 */
public class SalesRepresentativesApi {
  String basePath = "https://www.backend.example/bkend_services/api";
  ApiInvoker apiInvoker = ApiInvoker.getInstance();

  public void salesRepresentatives(String reqId, String reqTimestamp, String deviceType,
      String languageCode, Integer countryId, String deviceId, String version, String browserType,
      Response.Listener<InlineResponse20042> responseListener,
      Response.ErrorListener errorListener) {
    // The list from commonParams is passed on unchanged; no endpoint-specific pair is appended.
    List<Pair> queryParams = ApiInvoker.commonParams(reqId, reqTimestamp, deviceType, languageCode,
        countryId, deviceId, version, browserType);
    apiInvoker.invokeAPI(basePath, "/salesRepresentatives", queryParams, null, null,
        InlineResponse20042.class, responseListener, errorListener);
  }
}
