/*
 * Turns calls from the *Api classes into Volley requests. commonParams and parameterToPairs build
 * the query pairs, an invokeAPI form picks GET or POST, and createRequest builds the URL and
 * headers and queues the request on the one shared queue. Replies arrive as text; the typed
 * invokeAPI form passes that text through deserialize into the model class the caller names before
 * handing it on. Default headers are shared by every later request, because all callers go through
 * the single instance from getInstance.
 */
package com.evrorel.presenter.client;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.evrorel.EvrorelApplication;
import com.evrorel.presenter.client.request.GetRequest;
import com.google.gson.JsonParseException;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Runs the REST requests of the *Api classes through one Volley queue built with the app's
 * context. System property evrorel.basePath, when set, takes the place of the host the callers give.
 */
public class ApiInvoker {
    /**
     * Created lazily by getInstance and kept afterwards, so every *Api object shares one queue and
     * one set of default headers.
     */
    private static ApiInvoker instance;

    private final RequestQueue requestQueue;
    /**
     * Copied into each request's own header map when that request is built, so a header added
     * later reaches only requests built after it.
     */
    private final Map<String, String> defaultHeaderMap = new HashMap<String, String>();

    private ApiInvoker() {
        // Volley.newRequestQueue also starts the queue, so requests added later run without any
        // separate start call.
        requestQueue = Volley.newRequestQueue(EvrorelApplication.get());
    }

    /**
     * Synchronized so that two threads calling this first at the same moment cannot build two
     * queues.
     */
    public static synchronized ApiInvoker getInstance() {
        if (instance == null) {
            instance = new ApiInvoker();
        }
        return instance;
    }

    public void addDefaultHeader(String key, String value) {
        defaultHeaderMap.put(key, value);
    }

    public static String parameterToString(Object param) {
        // Null becomes the empty string and anything else its String.valueOf text, e.g. the
        // Integer 12 becomes "12".
        return param == null ? "" : String.valueOf(param);
    }

    /** One pair for a set value, none for null. */
    public static List<Pair> parameterToPairs(String collectionFormat, String name, Object value) {
        List<Pair> params = new ArrayList<Pair>();
        // An empty or null name also yields no pair, but an empty-string value is not null, so it
        // still yields a pair that is sent as "name=".
        if (name != null && !name.isEmpty() && value != null) {
            params.add(new Pair(name, parameterToString(value)));
        }
        return params;
    }

    /** The query keys that every GET of the *Api classes sends first. */
    public static List<Pair> commonParams(String reqId, String reqTimestamp, String deviceType,
            String languageCode, Integer countryId, String deviceId, String version, String browserType) {
        // Keys keep this order in the URL, and a null argument is left out rather than sent empty;
        // e.g. with only reqId "r1" and countryId 5 set, the list holds just reqId=r1 then
        // countryId=5.
        List<Pair> params = new ArrayList<Pair>();
        params.addAll(parameterToPairs("", "reqId", reqId));
        params.addAll(parameterToPairs("", "reqTimestamp", reqTimestamp));
        params.addAll(parameterToPairs("", "deviceType", deviceType));
        params.addAll(parameterToPairs("", "languageCode", languageCode));
        params.addAll(parameterToPairs("", "countryId", countryId));
        params.addAll(parameterToPairs("", "deviceId", deviceId));
        params.addAll(parameterToPairs("", "version", version));
        params.addAll(parameterToPairs("", "browserType", browserType));
        return params;
    }

    public static Object deserialize(String json, String containerType, Class cls) throws ApiException {
        try {
            // The match ignores case, so "List" or "ARRAY" also give a list; any other text,
            // including the empty string the typed invokeAPI passes, reads a single object.
            if ("list".equalsIgnoreCase(containerType) || "array".equalsIgnoreCase(containerType)) {
                return JsonUtil.deserializeToList(json, cls);
            }
            return JsonUtil.deserializeToObject(json, cls);
        } catch (JsonParseException e) {
            // A reply that is not valid JSON for cls is reported with code 500, the code the class
            // comment gives to a reply that could not be read.
            throw new ApiException(500, e.getMessage());
        }
    }

    /** Blocking form: waits up to 30 seconds for the reply body. */
    public String invokeAPI(String host, String path, String method, List<Pair> queryParams,
            HttpEntity body, Map<String, String> headerParams, Map<String, String> formParams,
            String contentType, String[] authNames)
            throws ApiException, InterruptedException, ExecutionException, TimeoutException {
        // The future is both listener and error listener, so a Volley error surfaces from get as
        // an ExecutionException and a missing reply after 30 seconds as a TimeoutException. Volley
        // delivers replies on the main thread by default, so this form must run on another thread.
        RequestFuture<String> future = RequestFuture.newFuture();
        requestQueue.add(createRequest(host, path, method, queryParams, body, headerParams, contentType,
                future, future));
        return future.get(30, TimeUnit.SECONDS);
    }

