/*
 * Requests post types by building the common query pairs and appending the caller's postType
 * string under post_type, with no body and a null access token. The reply arrives as
 * InlineResponse20012 through the response listener.
 */
package com.evrorel.presenter.client.api;

import com.android.volley.Response;
import com.evrorel.presenter.client.ApiInvoker;
import com.evrorel.presenter.client.Pair;
import com.evrorel.presenter.client.model.InlineResponse20012;

import java.util.List;

/**
 * REST calls for post types, in the form of DPOApi.
 */
public class PostTypesApi {
  String basePath = "https://www.backend.example/bkend_services/api";
  ApiInvoker apiInvoker = ApiInvoker.getInstance();

  public void getPostTypes(String reqId, String reqTimestamp, String deviceType,
      String languageCode, Integer countryId, String deviceId, String version, String browserType,
      String postType, Response.Listener<InlineResponse20012> responseListener,
      Response.ErrorListener errorListener) {
    List<Pair> queryParams = ApiInvoker.commonParams(reqId, reqTimestamp, deviceType, languageCode,
        countryId, deviceId, version, browserType);
    // postType is a String rather than an Integer id and is passed to parameterToPairs as given,
    // without any check here.
    queryParams.addAll(ApiInvoker.parameterToPairs("", "post_type", postType));
    apiInvoker.invokeAPI(basePath, "/getPostTypes", queryParams, null, null,
        InlineResponse20012.class, responseListener, errorListener);
  }
}
