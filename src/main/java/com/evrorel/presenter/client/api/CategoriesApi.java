/*
 * Fetches the category list with a GET that carries no access token. The common request keys go
 * first, then ipAddress and all_cat, and the reply is read into InlineResponse2002 before it
 * reaches responseListener.
 */
package com.evrorel.presenter.client.api;

import com.android.volley.Response;
import com.evrorel.presenter.client.ApiInvoker;
import com.evrorel.presenter.client.Pair;
import com.evrorel.presenter.client.model.InlineResponse2002;

import java.util.List;

/**
 * REST calls for categories, in the form of DPOApi.
 */
public class CategoriesApi {
  /**
   * Used as the host unless the system property evrorel.basePath is set, in which case ApiInvoker
   * ignores this value.
   */
  String basePath = "https://www.backend.example/bkend_services/api";
  ApiInvoker apiInvoker = ApiInvoker.getInstance();

  public void listCategories(String reqId, String reqTimestamp, String deviceType,
      String languageCode, Integer countryId, String deviceId, String version, String browserType,
      String ipAddress, String allCat, Response.Listener<InlineResponse2002> responseListener,
      Response.ErrorListener errorListener) {
    List<Pair> queryParams = ApiInvoker.commonParams(reqId, reqTimestamp, deviceType, languageCode,
        countryId, deviceId, version, browserType);
    // Either key is left out when its argument is null; the Java name allCat is sent as all_cat.
    queryParams.addAll(ApiInvoker.parameterToPairs("", "ipAddress", ipAddress));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "all_cat", allCat));
    apiInvoker.invokeAPI(basePath, "/listCategories", queryParams, null, null,
        InlineResponse2002.class, responseListener, errorListener);
  }
}
