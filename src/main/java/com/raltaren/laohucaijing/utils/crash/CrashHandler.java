/*
 * A process-wide singleton that init installs as the default uncaught-exception handler, keeping
 * the previous handler. On a crash, save writes a log and then control passes to the kept handler.
 * init must run before any crash, because save reads the context that init stores.
 */
package com.raltaren.laohucaijing.utils.crash;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes an uncaught exception with the device's facts to files/crash/ and then lets the default
 * handler end the app.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();
    /**
     * The handler that was installed before init; calling it afterwards keeps the platform's
     * normal crash behaviour.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Holds the application context, so the singleton never keeps an activity alive.
        this.context = context.getApplicationContext();
        // Read before the replacement, because afterwards the getter would return this handler.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // The log is written first, while the process is still alive; an IOException inside save
        // is only logged and does not stop the hand-off.
        save(throwable);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }

    private void save(Throwable throwable) {
        File dir = new File(context.getFilesDir(), "crash");
        // If the folder is missing and cannot be made, the crash goes unrecorded and only the
        // default handler runs.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        // Names have one-second resolution, so a second crash in the same second writes the same
        // file name and replaces the earlier log.
        String time = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date());
        try (PrintWriter out = new PrintWriter(new FileWriter(new File(dir, "crash-" + time + ".log")))) {
            // The first line names the maker, model and Android release; the full stack trace,
            // causes included, follows.
            out.println(Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE);
            throwable.printStackTrace(out);
        } catch (IOException e) {
            Log.e("CrashHandler", "cannot save crash log", e);
        }
    }
}
