/*
 * Lists recent searches by sending a Body12 request body and the caller's access token with no
 * query list. The reply is parsed as InlineResponse20013 and delivered through the Volley
 * listeners.
 */
package com.evrorel.presenter.client.api;

import com.android.volley.Response;
import com.evrorel.presenter.client.ApiInvoker;
import com.evrorel.presenter.client.model.Body12;
import com.evrorel.presenter.client.model.InlineResponse20013;

/**
 * REST calls for recent searches, in the form of DPOApi.
 */
public class SearchesApi {
  String basePath = "https://www.backend.example/bkend_services/api";
  ApiInvoker apiInvoker = ApiInvoker.getInstance();

  /**
   * The body comes before accessToken in this signature.
   */
  public void listRecentSearches(Body12 body, String accessToken,
      Response.Listener<InlineResponse20013> responseListener,
      Response.ErrorListener errorListener) {
    apiInvoker.invokeAPI(basePath, "/listRecentSearches", null, body, accessToken,
        InlineResponse20013.class, responseListener, errorListener);
  }
}
