/*
 * Wraps three backend GET endpoints (payment URL lookup, gateway redirect and payment
 * verification), each offered as a blocking call that returns a parsed model and as a callback
 * call that reports through Volley listeners. Every method follows the same path: collect query
 * pairs and headers, pass them with the shared base path to the ApiInvoker held in a field, then
 * turn the JSON string reply into an InlineResponse model with ApiInvoker.deserialize. Base path
 * and invoker are instance state read on each call, so setBasePath and addHeader affect only
 * requests started after them. Blocking variants convert Volley failures that carry an HTTP
 * response into ApiException; callback variants send every failure to the error listener.
 */
package com.evrorel.presenter.client.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evrorel.presenter.client.ApiException;
import com.evrorel.presenter.client.ApiInvoker;
import com.evrorel.presenter.client.Pair;
import com.evrorel.presenter.client.model.InlineResponse20043;
import com.evrorel.presenter.client.model.InlineResponse20044;
import com.evrorel.presenter.client.model.InlineResponse20045;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

import org.apache.http.HttpEntity;
import org.apache.http.entity.mime.MultipartEntityBuilder;

/**
 * Holds no per-request state beyond basePath and apiInvoker, so one instance can issue repeated
 * calls to all three endpoints; each call rebuilds its own parameter list and header map.
 */
public class DPOApi {
  /**
   * Read fresh by every request method and passed as the first argument to invokeAPI, so replacing
   * it through setBasePath redirects all later calls while requests already handed to the invoker
   * keep the old value.
   */
  String basePath = "https://www.backend.example/bkend_services/api";
  /**
   * Taken from ApiInvoker.getInstance() when the object is built; every request method, addHeader
   * and getInvoker all use this one field, so headers added here reach every later request made by
   * this class.
   */
  ApiInvoker apiInvoker = ApiInvoker.getInstance();

  /**
   * Registers the header on the invoker's default set instead of a single request, so it is sent
   * with later calls of all three endpoints until changed on the invoker itself.
   */
  public void addHeader(String key, String value) {
    getInvoker().addDefaultHeader(key, value);
  }

  /**
   * Exposes the same invoker instance the request methods use, so changes made through it (such as
   * default headers) apply to this class's requests.
   */
  public ApiInvoker getInvoker() {
    return apiInvoker;
  }

  /**
   * Takes effect on the next request; nothing here checks the value, so a null or malformed path
   * only shows up when invokeAPI builds the URL.
   */
  public void setBasePath(String basePath) {
    this.basePath = basePath;
  }

  /**
   * Returns the value that the next request will be sent to.
   */
  public String getBasePath() {
    return basePath;
  }

