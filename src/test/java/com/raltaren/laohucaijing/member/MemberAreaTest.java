/*
 * Drives the member screens against TestBackend seeded with SEED: the paywall of a VIP article,
 * the column and single-article pay screens, the column page and the value-added services list.
 * Each test logs in by token through AppRun.login, opens screens through Screens, and waits with
 * AppRun.await because every screen loads asynchronously. Server state can change mid-test through
 * markOrderPaid, and that alone turns a user into a member. The persisted MMKV key
 * "payin_ordernumber" is cleared before each test because the pay tests assert on it.
 */
package com.raltaren.laohucaijing.member;

import static com.raltaren.laohucaijing.AppRun.login;
import static com.raltaren.laohucaijing.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.RadioButton;

import com.base.commonlibrary.utils.MMKVUtils;
import com.raltaren.laohucaijing.AppRun;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.Screens;
import com.raltaren.laohucaijing.TestBackend;
import com.raltaren.laohucaijing.ui.main.MainActivity;
import com.raltaren.laohucaijing.ui.membervip.MemBerColumnDetailsActivity;
import com.raltaren.laohucaijing.ui.membervip.MembeAloneArticlePayOrderActivity;
import com.raltaren.laohucaijing.ui.membervip.MemberAddServicesActivity;
import com.raltaren.laohucaijing.ui.membervip.MemberArticleDetailsActivity;
import com.raltaren.laohucaijing.ui.membervip.MemberVipColumnPayActivity;
import com.raltaren.laohucaijing.views.dialog.ShareBottomDialog;
import com.raltaren.laohucaijing.wxapi.ZFBPayEntryActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * The member area against the backend stand-in: the paywall of a VIP article, paying (orders stay
 * unpaid, the article stays locked), the paid column page and the value-added services.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberAreaTest {
    /**
     * User 7 has no order, and user 8 holds order LH8, which is unpaid until a test marks it paid.
     * Column 51's rechargeId 501 points at the 99.00 price. Article 601 belongs to column 51 and
     * can also be bought alone for 9.90 under newsRechargeId 9601.
     */
    static final String SEED = "{\"users\":[{\"id\":\"7\",\"token\":\"t7\",\"mobile\":\"13800000007\"},"
            + "{\"id\":\"8\",\"token\":\"t8\",\"mobile\":\"13800000008\"}],"
            + "\"vipColumns\":[{\"id\":51,\"title\":\"龙头股内参\",\"productName\":\"龙头股内参\",\"rechargeId\":\"501\",\"rechargeAmount\":\"99.00\","
            + "\"server\":1,\"detailUrl\":\"https://h5.newsapp.example/vip/51.html\"}],"
            + "\"prices\":[{\"id\":501,\"vipThemeId\":\"51\",\"ruleDesc\":\"月度订阅\",\"ruleAmount\":\"99.00\"},"
            + "{\"id\":502,\"vipThemeId\":\"51\",\"ruleDesc\":\"年度订阅\",\"ruleAmount\":\"899.00\"}],"
            + "\"vipArticles\":[{\"newsId\":\"601\",\"productId\":\"51\",\"productName\":\"龙头股内参\",\"title\":\"白酒龙头的确定性溢价\","
            + "\"shortContent\":\"摘要\",\"description\":\"摘要\",\"publishTime\":\"2026-12-13 20:00:00\",\"rechargeAmount\":\"99.00\",\"rechargeId\":\"501\","
            + "\"newsRechargeId\":\"9601\",\"newsRechargeAmount\":\"9.90\",\"clickAmount\":\"0\",\"lockNum\":\"1\",\"server\":1,\"type\":\"0\","
            + "\"htmlUrl\":\"https://h5.newsapp.example/vipnews/601.html\"}],"
            + "\"orders\":[{\"id\":1,\"orderNumber\":\"LH8\",\"memberId\":\"8\",\"themeId\":\"51\",\"status\":\"unpaid\"}]}";

    private final Screens screens = new Screens();
    /**
     * Kept so that a test can change the server's order state while screens are open.
     */
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = TestBackend.start(SEED);
        // MMKV persists across tests, so an order number left by an earlier pay test would break
        // the empty and non-empty checks.
        MMKVUtils.INSTANCE.removeKey("payin_ordernumber");
    }

    @After
    public void close() {
        screens.closeAll();
    }

    @Test
    public void thePayBarShowsThePriceUntilTheServerHoldsAMember() throws Exception {
        login("t7");
        Activity unpaid = article();
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.lin_column_pay).getVisibility());
        // User 7 has no paid order, so the price comes from rechargeAmount 99.00 as "¥99起", and
        // the page loads the article URL with "?preview=1" appended.
        assertEquals("¥99起", AppRun.text(unpaid, R.id.text_column_price));
        assertEquals("https://h5.newsapp.example/vipnews/601.html?preview=1",
                shadowOf((WebView) unpaid.findViewById(R.id.webview)).getLastLoadedUrl());

        // Once LH8 is paid, user 8 counts as a member, so the pay bar is GONE and the URL is
        // loaded without the preview parameter.
        server.markOrderPaid("LH8");
        login("t8");
        Activity member = article();
        assertEquals(View.GONE, member.findViewById(R.id.lin_column_pay).getVisibility());
        assertEquals("https://h5.newsapp.example/vipnews/601.html",
                shadowOf((WebView) member.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void payingForTheColumnCreatesAnUnpaidOrderAndTheArticleStaysLocked() throws Exception {
        login("t7");
        Activity article = article();
        click(article, R.id.text_column_pay);
        Intent next = AppRun.follow(article, 1000);
        assertEquals(MemberVipColumnPayActivity.class.getName(), next.getComponent().getClassName());
        Activity pay = screens.open(next);
        // One row is added per seeded price of column 51, two in all, and the wait ends when both
        // are present.
        AppRun.await(5000, () -> ((ViewGroup) pay.findViewById(R.id.lin_member_grade)).getChildCount() == 2);
        assertTrue(texts(pay.findViewById(R.id.lin_member_grade)).containsAll(List.of("月度订阅", "¥99", "年度订阅", "¥899")));
        // With nothing chosen yet, the first price, 99.00, is preselected and shown as "¥99".
        assertEquals("¥99", AppRun.text(pay, R.id.text_pitch_price));

        click(pay, R.id.text_confirm_payment);
        // With the default payment method, confirming only shows this toast and stores no order
        // number.
        assertEquals("请安装微信客户端", AppRun.lastToast());
        ((RadioButton) pay.findViewById(R.id.radioButton_pay_zfb)).setChecked(true);
        click(pay, R.id.text_confirm_payment);
        // After the other method is chosen, confirming creates an order whose number is stored in
        // MMKV; it starts with "LH", like the seeded order numbers.
        AppRun.await(5000, () -> !MMKVUtils.INSTANCE.decodeString("payin_ordernumber", "").isEmpty());
        assertTrue(MMKVUtils.INSTANCE.decodeString("payin_ordernumber", "").startsWith("LH"));

        // Opening the result screen queries the stored order. Orders are never paid here, so the
        // screen finishes with a failure toast and the article stays locked.
        Activity query = screens.open(ZFBPayEntryActivity.class, new Intent(RuntimeEnvironment.getApplication(), ZFBPayEntryActivity.class));
        AppRun.await(5000, query::isFinishing);
        assertEquals("支付发生异常", AppRun.lastToast());
        assertEquals(View.VISIBLE, article().findViewById(R.id.lin_column_pay).getVisibility());
    }

    @Test
    public void payingNeedsLoginAndTheTickedAgreement() throws Exception {
        // An empty token leaves the user logged out.
        login("");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MembeAloneArticlePayOrderActivity.class).putExtra("newsId", "601");
        Activity pay = screens.open(MembeAloneArticlePayOrderActivity.class, intent);
        AppRun.await(5000, () -> AppRun.text(pay, R.id.text_article_price).length() > 0);
        // The single-article price comes from newsRechargeAmount 9.90, with the trailing zero
        // dropped.
        assertEquals("¥9.9", AppRun.text(pay, R.id.text_article_price));
        assertEquals("所属专栏:龙头股内参", AppRun.text(pay, R.id.tv_name));

        // The agreement starts ticked, so the first click unticks it and disables confirm; the
        // second click ticks it again.
        click(pay, R.id.rb_agreen);
        assertFalse(pay.findViewById(R.id.text_confirm_payment).isEnabled());
        click(pay, R.id.rb_agreen);
        click(pay, R.id.text_confirm_payment);
        // Logged out, confirming opens a LoginActivity instead of creating an order, so no order
        // number is stored.
        Intent login = AppRun.follow(pay, 1000);
        assertNotNull(login);
        assertTrue(login.getComponent().getClassName().endsWith("LoginActivity"));
        assertEquals("", MMKVUtils.INSTANCE.decodeString("payin_ordernumber", ""));
    }

    @Test
    public void theColumnPageLoadsItsPageWithTheUsersToken() throws Exception {
        login("t7");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemBerColumnDetailsActivity.class).putExtra("themeid", "51");
        Activity column = screens.open(MemBerColumnDetailsActivity.class, intent);
        WebView web = AppRun.webView(column.findViewById(R.id.viptheme_detail_web));
        // Waits for the column's detail URL, which comes from the seeded vipColumns entry.
        AppRun.await(5000, () -> "https://h5.newsapp.example/vip/51.html".equals(shadowOf(web).getLastLoadedUrl()));
        assertEquals("https://h5.newsapp.example/vip/51.html", shadowOf(web).getLastLoadedUrl());
        // The page is opened with the user's token set as a cookie for that URL, "token=t7" for
        // user 7.
        assertTrue(CookieManager.getInstance().getCookie("https://h5.newsapp.example/vip/51.html").contains("token=t7"));
        click(column, R.id.text_column_pay);
        Intent pay = shadowOf(column).getNextStartedActivity();
        assertEquals(MemberVipColumnPayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen gets the column's rechargeId, 501.
        assertEquals("501", pay.getStringExtra("rechargeId"));
        click(column, R.id.img_share);
        AppRun.await(3000, () -> ShadowDialog.getLatestDialog() instanceof ShareBottomDialog);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareBottomDialog && ShadowDialog.getLatestDialog().isShowing());
        click(column, R.id.img_black);
        assertTrue(column.isFinishing());
    }

    @Test
    public void valueAddedServicesListTheirColumnsAndArticles() throws Exception {
        login("t7");
        Activity main = screens.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppRun.settle(500);
        // The fifth child of the bottom bar is the tab that holds the member-services entry; 1500
        // ms lets that page load.
        AppRun.click(((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(4));
        AppRun.settle(1500);
        assertEquals("会员服务", AppRun.text(main, R.id.txt_main_me_memberservices));
        click(main, R.id.txt_main_me_memberservices);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MemberAddServicesActivity.class.getName(), next.getComponent().getClassName());
        Activity services = screens.open(next);
        // Waits until both the column title and the article title from the seed are on screen.
        AppRun.await(5000, () -> texts(services.getWindow().getDecorView()).containsAll(List.of("龙头股内参", "白酒龙头的确定性溢价")));
        List<String> seen = texts(services.getWindow().getDecorView());
        assertTrue(seen.toString(), seen.contains("龙头股内参"));
        assertTrue(seen.toString(), seen.contains("白酒龙头的确定性溢价"));
    }

    /**
     * Opens article 601 and treats a non-empty column title as the sign that its data has loaded.
     */
    private Activity article() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberArticleDetailsActivity.class).putExtra("newsId", "601");
        Activity page = screens.open(MemberArticleDetailsActivity.class, intent);
        AppRun.await(5000, () -> AppRun.text(page, R.id.text_column_title).length() > 0);
        return page;
    }

    private static void click(Activity activity, int id) {
        AppRun.click(activity.findViewById(id));
    }

    /**
     * Opened with no rechargeId, the screen still loads theme 51's two prices and preselects the
     * first, which is shown as "¥99".
     */
    @Test
    public void theColumnPayScreenOpenedWithoutAPackagePicksTheFirstOne() throws Exception {
        login("t7");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberVipColumnPayActivity.class)
                .putExtra("buytype", "2").putExtra("title", "龙头股内参").putExtra("themeid", "51");
        Activity pay = screens.open(MemberVipColumnPayActivity.class, intent);
        AppRun.await(5000, () -> ((ViewGroup) pay.findViewById(R.id.lin_member_grade)).getChildCount() == 2);
        assertEquals(2, ((ViewGroup) pay.findViewById(R.id.lin_member_grade)).getChildCount());
        assertEquals("¥99", AppRun.text(pay, R.id.text_pitch_price));
    }
}
