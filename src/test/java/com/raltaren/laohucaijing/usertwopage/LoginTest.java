/*
 * Exercises SMS-code login on LoginActivity against a stub backend seeded with UserAccountTest's
 * single user, each test starting logged out. askCode() types PHONE and requests a code, so the
 * stub issues one that lastSmsCode can read back. The tests then vary the code entered and whether
 * the agreement box is ticked. They judge the outcome by the toast, whether the page finished, and
 * the login state in UserConstans and MMKV.
 */
package com.raltaren.laohucaijing.usertwopage;

import static com.raltaren.laohucaijing.usertwopage.UserAccountTest.click;
import static com.raltaren.laohucaijing.AppRun.lastToast;
import static com.raltaren.laohucaijing.usertwopage.UserAccountTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.base.commonlibrary.utils.MMKVUtils;
import com.raltaren.laohucaijing.AppRun;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.TestBackend;
import com.raltaren.laohucaijing.constans.UserConstans;
import com.raltaren.laohucaijing.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Login by SMS code against the backend stand-in, and the rules around it. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Same as the seeded user's mobile, so the stub issues its code for that account.
     */
    static final String PHONE = "13800000007";
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = TestBackend.start(UserAccountTest.SEED);
        // An empty token starts every test logged out.
        login("");
    }

    /** Types the phone number and asks for a code; the stand-in issues it. */
    private Activity askCode() throws Exception {
        Activity page = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.tv_user_phonenum)).setText(PHONE);
        click(page, R.id.txt_get_verificationcode);
        // One second lets the code request reach the stub before a test reads lastSmsCode.
        AppRun.settle(1000);
        return page;
    }

    @Test
    public void logsInWithTheIssuedCode() throws Exception {
        Activity page = askCode();
        TextView getCode = page.findViewById(R.id.txt_get_verificationcode);
        // After the request the button shows a countdown in seconds and can't be clicked. The
        // pattern accepts 50 to 59, since some seconds may already have passed.
        assertTrue(getCode.getText().toString().matches("5\\d秒"));
        assertFalse(getCode.isClickable());
        String code = server.lastSmsCode(PHONE);
        assertNotNull(code);
        ((EditText) page.findViewById(R.id.et_verificationcode)).setText(code);
        ((CheckBox) page.findViewById(R.id.checkbox_agreement)).setChecked(true);
        click(page, R.id.tv_login);
        AppRun.settle(1500);
        assertEquals("登录成功", lastToast());
        assertTrue(page.isFinishing());
        // Login state shows in UserConstans, and the same token is stored under user_token.
        assertTrue(UserConstans.isLogin());
        assertEquals("老虎", UserConstans.nickName);
        assertEquals(UserConstans.token, MMKVUtils.INSTANCE.decodeString("user_token", ""));
    }

    @Test
    public void aWrongCodeIsRefusedWithTheServersMessage() throws Exception {
        Activity page = askCode();
        // Picks a code sure to differ from the issued one: "000000", or "111111" when "000000" was
        // issued.
        String wrong = server.lastSmsCode(PHONE).equals("000000") ? "111111" : "000000";
        ((EditText) page.findViewById(R.id.et_verificationcode)).setText(wrong);
        ((CheckBox) page.findViewById(R.id.checkbox_agreement)).setChecked(true);
        click(page, R.id.tv_login);
        AppRun.settle(1500);
        assertEquals("验证码错误", lastToast());
        assertFalse(page.isFinishing());
        assertFalse(UserConstans.isLogin());
    }

    @Test
    public void theAgreementMustBeTicked() throws Exception {
        Activity page = askCode();
        ((EditText) page.findViewById(R.id.et_verificationcode)).setText(server.lastSmsCode(PHONE));
        // Without the agreement ticked both routes are refused and the toast is there at once,
        // with no settle needed.
        click(page, R.id.tv_login);
        assertEquals("请确认勾选协议", lastToast());
        click(page, R.id.login_wx);
        assertEquals("请确认勾选协议", lastToast());
        // The settle afterwards checks that no login happened later either.
        AppRun.settle(500);
        assertFalse(UserConstans.isLogin());
    }

    @Test
    public void weChatLoginEndsAsWithoutTheApp() throws Exception {
        Activity page = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) page.findViewById(R.id.checkbox_agreement)).setChecked(true);
        click(page, R.id.login_wx);
        // With the box ticked, the login_wx route still fails because the app is absent under
        // Robolectric, and the page stays open.
        assertEquals("错误未安装该应用", lastToast());
        assertFalse(page.isFinishing());
    }
}
