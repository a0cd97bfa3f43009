/*
 * Two abuse-report calls, both taking the caller's access token. listReportReasons builds the
 * common query pairs plus an against value. reportAbuse sends a Body20 body with no query list.
 * Results reach callers only through the Volley listeners.
 */
package com.evrorel.presenter.client.api;

import com.android.volley.Response;
import com.evrorel.presenter.client.ApiInvoker;
import com.evrorel.presenter.client.Pair;
import com.evrorel.presenter.client.model.Body20;
import com.evrorel.presenter.client.model.InlineResponse2001;
import com.evrorel.presenter.client.model.InlineResponse20026;

import java.util.List;

/**
 * REST calls for abuse reports, in the form of DPOApi.
 */
public class ReportsApi {
  String basePath = "https://www.backend.example/bkend_services/api";
  ApiInvoker apiInvoker = ApiInvoker.getInstance();

  public void listReportReasons(String accessToken, String reqId, String reqTimestamp,
      String deviceType, String languageCode, Integer countryId, String against, String deviceId,
      String version, String browserType, Response.Listener<InlineResponse20026> responseListener,
      Response.ErrorListener errorListener) {
    List<Pair> queryParams = ApiInvoker.commonParams(reqId, reqTimestamp, deviceType, languageCode,
        countryId, deviceId, version, browserType);
    // against is a free-form String that this code adds as a pair without checking its value; it
    // follows the common pairs in the list.
    queryParams.addAll(ApiInvoker.parameterToPairs("", "against", against));
    apiInvoker.invokeAPI(basePath, "/listReportReasons", queryParams, null, accessToken,
        InlineResponse20026.class, responseListener, errorListener);
  }

  public void reportAbuse(String accessToken, Body20 body,
      Response.Listener<InlineResponse2001> responseListener,
      Response.ErrorListener errorListener) {
    apiInvoker.invokeAPI(basePath, "/reportAbuse", null, body, accessToken,
        InlineResponse2001.class, responseListener, errorListener);
  }
}
