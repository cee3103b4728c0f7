/*
 * Groups unrelated helpers: a reflective factory that reads a type argument from the class
 * hierarchy and creates it, a blank test that also treats the word "null" as blank, and a
 * file-name extractor for urls.
 */
package com.raltaren.laohucaijing.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Small helpers: the presenter named by a screen's type argument, blank checks, file names.
 */
public class TUtil {

    /**
     * A new instance of the class given as type argument i of o's nearest generic superclass, or
     * null when there is none that can be made.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getT(Object o, int i) {
        // Walks up from o's runtime class and uses the first superclass whose type argument i is a
        // plain class. Example: for a class declared as Screen extends Base<P>, with i 0, a new P
        // is built.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) {
                continue;
            }
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            // An argument that is a type variable or a parameterized type is not a Class and is
            // skipped, and so is an index past the end.
            if (i < args.length && args[i] instanceof Class) {
                try {
                    // newInstance needs an accessible no-argument constructor. Abstract classes,
                    // interfaces and private constructors land in the catch and give null.
                    return ((Class<T>) args[i]).newInstance();
                } catch (InstantiationException | IllegalAccessException | ClassCastException e) {
                    return null;
                }
            }
        }
        return null;
    }

    public static boolean isNull(String str) {
        // Trims before testing, so "  ", "null" and " NULL " all count as blank.
        return str == null || str.trim().isEmpty() || "null".equalsIgnoreCase(str.trim());
    }

    /**
     * The last path segment of a URL, without its query or fragment.
     */
    public static String getFileNameWithSuffix(String url) {
        String path = url.split("[?#]")[0];
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
