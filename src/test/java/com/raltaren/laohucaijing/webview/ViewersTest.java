/*
 * Tests the PDF, image and general web viewers and the article page's JavaScript bridge against a
 * loopback HTTP server. The server is started in @Before and stopped in @After. It answers every
 * path with status 200 and the same short body that is not a PDF. So the tests check which address
 * each viewer loads and which activity each tap or bridge call starts, not what is drawn. pdf()
 * builds PdfWebActivity with the url and title extras it reads.
 */
package com.raltaren.laohucaijing.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.base.commonlibrary.base.LoadingPage;
import com.raltaren.laohucaijing.AppRun;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.TestBackend;
import com.raltaren.laohucaijing.ui.details.NewsDetailsActivity;
import com.raltaren.laohucaijing.ui.login.LoginActivity;
import com.raltaren.laohucaijing.ui.relationchart.CommonWebActivity;
import com.raltaren.laohucaijing.webutils.MemberBannerWebInterface;
import com.raltaren.laohucaijing.webutils.WebUtils;
import com.raltaren.laohucaijing.ui.webview.PdfWebActivity;
import com.raltaren.laohucaijing.ui.webview.ShowWebImageActivity;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The PDF and image viewers, on a document and a picture served on this machine. */
@RunWith(RobolectricTestRunner.class)
public class ViewersTest {
    private HttpServer http;
    private String base;

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free port, read back below into base; a backlog of 0 means
        // the system default.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // One handler on "/" serves every path. The length sent must equal the bytes written, and
        // close() ends each exchange.
        http.createContext("/", ex -> {
            byte[] body = "not a pdf".getBytes();
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    @After
    public void stop() {
        // A delay of 0 stops the server at once, freeing its port before the next test.
        http.stop(0);
    }

    @Test
    public void pdfViewerShowsTheTitleAndLoadsTheDocument() throws Exception {
        PdfWebActivity activity = pdf(base + "report.pdf");
        assertEquals("年报", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.webview));
        // Loading can start after setup, so this polls every 200 ms for up to 5 s until either a
        // URL or inline data was loaded.
        long end = System.currentTimeMillis() + 5000;
        while (web.getLastLoadedUrl() == null && web.getLastLoadDataWithBaseURL() == null && System.currentTimeMillis() < end) {
            AppRun.settle(200);
        }
        // Either the PDF address loaded directly or content loaded with a base URL counts as the
        // document being loaded.
        assertTrue((base + "report.pdf").equals(web.getLastLoadedUrl()) || web.getLastLoadDataWithBaseURL() != null);
        activity.findViewById(R.id.rl_return).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLinkThatIsNeitherPdfNorWebClosesTheLoadingPage() throws Exception {
        // An ftp link is neither a PDF nor a web address: the loading view is emptied and nothing
        // is loaded into the web view.
        PdfWebActivity activity = pdf("ftp://127.0.0.1/report");
        ViewGroup loading = activity.findViewById(R.id.loading_lin);
        assertEquals(0, loading.getChildCount());
        assertEquals(null, shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void imageViewerClosesOnTap() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowWebImageActivity.class).putExtra("url", base + "chart.png");
        ShowWebImageActivity activity = Robolectric.buildActivity(ShowWebImageActivity.class, intent).setup().get();
        assertNotNull(activity.findViewById(R.id.image_max));
        activity.findViewById(R.id.image_max).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theCommonViewerLoadsALinkAndItsPageCanAskForLogin() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // startBrower must start CommonWebActivity. Robolectric only records the intent, so it is
        // opened by hand next.
        WebUtils.INSTANCE.startBrower(from, base + "activity.html");
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = AppRun.open(intent);
        WebView web = AppRun.webView(page.findViewById(R.id.lin_web));
        assertEquals(base + "activity.html", shadowOf(web).getLastLoadedUrl());
        ((MemberBannerWebInterface) shadowOf(web).getJavascriptInterface("App")).gotoLogin();
        assertEquals(LoginActivity.class.getName(), AppRun.follow(page, 1000).getComponent().getClassName());
        AppRun.click(page.findViewById(R.id.web_return));
        assertTrue(page.isFinishing());
    }

    @Test
    public void theArticleBridgeOpensTheNewsAndImageViewers() throws Exception {
        // One article with isType 2 whose oriUrl points at the local server.
        TestBackend.start("{\"articles\":[{\"newsId\":1,\"title\":\"降准落地\",\"isType\":\"2\",\"showTagType\":\"3\",\"oriUrl\":\"" + base + "news/1\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailsActivity.class).putExtra("newsId", "1").putExtra("type", "2");
        Activity article = AppRun.open(intent);
        AppRun.settle(1000);
        // The bridge's class isn't named in this test, so its methods are called by reflection.
        Object bridge = shadowOf((WebView) article.findViewById(R.id.webview)).getJavascriptInterface("App");
        bridge.getClass().getMethod("openImage", String.class).invoke(bridge, base + "chart.png");
        Intent image = shadowOf(article).getNextStartedActivity();
        assertEquals(ShowWebImageActivity.class.getName(), image.getComponent().getClassName());
        assertEquals(base + "chart.png", image.getStringExtra("url"));
        // Opens the newsletter page for id 7; its web view must load an address ending in
        // newsId=7.
        bridge.getClass().getMethod("pushToNewsDetailActivity", String.class, String.class).invoke(bridge, "快讯", "7");
        Activity news = AppRun.open(shadowOf(article).getNextStartedActivity());
        assertTrue(shadowOf((WebView) news.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("newsId=7"));
        news.findViewById(R.id.iv_back).performClick();
        assertTrue(news.isFinishing());
    }


    /**
     * Passes the address under "pdfurl" and the fixed title "年报", which the first test reads back
     * from tv_title.
     */
    private PdfWebActivity pdf(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfWebActivity.class).putExtra("pdfurl", url).putExtra("title", "年报");
        return Robolectric.buildActivity(PdfWebActivity.class, intent).setup().get();
    }
}
