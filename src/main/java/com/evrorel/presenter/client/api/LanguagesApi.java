/*
 * Fetches the language list using only the eight common query pairs, with null for both the body
 * and the token. The reply is parsed as InlineResponse20017 and delivered to the response
 * listener, and a failure goes to the error listener.
 */
package com.evrorel.presenter.client.api;

import com.android.volley.Response;
import com.evrorel.presenter.client.ApiInvoker;
import com.evrorel.presenter.client.Pair;
import com.evrorel.presenter.client.model.InlineResponse20017;

import java.util.List;

/**
 * REST calls for languages, in the form of DPOApi.
 */
public class LanguagesApi {
  String basePath = "https://www.backend.example/bkend_services/api";
  ApiInvoker apiInvoker = ApiInvoker.getInstance();

  public void listLanguages(String reqId, String reqTimestamp, String deviceType,
      String languageCode, Integer countryId, String deviceId, String version, String browserType,
      Response.Listener<InlineResponse20017> responseListener,
      Response.ErrorListener errorListener) {
    List<Pair> queryParams = ApiInvoker.commonParams(reqId, reqTimestamp, deviceType, languageCode,
        countryId, deviceId, version, browserType);
    // The method returns nothing, so the caller sees the result only through one of the two
    // listeners.
    apiInvoker.invokeAPI(basePath, "/listLanguages", queryParams, null, null,
        InlineResponse20017.class, responseListener, errorListener);
  }
}
