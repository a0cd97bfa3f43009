/*
 * Looks up location data with GET requests that carry no access token. Every call starts from the
 * common request keys, some calls add keys of their own, and each reply is read into the
 * InlineResponse class named in the call. The user's city is found from latitude and longitude
 * text and cities are listed for a country id. Countries and neighborhoods need only the common
 * keys.
 */
package com.evrorel.presenter.client.api;

import com.android.volley.Response;
import com.evrorel.presenter.client.ApiInvoker;
import com.evrorel.presenter.client.Pair;
import com.evrorel.presenter.client.model.InlineResponse2003;
import com.evrorel.presenter.client.model.InlineResponse2004;
import com.evrorel.presenter.client.model.InlineResponse20022;
import com.evrorel.presenter.client.model.InlineResponse20025;

import java.util.List;

/**
 * REST calls for countries, cities and neighborhoods, in the form of DPOApi.
 */
public class CountriesApi {
  /**
   * ApiInvoker uses this as the host unless evrorel.basePath is set.
   */
  String basePath = "https://www.backend.example/bkend_services/api";
  ApiInvoker apiInvoker = ApiInvoker.getInstance();

  public void getUserCity(String reqId, String reqTimestamp, String deviceType, String languageCode,
      Integer countryId, String latitude, String longitude, String deviceId, String version,
      String browserType, Response.Listener<InlineResponse20022> responseListener,
      Response.ErrorListener errorListener) {
    List<Pair> queryParams = ApiInvoker.commonParams(reqId, reqTimestamp, deviceType, languageCode,
        countryId, deviceId, version, browserType);
    // The coordinates are sent as the caller's text, changed only by URL encoding, and either one
    // is dropped when null.
    queryParams.addAll(ApiInvoker.parameterToPairs("", "latitude", latitude));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "longitude", longitude));
    apiInvoker.invokeAPI(basePath, "/getUserCity", queryParams, null, null,
        InlineResponse20022.class, responseListener, errorListener);
  }

  public void listCities(String reqId, String reqTimestamp, String deviceType, String languageCode,
      Integer countryId, Integer cityCountryId, String deviceId, String version, String browserType,
      Response.Listener<InlineResponse2004> responseListener,
      Response.ErrorListener errorListener) {
    // Here countryId is the common key and is sent under the name countryId.
    List<Pair> queryParams = ApiInvoker.commonParams(reqId, reqTimestamp, deviceType, languageCode,
        countryId, deviceId, version, browserType);
    // cityCountryId goes out under a different key, country_id, so both can appear in one URL;
    // e.g. countryId 5 and cityCountryId 12 give countryId=5 and, later, country_id=12.
    queryParams.addAll(ApiInvoker.parameterToPairs("", "country_id", cityCountryId));
    apiInvoker.invokeAPI(basePath, "/listCities", queryParams, null, null, InlineResponse2004.class,
        responseListener, errorListener);
  }

  public void listCitiesNeighborhoods(String reqId, String reqTimestamp, String deviceType,
      String languageCode, Integer countryId, String deviceId, String version, String browserType,
      Response.Listener<InlineResponse20025> responseListener,
      Response.ErrorListener errorListener) {
    List<Pair> queryParams = ApiInvoker.commonParams(reqId, reqTimestamp, deviceType, languageCode,
        countryId, deviceId, version, browserType);
    // No token is passed, so no Access-Token header is set, as for every call in this class.
    apiInvoker.invokeAPI(basePath, "/listCitiesNeighborhoods", queryParams, null, null,
        InlineResponse20025.class, responseListener, errorListener);
  }

  public void listCountries(String reqId, String reqTimestamp, String deviceType,
      String languageCode, Integer countryId, String deviceId, String version, String browserType,
      Response.Listener<InlineResponse2003> responseListener,
      Response.ErrorListener errorListener) {
    List<Pair> queryParams = ApiInvoker.commonParams(reqId, reqTimestamp, deviceType, languageCode,
        countryId, deviceId, version, browserType);
    apiInvoker.invokeAPI(basePath, "/listCountries", queryParams, null, null,
        InlineResponse2003.class, responseListener, errorListener);
  }
}
