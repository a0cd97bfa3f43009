/*
 * Sends chat requests through the shared ApiInvoker. Lookups and deletions are GETs built from the
 * common request keys plus each call's own keys, while the mark-as-seen calls POST a Body model as
 * JSON. Every call passes the access token, sent as the Access-Token header when not null. Each
 * reply is read into the InlineResponse class named in the call before it reaches
 * responseListener, and any failure of the request or of reading the reply goes to errorListener.
 */
package com.evrorel.presenter.client.api;

import com.android.volley.Response;
import com.evrorel.presenter.client.ApiInvoker;
import com.evrorel.presenter.client.Pair;
import com.evrorel.presenter.client.model.Body28;
import com.evrorel.presenter.client.model.Body29;
import com.evrorel.presenter.client.model.Body30;
import com.evrorel.presenter.client.model.InlineResponse2001;
import com.evrorel.presenter.client.model.InlineResponse20021;
import com.evrorel.presenter.client.model.InlineResponse20027;
import com.evrorel.presenter.client.model.InlineResponse20033;
import com.evrorel.presenter.client.model.InlineResponse20034;

import java.util.List;

/**
 * REST calls for chats and chat messages, in the form of DPOApi.
 */
public class ChatApi {
  /**
   * The host used unless evrorel.basePath overrides it in ApiInvoker; the field is not final, so
   * code in this package can change it per instance.
   */
  String basePath = "https://www.backend.example/bkend_services/api";
  /**
   * The shared singleton, so these calls use the same queue and default headers as every other
   * *Api class.
   */
  ApiInvoker apiInvoker = ApiInvoker.getInstance();

  public void deleteAllChats(String accessToken, String reqId, String reqTimestamp,
      String deviceType, String languageCode, Integer countryId, String deviceId, String version,
      String browserType, Response.Listener<InlineResponse2001> responseListener,
      Response.ErrorListener errorListener) {
    // Only the eight common keys go out, and a null argument among them is dropped from the URL.
    List<Pair> queryParams = ApiInvoker.commonParams(reqId, reqTimestamp, deviceType, languageCode,
        countryId, deviceId, version, browserType);
    // Passing null as body is what makes this a GET, although the call deletes.
    apiInvoker.invokeAPI(basePath, "/deleteAllChats", queryParams, null, accessToken,
        InlineResponse2001.class, responseListener, errorListener);
  }

