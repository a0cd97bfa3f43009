/*
 * Wraps four notification endpoints on one ApiInvoker instance, and each takes the caller's access
 * token. Changing settings and listing send a request body (Body25, Body24) with no query list.
 * Deletion and reading the settings build the common query pairs, and deletion also appends the
 * notification id. Both settings calls parse into InlineResponse20030, so a change and a read
 * return the same response type. Replies reach the caller only through the listeners.
 */
package com.evrorel.presenter.client.api;

import com.android.volley.Response;
import com.evrorel.presenter.client.ApiInvoker;
import com.evrorel.presenter.client.Pair;
import com.evrorel.presenter.client.model.Body24;
import com.evrorel.presenter.client.model.Body25;
import com.evrorel.presenter.client.model.InlineResponse2001;
import com.evrorel.presenter.client.model.InlineResponse20029;
import com.evrorel.presenter.client.model.InlineResponse20030;

import java.util.List;

/**
 * REST calls for notifications, in the form of DPOApi.
 */
public class NotificationsApi {
  String basePath = "https://www.backend.example/bkend_services/api";
  ApiInvoker apiInvoker = ApiInvoker.getInstance();

  public void changeNotificationSettings(String accessToken, Body25 body,
      Response.Listener<InlineResponse20030> responseListener,
      Response.ErrorListener errorListener) {
    apiInvoker.invokeAPI(basePath, "/changeNotificationSettings", null, body, accessToken,
        InlineResponse20030.class, responseListener, errorListener);
  }

  /**
   * accessToken comes first here but notificationId sits among the common values, so argument
   * order must follow this signature exactly.
   */
  public void deleteNotification(String accessToken, String reqId, String reqTimestamp,
      String deviceType, String languageCode, Integer countryId, Integer notificationId,
      String deviceId, String version, String browserType,
      Response.Listener<InlineResponse2001> responseListener,
      Response.ErrorListener errorListener) {
    List<Pair> queryParams = ApiInvoker.commonParams(reqId, reqTimestamp, deviceType, languageCode,
        countryId, deviceId, version, browserType);
    // notification_id is appended after the common pairs; the list from commonParams is changed in
    // place, so it must be modifiable.
    queryParams.addAll(ApiInvoker.parameterToPairs("", "notification_id", notificationId));
    apiInvoker.invokeAPI(basePath, "/deleteNotification", queryParams, null, accessToken,
        InlineResponse2001.class, responseListener, errorListener);
  }

  public void getNotificationSettings(String accessToken, String reqId, String reqTimestamp,
      String deviceType, String languageCode, Integer countryId, String deviceId, String version,
      String browserType, Response.Listener<InlineResponse20030> responseListener,
      Response.ErrorListener errorListener) {
    List<Pair> queryParams = ApiInvoker.commonParams(reqId, reqTimestamp, deviceType, languageCode,
        countryId, deviceId, version, browserType);
    apiInvoker.invokeAPI(basePath, "/getNotificationSettings", queryParams, null, accessToken,
        InlineResponse20030.class, responseListener, errorListener);
  }

  /**
   * Listing takes its inputs from Body24 alone, and null fills the query-list slot.
   */
  public void listNotifications(String accessToken, Body24 body,
      Response.Listener<InlineResponse20029> responseListener,
      Response.ErrorListener errorListener) {
    apiInvoker.invokeAPI(basePath, "/listNotifications", null, body, accessToken,
        InlineResponse20029.class, responseListener, errorListener);
  }
}
