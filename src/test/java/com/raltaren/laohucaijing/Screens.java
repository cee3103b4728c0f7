/*
 * Keeps the controller of every activity it opens, and closeAll takes them down, each through
 * pause, stop and destroy, after unhooking any fragment that listens to the player.
 */
package com.raltaren.laohucaijing;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.raltaren.laohucaijing.listener.MediaPlayUIListener;
import com.raltaren.laohucaijing.service.MediaPlayerDatas;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Opens screens as AppRun.open does and closes them after a test, so that the event bus, the
 * activity list and the media player's listeners do not carry them into the next test (the 快讯
 * feed never stops listening to the player, so its fragments are taken off by hand).
 */
public final class Screens {
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    public <A extends Activity> A open(Class<A> type, Intent intent) {
        // setup runs create, start and resume before the controller is recorded.
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    @SuppressWarnings("unchecked")
    public Activity open(Intent intent) throws ClassNotFoundException {
        return open((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    public void closeAll() {
        // Newest first, so a screen opened from another goes down before the one under it.
        for (int i = opened.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = opened.get(i);
            // Fragments are unhooked first, while the activity still holds them.
            if (controller.get() instanceof FragmentActivity) forget(((FragmentActivity) controller.get()).getSupportFragmentManager());
            controller.pause().stop().destroy();
        }
        // Emptied so a second call does nothing.
        opened.clear();
    }

    private static void forget(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            // Child fragment managers are walked too, so a listener nested at any depth is
            // removed.
            if (fragment instanceof MediaPlayUIListener) MediaPlayerDatas.INSTANCE.reMoveListener((MediaPlayUIListener) fragment);
            forget(fragment.getChildFragmentManager());
        }
    }
}
