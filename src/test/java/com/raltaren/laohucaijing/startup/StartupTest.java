/*
 * Launches SplashActivity with a MAIN intent against a backend seeded from SEED, then follows each
 * started activity through the guide and its consent dialog to the main screen, browse mode or the
 * sign-in page. The server's version code and any extra JSON fill SEED's two format slots, so one
 * template serves the first-run, returning-user and declined-consent paths. The stored flags
 * first_installation and PrivacyAgreement decide the route and are checked along the way, and
 * dialogs are read from ShadowDialog in the order they were shown.
 */
package com.raltaren.laohucaijing.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.base.commonlibrary.utils.MMKVUtils;
import com.raltaren.laohucaijing.AppRun;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.StartApp;
import com.raltaren.laohucaijing.TestBackend;
import com.raltaren.laohucaijing.dialog.LoadingSignDialog;
import com.raltaren.laohucaijing.httpserver.ApiServer;
import com.raltaren.laohucaijing.ui.main.MainActivity;
import com.raltaren.laohucaijing.ui.startup.GuideActivity;
import com.raltaren.laohucaijing.ui.startup.LHBrowseModeActivity;
import com.raltaren.laohucaijing.ui.startup.SplashActivity;
import com.raltaren.laohucaijing.ui.usertwopage.UserSignActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The launch path, the first-run guide and consent, the main screen, its daily pop-ups and the version check. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    /**
     * A format string: %d becomes the server's version code and %s is pasted before the closing
     * brace, so any extra JSON must begin with a comma, as POPUPS does. Both controls are read by
     * the main screen whatever their state.
     */
    static final String SEED = "{\"controls\":[{\"id\":1010,\"state\":1,\"text\":\"搜索\",\"title\":\"搜索\"},{\"id\":4020,\"state\":0,\"text\":\"北向\",\"title\":\"北向\"}],"
            + "\"versions\":[{\"v_code\":%d,\"v_name\":\"9.9.0\",\"v_desc\":\"语音播报上线\",\"url\":\"http://127.0.0.1:9/app.apk\",\"is_force\":\"0\"}]%s}";
    /** A user, the home ad (seat 2) and the daily sign-in picture: the two pop-ups of a day's first start. */
    static final String POPUPS = ",\"users\":[{\"id\":\"7\",\"token\":\"t7\"}],\"config\":{\"signPopupImage\":\"/img/sign.png\"},"
            + "\"ads\":[{\"id\":\"90\",\"seatId\":\"2\",\"status\":0,\"title\":\"开户礼\",\"images\":\"/img/ad.png\",\"url\":\"https://ad.example/\"}]";

    private static Activity launch(int serverVersion, String more) throws Exception {
        TestBackend.start(String.format(SEED, serverVersion, more));
        // Only the splash activity is built; later screens are reached by following the intents it
        // and its successors start.
        return Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
    }

    @Test
    public void firstRunGoesThroughGuideAndConsentToMainScreen() throws Exception {
        // Server version 999 against a fresh install: the splash leads to the guide, which shows
        // the consent dialog when opened.
        Intent guide = AppRun.follow(launch(999, ""), 5000);
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        Activity guideScreen = AppRun.open(guide);
        Dialog consent = ShadowDialog.getLatestDialog();
        // Agreeing before the checkbox is ticked leaves the dialog open and stores nothing.
        AppRun.click(consent.findViewById(R.id.text_Agreement));
        assertTrue("agreeing without the box ticked keeps the dialog", consent.isShowing());
        assertFalse("and stores no consent", MMKVUtils.INSTANCE.decodeBoolean("PrivacyAgreement", false));
        // After the shared guide helper runs, the consent dialog is closed, the guide moves on to
        // MainActivity and first_installation is set.
        StartApp.throughGuide(guideScreen);
        assertFalse(consent.isShowing());
        Intent main = AppRun.follow(guideScreen, 3000);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(MMKVUtils.INSTANCE.decodeBoolean("first_installation", false));

        MainActivity mainScreen = (MainActivity) AppRun.open(main);
        AppRun.settle(3000);
        List<String> shown = AppRun.texts(mainScreen.findViewById(R.id.bottomBar));
        assertTrue(shown.toString(), shown.containsAll(List.of("快讯", "热点", "头条", "沪深", "我的")));
        // Both seeded controls are kept, including the one whose state is 0.
        assertEquals(2, MainActivity.allControlbean.size());
        // The upgrade dialog is the latest dialog once the main screen settles; its version text
        // view is looked up to confirm it appeared.
        TextView version = ShadowDialog.getLatestDialog().findViewById(R.id.txt_new_version);
        assertNotNull("a higher server version asks to upgrade", version);
    }

    @Test
    public void returningUserGoesStraightToMainWithoutUpgradeWhenServerIsNotNewerAndSeesTheDaysPopUps() throws Exception {
        // Marking the install as done skips the guide, and logging in with t7 matches the user in
        // POPUPS.
        MMKVUtils.INSTANCE.encode("first_installation", true);
        AppRun.login("t7");
        Intent main = AppRun.follow(launch(100, POPUPS), 5000);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Activity mainScreen = AppRun.open(main);
        AppRun.settle(2000);
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The ad and the sign-in picture make exactly two dialogs; their order is not fixed, so
        // the sign dialog is picked by its type.
        assertEquals(2, shown.size());
        Dialog sign = shown.get(0) instanceof LoadingSignDialog ? shown.get(0) : shown.get(1);
        assertTrue(sign instanceof LoadingSignDialog);
        // The other dialog is taken to be the home ad, recognised by the close mark among its
        // texts.
        assertTrue("the home ad", AppRun.texts((shown.get(0) == sign ? shown.get(1) : shown.get(0)).getWindow().getDecorView()).contains("×"));
        AppRun.click(sign.findViewById(R.id.image_ad));
        Intent page = AppRun.follow(mainScreen, 1000);
        assertEquals(UserSignActivity.class.getName(), page.getComponent().getClassName());
        // Tapping the sign picture opens UserSignActivity with the sign-in address from ApiServer
        // as its url extra.
        assertEquals(ApiServer.userSignin, page.getStringExtra("url"));
    }

    @Test
    public void decliningConsentTwiceOpensBrowseMode() throws Exception {
        // No first_installation flag is set, so this launch goes to the guide and its consent
        // dialog again.
        Activity guideScreen = AppRun.open(AppRun.follow(launch(100, ""), 5000));
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.text_disAgreement));
        // The first decline brings up a second dialog; declining that one as well leads to browse
        // mode with no consent stored.
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_disAgreement));
        Intent next = AppRun.follow(guideScreen, 1000);
        assertEquals(LHBrowseModeActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(MMKVUtils.INSTANCE.decodeBoolean("PrivacyAgreement", false));
    }
}
