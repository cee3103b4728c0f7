/*
 * Pictures reach the app along two paths that share one set of activity request codes. choicePhoto
 * leads to the camera or the album, checking the permission first, and the result later reaches
 * the activity's onActivityResult. The camera writes into the static imageUri, which the result
 * handler has to read before another openCamera call replaces it. getCompressUri shrinks the
 * chosen picture into the cache. getImage and saveImageToPhotos load pictures on their own threads
 * and share the private download helper.
 */
package com.raltaren.laohucaijing.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;

import com.base.commonlibrary.utils.ToastUtils;
import com.raltaren.laohucaijing.listener.HttpImgIconCallBackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Pictures for web pages and sharing: taking or picking one (results come back to the activity
 * with request code 1 camera, 2 album, 5 video; permission requests use 3 camera, 4 album), shrinking,
 * loading by url or from base64 data, saving to the gallery.
 */
public final class ImgUtil {
    /**
     * These request codes and the two permission codes must all stay distinct, so the activity can
     * tell every callback apart.
     */
    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_ALBUM = 2;
    public static final int REQUEST_VIDEO = 5;
    /**
     * These codes come back in the activity's permission result callback; nothing here reopens the
     * camera or album after a grant.
     */
    private static final int PERMISSION_CAMERA = 3;
    private static final int PERMISSION_ALBUM = 4;
    /**
     * The longest side, in pixels, that getCompressUri lets a decoded picture keep.
     */
    private static final int MAX_SIDE = 1280;

    /**
     * Where the camera writes the last photo taken.
     */
    public static Uri imageUri;

    private ImgUtil() {
    }

    /**
     * Asks whether to take a photo or pick one, asking for the permission first when needed.
     */
    public static void choicePhoto(Activity activity) {
        // Item 0 is the camera and any other index is the album. Each branch either opens the
        // source at once or requests the matching permission.
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, (dialog, which) -> {
                    if (which == 0) {
                        if (granted(activity, Manifest.permission.CAMERA)) {
                            openCamera(activity);
                        } else {
                            // Reached only on API 23 and up, because granted returns true below
                            // that level. Activity.requestPermissions, which needs API 23, is
                            // therefore never called on older systems.
                            activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, PERMISSION_CAMERA);
                        }
                    } else if (granted(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        openAlbum(activity);
                    } else {
                        activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_ALBUM);
                    }
                })
                .show();
    }

    public static void openAlbum(Activity activity) {
        // ACTION_PICK over the external images collection; the chosen picture comes back in the
        // result intent under REQUEST_ALBUM.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    public static void openCamera(Activity activity) {
        // Inserts an empty media-store row first, so the camera has a content uri to write the
        // full-size photo into. The photo is then read back through imageUri.
        imageUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public static void recordVideo(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Quality 1 asks the recorder for high quality; the result arrives under REQUEST_VIDEO.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        activity.startActivityForResult(intent, REQUEST_VIDEO);
    }

    /**
     * The picture shrunk to at most 1280 px a side as a JPEG in the cache; the given uri when it
     * cannot be read, Uri.EMPTY when there is none.
     */
    public static Uri getCompressUri(Context context, Uri uri) {
        if (uri == null) {
            return Uri.EMPTY;
        }
        try {
            // The first pass reads only the width and height, so no pixel memory is allocated
            // before the sample size is known.
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // Doubles the sample size until the longest side divided by it is at most 1280.
            // Example: a 4000x3000 photo gives 4000, then 2000, then 1000, so the size ends at 4
            // and decodes to about 1000x750. Unreadable bounds are not positive, so the loop does
            // not run for them.
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap;
            // The stream is opened a second time because the first pass has used it up.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            // A null bitmap means the content could not be decoded, so the untouched uri goes back
            // for the caller to use as it is.
            if (bitmap == null) {
                return uri;
            }
            // The file is named by the current millisecond, so repeated calls do not overwrite
            // each other's output.
            File file = new File(context.getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                // JPEG at quality 80 from the sampled bitmap; JPEG keeps no transparency.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            return Uri.fromFile(file);
        } catch (IOException | SecurityException e) {
            return uri;
        }
    }

    /**
     * Loads a picture by url in the background; the listener is called on that thread.
     */
    public static void getImage(String url, HttpImgIconCallBackListener listener) {
        // onFinish and onError run on this worker thread, so a listener has to switch to the main
        // thread before it touches views.
        new Thread(() -> {
            try {
                Bitmap bitmap = download(url);
                // decodeStream gives null for bytes that are not an image. Throwing here sends
                // that case to onError with the url in the message.
                if (bitmap == null) {
                    throw new IOException("not a picture: " + url);
                }
                listener.onFinish(bitmap);
            } catch (IOException e) {
                listener.onError(e);
            }
        }).start();
    }

    /**
     * Saves a picture (url or base64 data) into the gallery in the background and says how it went.
     */
    public static void saveImageToPhotos(Context context, String photo) {
        // Built on the calling thread but bound to the main looper, so the final toast runs on the
        // UI thread whichever thread called in.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean saved = false;
            try {
                // Text starting with "http", which also covers https, is downloaded; any other
                // text is decoded as base64.
                Bitmap bitmap = photo.startsWith("http") ? download(photo) : setImage(photo);
                // insertImage returns null when the gallery row cannot be written, and that counts
                // as failure just like a null bitmap.
                saved = bitmap != null && MediaStore.Images.Media.insertImage(context.getContentResolver(),
                        bitmap, "img_" + System.currentTimeMillis(), null) != null;
            } catch (IOException | RuntimeException e) {
                saved = false;
            }
            // Copied into a local that is effectively final, because the lambda cannot capture
            // saved, which is assigned more than once.
            boolean ok = saved;
            main.post(() -> ToastUtils.showShort(ok ? "图片已保存到相册" : "图片保存失败"));
        }).start();
    }

    /**
     * A picture from base64 data, with or without a "data:image/...;base64," head; null when it is
     * not one.
     */
    public static Bitmap setImage(String data) {
        // Everything after the first comma is the payload, so "data:image/png;base64,AAAA" becomes
        // "AAAA". Text without a comma is decoded whole.
        String base64 = data.contains(",") ? data.substring(data.indexOf(',') + 1) : data;
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            // Valid base64 that is not an image still gives null from decodeByteArray instead of
            // an exception.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static Bitmap download(String url) throws IOException {
        // Ten-second connect and read timeouts limit how long a worker thread can wait. An HTTP
        // error status makes getInputStream throw IOException, which the callers treat as a failed
        // load.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try (InputStream in = connection.getInputStream()) {
            return BitmapFactory.decodeStream(in);
        } finally {
            // Runs whether decoding worked or threw, so the connection is always released.
            connection.disconnect();
        }
    }

    private static boolean granted(Activity activity, String permission) {
        // Below API 23 permissions are granted at install, so the runtime check is skipped there.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
