// Stand-in for the version-check library (v2 API), which no registry serves: only the members this app calls.
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

/** The app's own version dialog; its views with the ids versionchecklib_version_dialog_commit / _cancel start or decline the download. */
public interface CustomVersionDialogListener {
    Dialog getCustomVersionDialog(Context context, UIData versionBundle);
}
