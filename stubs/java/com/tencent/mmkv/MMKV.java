// Stand-in for MMKV, whose native store cannot load on the JVM: only the members this app calls.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Key-value store kept in one SharedPreferences file. Each value is saved as a string tagged with
 * its type (s, b, i, l, f, d, y for bytes, p for a Parcelable); string sets as string sets.
 */
public class MMKV {
    private static Context appContext;
    private static final MMKV DEFAULT = new MMKV("mmkv.default");
    private final String name;

    private MMKV(String name) {
        this.name = name;
    }

    public static String initialize(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
        return new File(appContext.getFilesDir(), "mmkv").getAbsolutePath();
    }

    public static MMKV defaultMMKV() {
        if (appContext == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        return DEFAULT;
    }

    private SharedPreferences prefs() {
        return appContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private boolean put(String key, char type, String value) {
        prefs().edit().putString(key, type + ":" + value).apply();
        return true;
    }

    /** The stored tagged string, or null when the key is missing or holds a string set. */
    private String get(String key) {
        try {
            String raw = prefs().getString(key, null);
            return raw != null && raw.length() >= 2 && raw.charAt(1) == ':' ? raw : null;
        } catch (ClassCastException e) {
            return null;
        }
    }

    /**
     * Only the four numeric tags convert into one another, through double, and a getter whose tag
     * does not match gives its default; MMKV itself stores no type with a value and decodes the
     * stored bytes as whatever type is asked for.
     */
    private Double number(String key) {
        String raw = get(key);
        if (raw == null || "ilfd".indexOf(raw.charAt(0)) < 0) return null;
        try {
            return Double.valueOf(raw.substring(2));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public boolean containsKey(String key) {
        return prefs().contains(key);
    }

    public boolean encode(String key, String value) {
        if (value == null) {
            removeValueForKey(key);
            return true;
        }
        return put(key, 's', value);
    }

    public boolean encode(String key, boolean value) {
        return put(key, 'b', String.valueOf(value));
    }

    public boolean encode(String key, int value) {
        return put(key, 'i', String.valueOf(value));
    }

    public boolean encode(String key, long value) {
        return put(key, 'l', String.valueOf(value));
    }

    public boolean encode(String key, float value) {
        return put(key, 'f', String.valueOf(value));
    }

    public boolean encode(String key, double value) {
        return put(key, 'd', String.valueOf(value));
    }

    public boolean encode(String key, byte[] value) {
        return put(key, 'y', Base64.encodeToString(value, Base64.NO_WRAP));
    }

    public boolean encode(String key, Parcelable value) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            return put(key, 'p', Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP));
        } finally {
            parcel.recycle();
        }
    }

    public boolean encode(String key, Set<String> value) {
        prefs().edit().putStringSet(key, new HashSet<>(value)).apply();
        return true;
    }

    public String decodeString(String key, String defaultValue) {
        String raw = get(key);
        return raw != null && raw.charAt(0) == 's' ? raw.substring(2) : defaultValue;
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        String raw = get(key);
        return raw != null && raw.charAt(0) == 'b' ? Boolean.parseBoolean(raw.substring(2)) : defaultValue;
    }

    public int decodeInt(String key, int defaultValue) {
        Double value = number(key);
        return value != null ? value.intValue() : defaultValue;
    }

    public long decodeLong(String key, long defaultValue) {
        String raw = get(key);
        if (raw != null && (raw.charAt(0) == 'l' || raw.charAt(0) == 'i')) return Long.parseLong(raw.substring(2));
        Double value = number(key);
        return value != null ? value.longValue() : defaultValue;
    }

    public float decodeFloat(String key, float defaultValue) {
        Double value = number(key);
        return value != null ? value.floatValue() : defaultValue;
    }

    public double decodeDouble(String key, double defaultValue) {
        Double value = number(key);
        return value != null ? value : defaultValue;
    }

    public byte[] decodeBytes(String key) {
        String raw = get(key);
        return raw != null && raw.charAt(0) == 'y' ? Base64.decode(raw.substring(2), Base64.NO_WRAP) : null;
    }

    public Set<String> decodeStringSet(String key, Set<String> defaultValue) {
        try {
            Set<String> set = prefs().getStringSet(key, null);
            return set != null ? new HashSet<>(set) : defaultValue;
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        String raw = get(key);
        if (raw == null || raw.charAt(0) != 'p') return null;
        byte[] bytes = Base64.decode(raw.substring(2), Base64.NO_WRAP);
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) tClass.getField("CREATOR").get(null);
            return creator.createFromParcel(parcel);
        } catch (ReflectiveOperationException e) {
            return null;
        } finally {
            parcel.recycle();
        }
    }

    public void removeValueForKey(String key) {
        prefs().edit().remove(key).apply();
    }

    public void removeValuesForKeys(String[] keys) {
        SharedPreferences.Editor editor = prefs().edit();
        for (String key : keys) editor.remove(key);
        editor.apply();
    }

    public void clearAll() {
        prefs().edit().clear().apply();
    }
}
