/*
 * Checks the draw-over-other-apps grant and, when it is missing, sends the user to the system
 * screen that grants it.
 */
package com.raltaren.laohucaijing.widget.floatwindow.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Whether the app may draw over other apps, and the system page that grants it.
 */
public class FloatPermission {

    public boolean isHavePermission(Activity activity) {
        // Before API 23 the grant comes with installation, so only newer systems are asked.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(activity);
    }

    public void gotoPermission(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }
}
