/*
 * Builds dynamic proxies for view interfaces that record each call's name and arguments into two
 * parallel lists, which tests then read back, usually through last.
 */
package com.raltaren.laohucaijing;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** A screen's view interface that writes down each call it hears, with its arguments. */
public final class Recorder {
    public final List<String> calls = new ArrayList<>();
    public final List<Object[]> args = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public <V> V view(Class<V> type) {
        return (V) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, a) -> {
            // Object's own methods are not recorded; equals compares by identity.
            if (method.getDeclaringClass() == Object.class) return method.getName().equals("equals") ? proxy == a[0] : 0;
            calls.add(method.getName());
            // A call with no arguments is stored as null, as Proxy passes it.
            args.add(a);
            return null;
        });
    }

    /** The arguments of the last call of that name, or null. */
    public Object[] last(String name) {
        for (int i = calls.size() - 1; i >= 0; i--) if (calls.get(i).equals(name)) return args.get(i);
        return null;
    }
}
