/*
 * Flattens a parameter map into string fields, keeping the source map's iteration order, with Gson
 * writing values that are not strings. The two other entry points behave exactly like getObject.
 */
package com.raltaren.laohucaijing.utils

import com.google.gson.Gson

/**
 * Turns request parameters into form fields: strings as they are, any other value as its JSON
 * text; null keys and values are left out.
 */
object MapConversionJsonUtils {
    private val gson = Gson()

    fun getObject(map: Map<*, *>?): Map<String, String> {
        val fields = LinkedHashMap<String, String>()
        // Example: a number 5 becomes "5" and a list of 1 and 2 becomes "[1,2]". Keys pass through
        // toString, and a null map gives an empty result.
        map?.forEach { (key, value) ->
            if (key != null && value != null) fields[key.toString()] = value as? String ?: gson.toJson(value)
        }
        return fields
    }

    fun getObjectNew(map: Map<*, *>?): Map<String, String> = getObject(map)

    fun getObjectNewList(map: Map<*, *>?): Map<String, String> = getObject(map)
}
