// Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves: only the members this app calls.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /** The media would go to the platform; with none connected it is not sent anywhere. */
    public ShareAction withMedia(BaseMediaObject media) {
        return this;
    }

    public void share() {
        // Unlike the SDK, nothing is shared: the callback only ever gets onError, never onStart or
        // onResult.
        if (callback != null) {
            callback.onError(platform, UMShareAPI.get(activity).unavailable(activity, platform));
        }
    }
}
