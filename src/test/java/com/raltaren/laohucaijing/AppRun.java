package com.raltaren.laohucaijing;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.internal.DebouncingOnClickListener;

import com.base.commonlibrary.utils.DeviceUtils;
import com.base.commonlibrary.utils.MMKVUtils;
import com.raltaren.laohucaijing.constans.UserConstans;
import com.raltaren.laohucaijing.service.MediaPlayerDatas;
import com.raltaren.laohucaijing.service.MediaPlayerService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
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
     * (never destroyed) in the live-activity list, on the event bus and listening to playback, and the
     * followed and read ids kept in memory (a new process reads them from its empty store).
     */
    public static void freshProcess() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            for (String kept : new String[]{"ColumnAttentionDataConstans", "SubjectAttentionDataConstans",
                    "TopicAttentionDataConstans", "LatestReadDataConstans"}) {
                for (Field field : Class.forName("com.raltaren.laohucaijing.data." + kept).getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers()) || !Collection.class.isAssignableFrom(field.getType())) continue;
                    field.setAccessible(true);
                    if (field.get(null) != null) ((Collection<?>) field.get(null)).clear();
                }
            }
            Field activities = Class.forName("com.base.commonlibrary.utils.Utils").getDeclaredField("ACTIVITIES");
            activities.setAccessible(true);
            ((java.util.List<?>) activities.get(null)).clear();
            Field listeners = MediaPlayerDatas.class.getDeclaredField("setListener");
            listeners.setAccessible(true);
            ((java.util.Set<?>) listeners.get(MediaPlayerDatas.INSTANCE)).clear();
            Field download = Class.forName("com.liulishuo.okdownload.OkDownload").getDeclaredField("singleton");
            download.setAccessible(true);
            download.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Creates the content providers that the manifest declares and lets bindService reach the app's MediaPlayerService, as the system does (Robolectric does neither itself). */
    @SuppressWarnings("unchecked")
    public static void hostServices() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.setupContentProvider((Class<ContentProvider>) Class.forName(provider.name), provider.authority);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        MediaPlayerService service = Robolectric.buildService(MediaPlayerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaPlayerService.class), service.onBind(null));
    }

    /**
     * Lets the next click or drag through as a user's, a while after the last click: the app drops clicks closer
     * than its interval (its last click time outlives a test while the clock starts again), ButterKnife until a looper turn.
     */
    public static void allowClick() {
        forgetLastClick();
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Forgets the app's last click time, without running the looper, so that its next click is not dropped. */
    public static void forgetLastClick() {
        try {
            Field last = DeviceUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The fragment of that type among the activity's fragments. */
    public static <F extends Fragment> F fragment(Activity a, Class<F> type) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Clicks as a user does (see allowClick): only a view that shows and, laid out, has a size (a user can't tap
     * anything else); returns whether the view had a click listener.
     */
    public static boolean click(View view) {
        allowClick();
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError(view + (view.isShown() ? " has no size: " + view.getWidth() + "x" + view.getHeight() : " is not shown"));
        }
        boolean clicked = view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return clicked;
    }

    /** Logs in with that token (empty: logged out) as the app does at start: UserConstans reads MMKV user_token. */
    public static void login(String token) {
        MMKVUtils.INSTANCE.encode("user_token", token);
        UserConstans.initApp(RuntimeEnvironment.getApplication());
    }

    /** The texts of the visible, non-empty TextViews under the view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** The text of the activity's TextView with that id. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the latest toast (the app's toasts are custom views), or null when none showed. */
    public static String lastToast() {
        if (ShadowToast.getLatestToast() == null) return null;
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastText)).getText().toString();
    }

    /** Runs the looper until the condition holds or about that many milliseconds pass. */
    public static void await(long millis, BooleanSupplier done) throws InterruptedException {
        for (long waited = 0; waited < millis && !done.getAsBoolean(); waited += 100) settle(100);
    }

    /** The WebView somewhere inside that view. */
    public static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView web = webView(((ViewGroup) view).getChildAt(i));
                if (web != null) return web;
            }
        }
        return null;
    }

    /** Creates, starts and resumes the activity that the intent names. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
