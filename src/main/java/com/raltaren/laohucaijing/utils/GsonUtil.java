/*
 * Parses JSON text into a HashMap with Gson. Both parse failures and null results turn into a new
 * empty map, so callers never receive null.
 */
package com.raltaren.laohucaijing.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * A JSON object read into a map.
 */
public final class GsonUtil {
    private GsonUtil() {
    }

    /**
     * The keys and values of a JSON object; an empty map when json is not one.
     */
    public static HashMap<String, Object> gsonToMap(String json) {
        // Stays null when Gson throws, and also when Gson reads null input as no value. Values are
        // Gson's defaults for Object, so JSON numbers arrive as Double.
        HashMap<String, Object> map = null;
        try {
            map = new Gson().fromJson(json, new TypeToken<HashMap<String, Object>>() {
            }.getType());
        } catch (JsonParseException e) {
            // falls through to the empty map
        }
        return map == null ? new HashMap<>() : map;
    }
}
