// Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves: only the members this app calls.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * No platform SDK is connected: a share or login answers onError, saying whether the client app is missing
 * or the platform is not connected. Nothing ever succeeds.
 */
public class UMShareAPI {

    private static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Whether the platform's client app is installed on this device. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(platform.clientPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void setShareConfig(UMShareConfig config) {
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        // The SDK would start the platform's authorization; here the listener gets onError at
        // once, on the calling thread, before this method returns.
        listener.onError(platform, ACTION_GET_PROFILE, unavailable(activity, platform));
    }

    Throwable unavailable(Activity activity, SHARE_MEDIA platform) {
        return new Throwable(isInstall(activity, platform) ? "未接入该平台" : "未安装该应用");
    }

    /** No platform activity is ever started, so there is no result to deliver. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void release() {
    }
}
