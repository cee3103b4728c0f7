// Stand-in for Huawei HMS Push (com.huawei.hms.push), which no registry serves: only the members this app calls.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** No HMS core on the device: no token or message ever arrives, the callbacks do nothing by default. */
public class HmsMessageService extends Service {

    public void onNewToken(String token) {
    }

    public void onSendError(String msgId, Exception exception) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
