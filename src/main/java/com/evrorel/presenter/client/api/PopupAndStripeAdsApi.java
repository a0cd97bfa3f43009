/*
 * Two ad lookups, for popup and stripe ads, that differ only in endpoint path and in the response
 * type the reply is parsed into. Each builds the common query pairs from the same eight request
 * values and passes null for both the body and the access token. The methods return nothing, and
 * the parsed reply or the error is delivered to the listeners.
 */
package com.evrorel.presenter.client.api;

import com.android.volley.Response;
import com.evrorel.presenter.client.ApiInvoker;
import com.evrorel.presenter.client.Pair;
import com.evrorel.presenter.client.model.InlineResponse20035;
import com.evrorel.presenter.client.model.InlineResponse20036;

import java.util.List;

/**
 * REST calls for popup and stripe ads, in the form of DPOApi.
 */
public class PopupAndStripeAdsApi {
  String basePath = "https://www.backend.example/bkend_services/api";
  ApiInvoker apiInvoker = ApiInvoker.getInstance();

  public void getPopup(String reqId, String reqTimestamp, String deviceType, String languageCode,
      Integer countryId, String deviceId, String version, String browserType,
      Response.Listener<InlineResponse20035> responseListener,
      Response.ErrorListener errorListener) {
    List<Pair> queryParams = ApiInvoker.commonParams(reqId, reqTimestamp, deviceType, languageCode,
        countryId, deviceId, version, browserType);
    apiInvoker.invokeAPI(basePath, "/getPopup", queryParams, null, null, InlineResponse20035.class,
        responseListener, errorListener);
  }

  /**
   * Takes the same arguments in the same order as getPopup, so switching between the two calls
   * changes only the listener types.
   */
  public void getStripeAds(String reqId, String reqTimestamp, String deviceType,
      String languageCode, Integer countryId, String deviceId, String version, String browserType,
      Response.Listener<InlineResponse20036> responseListener,
      Response.ErrorListener errorListener) {
    List<Pair> queryParams = ApiInvoker.commonParams(reqId, reqTimestamp, deviceType, languageCode,
        countryId, deviceId, version, browserType);
    apiInvoker.invokeAPI(basePath, "/getStripeAds", queryParams, null, null,
        InlineResponse20036.class, responseListener, errorListener);
  }
}
