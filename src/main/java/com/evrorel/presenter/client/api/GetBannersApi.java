/*
 * Requests the banners for one category. It builds the shared query pairs, appends the category
 * id, and hands them to ApiInvoker with the endpoint path and the reply type, passing null for the
 * body and the access token.
 */
package com.evrorel.presenter.client.api;

import com.android.volley.Response;
import com.evrorel.presenter.client.ApiInvoker;
import com.evrorel.presenter.client.Pair;
import com.evrorel.presenter.client.model.InlineResponse20037;

import java.util.List;

/**
 * REST calls for banners, in the form of DPOApi.
 */
public class GetBannersApi {
  String basePath = "https://www.backend.example/bkend_services/api";
  ApiInvoker apiInvoker = ApiInvoker.getInstance();

  public void getBanners(String reqId, String reqTimestamp, String deviceType, String languageCode,
      Integer countryId, String deviceId, String version, String browserType, Integer categoryId,
      Response.Listener<InlineResponse20037> responseListener,
      Response.ErrorListener errorListener) {
    List<Pair> queryParams = ApiInvoker.commonParams(reqId, reqTimestamp, deviceType, languageCode,
        countryId, deviceId, version, browserType);
    // commonParams must return a modifiable list, because category_id is appended to it in place
    // after the common pairs.
    queryParams.addAll(ApiInvoker.parameterToPairs("", "category_id", categoryId));
    apiInvoker.invokeAPI(basePath, "/getBanners", queryParams, null, null,
        InlineResponse20037.class, responseListener, errorListener);
  }
}
