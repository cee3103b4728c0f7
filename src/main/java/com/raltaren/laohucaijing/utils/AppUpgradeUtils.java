/*
 * Singleton enum that runs an app update download through AllenVersionChecker. setContent must be
 * called with a context and a VersionCheckBean before startDown, because startDown reads both
 * fields. startDown builds a download-only request from crateUIData, plugs in custom version and
 * downloading dialogs, picks a storage folder and starts the download. When is_force equals 1, the
 * force-update listener exits the app 500 ms after it fires. The stored context lives as long as
 * the enum and is also used by the downloading dialog to format progress text.
 */
package com.raltaren.laohucaijing.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.base.commonlibrary.utils.AppUtils;
import com.base.commonlibrary.utils.LogUtil;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.ui.home.bean.VersionCheckBean;
import com.raltaren.laohucaijing.views.dialog.BaseDialog;

import java.io.Serializable;

public enum AppUpgradeUtils implements Serializable {
    INSTANCE;
    /**
     * Null until setContent runs; startDown and the dialog builders dereference it without checks.
     */
    private VersionCheckBean checkBean;
    private DownloadBuilder builder;
    /**
     * Kept for the life of the process, since an enum constant is never released.
     */
    private Context context;

    public VersionCheckBean getContent() {
        return checkBean;
    }

    public void setContent(Context context, VersionCheckBean checkBean) {
        this.checkBean = checkBean;
        this.context = context;
    }

    public void startDown() {
        builder = AllenVersionChecker
                .getInstance()
                .downloadOnly(crateUIData());

        // Only exactly 1 makes the update forced; any other value leaves it optional.
        if (checkBean.getIs_force() == 1) {
            builder.setForceUpdateListener(this::forceUpdate);
        }
        builder.setCustomVersionDialogListener(createCustomDialogTwo());
        builder.setCustomDownloadingDialogListener(createCustomDownloadingDialog());
        builder.setShowDownloadingDialog(false);
        String path;

        // Folder choice: with external storage mounted, Android 10 and later use the app's
        // external Downloads folder and older versions use the external cache folder; otherwise
        // the internal files folder is used. Each path ends in the same subfolder.
        if (checkSDCard()) {
            //判断是否是android 10系统
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                path = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/kanjiujing/VersionPath2/";
            } else {
                path = context.getExternalCacheDir() + "/kanjiujing/VersionPath2/";
            }
        } else {
            path = context.getFilesDir().getAbsolutePath() + "/kanjiujing/VersionPath2/";
        }

        builder.setDownloadAPKPath(path);
        builder.setOnCancelListener(() -> {
        });
        // Asks the library to download again rather than reuse an APK already at the path.
        builder.setForceRedownload(true);
        builder.setSilentDownload(false);
        builder.executeMission(context);
    }

    /**
     * True only when the state is exactly MEDIA_MOUNTED, so storage mounted read-only counts as
     * unavailable.
     */
    private static boolean checkSDCard() {
        return android.os.Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    private UIData crateUIData() {
        UIData uiData = UIData.create();
        uiData.setTitle("版本更新");
        uiData.setDownloadUrl(checkBean.getUrl());
        LogUtil.e("apkurl===" + checkBean.getUrl());
        uiData.setContent("1111");
        // Overwrites the title set above, so the dialog title is the version name followed by the
        // update-notes suffix.
        uiData.setTitle(checkBean.getV_name() + "版本更新内容");
        return uiData;
    }


    private CustomVersionDialogListener createCustomDialogTwo() {
        // The context parameter here is the one the library passes for the dialog, not the enum's
        // stored field.
        return (context, versionBundle) -> {
            Dialog dialog = new BaseDialog(context, R.style.BaseDialog, R.layout.custom_dialog_two_layout);
            TextView tv_msg = dialog.findViewById(R.id.tv_msg);
            TextView txt_new_version = dialog.findViewById(R.id.txt_new_version);
            TextView txt_title = dialog.findViewById(R.id.title);
            txt_title.setText(checkBean.getV_name() + "版本更新内容");
            txt_new_version.setText(checkBean.getV_name());

            String s = checkBean.getV_desc();
            String srr[] = s.split(";");
            // On Android 7 and later the two-argument fromHtml is called with flags 0; older
            // versions use the single-argument form. Either way, v_desc is rendered as HTML.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tv_msg.setText(Html.fromHtml(checkBean.getV_desc(), 0));
            } else {
                tv_msg.setText(Html.fromHtml(checkBean.getV_desc()));
            }
            // The dialog cannot be dismissed by tapping outside it.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        };
    }


    private CustomDownloadingDialogListener createCustomDownloadingDialog() {
        return new CustomDownloadingDialogListener() {
            @Override
            public Dialog getCustomDownloadingDialog(Context context, int progress, UIData versionBundle) {

                return new BaseDialog(context, R.style.BaseDialog, R.layout.custom_download_layout);
            }

            @Override
            public void updateUI(Dialog dialog, int progress, UIData versionBundle) {
                // The views are looked up again on every progress update, and the integer progress
                // is formatted into the progress string resource.
                TextView tvProgress = dialog.findViewById(R.id.tv_progress);
                ProgressBar pb = dialog.findViewById(R.id.pb);
                pb.setProgress(progress);
                // Formats with the stored enum context rather than the dialog's own context.
                tvProgress.setText(context.getString(R.string.versionchecklib_progress, progress));
            }
        };
    }

    private void forceUpdate() {
        // The exit is delayed 500 ms on a Handler bound to the calling thread's Looper.
        new Handler().postDelayed(() -> AppUtils.exitApp(), 500);
    }
}
