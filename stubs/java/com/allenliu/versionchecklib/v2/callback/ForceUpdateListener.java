// Stand-in for the version-check library (v2 API), which no registry serves: only the members this app calls.
package com.allenliu.versionchecklib.v2.callback;

/** Called when the user declines an update that must be installed. */
public interface ForceUpdateListener {
    void onShouldForceUpdate();
}
