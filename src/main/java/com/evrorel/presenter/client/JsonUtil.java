package com.evrorel.presenter.client;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson conversions used by the REST client and by the screens that keep models as JSON text in
 * preferences, bundles and intents. Empty text reads as null.
 */
public class JsonUtil {
    private static final Gson gson = new Gson();

    public static String serialize(Object obj) {
        return gson.toJson(obj);
    }

    public static <T> T deserializeToObject(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /** The list is an ArrayList, as the callers cast it. */
    public static <T> List<T> deserializeToList(String json, Class<T> cls) {
        return gson.fromJson(json, TypeToken.getParameterized(ArrayList.class, cls).getType());
    }
}
