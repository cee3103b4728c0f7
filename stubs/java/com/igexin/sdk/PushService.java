// Stand-in for the Getui push SDK (com.igexin.sdk), which no registry serves: only the members this app calls.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** No vendor connection: the service runs and offers no binding. */
public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