  /**
   * gets payment URL.
   * 
   * @param accessToken access token
   * @param reqId request id
   * @param reqTimestamp request time stamp
   * @param deviceType device type
   * @param languageCode language code
   * @param countryId country id
   * @param totalPrice total price
   * @param currency payment currency
   * @param upgradeRequestType type of the upgrade request
   * @param postId post id
   * @param packageId package id
   * @return payment URL
   */
  public InlineResponse20043 getPaymentUrl(String accessToken, String reqId
      , String reqTimestamp, String deviceType
      , String languageCode, Integer countryId
      , Integer totalPrice, String currency
      , Integer upgradeRequestType, String deviceId
      , String version, String browserType
      , Integer postId, Integer packageId) throws TimeoutException, ExecutionException
      , InterruptedException, ApiException {
    // verify the required parameter 'accessToken' is set
    if (accessToken == null) {
      new VolleyError("Missing the required parameter" 
              + " 'accessToken' when calling getPaymentUrl", new ApiException(
                      400, "Missing the required parameter"
                      + " 'accessToken' when calling getPaymentUrl"));
    }

    // verify the required parameter 'reqId' is set
    if (reqId == null) {
      new VolleyError("Missing the required parameter"
              + " 'reqId' when calling getPaymentUrl", new ApiException(
                      400, "Missing the required parameter"
                      + " 'reqId' when calling getPaymentUrl"));
    }
    
    // verify the required parameter 'reqTimestamp' is set
    if (reqTimestamp == null) {
      new VolleyError("Missing the required parameter"
              + " 'reqTimestamp' when calling getPaymentUrl", new ApiException(
                      400, "Missing the required parameter"
                      + " 'reqTimestamp' when calling getPaymentUrl"));
    }
    
    // verify the required parameter 'deviceType' is set
    if (deviceType == null) {
      new VolleyError("Missing the required parameter"
              + " 'deviceType' when calling getPaymentUrl", new ApiException(
                      400, "Missing the required parameter"
                      + " 'deviceType' when calling getPaymentUrl"));
    }
    
    // verify the required parameter 'languageCode' is set
    if (languageCode == null) {
      new VolleyError("Missing the required parameter"
              + " 'languageCode' when calling getPaymentUrl", new ApiException(
                      400, "Missing the required parameter"
                      + " 'languageCode' when calling getPaymentUrl"));
    }
    
    // verify the required parameter 'countryId' is set
    if (countryId == null) {
      new VolleyError("Missing the required parameter"
              + " 'countryId' when calling getPaymentUrl", new ApiException(
                      400, "Missing the required parameter"
                      + " 'countryId' when calling getPaymentUrl"));
    }
    
    // verify the required parameter 'totalPrice' is set
    if (totalPrice == null) {
      new VolleyError("Missing the required parameter"
              + " 'totalPrice' when calling getPaymentUrl", new ApiException(
                      400, "Missing the required parameter"
                      + " 'totalPrice' when calling getPaymentUrl"));
    }
    
    // verify the required parameter 'currency' is set
    if (currency == null) {
      new VolleyError("Missing the required parameter"
              + " 'currency' when calling getPaymentUrl", new ApiException(
                      400, "Missing the required parameter"
                      + " 'currency' when calling getPaymentUrl"));
    }
    
    // verify the required parameter 'upgradeRequestType' is set
    if (upgradeRequestType == null) {
      new VolleyError("Missing the required parameter"
              + " 'upgradeRequestType' when calling getPaymentUrl", new ApiException(
                      400, "Missing the required parameter"
                      + " 'upgradeRequestType' when calling getPaymentUrl"));
    }
    
    // create path and map variables
    String path = "/getPaymentUrl".replaceAll("\\{format\\}", "json");

    // query params
    List<Pair> queryParams = new ArrayList<Pair>();
    // The header map stays empty apart from Access-Token, and the form map stays empty, because
    // this endpoint sends everything as query parameters on a GET.
    Map<String, String> headerParams = new HashMap<String, String>();
    Map<String, String> formParams = new HashMap<String, String>();
    
    // Parameters are added in a fixed order: the eight common request fields first, then the
    // endpoint-specific ones. The common block is identical across all six request methods, with
    // camelCase keys such as reqId and countryId.
    queryParams.addAll(ApiInvoker.parameterToPairs("", "reqId", reqId));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "reqTimestamp", reqTimestamp));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "deviceType", deviceType));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "languageCode", languageCode));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "countryId", countryId));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "deviceId", deviceId));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "version", version));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "browserType", browserType));

    // Endpoint-specific keys switch to snake_case: the Java argument totalPrice is sent under the
    // key total_price, upgradeRequestType under upgrade_request_type, and so on. Renaming a key
    // here changes what the server receives, not just local naming.
    queryParams.addAll(ApiInvoker.parameterToPairs("", "total_price", totalPrice));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "currency", currency));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "upgrade_request_type", upgradeRequestType));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "post_id", postId));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "package_id", packageId));

    // Of the three endpoints, only getPaymentUrl sends the token, and it sends it as the
    // Access-Token header rather than as a query parameter; authNames below is empty, so this
    // header is the only credential sent.
    headerParams.put("Access-Token", ApiInvoker.parameterToString(accessToken));
    
    String[] contentTypes = {};
    // contentTypes is declared empty, so its length is 0 and contentType resolves to
    // "application/json"; that string is what invokeAPI receives.
    String contentType = contentTypes.length > 0 ? contentTypes[0] : "application/json";

    HttpEntity httpEntity = null;
    // With contentType equal to "application/json", startsWith("multipart/form-data") is false, so
    // httpEntity keeps its null value and the GET is sent without a body.
    if (contentType.startsWith("multipart/form-data")) {
      // file uploading
      MultipartEntityBuilder localVarBuilder = MultipartEntityBuilder.create();

      httpEntity = localVarBuilder.build();
    }

    try {
      // No authentication scheme names are passed, so the invoker adds no credentials of its own;
      // the Access-Token header above is the only credential.
      String[] authNames = new String[] {  };
      // This overload of invokeAPI returns the response body as a String and blocks the calling
      // thread, which is why the method declares TimeoutException, ExecutionException and
      // InterruptedException; do not call it from a thread that must stay responsive.
      String localVarResponse = apiInvoker.invokeAPI(basePath, path, "GET", queryParams,
              httpEntity, headerParams, formParams, contentType, authNames);
      // A null body yields a null return rather than an exception, so callers must check the
      // result before reading fields from it.
      if (localVarResponse != null) {
        // The empty second argument to deserialize and the explicit cast are needed because
        // deserialize returns a general Object; the class literal decides which model type the
        // JSON is read into.
        return (InlineResponse20043) ApiInvoker.deserialize(
                localVarResponse, "", InlineResponse20043.class);
      } else {
        return null;
      }
    } catch (ApiException ex) {
      // ApiException, InterruptedException and TimeoutException are rethrown unchanged, so callers
      // see them exactly as the invoker raised them.
      throw ex;
    } catch (InterruptedException ex) {
      throw ex;
    } catch (ExecutionException ex) {
      // Only an ExecutionException whose cause is a VolleyError is examined further; any other
      // cause falls through to the rethrow below.
      if (ex.getCause() instanceof VolleyError) {
        VolleyError volleyError = (VolleyError) ex.getCause();
        // A VolleyError carries a networkResponse only when the server actually replied. For
        // example, a 404 reply becomes ApiException(404, message), while a failure with no reply
        // (networkResponse null) is not converted.
        if (volleyError.networkResponse != null) {
          throw new ApiException(volleyError.networkResponse.statusCode,
                  volleyError.getMessage());
        }
      }
      // Reached when the cause is not a VolleyError or no HTTP response was received, so the
      // caller gets the original ExecutionException and must unwrap it itself.
      throw ex;
    } catch (TimeoutException ex) {
      throw ex;
    }
  }

  /**
   * Callback form of getPaymentUrl: builds the same query pairs and Access-Token header as the
   * blocking form, but returns immediately and delivers either a parsed InlineResponse20043 to
   * responseListener or a VolleyError to errorListener. The listeners are final so the anonymous
   * classes below can capture them.
   */
  public void getPaymentUrl(String accessToken, String reqId
      , String reqTimestamp
      , String deviceType, String languageCode
      , Integer countryId, Integer totalPrice
      , String currency, Integer upgradeRequestType
      , String deviceId, String version
      , String browserType, Integer postId
      , Integer packageId, final Response.Listener<InlineResponse20043> 
      responseListener,final Response.ErrorListener errorListener) {
    // verify the required parameter 'accessToken' is set
    if (accessToken == null) {
      new VolleyError("Missing the required parameter" 
              + " 'accessToken' when calling getPaymentUrl", new ApiException(
                      400, "Missing the required parameter"
                      + " 'accessToken' when calling getPaymentUrl"));
    }

    // verify the required parameter 'reqId' is set
    if (reqId == null) {
      new VolleyError("Missing the required parameter"
              + " 'reqId' when calling getPaymentUrl", new ApiException(
                      400, "Missing the required parameter"
                      + " 'reqId' when calling getPaymentUrl"));
    }
    
    // verify the required parameter 'reqTimestamp' is set
    if (reqTimestamp == null) {
      new VolleyError("Missing the required parameter"
              + " 'reqTimestamp' when calling getPaymentUrl", new ApiException(
                      400, "Missing the required parameter"
                      + " 'reqTimestamp' when calling getPaymentUrl"));
    }
    
    // verify the required parameter 'deviceType' is set
    if (deviceType == null) {
      new VolleyError("Missing the required parameter"
              + " 'deviceType' when calling getPaymentUrl", new ApiException(
                      400, "Missing the required parameter"
                      + " 'deviceType' when calling getPaymentUrl"));
    }
    
    // verify the required parameter 'languageCode' is set
    if (languageCode == null) {
      new VolleyError("Missing the required parameter"
              + " 'languageCode' when calling getPaymentUrl", new ApiException(
                      400, "Missing the required parameter"
                      + " 'languageCode' when calling getPaymentUrl"));
    }
    
    // verify the required parameter 'countryId' is set
    if (countryId == null) {
      new VolleyError("Missing the required parameter"
              + " 'countryId' when calling getPaymentUrl", new ApiException(
                      400, "Missing the required parameter"
                      + " 'countryId' when calling getPaymentUrl"));
    }
    
    // verify the required parameter 'totalPrice' is set
    if (totalPrice == null) {
      new VolleyError("Missing the required parameter"
              + " 'totalPrice' when calling getPaymentUrl", new ApiException(
                      400, "Missing the required parameter"
                      + " 'totalPrice' when calling getPaymentUrl"));
    }
    
    // verify the required parameter 'currency' is set
    if (currency == null) {
      new VolleyError("Missing the required parameter"
              + " 'currency' when calling getPaymentUrl", new ApiException(
                      400, "Missing the required parameter"
                      + " 'currency' when calling getPaymentUrl"));
    }
    
    // verify the required parameter 'upgradeRequestType' is set
    if (upgradeRequestType == null) {
      new VolleyError("Missing the required parameter"
              + " 'upgradeRequestType' when calling getPaymentUrl", new ApiException(
                      400, "Missing the required parameter"
                      + " 'upgradeRequestType' when calling getPaymentUrl"));
    }
    
    // create path and map variables
    String path = "/getPaymentUrl".replaceAll("\\{format\\}", "json");

    // query params
    List<Pair> queryParams = new ArrayList<Pair>();
    // As in the blocking form, only the Access-Token header is set, and the form map is passed
    // empty.
    Map<String, String> headerParams = new HashMap<String, String>();
    Map<String, String> formParams = new HashMap<String, String>();
    
    queryParams.addAll(ApiInvoker.parameterToPairs("", "reqId", reqId));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "reqTimestamp", reqTimestamp));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "deviceType", deviceType));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "languageCode", languageCode));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "countryId", countryId));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "deviceId", deviceId));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "version", version));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "browserType", browserType));

    // The same snake_case keys as the blocking form (total_price, upgrade_request_type, post_id,
    // package_id) must be kept in step here, because the two overloads build their parameters
    // independently.
    queryParams.addAll(ApiInvoker.parameterToPairs("", "total_price", totalPrice));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "currency", currency));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "upgrade_request_type", upgradeRequestType));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "post_id", postId));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "package_id", packageId));

    // The token goes into the header exactly as in the blocking form; changing one overload
    // without the other would make the two variants send different requests.
    headerParams.put("Access-Token", ApiInvoker.parameterToString(accessToken));
    
    String[] contentTypes = {};
    String contentType = contentTypes.length > 0 ? contentTypes[0] : "application/json";

    HttpEntity httpEntity = null;
    if (contentType.startsWith("multipart/form-data")) {
      // file uploading
      MultipartEntityBuilder localVarBuilder = MultipartEntityBuilder.create();

      httpEntity = localVarBuilder.build();
    }

    // Only ApiException is caught here, because this invokeAPI overload reports network and HTTP
    // failures through the error listener instead of throwing them.
    try {
      String[] authNames = new String[] {  };
      // This overload takes two listeners and does not return the body; the anonymous listeners
      // adapt its String result to the typed model and forward errors.
      apiInvoker.invokeAPI(basePath, path, "GET", queryParams
              , httpEntity, headerParams, formParams, contentType, authNames
              , new Response.Listener<String>() {
        @Override
        public void onResponse(String localVarResponse) {
          try {
            // Deserialization runs inside the callback, so a malformed JSON body is reported
            // through errorListener instead of reaching responseListener.
            responseListener.onResponse((InlineResponse20043) ApiInvoker.deserialize(
                    localVarResponse, "", InlineResponse20043.class));
          } catch (ApiException exception) {
            // The ApiException from deserialize is wrapped in a VolleyError so that errorListener
            // receives every failure as the same type, whether it came from the network or from
            // parsing.
            errorListener.onErrorResponse(new VolleyError(exception));
          }
        }
      }, new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
          // Network and HTTP errors are passed through unchanged, so unlike the blocking form they
          // are not turned into ApiException; the status code stays inside error.networkResponse.
          errorListener.onErrorResponse(error);
        }
      });
    } catch (ApiException ex) {
      // An ApiException thrown while the request is being set up is also sent to errorListener, so
      // the caller learns of every failure from errorListener and never from an exception thrown
      // by this method.
      errorListener.onErrorResponse(new VolleyError(ex));
    }
  }

  /**
   * redirect user to the DPO gateway
   * 
   * @param cCDapproval CCD approval
   * @param transactionToken transaction token
   * @param companyRef company reference
   */
  public InlineResponse20044 redirectGateway(String reqId
      , String reqTimestamp, String deviceType
      , String languageCode, Integer countryId
      , String cCDapproval, String transactionToken
      , String companyRef, String deviceId
      , String version, String browserType
      ) throws TimeoutException, ExecutionException
      , InterruptedException, ApiException {
    // verify the required parameter 'reqId' is set
    if (reqId == null) {
      new VolleyError("Missing the required parameter" 
              + " 'reqId' when calling redirectGateway", new ApiException(
                      400, "Missing the required parameter"
                      + " 'reqId' when calling redirectGateway"));
    }
    
    // verify the required parameter 'reqTimestamp' is set
    if (reqTimestamp == null) {
      new VolleyError("Missing the required parameter"
              + " 'reqTimestamp' when calling redirectGateway", new ApiException(
                      400, "Missing the required parameter"
                      + " 'reqTimestamp' when calling redirectGateway"));
    }
    
    // verify the required parameter 'deviceType' is set
    if (deviceType == null) {
      new VolleyError("Missing the required parameter"
              + " 'deviceType' when calling redirectGateway", new ApiException(
                      400, "Missing the required parameter"
                      + " 'deviceType' when calling redirectGateway"));
    }
    
    // verify the required parameter 'languageCode' is set
    if (languageCode == null) {
      new VolleyError("Missing the required parameter"
              + " 'languageCode' when calling redirectGateway", new ApiException(
                      400, "Missing the required parameter"
                      + " 'languageCode' when calling redirectGateway"));
    }
    
    // verify the required parameter 'countryId' is set
    if (countryId == null) {
      new VolleyError("Missing the required parameter"
              + " 'countryId' when calling redirectGateway", new ApiException(
                      400, "Missing the required parameter"
                      + " 'countryId' when calling redirectGateway"));
    }
    
    // verify the required parameter 'cCDapproval' is set
    if (cCDapproval == null) {
      new VolleyError("Missing the required parameter"
              + " 'cCDapproval' when calling redirectGateway", new ApiException(
                      400, "Missing the required parameter"
                      + " 'cCDapproval' when calling redirectGateway"));
    }
    
    // verify the required parameter 'transactionToken' is set
    if (transactionToken == null) {
      new VolleyError("Missing the required parameter"
              + " 'transactionToken' when calling redirectGateway", new ApiException(
                      400, "Missing the required parameter"
                      + " 'transactionToken' when calling redirectGateway"));
    }
    
    // verify the required parameter 'companyRef' is set
    if (companyRef == null) {
      new VolleyError("Missing the required parameter"
              + " 'companyRef' when calling redirectGateway", new ApiException(
                      400, "Missing the required parameter"
                      + " 'companyRef' when calling redirectGateway"));
    }
    
    // create path and map variables
    String path = "/redirectGateway".replaceAll("\\{format\\}", "json");

    // query params
    List<Pair> queryParams = new ArrayList<Pair>();
    // Both maps stay empty for this endpoint: redirectGateway sends no Access-Token header and no
    // form fields, only query parameters.
    Map<String, String> headerParams = new HashMap<String, String>();
    Map<String, String> formParams = new HashMap<String, String>();
    
    queryParams.addAll(ApiInvoker.parameterToPairs("", "reqId", reqId));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "reqTimestamp", reqTimestamp));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "deviceType", deviceType));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "languageCode", languageCode));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "countryId", countryId));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "deviceId", deviceId));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "version", version));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "browserType", browserType));

    // These three keys use a capitalised spelling (CCDapproval, TransactionToken, CompanyRef),
    // unlike the snake_case keys of the other endpoints; the Java argument cCDapproval is sent as
    // CCDapproval.
    queryParams.addAll(ApiInvoker.parameterToPairs("", "CCDapproval", cCDapproval));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "TransactionToken", transactionToken));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "CompanyRef", companyRef));
    
    String[] contentTypes = {};
    // The empty contentTypes array again makes contentType "application/json", so httpEntity below
    // stays null.
    String contentType = contentTypes.length > 0 ? contentTypes[0] : "application/json";

    HttpEntity httpEntity = null;
    if (contentType.startsWith("multipart/form-data")) {
      // file uploading
      MultipartEntityBuilder localVarBuilder = MultipartEntityBuilder.create();

      httpEntity = localVarBuilder.build();
    }

    try {
      String[] authNames = new String[] {  };
      // Blocks until the invoker produces the reply or raises one of the declared exceptions, with
      // the empty header map and empty authNames, so no credential is sent.
      String localVarResponse = apiInvoker.invokeAPI(basePath, path, "GET", queryParams,
              httpEntity, headerParams, formParams, contentType, authNames);
      if (localVarResponse != null) {
        return (InlineResponse20044) ApiInvoker.deserialize(
                localVarResponse, "", InlineResponse20044.class);
      } else {
        // A null body is returned as null instead of an empty InlineResponse20044, so callers must
        // handle that case.
        return null;
      }
    } catch (ApiException ex) {
      throw ex;
    } catch (InterruptedException ex) {
      throw ex;
    } catch (ExecutionException ex) {
      // Same conversion rule as getPaymentUrl: only a VolleyError cause with a received HTTP
      // response becomes an ApiException that carries the server's status code.
      if (ex.getCause() instanceof VolleyError) {
        VolleyError volleyError = (VolleyError) ex.getCause();
        if (volleyError.networkResponse != null) {
          throw new ApiException(volleyError.networkResponse.statusCode,
                  volleyError.getMessage());
        }
      }
      // Failures without an HTTP response, such as a timeout inside Volley or no connection, reach
      // the caller as the original ExecutionException.
      throw ex;
    } catch (TimeoutException ex) {
      throw ex;
    }
  }

  /**
   * Callback form of redirectGateway: sends the same eleven query values as the blocking form,
   * with no headers, and reports the parsed InlineResponse20044 or a VolleyError through the two
   * final listeners instead of returning a value.
   */
  public void redirectGateway(String reqId, String reqTimestamp
      , String deviceType, String languageCode, Integer countryId
      , String cCDapproval, String transactionToken, String companyRef
      , String deviceId
      , String version
      , String browserType
      , final Response.Listener<InlineResponse20044> responseListener,final Response.ErrorListener errorListener) {
    // verify the required parameter 'reqId' is set
    if (reqId == null) {
      new VolleyError("Missing the required parameter" 
              + " 'reqId' when calling redirectGateway", new ApiException(
                      400, "Missing the required parameter"
                      + " 'reqId' when calling redirectGateway"));
    }
    
    // verify the required parameter 'reqTimestamp' is set
    if (reqTimestamp == null) {
      new VolleyError("Missing the required parameter"
              + " 'reqTimestamp' when calling redirectGateway", new ApiException(
                      400, "Missing the required parameter"
                      + " 'reqTimestamp' when calling redirectGateway"));
    }
    
    // verify the required parameter 'deviceType' is set
    if (deviceType == null) {
      new VolleyError("Missing the required parameter"
              + " 'deviceType' when calling redirectGateway", new ApiException(
                      400, "Missing the required parameter"
                      + " 'deviceType' when calling redirectGateway"));
    }
    
    // verify the required parameter 'languageCode' is set
    if (languageCode == null) {
      new VolleyError("Missing the required parameter"
              + " 'languageCode' when calling redirectGateway", new ApiException(
                      400, "Missing the required parameter"
                      + " 'languageCode' when calling redirectGateway"));
    }
    
    // verify the required parameter 'countryId' is set
    if (countryId == null) {
      new VolleyError("Missing the required parameter"
              + " 'countryId' when calling redirectGateway", new ApiException(
                      400, "Missing the required parameter"
                      + " 'countryId' when calling redirectGateway"));
    }
    
    // verify the required parameter 'cCDapproval' is set
    if (cCDapproval == null) {
      new VolleyError("Missing the required parameter"
              + " 'cCDapproval' when calling redirectGateway", new ApiException(
                      400, "Missing the required parameter"
                      + " 'cCDapproval' when calling redirectGateway"));
    }
    
    // verify the required parameter 'transactionToken' is set
    if (transactionToken == null) {
      new VolleyError("Missing the required parameter"
              + " 'transactionToken' when calling redirectGateway", new ApiException(
                      400, "Missing the required parameter"
                      + " 'transactionToken' when calling redirectGateway"));
    }
    
    // verify the required parameter 'companyRef' is set
    if (companyRef == null) {
      new VolleyError("Missing the required parameter"
              + " 'companyRef' when calling redirectGateway", new ApiException(
                      400, "Missing the required parameter"
                      + " 'companyRef' when calling redirectGateway"));
    }
    
    // create path and map variables
    String path = "/redirectGateway".replaceAll("\\{format\\}", "json");

    // query params
    List<Pair> queryParams = new ArrayList<Pair>();
    Map<String, String> headerParams = new HashMap<String, String>();
    Map<String, String> formParams = new HashMap<String, String>();
    
    queryParams.addAll(ApiInvoker.parameterToPairs("", "reqId", reqId));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "reqTimestamp", reqTimestamp));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "deviceType", deviceType));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "languageCode", languageCode));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "countryId", countryId));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "deviceId", deviceId));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "version", version));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "browserType", browserType));

    // The capitalised keys must match the blocking redirectGateway exactly, since each overload
    // builds its own list.
    queryParams.addAll(ApiInvoker.parameterToPairs("", "CCDapproval", cCDapproval));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "TransactionToken", transactionToken));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "CompanyRef", companyRef));
    
    String[] contentTypes = {};
    String contentType = contentTypes.length > 0 ? contentTypes[0] : "application/json";

    HttpEntity httpEntity = null;
    if (contentType.startsWith("multipart/form-data")) {
      // file uploading
      MultipartEntityBuilder localVarBuilder = MultipartEntityBuilder.create();

      httpEntity = localVarBuilder.build();
    }

    try {
      String[] authNames = new String[] {  };
      // Returns without waiting; the result arrives later through the anonymous listeners, so code
      // placed after this call cannot rely on the response being available.
      apiInvoker.invokeAPI(basePath, path, "GET", queryParams
              , httpEntity, headerParams, formParams, contentType, authNames
              , new Response.Listener<String>() {
        @Override
        public void onResponse(String localVarResponse) {
          try {
            // A body that deserialize rejects goes to errorListener via the catch below, so
            // responseListener is only called with a successfully parsed model.
            responseListener.onResponse((InlineResponse20044) ApiInvoker.deserialize(
                    localVarResponse, "", InlineResponse20044.class));
          } catch (ApiException exception) {
            errorListener.onErrorResponse(new VolleyError(exception));
          }
        }
      }, new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
          // Volley errors are forwarded unchanged; callers read the HTTP status from
          // error.networkResponse, which may be null when no reply was received.
          errorListener.onErrorResponse(error);
        }
      });
    } catch (ApiException ex) {
      // Set-up failures from invokeAPI are wrapped and delivered through errorListener too,
      // keeping a single failure channel for this method.
      errorListener.onErrorResponse(new VolleyError(ex));
    }
  }

  /**
   * verifies the payment
   * 
   * @param transactionToken transaction token
   */
  public InlineResponse20045 verifyPayment(String reqId
      , String reqTimestamp, String deviceType
      , String languageCode, Integer countryId
      , String transactionToken, String deviceId
      , String version, String browserType
      ) throws TimeoutException, ExecutionException
      , InterruptedException, ApiException {
    // verify the required parameter 'reqId' is set
    if (reqId == null) {
      new VolleyError("Missing the required parameter" 
              + " 'reqId' when calling verifyPayment", new ApiException(
                      400, "Missing the required parameter"
                      + " 'reqId' when calling verifyPayment"));
    }
    
    // verify the required parameter 'reqTimestamp' is set
    if (reqTimestamp == null) {
      new VolleyError("Missing the required parameter"
              + " 'reqTimestamp' when calling verifyPayment", new ApiException(
                      400, "Missing the required parameter"
                      + " 'reqTimestamp' when calling verifyPayment"));
    }
    
    // verify the required parameter 'deviceType' is set
    if (deviceType == null) {
      new VolleyError("Missing the required parameter"
              + " 'deviceType' when calling verifyPayment", new ApiException(
                      400, "Missing the required parameter"
                      + " 'deviceType' when calling verifyPayment"));
    }
    
    // verify the required parameter 'languageCode' is set
    if (languageCode == null) {
      new VolleyError("Missing the required parameter"
              + " 'languageCode' when calling verifyPayment", new ApiException(
                      400, "Missing the required parameter"
                      + " 'languageCode' when calling verifyPayment"));
    }
    
    // verify the required parameter 'countryId' is set
    if (countryId == null) {
      new VolleyError("Missing the required parameter"
              + " 'countryId' when calling verifyPayment", new ApiException(
                      400, "Missing the required parameter"
                      + " 'countryId' when calling verifyPayment"));
    }

    // verify the required parameter 'transactionToken' is set
    if (transactionToken == null) {
      new VolleyError("Missing the required parameter"
              + " 'transactionToken' when calling verifyPayment", new ApiException(
                      400, "Missing the required parameter"
                      + " 'transactionToken' when calling verifyPayment"));
    }
    
    // create path and map variables
    String path = "/verifyPayment".replaceAll("\\{format\\}", "json");

    // query params
    List<Pair> queryParams = new ArrayList<Pair>();
    // verifyPayment also sends no headers and no form fields; the transaction token travels only
    // as a query parameter.
    Map<String, String> headerParams = new HashMap<String, String>();
    Map<String, String> formParams = new HashMap<String, String>();
    
    queryParams.addAll(ApiInvoker.parameterToPairs("", "reqId", reqId));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "reqTimestamp", reqTimestamp));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "deviceType", deviceType));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "languageCode", languageCode));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "countryId", countryId));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "deviceId", deviceId));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "version", version));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "browserType", browserType));

    // The token key is the snake_case transaction_token here, whereas redirectGateway sends the
    // same kind of value as TransactionToken; each key must match its own endpoint.
    queryParams.addAll(ApiInvoker.parameterToPairs("", "transaction_token", transactionToken));
    
    String[] contentTypes = {};
    String contentType = contentTypes.length > 0 ? contentTypes[0] : "application/json";

    HttpEntity httpEntity = null;
    if (contentType.startsWith("multipart/form-data")) {
      // file uploading
      MultipartEntityBuilder localVarBuilder = MultipartEntityBuilder.create();

      httpEntity = localVarBuilder.build();
    }

    try {
      String[] authNames = new String[] {  };
      // Blocking call with empty headers and authNames; the thread waits until a String body or an
      // exception comes back.
      String localVarResponse = apiInvoker.invokeAPI(basePath, path, "GET", queryParams,
              httpEntity, headerParams, formParams, contentType, authNames);
      if (localVarResponse != null) {
        return (InlineResponse20045) ApiInvoker.deserialize(
                localVarResponse, "", InlineResponse20045.class);
      } else {
        // Returns null when the invoker hands back no body, so a null result is not by itself a
        // payment failure and must be checked separately.
        return null;
      }
    } catch (ApiException ex) {
      throw ex;
    } catch (InterruptedException ex) {
      throw ex;
    } catch (ExecutionException ex) {
      // Only a VolleyError with a received response is turned into ApiException; for example, a
      // server reply of 500 surfaces as ApiException(500, message), while other causes are
      // rethrown as ExecutionException.
      if (ex.getCause() instanceof VolleyError) {
        VolleyError volleyError = (VolleyError) ex.getCause();
        if (volleyError.networkResponse != null) {
          throw new ApiException(volleyError.networkResponse.statusCode,
                  volleyError.getMessage());
        }
      }
      throw ex;
    } catch (TimeoutException ex) {
      throw ex;
    }
  }

  /**
   * Callback form of verifyPayment: builds the nine query values of the blocking form and delivers
   * either the parsed InlineResponse20045 or a VolleyError through the listeners, never by return
   * value or thrown exception.
   */
  public void verifyPayment(String reqId, String reqTimestamp
      , String deviceType, String languageCode, Integer countryId
      , String transactionToken, String deviceId
      , String version
      , String browserType
      , final Response.Listener<InlineResponse20045> responseListener,final Response.ErrorListener errorListener) {
    // verify the required parameter 'reqId' is set
    if (reqId == null) {
      new VolleyError("Missing the required parameter" 
              + " 'reqId' when calling verifyPayment", new ApiException(
                      400, "Missing the required parameter"
                      + " 'reqId' when calling verifyPayment"));
    }
    
    // verify the required parameter 'reqTimestamp' is set
    if (reqTimestamp == null) {
      new VolleyError("Missing the required parameter"
              + " 'reqTimestamp' when calling verifyPayment", new ApiException(
                      400, "Missing the required parameter"
                      + " 'reqTimestamp' when calling verifyPayment"));
    }
    
    // verify the required parameter 'deviceType' is set
    if (deviceType == null) {
      new VolleyError("Missing the required parameter"
              + " 'deviceType' when calling verifyPayment", new ApiException(
                      400, "Missing the required parameter"
                      + " 'deviceType' when calling verifyPayment"));
    }
    
    // verify the required parameter 'languageCode' is set
    if (languageCode == null) {
      new VolleyError("Missing the required parameter"
              + " 'languageCode' when calling verifyPayment", new ApiException(
                      400, "Missing the required parameter"
                      + " 'languageCode' when calling verifyPayment"));
    }
    
    // verify the required parameter 'countryId' is set
    if (countryId == null) {
      new VolleyError("Missing the required parameter"
              + " 'countryId' when calling verifyPayment", new ApiException(
                      400, "Missing the required parameter"
                      + " 'countryId' when calling verifyPayment"));
    }

    // verify the required parameter 'transactionToken' is set
    if (transactionToken == null) {
      new VolleyError("Missing the required parameter"
              + " 'transactionToken' when calling verifyPayment", new ApiException(
                      400, "Missing the required parameter"
                      + " 'transactionToken' when calling verifyPayment"));
    }
    
    // create path and map variables
    String path = "/verifyPayment".replaceAll("\\{format\\}", "json");

    // query params
    List<Pair> queryParams = new ArrayList<Pair>();
    Map<String, String> headerParams = new HashMap<String, String>();
    Map<String, String> formParams = new HashMap<String, String>();
    
    queryParams.addAll(ApiInvoker.parameterToPairs("", "reqId", reqId));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "reqTimestamp", reqTimestamp));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "deviceType", deviceType));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "languageCode", languageCode));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "countryId", countryId));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "deviceId", deviceId));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "version", version));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "browserType", browserType));

    // Uses the same transaction_token key as the blocking verifyPayment; both overloads must
    // change together if the server's key changes.
    queryParams.addAll(ApiInvoker.parameterToPairs("", "transaction_token", transactionToken));
    
    String[] contentTypes = {};
    String contentType = contentTypes.length > 0 ? contentTypes[0] : "application/json";

    HttpEntity httpEntity = null;
    if (contentType.startsWith("multipart/form-data")) {
      // file uploading
      MultipartEntityBuilder localVarBuilder = MultipartEntityBuilder.create();

      httpEntity = localVarBuilder.build();
    }

    try {
      String[] authNames = new String[] {  };
      // Non-blocking request; all outcomes, success or failure, arrive through the two anonymous
      // listeners below or through the catch for set-up errors.
      apiInvoker.invokeAPI(basePath, path, "GET", queryParams
              , httpEntity, headerParams, formParams, contentType, authNames
              , new Response.Listener<String>() {
        @Override
        public void onResponse(String localVarResponse) {
          try {
            // The cast to InlineResponse20045 relies on deserialize returning an instance of the
            // class literal passed in; parsing errors are diverted to errorListener by the catch
            // below.
            responseListener.onResponse((InlineResponse20045) ApiInvoker.deserialize(
                    localVarResponse, "", InlineResponse20045.class));
          } catch (ApiException exception) {
            errorListener.onErrorResponse(new VolleyError(exception));
          }
        }
      }, new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
          errorListener.onErrorResponse(error);
        }
      });
    } catch (ApiException ex) {
      // Any ApiException raised before the request is handed off is reported through errorListener
      // as a VolleyError, matching how the other two callback methods report failures.
      errorListener.onErrorResponse(new VolleyError(ex));
    }
  }
}
