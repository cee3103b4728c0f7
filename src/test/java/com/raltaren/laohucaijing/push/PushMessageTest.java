/*
 * Drives the main screen with a push payload in its JMessageExtra extra and follows the screen it
 * starts, checking which article page opens and what that page then shows. The backend is seeded
 * per test with users, articles and pushes, and read back through the API client or the server's
 * recorded requests. Both tests share one Screens instance that opens activities and is closed
 * after each test. The second test also hands a new token to the Huawei push service and waits
 * until it appears among the server's pushTokens records.
 */
package com.raltaren.laohucaijing.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.raltaren.laohucaijing.AppRun;
import com.raltaren.laohucaijing.HuaWeiPushService;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.Screens;
import com.raltaren.laohucaijing.TestBackend;
import com.raltaren.laohucaijing.base.BaseApplication;
import com.raltaren.laohucaijing.httpserver.ApiRetrofit;
import com.raltaren.laohucaijing.ui.details.NewsDetailsActivity;
import com.raltaren.laohucaijing.ui.main.MainActivity;
import com.raltaren.laohucaijing.ui.membervip.MemberArticleDetailsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * A notification's payload reaching the main screen: the app reports its arrival to the server and
 * opens the article it names (a member article, type 3, behind its paywall), which reads the same payload;
 * a new Huawei push token reaches the server through the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    /**
     * Tracks every activity opened through it, so close() can tear them all down after each test.
     */
    private final Screens screens = new Screens();

    @After
    public void close() {
        // Runs after every test, so screens from one test are not still open when the next one
        // starts.
        screens.closeAll();
    }

    @Test
    public void aMemberArticlesPayloadOpensItBehindItsPaywall() throws Exception {
        // Seeds one user with token t7, one paid member article 601 with a recharge amount of
        // 99.00, and one push of type 3 pointing at that article.
        TestBackend.start("{\"users\":[{\"id\":\"7\",\"token\":\"t7\",\"mobile\":\"13800000007\"}],"
                + "\"vipArticles\":[{\"newsId\":\"601\",\"productId\":\"51\",\"productName\":\"龙头股内参\",\"title\":\"白酒龙头的确定性溢价\",\"rechargeAmount\":\"99.00\","
                + "\"rechargeId\":\"501\",\"clickAmount\":\"0\",\"publishTime\":\"2026-12-13 20:00:00\",\"htmlUrl\":\"https://h5.newsapp.example/vipnews/601.html\"}],"
                + "\"pushes\":[{\"newsId\":\"601\",\"title\":\"白酒龙头的确定性溢价\",\"isType\":\"3\"}]}");
        // The token matches the seeded user, so the paywalled page is loaded for a known member.
        AppRun.login("t7");
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();

        // n_extras is itself a JSON string inside the outer JSON, hence the doubled escaping; it
        // carries newsId 601 and type 3.
        String payload = "{\"n_extras\":\"{\\\"newsId\\\":\\\"601\\\",\\\"type\\\":\\\"3\\\"}\"}";
        // The payload goes in as the JMessageExtra extra, the key the main screen reads when it is
        // started by a notification.
        Activity main = screens.open(MainActivity.class, new Intent(app, MainActivity.class).putExtra("JMessageExtra", payload));
        // Waits up to 3000 ms for the main screen to start another activity and returns that
        // intent.
        Intent article = AppRun.follow(main, 3000);
        assertEquals(MemberArticleDetailsActivity.class.getName(), article.getComponent().getClassName());
        Activity page = screens.open(article);
        // The price arrives asynchronously, so this polls at most 50 times with 100 ms waits
        // (about 5 s) until the price text is non-empty.
        for (int i = 0; i < 50 && ((TextView) page.findViewById(R.id.text_column_price)).length() == 0; i++) AppRun.settle(100);
        // The seeded amount 99.00 is expected to show as "¥99起", and the pay bar below it visible.
        assertEquals("¥99起", ((TextView) page.findViewById(R.id.text_column_price)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.lin_column_pay).getVisibility());
    }

    @Test
    public void aPayloadIsReportedAndOpensItsArticle() throws Exception {
        // The server handle is kept so the pushTokens records can be read later in the test.
        StubServer server = TestBackend.start("{\"users\":[{\"id\":\"7\",\"token\":\"t7\",\"mobile\":\"13800000007\"}],"
                + "\"articles\":[{\"newsId\":\"101\",\"title\":\"央行宣布降准\",\"content\":\"<p>释放长期资金</p>\",\"publishTime\":\"2026-12-14 10:00:00\",\"clickAmount\":0}],"
                + "\"pushes\":[{\"newsId\":\"101\",\"title\":\"央行宣布降准\",\"isType\":\"0\"},{\"newsId\":\"102\",\"title\":\"沪指收涨\",\"isType\":\"0\"}]}");
        AppRun.login("t7");
        // Both seeded pushes start unread, so the server reports 2 before the payload is handled.
        assertEquals(2, (int) ApiRetrofit.getInstance().getApiService().meUnreadMessageNum().blockingFirst());

        // Type 0 in n_extras means a plain article page (NewsDetailsActivity) is expected, not the
        // member page of the other test.
        String payload = "{\"n_title\":\"央行宣布降准\",\"n_extras\":\"{\\\"newsId\\\":\\\"101\\\",\\\"type\\\":\\\"0\\\"}\"}";
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("JMessageExtra", payload);
        Activity main = screens.open(MainActivity.class, push);
        Intent article = AppRun.follow(main, 3000);
        assertNotNull(article);
        assertEquals(NewsDetailsActivity.class.getName(), article.getComponent().getClassName());
        // Gives the arrival report time to reach the server; afterwards one of the two pushes
        // counts as read, so the unread count drops from 2 to 1.
        AppRun.settle(500);
        assertEquals(1, (int) ApiRetrofit.getInstance().getApiService().meUnreadMessageNum().blockingFirst());
        // A new HMS token goes through the main screen to the server.
        Robolectric.buildService(HuaWeiPushService.class).create().get().onNewToken("hms-token-1");
        // Polls for up to 3000 ms until the server has recorded at least one pushTokens request.
        AppRun.await(3000, () -> !server.records("pushTokens").isEmpty());
        // The failure message prints every recorded token request, so a mismatched body is
        // visible.
        assertTrue(server.records("pushTokens").toString(), server.records("pushTokens").toString().contains("\"pushToken\":\"hms-token-1\""));

        Activity page = screens.open(article);
        // Same polling as the member test: up to 50 waits of 100 ms until the article title has
        // loaded.
        for (int i = 0; i < 50 && ((TextView) page.findViewById(R.id.txt_title_content)).length() == 0; i++) AppRun.settle(100);
        assertEquals("央行宣布降准", ((TextView) page.findViewById(R.id.txt_title_content)).getText().toString());
    }
}
