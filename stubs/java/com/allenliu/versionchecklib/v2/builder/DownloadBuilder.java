// Stand-in for the version-check library (v2 API), which no registry serves: only the members this app calls.
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.allenliu.versionchecklib.v2.callback.OnCancelListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the user through the version dialog, downloads the APK into the given folder while showing
 * progress (the downloading dialog or a notification), then opens the installer.
 */
public class DownloadBuilder {
    private static final String CHANNEL = "version_download";
    private static final int NOTIFICATION_ID = 0x7f1;
    private final UIData uiData;
    private final Handler main = new Handler(Looper.getMainLooper());
    private ForceUpdateListener forceUpdateListener;
    private CustomVersionDialogListener versionDialogListener;
    private CustomDownloadingDialogListener downloadingDialogListener;
    private OnCancelListener onCancelListener;
    private boolean showDownloadingDialog = true;
    private boolean forceRedownload;
    private boolean silentDownload;
    private String downloadAPKPath;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public DownloadBuilder setForceUpdateListener(ForceUpdateListener listener) {
        forceUpdateListener = listener;
        return this;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        versionDialogListener = listener;
        return this;
    }

    public DownloadBuilder setCustomDownloadingDialogListener(CustomDownloadingDialogListener listener) {
        downloadingDialogListener = listener;
        return this;
    }

    public DownloadBuilder setShowDownloadingDialog(boolean show) {
        showDownloadingDialog = show;
        return this;
    }

    public DownloadBuilder setDownloadAPKPath(String path) {
        downloadAPKPath = path;
        return this;
    }

    public DownloadBuilder setOnCancelListener(OnCancelListener listener) {
        onCancelListener = listener;
        return this;
    }

    public DownloadBuilder setForceRedownload(boolean force) {
        forceRedownload = force;
        return this;
    }

    /** Silent: download first without asking, then ask before installing. */
    public DownloadBuilder setSilentDownload(boolean silent) {
        silentDownload = silent;
        return this;
    }

    public void executeMission(Context context) {
        if (silentDownload) {
            download(context);
        } else {
            ask(context, () -> download(context));
        }
    }

    private void ask(Context context, Runnable onCommit) {
        Dialog dialog;
        if (versionDialogListener != null) {
            dialog = versionDialogListener.getCustomVersionDialog(context, uiData);
        } else {
            // Shown directly on context, so that context must be an Activity's; the library shows
            // its dialogs from its own activities.
            dialog = new AlertDialog.Builder(context).setTitle(uiData.getTitle()).setMessage(uiData.getContent())
                    .setPositiveButton("立即升级", (d, w) -> onCommit.run())
                    .setNegativeButton("取消", (d, w) -> cancel()).create();
        }
        View commit = find(dialog, "versionchecklib_version_dialog_commit");
        View cancel = find(dialog, "versionchecklib_version_dialog_cancel");
        if (commit != null) commit.setOnClickListener(v -> {
            dialog.dismiss();
            onCommit.run();
        });
        if (cancel != null) cancel.setOnClickListener(v -> dialog.cancel());
        dialog.setOnCancelListener(d -> cancel());
        dialog.show();
    }

    private static View find(Dialog dialog, String idName) {
        Context context = dialog.getContext();
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        return id == 0 ? null : dialog.findViewById(id);
    }

    private void cancel() {
        if (onCancelListener != null) onCancelListener.onCancel();
        if (forceUpdateListener != null) forceUpdateListener.onShouldForceUpdate();
    }

    private void download(Context context) {
        String url = uiData.getDownloadUrl();
        String name = url == null ? "" : Uri.parse(url).getLastPathSegment();
        File apk = new File(downloadAPKPath != null ? downloadAPKPath : context.getFilesDir().getAbsolutePath(),
                name == null || name.isEmpty() ? "update.apk" : name);
        if (!forceRedownload && apk.exists()) {
            finished(context, apk);
            return;
        }
        Dialog dialog = showDownloadingDialog && downloadingDialogListener != null
                ? downloadingDialogListener.getCustomDownloadingDialog(context, 0, uiData) : null;
        if (dialog != null) {
            dialog.setCancelable(false);
            dialog.show();
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, uiData.getTitle() == null ? "更新" : uiData.getTitle(), NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(context.getApplicationInfo().icon).setContentTitle(uiData.getTitle()).setOnlyAlertOnce(true);
        // A plain thread over HttpURLConnection; the library downloads from its own service with
        // OkHttp.
        new Thread(() -> {
            try {
                fetch(url, apk, progress -> main.post(() -> {
                    if (dialog != null) {
                        downloadingDialogListener.updateUI(dialog, progress, uiData);
                    } else {
                        nm.notify(NOTIFICATION_ID, notification.setProgress(100, progress, false).setContentText(progress + "%").build());
                    }
                }));
                main.post(() -> {
                    if (dialog != null) dialog.dismiss();
                    nm.cancel(NOTIFICATION_ID);
                    finished(context, apk);
                });
            } catch (IOException e) {
                main.post(() -> {
                    if (dialog != null) dialog.dismiss();
                    nm.cancel(NOTIFICATION_ID);
                    Toast.makeText(context, "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    if (forceUpdateListener != null) forceUpdateListener.onShouldForceUpdate();
                });
            }
        }).start();
    }

    private interface Progress {
        void on(int percent);
    }

    private static void fetch(String url, File apk, Progress progress) throws IOException {
        if (url == null) throw new IOException("No download url");
        File dir = apk.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() / 100 != 2) throw new IOException("HTTP " + connection.getResponseCode());
            long total = connection.getContentLengthLong(), done = 0;
            int last = -1;
            byte[] buffer = new byte[16 * 1024];
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != last) progress.on(last = percent);
                }
            }
        } finally {
            connection.disconnect();
        }
    }

    private void finished(Context context, File apk) {
        if (silentDownload) {
            silentDownload = false;
            ask(context, () -> install(context, apk));
        } else {
            install(context, apk);
        }
    }

    private static void install(Context context, File apk) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".versionProvider", apk);
        } else {
            uri = Uri.fromFile(apk);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
