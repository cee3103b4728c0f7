package com.raltaren.laohucaijing;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.base.commonlibrary.utils.DeviceUtils;
import com.raltaren.laohucaijing.service.MediaPlayerDatas;
import com.raltaren.laohucaijing.service.MediaPlayerService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Runs the app's main looper while its network calls answer on background threads. */
public final class AppRun {

    private AppRun() {
    }

    /** Runs the main looper for about the given time, letting posted and delayed work run. */
    public static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Runs the looper until the activity starts another one (returned) or the time is up (null). */
    public static Intent follow(Activity activity, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(10);
        }
        return null;
    }

    /**
     * Forgets what earlier tests left in static state that a new process starts without: their screens
     * (never destroyed) in the live-activity list, and their screens listening to playback.
     */
    public static void freshProcess() {
        try {
            Field activities = Class.forName("com.base.commonlibrary.utils.Utils").getDeclaredField("ACTIVITIES");
            activities.setAccessible(true);
            ((java.util.List<?>) activities.get(null)).clear();
            Field listeners = MediaPlayerDatas.class.getDeclaredField("setListener");
            listeners.setAccessible(true);
            ((java.util.Set<?>) listeners.get(MediaPlayerDatas.INSTANCE)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets bindService reach the app's MediaPlayerService, as the system does (Robolectric binds nothing itself). */
    public static void hostServices() {
        Application app = RuntimeEnvironment.getApplication();
        MediaPlayerService service = Robolectric.buildService(MediaPlayerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaPlayerService.class), service.onBind(null));
    }

    /**
     * Clicks as a user does, a while after the last click: the app drops clicks closer than its interval
     * (its last click time outlives a test while the clock starts again), ButterKnife until a looper turn.
     */
    public static void click(View view) {
        try {
            Field last = DeviceUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Creates, starts and resumes the activity that the intent names. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
