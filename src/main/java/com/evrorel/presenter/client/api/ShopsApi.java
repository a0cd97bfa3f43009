/*
 * Collects the shop endpoints on one ApiInvoker instance. Editing a profile and validating shop
 * data send a typed body (Body26, Body39) with a null query list. The six other calls build the
 * eight common query pairs and append endpoint-specific pairs such as shop_id, user_id, period and
 * a date range, or paging and filter values for listShops. Every method takes an access token and
 * delivers its parsed reply only through the Volley listeners. Argument order differs between
 * methods, so a swap among the many String parameters compiles silently.
 */
package com.evrorel.presenter.client.api;

import com.android.volley.Response;
import com.evrorel.presenter.client.ApiInvoker;
import com.evrorel.presenter.client.Pair;
import com.evrorel.presenter.client.model.Body26;
import com.evrorel.presenter.client.model.Body39;
import com.evrorel.presenter.client.model.InlineResponse2001;
import com.evrorel.presenter.client.model.InlineResponse2005;
import com.evrorel.presenter.client.model.InlineResponse20019;
import com.evrorel.presenter.client.model.InlineResponse20024;
import com.evrorel.presenter.client.model.InlineResponse20031;
import com.evrorel.presenter.client.model.InlineResponse20032;
import com.evrorel.presenter.client.model.InlineResponse20038;

import java.util.List;

/**
 * REST calls for shops, in the form of DPOApi.
 */
public class ShopsApi {
  String basePath = "https://www.backend.example/bkend_services/api";
  ApiInvoker apiInvoker = ApiInvoker.getInstance();

  /**
   * editShopProfile and validateShopData share the same call shape and the InlineResponse2001
   * reply; only the body type and the path differ.
   */
  public void editShopProfile(String accessToken, Body26 body,
      Response.Listener<InlineResponse2001> responseListener,
      Response.ErrorListener errorListener) {
    apiInvoker.invokeAPI(basePath, "/editShopProfile", null, body, accessToken,
        InlineResponse2001.class, responseListener, errorListener);
  }

