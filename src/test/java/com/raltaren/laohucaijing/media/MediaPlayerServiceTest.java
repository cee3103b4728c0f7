/*
 * Plays newsletter voices and programmes through the app's own media service connection under
 * Robolectric, checking what the app's listener hears. Each test binds the application's
 * connection to MediaPlayerService and registers a listener that records callbacks as strings in
 * arrival order. It then taps items through the connection and advances the main looper so the
 * shadowed MediaPlayer can prepare, play and finish. The whole log is compared at once, so the
 * order of prepare, duration, start, stop and completion is itself under test. The current item is
 * read back from the MediaPlayerDatas singleton, where the listener is added after binding and
 * removed after each test.
 */
package com.raltaren.laohucaijing.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.raltaren.laohucaijing.base.BaseApplication;
import com.raltaren.laohucaijing.listener.MediaPlayUIListener;
import com.raltaren.laohucaijing.service.MediaPlayerConn;
import com.raltaren.laohucaijing.service.MediaPlayerDatas;
import com.raltaren.laohucaijing.service.MediaPlayerService;
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean;
import com.raltaren.laohucaijing.ui.media.bean.MediaPlayerBean;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.raltaren.laohucaijing.AppRun;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * A newsletter's voice through the service bound as MainActivity binds it: the app's listener hears
 * prepare, start and the end, a second tap on the same item pauses it, another item replaces it.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaPlayerServiceTest {
    /**
     * Callback log in arrival order; each test's listener writes into that test's own list.
     */
    private final List<String> heard = new ArrayList<>();
    private final MediaPlayUIListener listener = new MediaPlayUIListener() {
        public void mediaDuration(int length) { heard.add("duration " + length); }
        // Position ticks and current-bean reports record nothing, so the expected strings do not
        // depend on how many progress updates the looper time produces.
        public void currentPosition(int length) { }
        public void onCompletion() { heard.add("completion"); }
        public void mediaStart() { heard.add("start"); }
        public void mediaStop() { heard.add("stop"); }
        public void currentMediaInBean(MediaPlayerBean mediaBean, NewsletterAndNewsBean newsBean) { }
        public void prepareAsync(MediaPlayerBean mediaBean, NewsletterAndNewsBean newsBean, int position) {
            // A newsletter is logged as newsId@position and a programme without a newsletter bean
            // by its own id, e.g. "prepare 201@2" for newsletter 201 tapped at index 2.
            heard.add("prepare " + (newsBean != null ? newsBean.getNewsId() + "@" + position : mediaBean.getId()));
        }
    };
    private MediaPlayerConn conn;

    @Before
    public void bind() {
        AppRun.freshProcess();
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        AppRun.hostServices();
        conn = app.getServiceConnection();
        // The connection comes from the application itself, so the test drives the same object the
        // app's screens use.
        app.bindService(new Intent(app, MediaPlayerService.class), conn, Context.BIND_AUTO_CREATE);
        // Robolectric delivers onServiceConnected through the main looper, so the looper must run
        // before any tap can reach a bound service.
        idle(0);
        MediaPlayerDatas.INSTANCE.addListener(listener);
    }

    @After
    public void unbind() {
        MediaPlayerDatas.INSTANCE.reMoveListener(listener);
    }

    @Test
    public void aNewsletterVoicePlaysToItsEnd() {
        // The voice is registered as 3000 ms long: 100 ms of looper time is enough to prepare and
        // start, and the later 4000 ms passes its end.
        NewsletterAndNewsBean news = voice("201", 3000);
        conn.onClickPlay(news, 2);
        idle(100);
        // assertSame checks that the exact bean passed to onClickPlay is kept as current, not a
        // copy.
        assertSame(news, MediaPlayerDatas.INSTANCE.getCurrentNewsletterInBean());
        assertEquals(true, conn.isPlaying());
        idle(4000);
        // Duration 3000 comes from the MediaInfo registered in voice(); completion appears only
        // because the idle outran that length.
        assertEquals("[prepare 201@2, duration 3000, start, completion]", heard.toString());
    }

    @Test
    public void theSameItemPausesAndAnotherReplacesIt() {
        // 60000 ms voices cannot finish within the short idles, so no completion enters the log.
        conn.onClickPlay(voice("202", 60000), 0);
        idle(100);
        // A second, separately built bean for item 202 pauses playback, so the match is not by
        // object identity; the pause is seen at once, with no looper time.
        conn.onClickPlay(voice("202", 60000), 0);
        assertEquals(false, conn.isPlaying());
        // Tapping a different item records prepare for it with its new position and starts it,
        // after the earlier stop.
        conn.onClickPlay(voice("203", 60000), 1);
        idle(100);
        assertEquals("203", MediaPlayerDatas.INSTANCE.getCurrentNewsletterInBean().getNewsId());
        assertEquals("[prepare 202@0, duration 60000, start, stop, prepare 203@1, duration 60000, start]", heard.toString());
    }

    @Test
    public void aProgrammeWithoutAnAddressIsNotPrepared() {
        // A programme bean without a voice address still reports prepare, but no duration or start
        // follows and nothing plays.
        conn.onClickPlay(new Gson().fromJson("{\"id\":\"301\",\"url\":\"\"}", MediaPlayerBean.class));
        idle(100);
        assertEquals(false, conn.isPlaying());
        assertEquals("[prepare 301]", heard.toString());
    }

    /**
     * Registers the URL with ShadowMediaPlayer as lasting millis with no preparation delay, then
     * builds the bean from JSON with that newsId and voiceUrl; registration has to come first so
     * the shadow knows the source when it is prepared.
     */
    private static NewsletterAndNewsBean voice(String newsId, int millis) {
        String url = "https://media.newsapp.example/voice/flash_" + newsId + ".mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(millis, 0));
        return new Gson().fromJson("{\"newsId\":\"" + newsId + "\",\"voiceUrl\":\"" + url + "\"}", NewsletterAndNewsBean.class);
    }

    private static void idle(long millis) {
        // The main looper is paused under Robolectric; idleFor moves its clock forward and runs
        // every task due within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void aTapOnAConnectionNotYetBoundDoesNothing() {
        conn.onClickPlay(voice("204", 60000), 0);
        idle(100);
        // A connection built directly with the same listener was never bound to the service, so
        // its tap leaves item 204 current and adds nothing to the log, not even a prepare for 205.
        new MediaPlayerConn(listener).onClickPlay(voice("205", 60000), 1);
        idle(100);
        assertEquals("204", MediaPlayerDatas.INSTANCE.getCurrentNewsletterInBean().getNewsId());
        assertEquals("[prepare 204@0, duration 60000, start]", heard.toString());
    }
}
