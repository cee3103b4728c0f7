/*
 * Wraps the default MMKV instance with typed save, read and remove helpers, plus a JSON-list
 * reader built on Gson. Every method goes through the single mmkv field. If that field is null,
 * saves and removes do nothing and reads return null, but containsKey throws. The stored type
 * follows the runtime value or the chosen overload, so each value must be read back with the
 * matching decode method.
 */
package com.base.commonlibrary.utils

import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.tencent.mmkv.MMKV
import java.lang.reflect.Type

object MMKVUtils {

    /**
     * This is fetched once, when MMKVUtils is first used, so MMKV.initialize must already have run
     * by then.
     */
    private val mmkv = MMKV.defaultMMKV()

    fun containsKey(key: String): Boolean {
        return mmkv!!.containsKey(key)
    }

    /**
     * mmkv保存常用类型
     */
    fun encode(key: String, value: Any?) {//注意这里的key 不要重复了
        // The value is dispatched on its runtime type. A null value, or any type not listed here
        // such as Short or Char, matches no branch and nothing is saved.
        when (value) {
            is String -> mmkv?.encode(key, value)
            is Float -> mmkv?.encode(key, value)
            is Boolean -> mmkv?.encode(key, value)
            is Int -> mmkv?.encode(key, value)
            is Long -> mmkv?.encode(key, value)
            is Double -> mmkv?.encode(key, value)
            is ByteArray -> mmkv?.encode(key, value)
            is Void -> return
        }
    }

    /**
     *  保存序列化实例
     */
    fun <T : Parcelable> encode(key: String, t: T?) {
        // A null instance is ignored, which leaves any earlier value under the key in place.
        t ?: return
        mmkv?.encode(key, t)
    }

    /**
     *  保存字符串集合
     */
    fun encode(key: String, sets: Set<String>?) {
        sets ?: return
        mmkv?.encode(key, sets)
    }

    fun decodeBoolean(key: String, defaultValue: Boolean): Boolean? {
        return mmkv?.decodeBool(key, defaultValue)
    }

    fun decodeByteArray(key: String): ByteArray? {
        return mmkv?.decodeBytes(key)
    }

    fun decodeDouble(key: String): Double? {
        return mmkv?.decodeDouble(key, 0.0)
    }

    /**
     * A call with only a key binds to the one-argument decodeFloat below, which falls back to
     * 0.0f. Pass a default explicitly to get a different fallback.
     */
    fun decodeFloat(key: String, defaultValue: Float = 1.0f): Float? {
        return mmkv?.decodeFloat(key, defaultValue)
    }

    fun decodeInt(key: String, defaultValue: Int = 0): Int? {
        return mmkv?.decodeInt(key, defaultValue)
    }

    fun decodeLong(key: String): Long? {
        return mmkv?.decodeLong(key, 0L)
    }

    fun decodeString(key: String, defaultValue: String = ""): String? {
        return mmkv?.decodeString(key, defaultValue)
    }

    fun removeKey(key: String) {
        mmkv?.removeValueForKey(key)
    }

    fun removeKeys(keys: Array<String>) {
        mmkv?.removeValuesForKeys(keys)
    }

    fun clearAll() {
        mmkv?.clearAll()
    }

    fun <T : Parcelable> decodeParcelable(key: String, tClass: Class<T>): T? {
        return mmkv?.decodeParcelable(key, tClass)
    }

    fun decodeFloat(key: String): Float? {
        return mmkv?.decodeFloat(key, 0.0f)
    }

    fun decodeStringSet(key: String): Set<String>? {
        return mmkv?.decodeStringSet(key, emptySet())
    }

    /**
     * Missing keys and empty strings both give an empty list; otherwise the stored JSON array is
     * parsed with the given type, such as a Gson TypeToken list type.
     */
    fun <T> decodeLocationData(key: String, type: Type): List<T>? {
        val data = decodeString(key)
        return if (!TextUtils.isEmpty(data)) {
            parseList(data!!, type)
        } else {
            emptyList()
        }
    }

    private fun <T> parseList(jsonString: String, type: Type): List<T> {
        var parseResult = arrayListOf<T>()
        try {
            // Malformed JSON throws JsonSyntaxException, which is swallowed, so the caller gets
            // the empty list created above.
            parseResult = Gson().fromJson(jsonString, type)
        } catch (e: JsonSyntaxException) {
        }
        return parseResult
    }
}
