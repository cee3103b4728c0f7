// Stand-in for the version-check library (v2 API), which no registry serves: only the members this app calls.
package com.allenliu.versionchecklib.v2.callback;

public interface OnCancelListener {
    void onCancel();
}
