/*
 * Sends one price change as a POST whose JSON body is the Body36 model, with the token in the
 * Access-Token header when it is not null.
 */
package com.evrorel.presenter.client.api;

import com.android.volley.Response;
import com.evrorel.presenter.client.ApiInvoker;
import com.evrorel.presenter.client.model.Body36;
import com.evrorel.presenter.client.model.InlineResponse2001;

/**
 * REST calls for post price changes, in the form of DPOApi.
 */
public class ChangePostPriceApi {
  String basePath = "https://www.backend.example/bkend_services/api";
  ApiInvoker apiInvoker = ApiInvoker.getInstance();

  public void changePostPrice(String accessToken, Body36 body,
      Response.Listener<InlineResponse2001> responseListener,
      Response.ErrorListener errorListener) {
    // Null query params together with a set body make ApiInvoker choose POST.
    apiInvoker.invokeAPI(basePath, "/changePostPrice", null, body, accessToken,
        InlineResponse2001.class, responseListener, errorListener);
  }
}
