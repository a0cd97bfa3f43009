/*
 * Submits one rating. The Body19 request body and the caller's access token go to invokeAPI with
 * no query list, and the reply is parsed as InlineResponse2001 and delivered to the response
 * listener, or to the error listener on failure.
 */
package com.evrorel.presenter.client.api;

import com.android.volley.Response;
import com.evrorel.presenter.client.ApiInvoker;
import com.evrorel.presenter.client.model.Body19;
import com.evrorel.presenter.client.model.InlineResponse2001;

/**
 * REST calls for shop ratings, in the form of DPOApi.
 */
public class RatingsApi {
  String basePath = "https://www.backend.example/bkend_services/api";
  ApiInvoker apiInvoker = ApiInvoker.getInstance();

  public void addRating(String accessToken, Body19 body,
      Response.Listener<InlineResponse2001> responseListener,
      Response.ErrorListener errorListener) {
    apiInvoker.invokeAPI(basePath, "/addRating", null, body, accessToken, InlineResponse2001.class,
        responseListener, errorListener);
  }
}
