/*
 * Sends the request that lists a subcategory's fields. The shared request values and
 * subcategory_id are collected as query pairs and handed to the shared ApiInvoker, and the
 * InlineResponse2006 result or the error reaches the caller only through the two listeners.
 */
package com.evrorel.presenter.client.api;

import com.android.volley.Response;
import com.evrorel.presenter.client.ApiInvoker;
import com.evrorel.presenter.client.Pair;
import com.evrorel.presenter.client.model.InlineResponse2006;

import java.util.List;

/**
 * REST calls for subcategory fields, in the form of DPOApi.
 */
public class SubCategoriesFieldApi {
  String basePath = "https://www.backend.example/bkend_services/api";
  ApiInvoker apiInvoker = ApiInvoker.getInstance();

  public void listSubcategoryFieldS(String reqId, String reqTimestamp, String deviceType,
      String languageCode, Integer countryId, String deviceId, String version, String browserType,
      Integer subcategoryId, Response.Listener<InlineResponse2006> responseListener,
      Response.ErrorListener errorListener) {
    List<Pair> queryParams = ApiInvoker.commonParams(reqId, reqTimestamp, deviceType, languageCode,
        countryId, deviceId, version, browserType);
    // addAll needs the list that commonParams returns to be modifiable, and a null subcategoryId
    // is passed on to parameterToPairs unchanged.
    queryParams.addAll(ApiInvoker.parameterToPairs("", "subcategory_id", subcategoryId));
    // The fifth argument is null here, where getSystemConfiguration passes its access token.
    apiInvoker.invokeAPI(basePath, "/listSubcategoryFieldS", queryParams, null, null,
        InlineResponse2006.class, responseListener, errorListener);
  }
}
