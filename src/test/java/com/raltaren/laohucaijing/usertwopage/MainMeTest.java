/*
 * Checks the 我的 tab of MainActivity, built from the server's mineGrid and mineList entries and the
 * user's profile. meTab() starts the stub with SEED, logs in or out by token, builds the main
 * screen and taps the fifth bottom-bar child. It returns the controller, so a test can pause and
 * resume the screen around another page. Tests tap grid and list rows and read each started intent
 * from the shadow activity. Two logout paths must both bring the tab back to its logged-out label.
 */
package com.raltaren.laohucaijing.usertwopage;

import static com.raltaren.laohucaijing.usertwopage.UserAccountTest.click;
import static com.raltaren.laohucaijing.usertwopage.UserAccountTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltaren.laohucaijing.AppRun;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.TestBackend;
import com.raltaren.laohucaijing.constans.UserConstans;
import com.raltaren.laohucaijing.ui.login.LoginActivity;
import com.raltaren.laohucaijing.ui.main.MainActivity;
import com.raltaren.laohucaijing.ui.usertwopage.MeCollectionActivity;
import com.raltaren.laohucaijing.ui.usertwopage.MeMessageActivity;
import com.raltaren.laohucaijing.ui.usertwopage.SettingActivity;
import com.raltaren.laohucaijing.ui.usertwopage.UserSignActivity;
import com.raltaren.laohucaijing.views.dialog.ShareBottomDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** The 我的 tab of the main screen against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainMeTest {
    /**
     * The grid has two state-0 entries and one state-1 entry, and only the two state-0 ones are
     * expected on screen; all four list entries have state 0.
     */
    static final String SEED = "{\"users\":[{\"id\":\"7\",\"mobile\":\"13800000007\",\"nickName\":\"老虎\",\"token\":\"tok7\",\"balance\":\"12.50\","
            + "\"memberInfo\":{\"integrals\":\"35\",\"isSign\":false}}],"
            + "\"mineGrid\":[{\"id\":5110,\"state\":0,\"text\":\"我的关注\",\"webUrl\":\"\"},{\"id\":5120,\"state\":0,\"text\":\"我的收藏\",\"webUrl\":\"\"},"
            + "{\"id\":5140,\"state\":1,\"text\":\"最近阅读\",\"webUrl\":\"\"}],"
            + "\"mineList\":[{\"id\":5210,\"state\":0,\"text\":\"签到\",\"webUrl\":\"\"},{\"id\":5220,\"state\":0,\"text\":\"消息\",\"webUrl\":\"\"},{\"id\":5230,\"state\":0,\"text\":\"邀请好友\",\"webUrl\":\"\"},{\"id\":5300,\"state\":0,\"text\":\"帮助\",\"webUrl\":\"https://help.example/\"}]}";

    /** Opens the main screen and taps its 我的 tab. */
    static ActivityController<MainActivity> meTab(String token) throws Exception {
        TestBackend.start(SEED);
        login(token);
        // The controller is returned rather than just the activity, because the settings logout
        // test pauses and resumes it.
        ActivityController<MainActivity> ctl = Robolectric.buildActivity(MainActivity.class).setup();
        Activity main = ctl.get();
        AppRun.settle(500);
        ViewGroup bar = main.findViewById(R.id.bottomBar);
        // Child 4 is the fifth tab; the 1500 ms settle lets the tab's data load.
        bar.getChildAt(4).performClick();
        AppRun.settle(1500);
        return ctl;
    }

    static List<String> texts(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Reads only rows currently laid out as children, not the adapter's full list. A row with
        // no tv_title view makes getText throw a NullPointerException.
        for (int i = 0; i < list.getChildCount(); i++) out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        return out;
    }

    @Test
    public void showsTheUserAndOpensEntries() throws Exception {
        Activity main = meTab("tok7").get();
        assertEquals("老虎", ((TextView) main.findViewById(R.id.txt_user_name)).getText().toString());
        // 35 comes from memberInfo.integrals in SEED.
        assertEquals("35", ((TextView) main.findViewById(R.id.tv_jifennum)).getText().toString());
        RecyclerView grid = main.findViewById(R.id.rv_gridview);
        // The grid shows only the two state-0 entries; 最近阅读, with state 1, is not among them.
        assertEquals(List.of("我的关注", "我的收藏"), texts(grid));
        RecyclerView list = main.findViewById(R.id.rv_bottomlist);
        // Counts adapter items, so rows not yet laid out still count.
        assertEquals(4, list.getAdapter().getItemCount());
        // Child 1 of the grid is 我的收藏.
        AppRun.click(grid.getChildAt(1));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MeCollectionActivity.class.getName(), next.getComponent().getClassName());
        // The sign-in entry opens the sign-in page, which loads the sign-in address.
        AppRun.click(list.getChildAt(0));
        Activity sign = AppRun.open(shadowOf(main).getNextStartedActivity());
        assertEquals(UserSignActivity.class, sign.getClass());
        AppRun.settle(500);
        // The seed gives the sign-in entry an empty webUrl, so the loaded address does not come
        // from the seed.
        assertEquals("https://cdn.app.example/kjj_lh/dist/#/", shadowOf(AppRun.webView(sign.findViewById(R.id.lin_web))).getLastLoadedUrl());
        AppRun.click(list.getChildAt(1));
        assertEquals(MeMessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        AppRun.click(list.getChildAt(2));
        // Returns as soon as the share sheet is the latest dialog; the assert then also requires
        // it to be showing.
        AppRun.await(3000, () -> ShadowDialog.getLatestDialog() instanceof ShareBottomDialog);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareBottomDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void loggedOutEntriesOpenLogin() throws Exception {
        // With an empty token the tab shows the logged-out label, and entries that need a user
        // start LoginActivity instead.
        Activity main = meTab("").get();
        assertEquals("点击登录账号", ((TextView) main.findViewById(R.id.txt_user_name)).getText().toString());
        AppRun.click(((RecyclerView) main.findViewById(R.id.rv_gridview)).getChildAt(0));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.txt_main_me_like);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutInSettingsReturnsTheTabToLoggedOut() throws Exception {
        ActivityController<MainActivity> ctl = meTab("tok7");
        Activity main = ctl.get();
        click(main, R.id.image_main_me_setting);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        // The main screen is paused while settings is open. After resume the name must be back to
        // the logged-out label, so the tab rereads login state when it returns.
        ctl.pause();
        Activity setting = AppRun.open(next);
        assertNotNull(setting);
        click(setting, R.id.txt_out_login);
        AppRun.settle(1500);
        assertFalse(UserConstans.isLogin());
        ctl.resume();
        AppRun.settle(300);
        assertEquals("点击登录账号", ((TextView) main.findViewById(R.id.txt_user_name)).getText().toString());
    }

    @Test
    public void logoutOnTheTabLogsTheUserOut() throws Exception {
        Activity main = meTab("tok7").get();
        TextView logout = main.findViewById(R.id.txt_outlogin);
        assertEquals("退出登录", logout.getText().toString());
        // AppRun.click returns a boolean, which must be true here.
        assertTrue(AppRun.click(logout));
        // Logout ends asynchronously, so this waits up to 3000 ms for the login state to clear.
        AppRun.await(3000, () -> !UserConstans.isLogin());
        assertFalse(UserConstans.isLogin());
        assertEquals("点击登录账号", ((TextView) main.findViewById(R.id.txt_user_name)).getText().toString());
    }
}
