// Stand-in for the Getui push SDK (com.igexin.sdk), which no registry serves: only the members this app calls.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** No push service is connected, so no alias can be bound: answers false as an unregistered client does. */
    public boolean bindAlias(Context context, String alias) {
        return false;
    }
}
