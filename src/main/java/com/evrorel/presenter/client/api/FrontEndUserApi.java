/*
 * Handles user accounts through ApiInvoker. Login, registration, password, verification,
 * profile-edit and blocking calls POST a Body model as JSON, while profile and block-list lookups
 * are GETs of the common request keys. The two login calls, logoutUser, forgetPassword and
 * verifyEmail pass no access token and so go without the Access-Token header; the others send the
 * token when it is not null. Each reply is read into the InlineResponse class named in the call
 * before reaching responseListener.
 */
package com.evrorel.presenter.client.api;

import com.android.volley.Response;
import com.evrorel.presenter.client.ApiInvoker;
import com.evrorel.presenter.client.Pair;
import com.evrorel.presenter.client.model.Body;
import com.evrorel.presenter.client.model.Body1;
import com.evrorel.presenter.client.model.Body2;
import com.evrorel.presenter.client.model.Body3;
import com.evrorel.presenter.client.model.Body4;
import com.evrorel.presenter.client.model.Body5;
import com.evrorel.presenter.client.model.Body18;
import com.evrorel.presenter.client.model.Body21;
import com.evrorel.presenter.client.model.Body22;
import com.evrorel.presenter.client.model.Body31;
import com.evrorel.presenter.client.model.Body32;
import com.evrorel.presenter.client.model.Body33;
import com.evrorel.presenter.client.model.Body34;
import com.evrorel.presenter.client.model.Body35;
import com.evrorel.presenter.client.model.InlineResponse200;
import com.evrorel.presenter.client.model.InlineResponse2001;
import com.evrorel.presenter.client.model.InlineResponse20015;
import com.evrorel.presenter.client.model.InlineResponse20016;
import com.evrorel.presenter.client.model.InlineResponse20039;
import com.evrorel.presenter.client.model.RegularUser;

import java.util.List;

/**
 * REST calls for user accounts, in the form of DPOApi.
 */
public class FrontEndUserApi {
  String basePath = "https://www.backend.example/bkend_services/api";
  /**
   * The shared singleton, so default headers added through ApiInvoker.addDefaultHeader apply to
   * these calls too.
   */
  ApiInvoker apiInvoker = ApiInvoker.getInstance();

  public void blockUser(String accessToken, Body32 body,
      Response.Listener<InlineResponse2001> responseListener,
      Response.ErrorListener errorListener) {
    // ApiInvoker picks the method from body alone, so a null Body32 would turn this into a GET of
    // /blockUser with no query.
    apiInvoker.invokeAPI(basePath, "/blockUser", null, body, accessToken, InlineResponse2001.class,
        responseListener, errorListener);
  }

  /**
   * Takes body first and token second, the reverse of blockUser, yet both end in the same POST
   * form.
   */
  public void changePassword(Body35 body, String accessToken,
      Response.Listener<InlineResponse2001> responseListener,
      Response.ErrorListener errorListener) {
    apiInvoker.invokeAPI(basePath, "/changePassword", null, body, accessToken,
        InlineResponse2001.class, responseListener, errorListener);
  }

  public void changeUserCountry(String accessToken, Body22 body,
      Response.Listener<InlineResponse2001> responseListener,
      Response.ErrorListener errorListener) {
    apiInvoker.invokeAPI(basePath, "/changeUserCountry", null, body, accessToken,
        InlineResponse2001.class, responseListener, errorListener);
  }

  public void changeUserLanguage(String accessToken, Body21 body,
      Response.Listener<InlineResponse2001> responseListener,
      Response.ErrorListener errorListener) {
    apiInvoker.invokeAPI(basePath, "/changeUserLanguage", null, body, accessToken,
        InlineResponse2001.class, responseListener, errorListener);
  }

  public void editUserProfile(String accessToken, Body18 body,
      Response.Listener<InlineResponse2001> responseListener,
      Response.ErrorListener errorListener) {
    apiInvoker.invokeAPI(basePath, "/editUserProfile", null, body, accessToken,
        InlineResponse2001.class, responseListener, errorListener);
  }

  public void forgetPassword(Body34 body, Response.Listener<InlineResponse2001> responseListener,
      Response.ErrorListener errorListener) {
    // No token parameter exists here, so the request never carries an Access-Token header.
    apiInvoker.invokeAPI(basePath, "/forgetPassword", null, body, null, InlineResponse2001.class,
        responseListener, errorListener);
  }

