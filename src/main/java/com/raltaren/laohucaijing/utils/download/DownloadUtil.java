/*
 * A lazily built singleton holding one OkHttpClient and a main-thread Handler. download builds the
 * request, queues it on OkHttp's own threads, streams the body to dir/fileName and posts progress,
 * success or failure through the Handler. Every listener call therefore runs on the main thread,
 * except a bad-url failure, which is reported at once on the caller's thread.
 */
package com.raltaren.laohucaijing.utils.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file in the background; the listener hears progress and the end on the main thread.
 */
public final class DownloadUtil {
    /**
     * Created on the first get; the synchronized get stops two threads from making two instances.
     */
    private static DownloadUtil instance;
    /**
     * One client for every download, so they all share its connection pool and dispatcher.
     */
    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }

    private DownloadUtil() {
    }

    public static synchronized DownloadUtil get() {
        if (instance == null) {
            instance = new DownloadUtil();
        }
        return instance;
    }

    /**
     * Saves url as fileName in the folder dir (made when missing).
     */
    public void download(String url, String dir, String fileName, OnDownloadListener listener) {
        Request request;
        try {
            // A malformed or null url fails here before anything is queued.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException | NullPointerException e) {
            listener.onDownloadFailed(e);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures, timeouts and cancellations arrive on an OkHttp thread and are
                // posted on to the main thread.
                main.post(() -> listener.onDownloadFailed(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, which also releases the
                // connection when the status check throws.
                try (ResponseBody body = response.body()) {
                    // Any status other than 2xx counts as failure: a 404 reaches the listener as
                    // an IOException reading "HTTP 404".
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    File folder = new File(dir);
                    // mkdirs also creates missing parents; a path that exists as a file fails both
                    // tests and ends the download.
                    if (!folder.isDirectory() && !folder.mkdirs()) {
                        throw new IOException("cannot make " + dir);
                    }
                    // An existing file with that name is overwritten from the start.
                    File file = new File(folder, fileName);
                    // contentLength is -1 when the server sends no length, and progress then stays
                    // 0 until the end.
                    long total = body.contentLength();
                    long done = 0;
                    int lastProgress = -1;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            // Percent of bytes written: 3 MB of 12 MB gives 25. The multiply is
                            // done in long, so large files do not overflow int.
                            int progress = total > 0 ? (int) (done * 100 / total) : 0;
                            // Posting only when the whole percent changes gives about a hundred
                            // callbacks per download instead of one per 8 KB buffer.
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                main.post(() -> listener.onDownloading(progress));
                            }
                        }
                    }
                    // Posted after the streams close and after every progress post, and a single
                    // Handler keeps them in order, so success comes last and the file is complete.
                    main.post(() -> listener.onDownloadSuccess(file));
                } catch (IOException e) {
                    // Status, folder and stream errors all end here and are reported on the main
                    // thread.
                    main.post(() -> listener.onDownloadFailed(e));
                }
            }
        });
    }
}