  public void deleteChat(String accessToken, String reqId, String reqTimestamp, String deviceType,
      String languageCode, Integer countryId, Integer secondUserId, Integer firstUserId,
      String deviceId, String version, String browserType,
      Response.Listener<InlineResponse2001> responseListener,
      Response.ErrorListener errorListener) {
    List<Pair> queryParams = ApiInvoker.commonParams(reqId, reqTimestamp, deviceType, languageCode,
        countryId, deviceId, version, browserType);
    // Keys are sent in this order, second_user_id before first_user_id, and a null id is omitted;
    // e.g. secondUserId 9 with firstUserId null adds only second_user_id=9 after the common keys.
    queryParams.addAll(ApiInvoker.parameterToPairs("", "second_user_id", secondUserId));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "first_user_id", firstUserId));
    apiInvoker.invokeAPI(basePath, "/deleteChat", queryParams, null, accessToken,
        InlineResponse2001.class, responseListener, errorListener);
  }

  public void deleteSingleMessage(String accessToken, String reqId, String reqTimestamp,
      String deviceType, String languageCode, Integer countryId, Integer messageId, String deviceId,
      String version, String browserType, Response.Listener<InlineResponse2001> responseListener,
      Response.ErrorListener errorListener) {
    List<Pair> queryParams = ApiInvoker.commonParams(reqId, reqTimestamp, deviceType, languageCode,
        countryId, deviceId, version, browserType);
    // A null messageId leaves the key out entirely rather than sending an empty value.
    queryParams.addAll(ApiInvoker.parameterToPairs("", "message_id", messageId));
    apiInvoker.invokeAPI(basePath, "/deleteSingleMessage", queryParams, null, accessToken,
        InlineResponse2001.class, responseListener, errorListener);
  }

  public void getChatHistory(String accessToken, String reqId, String reqTimestamp,
      String deviceType, String languageCode, Integer countryId, Integer lastMessageId,
      Integer chatThreadGroupId, Integer firstMessageId, Integer chatThreadId, String deviceId,
      String version, String browserType, Integer pageSize, Integer pageNumber,
      Response.Listener<InlineResponse20027> responseListener,
      Response.ErrorListener errorListener) {
    List<Pair> queryParams = ApiInvoker.commonParams(reqId, reqTimestamp, deviceType, languageCode,
        countryId, deviceId, version, browserType);
    // Only non-null arguments among these six are appended, in this order; e.g. a call with just
    // chatThreadId 4 and pageSize 20 set adds chat_thread_id=4 and then page_size=20.
    queryParams.addAll(ApiInvoker.parameterToPairs("", "last_message_id", lastMessageId));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "chat_thread_group_id", chatThreadGroupId));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "first_message_id", firstMessageId));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "chat_thread_id", chatThreadId));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "page_size", pageSize));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "page_number", pageNumber));
    apiInvoker.invokeAPI(basePath, "/getChatHistory", queryParams, null, accessToken,
        InlineResponse20027.class, responseListener, errorListener);
  }

  public void getMyChats(String accessToken, String reqId, String reqTimestamp, String deviceType,
      String languageCode, Integer countryId, String type, String deviceId, String version,
      String browserType, String objectId, Integer pageSize, Integer pageNumber,
      Response.Listener<InlineResponse20021> responseListener,
      Response.ErrorListener errorListener) {
    List<Pair> queryParams = ApiInvoker.commonParams(reqId, reqTimestamp, deviceType, languageCode,
        countryId, deviceId, version, browserType);
    // objectId is a String while the paging values are Integers; both become text through
    // String.valueOf, so page 2 is sent as "2".
    queryParams.addAll(ApiInvoker.parameterToPairs("", "type", type));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "object_id", objectId));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "page_size", pageSize));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "page_number", pageNumber));
    apiInvoker.invokeAPI(basePath, "/getMyChats", queryParams, null, accessToken,
        InlineResponse20021.class, responseListener, errorListener);
  }

  public void getUnseenCounts(String accessToken, String reqId, String reqTimestamp,
      String deviceType, String languageCode, Integer countryId, String deviceId, String version,
      String browserType, Response.Listener<InlineResponse20034> responseListener,
      Response.ErrorListener errorListener) {
    List<Pair> queryParams = ApiInvoker.commonParams(reqId, reqTimestamp, deviceType, languageCode,
        countryId, deviceId, version, browserType);
    // Same common keys as deleteAllChats, with a different path and the reply read into
    // InlineResponse20034.
    apiInvoker.invokeAPI(basePath, "/getUnseenCounts", queryParams, null, accessToken,
        InlineResponse20034.class, responseListener, errorListener);
  }

  public void markAllAsSeen(String accessToken, Body30 body,
      Response.Listener<InlineResponse2001> responseListener,
      Response.ErrorListener errorListener) {
    // Body30 is serialized to JSON when the call is made, and the non-null body makes this a POST.
    apiInvoker.invokeAPI(basePath, "/markAllAsSeen", null, body, accessToken,
        InlineResponse2001.class, responseListener, errorListener);
  }

  public void markChatAsSeen(String accessToken, Body28 body,
      Response.Listener<InlineResponse20033> responseListener,
      Response.ErrorListener errorListener) {
    // Unlike the other two mark calls, the reply here is read into InlineResponse20033 rather than
    // InlineResponse2001.
    apiInvoker.invokeAPI(basePath, "/markChatAsSeen", null, body, accessToken,
        InlineResponse20033.class, responseListener, errorListener);
  }

  public void markNotificationAsSeen(String accessToken, Body29 body,
      Response.Listener<InlineResponse2001> responseListener,
      Response.ErrorListener errorListener) {
    // Same POST form as markAllAsSeen, with Body29 as the JSON body.
    apiInvoker.invokeAPI(basePath, "/markNotificationAsSeen", null, body, accessToken,
        InlineResponse2001.class, responseListener, errorListener);
  }
}