  public void getUserBasicInfo(String accessToken, String reqId, String reqTimestamp,
      String deviceType, String languageCode, Integer countryId, String deviceId, String version,
      String browserType, Integer userId, Integer shopId,
      Response.Listener<InlineResponse20015> responseListener,
      Response.ErrorListener errorListener) {
    // Both user_id and shop_id are optional here, and a null one is left out; passing only shopId
    // 3 sends shop_id=3 after the common keys.
    List<Pair> queryParams = ApiInvoker.commonParams(reqId, reqTimestamp, deviceType, languageCode,
        countryId, deviceId, version, browserType);
    queryParams.addAll(ApiInvoker.parameterToPairs("", "user_id", userId));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "shop_id", shopId));
    apiInvoker.invokeAPI(basePath, "/getUserBasicInfo", queryParams, null, accessToken,
        InlineResponse20015.class, responseListener, errorListener);
  }

  public void getUserProfile(String accessToken, String reqId, String reqTimestamp,
      String deviceType, String languageCode, Integer countryId, String deviceId, String version,
      String browserType, Response.Listener<InlineResponse20016> responseListener,
      Response.ErrorListener errorListener) {
    List<Pair> queryParams = ApiInvoker.commonParams(reqId, reqTimestamp, deviceType, languageCode,
        countryId, deviceId, version, browserType);
    // Only the common keys are sent, with the token in the header; unlike getUserBasicInfo, no
    // user key is added.
    apiInvoker.invokeAPI(basePath, "/getUserProfile", queryParams, null, accessToken,
        InlineResponse20016.class, responseListener, errorListener);
  }

  public void listBlockedUsers(String accessToken, String reqId, String reqTimestamp,
      String deviceType, String languageCode, Integer countryId, String deviceId, String version,
      String browserType, Response.Listener<InlineResponse20039> responseListener,
      Response.ErrorListener errorListener) {
    List<Pair> queryParams = ApiInvoker.commonParams(reqId, reqTimestamp, deviceType, languageCode,
        countryId, deviceId, version, browserType);
    // Sends only the common keys and the token and reads the reply into InlineResponse20039.
    apiInvoker.invokeAPI(basePath, "/listBlockedUsers", queryParams, null, accessToken,
        InlineResponse20039.class, responseListener, errorListener);
  }

  public void loginRegularUser(Body body, Response.Listener<InlineResponse200> responseListener,
      Response.ErrorListener errorListener) {
    // Both login calls read their reply into InlineResponse200, the same type registerRegularUser
    // uses.
    apiInvoker.invokeAPI(basePath, "/loginRegularUser", null, body, null, InlineResponse200.class,
        responseListener, errorListener);
  }

  public void loginSocialMediaUser(Body1 body,
      Response.Listener<InlineResponse200> responseListener, Response.ErrorListener errorListener) {
    apiInvoker.invokeAPI(basePath, "/loginSocialMediaUser", null, body, null,
        InlineResponse200.class, responseListener, errorListener);
  }

  public void logoutUser(Body2 body, Response.Listener<InlineResponse2001> responseListener,
      Response.ErrorListener errorListener) {
    // Null is passed as the token, so besides the default headers the request carries only what
    // Body2 holds.
    apiInvoker.invokeAPI(basePath, "/logoutUser", null, body, null, InlineResponse2001.class,
        responseListener, errorListener);
  }

  public void refreshFCMToken(String accessToken, Body31 body,
      Response.Listener<InlineResponse2001> responseListener,
      Response.ErrorListener errorListener) {
    apiInvoker.invokeAPI(basePath, "/refreshFCMToken", null, body, accessToken,
        InlineResponse2001.class, responseListener, errorListener);
  }

  public void registerRegularUser(RegularUser body, String accessToken,
      Response.Listener<InlineResponse200> responseListener, Response.ErrorListener errorListener) {
    // Gson serializes RegularUser as it stands, and by default it leaves null fields out of the
    // JSON body.
    apiInvoker.invokeAPI(basePath, "/registerRegularUser", null, body, accessToken,
        InlineResponse200.class, responseListener, errorListener);
  }

  public void sendVerificationCode(Body4 body, String accessToken,
      Response.Listener<InlineResponse2001> responseListener,
      Response.ErrorListener errorListener) {
    // The token comes after the body here, as in changePassword and registerRegularUser.
    apiInvoker.invokeAPI(basePath, "/sendVerificationCode", null, body, accessToken,
        InlineResponse2001.class, responseListener, errorListener);
  }

  public void unBlockUser(String accessToken, Body33 body,
      Response.Listener<InlineResponse2001> responseListener,
      Response.ErrorListener errorListener) {
    apiInvoker.invokeAPI(basePath, "/unBlockUser", null, body, accessToken,
        InlineResponse2001.class, responseListener, errorListener);
  }

  public void verifyEmail(Body3 body, Response.Listener<InlineResponse2001> responseListener,
      Response.ErrorListener errorListener) {
    // Sent without any token, like forgetPassword.
    apiInvoker.invokeAPI(basePath, "/verifyEmail", null, body, null, InlineResponse2001.class,
        responseListener, errorListener);
  }

  public void verifyPhone(String accessToken, Body5 body,
      Response.Listener<InlineResponse2001> responseListener,
      Response.ErrorListener errorListener) {
    // Unlike verifyEmail, this verification call passes the token.
    apiInvoker.invokeAPI(basePath, "/verifyPhone", null, body, accessToken,
        InlineResponse2001.class, responseListener, errorListener);
  }
}
