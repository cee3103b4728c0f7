/*
 * Plays newsletter and column voices through the real screens against TestBackend, which serves
 * seeded JSON. Each voice URL is registered with ShadowMediaPlayer while the seed JSON is built,
 * before any screen can load it. Rows load asynchronously, so the tests poll the view tree with
 * find between AppRun.settle steps until the needed views appear. Playback state is read from
 * MediaPlayerDatas.INSTANCE and the application's service connection, and Screens closes every
 * opened activity after each test.
 */
package com.raltaren.laohucaijing.media;

import static com.raltaren.laohucaijing.AppRun.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.google.gson.Gson;
import com.raltaren.laohucaijing.AppRun;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.Screens;
import com.raltaren.laohucaijing.TestBackend;
import com.raltaren.laohucaijing.base.BaseApplication;
import com.raltaren.laohucaijing.service.MediaPlayerDatas;
import com.raltaren.laohucaijing.service.MediaPlayerService;
import com.raltaren.laohucaijing.ui.main.MainActivity;
import com.raltaren.laohucaijing.ui.media.MediaPlayerDetailsActivity;
import com.raltaren.laohucaijing.ui.media.NewsLetterMediaListActivity;
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean;
import com.raltaren.laohucaijing.widget.easyfloat.EasyFloat;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Playing a newsletter's voice from the 快讯 feed of the main screen: the service that MainActivity
 * binds plays it, the floating mini-player shows, and at its end the next newsletter plays. An
 * audio column's row opens its player page, which plays it through the same service.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsletterVoiceTest {
    /**
     * Keeps the activities opened through it, so close can finish them all after each test.
     */
    private final Screens screens = new Screens();

    @Before
    public void quiet() {
        // Each test starts from a reset process, so no playback or login state carries over from
        // another test.
        AppRun.freshProcess();
    }

    @After
    public void close() {
        screens.closeAll();
    }

    @Test
    public void aVoicePlaysInTheMiniPlayerAndMovesOnToTheNext() throws Exception {
        // Two newsletters are served in this order, 301 first; each lasts 1500 ms, which keeps the
        // auto-advance short.
        TestBackend.start("{\"newsletters\":[" + news("301", "17:05") + "," + news("302", "16:30") + "]}");
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();

        Activity main = screens.open(MainActivity.class, new Intent(app, MainActivity.class));
        List<View> buttons = new ArrayList<>();
        // Polls up to 50 times at 100 ms, about 5 s of simulated time, and stops once a play
        // button is found. Buttons without a click listener are dropped because a click on them
        // would do nothing.
        for (int i = 0; i < 50 && buttons.isEmpty(); i++) {
            AppRun.settle(100);
            find(main.getWindow().getDecorView(), R.id.image_news_media_play, buttons);
            buttons.removeIf(button -> !button.hasOnClickListeners());
        }
        assertFalse(buttons.isEmpty());

        // find walks the tree in order, so the first button belongs to the first row, 301.
        click(buttons.get(0));
        AppRun.settle(100);
        assertEquals("301", MediaPlayerDatas.INSTANCE.getCurrentNewsletterInBean().getNewsId());
        assertTrue(app.getServiceConnection().isPlaying());
        View mini = EasyFloat.getFloatView();
        assertNotNull(mini);
        // The mini-player counts as shown when the float view's parent container is visible, not
        // only when the view exists.
        assertEquals(View.VISIBLE, ((View) mini.getParent()).getVisibility());

        // Polls at most 40 times at 100 ms while 301 is still current; 301 lasts 1500 ms, so
        // completion and the switch to 302 should come well within 4 s.
        for (int i = 0; i < 40 && "301".equals(MediaPlayerDatas.INSTANCE.getCurrentNewsletterInBean().getNewsId()); i++) AppRun.settle(100);
        assertEquals("302", MediaPlayerDatas.INSTANCE.getCurrentNewsletterInBean().getNewsId());
        assertTrue(app.getServiceConnection().isPlaying());
    }

    @Test
    public void anAudioColumnRowOpensItsPlayerWhichPlaysIt() throws Exception {
        // Both column voices last 60000 ms, so they are still playing when the assertions run.
        TestBackend.start("{\"voices\":[" + voice("911", "早盘播报") + "," + voice("912", "午间播报") + "]}");
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // As MainActivity binds it when the app starts.
        app.bindService(new Intent(app, MediaPlayerService.class), app.getServiceConnection(), Context.BIND_AUTO_CREATE);

        // Id 41 matches the topicProductId "41" of the seeded voices, and the list screen receives
        // the bean through the "bean" extra.
        ColumnBean column = new Gson().fromJson("{\"id\":41,\"productName\":\"老虎早报\",\"productDescribe\":\"每日语音快讯\"}", ColumnBean.class);
        Activity list = screens.open(NewsLetterMediaListActivity.class, new Intent(app, NewsLetterMediaListActivity.class).putExtra("bean", column));
        List<View> titles = new ArrayList<>();
        // Same polling as for the play buttons, at most 50 steps of 100 ms, until a visible title
        // exists.
        for (int i = 0; i < 50 && titles.isEmpty(); i++) {
            AppRun.settle(100);
            find(list.getWindow().getDecorView(), R.id.text_title, titles);
        }
        assertEquals("早盘播报", ((TextView) titles.get(0)).getText().toString());

        // The title's parent row carries the click listener, not the title text itself.
        click((View) titles.get(0).getParent());
        // Waits up to 1000 ms for the activity that the row click starts and returns its intent.
        Intent next = AppRun.follow(list, 1000);
        assertEquals(MediaPlayerDetailsActivity.class.getName(), next.getComponent().getClassName());
        Activity player = screens.open(next);
        assertEquals("早盘播报", ((TextView) player.findViewById(R.id.text_media_title)).getText().toString());
        click(player.findViewById(R.id.image_play));
        // 300 ms is enough for the 60000 ms voice to prepare and start, and far too short for it
        // to end.
        AppRun.settle(300);
        assertEquals("911", MediaPlayerDatas.INSTANCE.getCurrentMediaInBean().getId());
        assertTrue(app.getServiceConnection().isPlaying());
    }

    /**
     * Builds one column-voice row as JSON after registering its URL with a 60000 ms duration. The
     * voiceTime field of 60 is seconds, which matches that duration.
     */
    private static String voice(String id, String title) {
        String url = "https://media.newsapp.example/voice/column_" + id + ".mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        return "{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"content\":\"\",\"url\":\"" + url + "\",\"publishTime\":\"2026-12-14 08:00:00\","
                + "\"adminName\":\"播报员\",\"voiceTime\":60,\"lookNum\":\"100\",\"topicProductId\":\"41\",\"descr\":\"\",\"backdescr\":\"\",\"isCollect\":\"0\"}";
    }

    /**
     * Builds one newsletter as JSON, with a 1500 ms voice, so the next item follows quickly after
     * playback starts.
     */
    private static String news(String id, String time) {
        String url = "https://media.newsapp.example/voice/flash_" + id + ".mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1500, 0));
        return "{\"newsId\":\"" + id + "\",\"title\":\"快讯" + id + "\",\"content\":\"内容" + id + "\",\"type\":\"1\",\"importanceId\":1,"
                + "\"publishTime\":\"2026-12-14 " + time + ":00\",\"clickAmount\":0,\"voiceUrl\":\"" + url + "\",\"isType\":\"1\",\"imId\":\"1\"}";
    }

    /**
     * Depth-first search that collects matches in tree order. A view that is not VISIBLE is
     * skipped together with all its children, so rows hidden by a GONE or INVISIBLE ancestor are
     * never returned.
     */
    private static void find(View view, int id, List<View> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view.getId() == id) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), id, out);
        }
    }
}
