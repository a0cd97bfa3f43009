/*
 * Posts a contact message, sending the Body15 model as JSON and reading the reply into
 * InlineResponse2001.
 */
package com.evrorel.presenter.client.api;

import com.android.volley.Response;
import com.evrorel.presenter.client.ApiInvoker;
import com.evrorel.presenter.client.model.Body15;
import com.evrorel.presenter.client.model.InlineResponse2001;

/**
 * REST calls for contact messages, in the form of DPOApi.
 */
public class ContactUsApi {
  String basePath = "https://www.backend.example/bkend_services/api";
  ApiInvoker apiInvoker = ApiInvoker.getInstance();

  public void contactus(String accessToken, Body15 body,
      Response.Listener<InlineResponse2001> responseListener,
      Response.ErrorListener errorListener) {
    // A null accessToken leaves out the Access-Token header entirely rather than sending it empty.
    apiInvoker.invokeAPI(basePath, "/contactus", null, body, accessToken, InlineResponse2001.class,
        responseListener, errorListener);
  }
}
