/*
 * Drives the profile, feedback and account-closing pages under Robolectric against TestBackend,
 * which is reseeded before each test with one user whose token is tok7. Each test stores a token
 * through login, builds the activity through its full lifecycle with setup, and taps a view
 * through AppRun.click. Where the page sends a request, it waits with AppRun.settle. It then
 * checks what the page did: the next started activity, the last toast, whether the page is
 * finishing, and the login state held in UserConstans and MMKV.
 */
package com.raltaren.laohucaijing.usertwopage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.base.commonlibrary.utils.MMKVUtils;
import com.raltaren.laohucaijing.AppRun;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.TestBackend;
import com.raltaren.laohucaijing.constans.UserConstans;
import com.raltaren.laohucaijing.ui.usertwopage.ChangeUserNameActivity;
import com.raltaren.laohucaijing.ui.usertwopage.FeedBackActivity;
import com.raltaren.laohucaijing.ui.usertwopage.PersonalInformationActivity;
import com.raltaren.laohucaijing.ui.usertwopage.WriteOffActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The user's own pages against the backend stand-in: profile, feedback, closing the account.
 */
@RunWith(RobolectricTestRunner.class)
public class UserAccountTest {
    /**
     * The only user in the seed; tok7 is the token that matches it, so any other token has no user
     * behind it.
     */
    static final String SEED = "{\"users\":[{\"id\":\"7\",\"mobile\":\"13800000007\",\"nickName\":\"老虎\",\"token\":\"tok7\",\"balance\":\"12.50\"}]}";

    /**
     * Reseeding before each test means a test that closed the account cannot leave the next one
     * without its user.
     */
    @Before
    public void start() throws Exception {
        TestBackend.start(SEED);
    }

    /** Logs in as the stand-in's user with that token (empty: logged out), as the app does at start. */
    static void login(String token) {
        // The nickname is written before AppRun.login so pages that read it find it already set;
        // an empty token clears it as well.
        MMKVUtils.INSTANCE.encode("user_nikename", token.isEmpty() ? "" : "老虎");
        AppRun.login(token);
    }

    /** AppRun's click on the activity's view of that id. */
    static void click(Activity activity, int id) {
        AppRun.click(activity.findViewById(id));
    }

    @Test
    public void profileShowsTheUserAndOpensTheNicknamePage() throws Exception {
        login("tok7");
        Activity profile = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
        assertEquals("老虎", ((TextView) profile.findViewById(R.id.txt_user_name)).getText().toString());
        // getNextStartedActivity returns the intent the tap produced without running the nickname
        // page.
        click(profile, R.id.rel_user_name);
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(ChangeUserNameActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void feedbackReachesTheServer() throws Exception {
        login("tok7");
        Activity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.edit_issue)).setText("字太小");
        click(feedback, R.id.tv_right);
        // The submit is a request to the backend; settle lets its answer be handled before
        // finishing and the toast are checked.
        AppRun.settle(1500);
        assertTrue(feedback.isFinishing());
        assertEquals("反馈成功", AppRun.lastToast());
    }

    @Test
    public void emptyFeedbackIsRefusedBeforeSending() throws Exception {
        login("tok7");
        Activity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // With no text entered the page must refuse before any request, so the toast is read at
        // once with no settle.
        click(feedback, R.id.tv_right);
        assertEquals("请输入宝贵意见", AppRun.lastToast());
    }

    @Test
    public void closingTheAccountLogsOut() throws Exception {
        login("tok7");
        Activity writeOff = Robolectric.buildActivity(WriteOffActivity.class).setup().get();
        click(writeOff, R.id.tv_close_account);
        AppRun.settle(1500);
        assertTrue(writeOff.isFinishing());
        assertFalse(UserConstans.isLogin());
        // Closing must clear the stored token as well as the login flag.
        assertEquals("", MMKVUtils.INSTANCE.decodeString("user_token", ""));
    }

    @Test
    public void aCloseTheServerRefusesKeepsTheUserLoggedIn() throws Exception {
        // No seeded user has this token, so the close request is refused and the page must stay
        // open with the login kept.
        login("tok-unknown");
        Activity writeOff = Robolectric.buildActivity(WriteOffActivity.class).setup().get();
        click(writeOff, R.id.tv_close_account);
        AppRun.settle(1500);
        assertFalse(writeOff.isFinishing());
        assertTrue(UserConstans.isLogin());
    }

    @Test
    public void closingTheAccountNeedsLogin() throws Exception {
        // An empty token means logged out; the refusal comes without a request, so there is no
        // settle before the toast check.
        login("");
        Activity writeOff = Robolectric.buildActivity(WriteOffActivity.class).setup().get();
        click(writeOff, R.id.tv_close_account);
        assertEquals("账号未登陆", AppRun.lastToast());
        assertFalse(writeOff.isFinishing());
    }
}
