/*
 * Wraps a LinkedHashMap so names come back in insertion order; adding a known name replaces its
 * value but keeps its first position.
 */
package com.raltaren.laohucaijing.webutils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The query parameters of a URL, in the order they appear; a name given twice keeps its last value.
 */
public class Parameters {
    private final Map<String, String> values = new LinkedHashMap<>();

    public void addParameter(String name, String value) {
        values.put(name, value);
    }

    public String getParameter(String name) {
        return values.get(name);
    }

    public Set<String> getParameterNames() {
        // A live view of the map's keys, so later additions show in it and removing through it
        // drops the parameter.
        return values.keySet();
    }
}
