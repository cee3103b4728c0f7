/*
 * Builds a dynamic proxy for any view interface that records each method name and its arguments in
 * two parallel lists instead of doing anything. last() reads back the most recent arguments for a
 * name.
 */
package com.raltaren.laohucaijing.search;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** A presenter's view that records each call it hears as "name arg0 arg1 ...". */
public final class Calls {
    /**
     * heard and args grow together, so index i in both refers to the same call.
     */
    public final List<String> heard = new ArrayList<>();
    public final List<Object[]> args = new ArrayList<>();

    public <V> V view(Class<V> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            // Object methods are answered without being recorded: hashCode is 0, equals is
            // identity, and anything else, such as toString, returns "view".
            if (m.getDeclaringClass() == Object.class) return m.getName().equals("hashCode") ? 0 : m.getName().equals("equals") ? p == a[0] : "view";
            heard.add(m.getName());
            // A no-argument call gets an empty array, so last() never returns null.
            args.add(a == null ? new Object[0] : a);
            // Every recorded method returns null, so a method with a primitive return type would
            // fail when unboxed.
            return null;
        }));
    }

    /** The arguments of the last call of that name. */
    public Object[] last(String name) {
        // Scans from the newest call backwards; if no call has that name it fails with an
        // AssertionError listing every call heard.
        for (int i = heard.size() - 1; i >= 0; i--) if (heard.get(i).equals(name)) return args.get(i);
        throw new AssertionError("no " + name + " in " + heard);
    }
}
