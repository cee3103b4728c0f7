/*
 * Wraps one shared Gson for reading and writing JSON, and turns empty input and parse errors into
 * null.
 */
package com.raltaren.laohucaijing.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * JSON to objects and back through Gson.
 */
public final class JsonUtils {
    /**
     * A single Gson serves every call; Gson keeps no per-call state and can be shared across
     * threads.
     */
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    /**
     * The object of the given type written in json, null when json is empty or not of that shape.
     */
    public static <T> T deserialize(String json, Type type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            // The type may come from a TypeToken, so a generic target such as a List of items
            // keeps its element type.
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static String serialize(Object object) {
        // A null object gives the text "null", as Gson writes it.
        return GSON.toJson(object);
    }
}