    /**
     * Returns at once and Volley calls one of the listeners later; an ApiException from building
     * the request is thrown here, before anything is queued.
     */
    public void invokeAPI(String host, String path, String method, List<Pair> queryParams,
            HttpEntity body, Map<String, String> headerParams, Map<String, String> formParams,
            String contentType, String[] authNames, Response.Listener<String> listener,
            Response.ErrorListener errorListener) throws ApiException {
        requestQueue.add(createRequest(host, path, method, queryParams, body, headerParams, contentType,
                listener, errorListener));
    }

    /**
     * The form the *Api classes use: a GET of queryParams or, when body is set, a POST of body as
     * JSON; a set token goes in header Access-Token, and the reply is read into cls.
     */
    public <T> void invokeAPI(String host, String path, List<Pair> queryParams, Object body,
            String accessToken, final Class<T> cls, final Response.Listener<T> responseListener,
            final Response.ErrorListener errorListener) {
        // Per-call headers are merged over the default headers in createRequest, so an
        // Access-Token set here replaces a default header of the same name.
        Map<String, String> headerParams = new HashMap<String, String>();
        if (accessToken != null) {
            headerParams.put("Access-Token", accessToken);
        }
        // The model is turned into JSON text now, so changes made to body after this call do not
        // change what is sent.
        HttpEntity entity = body == null ? null
                : new StringEntity(JsonUtil.serialize(body), ContentType.APPLICATION_JSON);
        try {
            invokeAPI(host, path, body == null ? "GET" : "POST", queryParams, entity, headerParams,
                    null, "application/json", new String[] {}, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // The empty container type makes deserialize read a single object,
                                // and empty reply text reads as null, so the listener can receive
                                // null. A parse failure goes to errorListener wrapped in a
                                // VolleyError instead of reaching responseListener.
                                responseListener.onResponse(cls.cast(deserialize(response, "", cls)));
                            } catch (ApiException e) {
                                errorListener.onErrorResponse(new VolleyError(e));
                            }
                        }
                    }, errorListener);
        } catch (ApiException e) {
            // Building the request can fail only in createRequest, for example when the body
            // cannot be written. In that case errorListener is called at once on the caller's
            // thread, before this method returns, and nothing is queued.
            errorListener.onErrorResponse(new VolleyError(e));
        }
    }

    private Request<String> createRequest(String host, String path, String method,
            List<Pair> queryParams, HttpEntity body, Map<String, String> headerParams,
            final String contentType, Response.Listener<String> listener,
            Response.ErrorListener errorListener) throws ApiException {
        // A non-empty evrorel.basePath replaces host for every request; an empty value is ignored
        // and host is kept.
        String base = System.getProperty("evrorel.basePath");
        StringBuilder url = new StringBuilder(base != null && !base.isEmpty() ? base : host).append(path);
        try {
            if (queryParams != null) {
                String separator = "?";
                // The first pair opens with "?" and each later one with "&", with names and values
                // URL-encoded as UTF-8. E.g. path "/listCities" with pairs reqId "a b" and
                // country_id "3" gives "/listCities?reqId=a+b&country_id=3" after the base; a null
                // or empty list adds nothing.
                for (Pair pair : queryParams) {
                    url.append(separator).append(URLEncoder.encode(pair.getName(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(pair.getValue(), "UTF-8"));
                    separator = "&";
                }
            }
            // Defaults go in first and per-call headers second, so on a clash the per-call value
            // wins. The map is final because the anonymous request below reads it.
            final Map<String, String> headers = new HashMap<String, String>(defaultHeaderMap);
            if (headerParams != null) {
                headers.putAll(headerParams);
            }
            if ("GET".equals(method)) {
                return new GetRequest(url.toString(), headers, contentType, listener, errorListener);
            }
            // Only the exact names GET and POST are accepted; any other method, including
            // lower-case "get", fails with 400.
            if (!"POST".equals(method)) {
                throw new ApiException(400, "Unsupported method " + method);
            }
            // The body is written out once here, so getBody returns the same bytes each time
            // Volley asks, such as on a retry; a null body sends an empty array.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (body != null) {
                body.writeTo(out);
            }
            final byte[] bytes = out.toByteArray();
            // The entity's own content type, when it has one, takes precedence over the
            // contentType argument.
            final String bodyType = body != null && body.getContentType() != null
                    ? body.getContentType().getValue() : contentType;
            return new StringRequest(Request.Method.POST, url.toString(), listener, errorListener) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    return headers;
                }

                @Override
                public String getBodyContentType() {
                    return bodyType;
                }

                @Override
                public byte[] getBody() {
                    return bytes;
                }
            };
        } catch (IOException e) {
            // An IOException while encoding the query or writing the body becomes a 400, the code
            // for a request that could not be built.
            throw new ApiException(400, e.getMessage());
        }
    }
}