  public void getShopDetails(String reqId, String reqTimestamp, String deviceType,
      String languageCode, Integer countryId, String accessToken, String deviceId, String version,
      String browserType, Integer shopId, Integer userId,
      Response.Listener<InlineResponse20019> responseListener,
      Response.ErrorListener errorListener) {
    List<Pair> queryParams = ApiInvoker.commonParams(reqId, reqTimestamp, deviceType, languageCode,
        countryId, deviceId, version, browserType);
    // shop_id comes before user_id in the query list, and both are appended whatever their value,
    // since no null check happens here.
    queryParams.addAll(ApiInvoker.parameterToPairs("", "shop_id", shopId));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "user_id", userId));
    apiInvoker.invokeAPI(basePath, "/getShopDetails", queryParams, null, accessToken,
        InlineResponse20019.class, responseListener, errorListener);
  }

  /**
   * Sends only the common pairs and the token; no shop_id is appended, unlike getShopDetails and
   * getShopRatings.
   */
  public void getShopProfile(String accessToken, String reqId, String reqTimestamp,
      String deviceType, String languageCode, Integer countryId, String deviceId, String version,
      String browserType, Response.Listener<InlineResponse20031> responseListener,
      Response.ErrorListener errorListener) {
    List<Pair> queryParams = ApiInvoker.commonParams(reqId, reqTimestamp, deviceType, languageCode,
        countryId, deviceId, version, browserType);
    apiInvoker.invokeAPI(basePath, "/getShopProfile", queryParams, null, accessToken,
        InlineResponse20031.class, responseListener, errorListener);
  }

  /**
   * accessToken follows shopId in this signature, while getShopDetails places accessToken before
   * deviceId and puts shopId near the end.
   */
  public void getShopRatings(String reqId, String reqTimestamp, String deviceType,
      String languageCode, Integer countryId, Integer shopId, String accessToken, String deviceId,
      String version, String browserType, Response.Listener<InlineResponse20024> responseListener,
      Response.ErrorListener errorListener) {
    List<Pair> queryParams = ApiInvoker.commonParams(reqId, reqTimestamp, deviceType, languageCode,
        countryId, deviceId, version, browserType);
    queryParams.addAll(ApiInvoker.parameterToPairs("", "shop_id", shopId));
    apiInvoker.invokeAPI(basePath, "/getShopRatings", queryParams, null, accessToken,
        InlineResponse20024.class, responseListener, errorListener);
  }

  public void getShopStatistics(String accessToken, String reqId, String reqTimestamp,
      String deviceType, String languageCode, Integer countryId, String deviceId, String version,
      String browserType, Integer period, String dateFrom, String dateTo,
      Response.Listener<InlineResponse20032> responseListener,
      Response.ErrorListener errorListener) {
    List<Pair> queryParams = ApiInvoker.commonParams(reqId, reqTimestamp, deviceType, languageCode,
        countryId, deviceId, version, browserType);
    // period is an Integer, while date_from and date_to are Strings passed as given with no format
    // check here. The three pairs are appended in this order after the common ones.
    queryParams.addAll(ApiInvoker.parameterToPairs("", "period", period));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "date_from", dateFrom));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "date_to", dateTo));
    apiInvoker.invokeAPI(basePath, "/getShopStatistics", queryParams, null, accessToken,
        InlineResponse20032.class, responseListener, errorListener);
  }

  public void listShopAdmins(String accessToken, String reqId, String reqTimestamp,
      String deviceType, String languageCode, Integer countryId, String deviceId, String version,
      String browserType, Response.Listener<InlineResponse20038> responseListener,
      Response.ErrorListener errorListener) {
    List<Pair> queryParams = ApiInvoker.commonParams(reqId, reqTimestamp, deviceType, languageCode,
        countryId, deviceId, version, browserType);
    apiInvoker.invokeAPI(basePath, "/listShopAdmins", queryParams, null, accessToken,
        InlineResponse20038.class, responseListener, errorListener);
  }

  /**
   * Fifteen value parameters come before the listeners, twelve of them Strings, so a swapped
   * argument still compiles; accessToken sits between pageSize and deviceId.
   */
  public void listShops(String reqId, String reqTimestamp, String deviceType, String languageCode,
      Integer countryId, Integer pageNumber, Integer pageSize, String accessToken, String deviceId,
      String version, String browserType, String cityId, String categoryId, String searchKeyword,
      String featured, Response.Listener<InlineResponse2005> responseListener,
      Response.ErrorListener errorListener) {
    List<Pair> queryParams = ApiInvoker.commonParams(reqId, reqTimestamp, deviceType, languageCode,
        countryId, deviceId, version, browserType);
    // Six pairs are appended in a fixed order: page_number, page_size, city_id, category_id,
    // search_keyword, featured. Only the two paging values are Integers; cityId and categoryId are
    // Strings here, unlike the Integer categoryId in getBanners.
    queryParams.addAll(ApiInvoker.parameterToPairs("", "page_number", pageNumber));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "page_size", pageSize));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "city_id", cityId));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "category_id", categoryId));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "search_keyword", searchKeyword));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "featured", featured));
    apiInvoker.invokeAPI(basePath, "/listShops", queryParams, null, accessToken,
        InlineResponse2005.class, responseListener, errorListener);
  }

  /**
   * Same shape as editShopProfile: a body and the token, with no query list.
   */
  public void validateShopData(String accessToken, Body39 body,
      Response.Listener<InlineResponse2001> responseListener,
      Response.ErrorListener errorListener) {
    apiInvoker.invokeAPI(basePath, "/validateShopData", null, body, accessToken,
        InlineResponse2001.class, responseListener, errorListener);
  }
}
