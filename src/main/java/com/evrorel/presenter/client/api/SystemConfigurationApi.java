/*
 * Fetches one system configuration entry chosen by key. The shared request values and key become
 * query pairs, the access token goes to invokeAPI as a separate argument, and the
 * InlineResponse20047 result or the error comes back through the listeners.
 */
package com.evrorel.presenter.client.api;

import com.android.volley.Response;
import com.evrorel.presenter.client.ApiInvoker;
import com.evrorel.presenter.client.Pair;
import com.evrorel.presenter.client.model.InlineResponse20047;

import java.util.List;

/**
 * REST calls for system configuration, in the form of DPOApi.
 */
public class SystemConfigurationApi {
  String basePath = "https://www.backend.example/bkend_services/api";
  ApiInvoker apiInvoker = ApiInvoker.getInstance();

  public void getSystemConfiguration(String reqId, String reqTimestamp, String deviceType,
      String languageCode, Integer countryId, String key, String accessToken, String deviceId,
      String version, String browserType, Response.Listener<InlineResponse20047> responseListener,
      Response.ErrorListener errorListener) {
    List<Pair> queryParams = ApiInvoker.commonParams(reqId, reqTimestamp, deviceType, languageCode,
        countryId, deviceId, version, browserType);
    queryParams.addAll(ApiInvoker.parameterToPairs("", "key", key));
    // Unlike listSubcategoryFieldS, this call passes accessToken instead of null, as its own
    // argument rather than as part of queryParams.
    apiInvoker.invokeAPI(basePath, "/getSystemConfiguration", queryParams, null, accessToken,
        InlineResponse20047.class, responseListener, errorListener);
  }
}
