// Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves: only the members this app calls.
package com.umeng.socialize;

public class UMShareConfig {

    /** No platform is connected, so there is no user info request for this to shape. */
    public void isNeedAuthOnGetUserInfo(boolean needAuth) {
    }
}
