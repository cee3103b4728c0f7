/*
 * Exercises the article page, column pages and the all-columns list under Robolectric against
 * TestBackend seeded with SEED, logged out by default. start() reseeds, marks the privacy
 * agreement in MMKV, logs out and clears the shared follow cache. article() opens
 * NewsDetailsActivity with a news id and type and waits for it to load. Tests then read views,
 * started Intents, the WebView shadow's last URL and its JavaScript bridges, logging in with tk1
 * part way through to see the same taps succeed. rows() turns a laid-out RecyclerView into the
 * texts of one view per row.
 */
package com.raltaren.laohucaijing.details;

import static com.raltaren.laohucaijing.AppRun.click;
import static com.raltaren.laohucaijing.AppRun.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.commonlibrary.widget.seekbar.RangeSeekBar;

import com.base.commonlibrary.utils.MMKVUtils;
import com.raltaren.laohucaijing.AppRun;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.TestBackend;
import com.raltaren.laohucaijing.data.ColumnAttentionDataConstans;
import com.raltaren.laohucaijing.ui.column.activity.AllColumnActivity;
import com.raltaren.laohucaijing.ui.details.MarkDetailsActivity;
import com.raltaren.laohucaijing.ui.details.NewsDetailsActivity;
import com.raltaren.laohucaijing.ui.membervip.KlineOneStockActivity;
import com.raltaren.laohucaijing.ui.details.ThemeDetailsActivity;
import com.raltaren.laohucaijing.ui.membervip.MemBerColumnDetailsActivity;
import com.raltaren.laohucaijing.ui.news.HotArticlesMoreActivity;
import com.raltaren.laohucaijing.webutils.ThemeDetailInterface;
import com.raltaren.laohucaijing.ui.login.LoginActivity;
import com.raltaren.laohucaijing.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

/** The article page, a column page and the all-columns list as a user opens them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ReadingScreensTest {
    /**
     * Article oriUrls are built from this prefix plus the news id, so the WebView is expected to
     * load PAGE + "1" for article 1.
     */
    static final String PAGE = "http://127.0.0.1:9/news/";
    /**
     * Articles 1 and 2 share product 11 and article 3 is in product 12. Article 1 carries two
     * tags: one of type "1", and one of type "25" with a stock code. Column 11 has themeType "0"
     * and a themeDetailUrl, column 12 has themeType "2", and tk1 is the only user's token.
     */
    static final String SEED = "{\"articles\":["
            + "{\"newsId\":1,\"title\":\"降准落地\",\"productId\":11,\"labelId\":7,\"isType\":\"2\",\"showTagType\":\"3\",\"uName\":\"编辑部\","
            + "\"publishTime\":\"2026-12-10 10:00:00\",\"oriUrl\":\"" + PAGE + "1\",\"clickAmount\":5,\"newsSoure\":2,"
            + "\"list\":[{\"id\":\"7\",\"name\":\"央行\",\"type\":\"1\"},{\"id\":\"9\",\"name\":\"贵州茅台\",\"type\":\"25\",\"stockCode\":\"600519.SS\"}]},"
            + "{\"newsId\":2,\"title\":\"同栏目\",\"productId\":11,\"labelId\":8,\"isType\":\"2\",\"showTagType\":\"3\",\"publishTime\":\"2026-12-11 10:00:00\",\"oriUrl\":\"" + PAGE + "2\"},"
            + "{\"newsId\":3,\"title\":\"别处\",\"productId\":12,\"labelId\":9,\"isType\":\"2\",\"showTagType\":\"3\",\"publishTime\":\"2026-12-12 10:00:00\"}],"
            + "\"columns\":[{\"id\":11,\"productName\":\"老虎观市\",\"themeType\":\"0\",\"productNum\":2,\"themeDetailUrl\":\"http://127.0.0.1:9/column/11\"},"
            + "{\"id\":12,\"productName\":\"会员专栏\",\"themeType\":\"2\",\"productNum\":0}],"
            + "\"users\":[{\"id\":\"u1\",\"mobile\":\"13800000000\",\"token\":\"tk1\"}]}";

    @Before
    public void start() throws Exception {
        TestBackend.start(SEED);
        MMKVUtils.INSTANCE.encode("PrivacyAgreement", true);
        // Every test starts logged out; tests that need a user call login("tk1") themselves.
        login("");
        // The follow cache is shared across the process, so clearing it keeps one test's follows
        // out of the next.
        ColumnAttentionDataConstans.INSTANCE.clearDatas();
    }

    /** The texts of that view in each row the list shows. */
    public static List<String> rows(RecyclerView list, int textId) {
        // Measuring 8000 tall with EXACTLY lays out enough children for every row in these small
        // seeds. Only laid-out children are read, so rows past that height would be missed.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(textId);
            // Children that lack the view are skipped, so the result holds one text per row that
            // has it.
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }


    private static Activity article(String newsId, String type) throws Exception {
        // Both extras are Strings, and the 1500 ms settle lets the page's requests answer before
        // any view is read.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailsActivity.class)
                .putExtra("newsId", newsId).putExtra("type", type);
        Activity page = AppRun.open(intent);
        AppRun.settle(1500);
        return page;
    }

    @Test
    public void anArticleShowsItsContentColumnAndRecommendationsAndIsRemembered() throws Exception {
        Activity page = article("1", "2");
        assertEquals("降准落地", AppRun.text(page, R.id.txt_title_content));
        assertEquals("编辑部", AppRun.text(page, R.id.txt_author));
        // The WebView shows the article's oriUrl rather than inline content.
        assertEquals(PAGE + "1", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("老虎观市", AppRun.text(page, R.id.text_theme_title));
        // +关注 shows because start() logged out and cleared the follow cache.
        assertEquals("+关注", AppRun.text(page, R.id.text_theme_attention));
        // Only article 2 is recommended: it shares product 11 with article 1, while article 1
        // itself and article 3 from product 12 are left out.
        assertEquals(java.util.Collections.singletonList("同栏目"), rows(page.findViewById(R.id.recyclerview), R.id.text_recommend_title));
        // Opening the article records it in the MMKV string set latest_read_list as newsId_type,
        // here 1_2.
        Set<String> read = MMKVUtils.INSTANCE.decodeStringSet("latest_read_list");
        assertTrue(read.contains("1_2"));

        ViewGroup tags = page.findViewById(R.id.flexboxlayout_tag);
        // Tag 0 has type "1" and opens MarkDetailsActivity with its name. Tag 1 has type "25" and
        // opens KlineOneStockActivity with the stock code minus its ".SS" suffix, 600519.
        click(tags.getChildAt(0).findViewById(R.id.text_tag));
        Intent mark = shadowOf(page).getNextStartedActivity();
        assertEquals(MarkDetailsActivity.class.getName(), mark.getComponent().getClassName());
        assertEquals("央行", mark.getStringExtra("markname"));
        click(tags.getChildAt(1).findViewById(R.id.text_tag));
        Intent stock = shadowOf(page).getNextStartedActivity();
        assertEquals(KlineOneStockActivity.class.getName(), stock.getComponent().getClassName());
        assertEquals("600519", stock.getStringExtra("code"));
    }

    @Test
    public void collectingAndFollowingAskForLoginThenWork() throws Exception {
        Activity page = article("1", "2");
        // While logged out, both the collect icon and the follow button start LoginActivity
        // instead of acting.
        click(page.findViewById(R.id.image_view_collected));
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        click(page.findViewById(R.id.text_theme_attention));
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // Logging in on the same page, without reopening it, lets the next taps go through to
        // TestBackend.
        login("tk1");
        click(page.findViewById(R.id.image_view_collected));
        click(page.findViewById(R.id.text_theme_attention));
        AppRun.settle(1500);
        // The collected state is checked by the drawable's source resource id, since an ImageView
        // has no text.
        assertEquals(R.mipmap.ic_details_already_collected,
                shadowOf(((ImageView) page.findViewById(R.id.image_view_collected)).getDrawable()).getCreatedFromResId());
        assertEquals("已关注", AppRun.text(page, R.id.text_theme_attention));
        // Reopening the article shows both states again, so they are not held only by the first
        // page's views.
        Activity again = article("1", "2");
        assertEquals(R.mipmap.ic_details_already_collected,
                shadowOf(((ImageView) again.findViewById(R.id.image_view_collected)).getDrawable()).getCreatedFromResId());
        assertEquals("已关注", AppRun.text(again, R.id.text_theme_attention));
    }

    @Test
    public void fontSizeIsKeptAndAReportReachesTheServer() throws Exception {
        // Font level "3" stored beforehand makes the page start at text zoom 110.
        MMKVUtils.INSTANCE.encode("newsdetails_webfontsize", "3");
        Activity page = article("1", "2");
        WebView web = page.findViewById(R.id.webview);
        assertEquals(110, web.getSettings().getTextZoom());
        click(page.findViewById(R.id.image_font_setting));
        // The font panel is a PopupWindow, found as the application shadow's latest popup. Moving
        // its bar to 0 sets zoom 90 and stores level "1" in MMKV.
        RangeSeekBar bar = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.seekbar_fontset);
        bar.setProgress(0f, 0f);
        assertEquals(90, web.getSettings().getTextZoom());
        assertEquals("1", MMKVUtils.INSTANCE.decodeString("newsdetails_webfontsize", ""));

        // The page registers a JavaScript interface named App; reportDialog is called by
        // reflection because the interface's class is not referenced here.
        Object app = shadowOf(web).getJavascriptInterface("App");
        app.getClass().getMethod("reportDialog").invoke(app);
        // Idling the main looper lets any work reportDialog posted run, so the dialog is shown
        // before getLatestAlertDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        // Picking the first item sends the report, and the toast appears once TestBackend answers.
        shadowOf((android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        AppRun.settle(1500);
        assertEquals("举报成功", AppRun.lastToast());
    }

    @Test
    public void backWithNothingUnderneathGoesHome() throws Exception {
        Activity page = article("1", "2");
        // With no activity beneath the article, back starts MainActivity and finishes the page.
        click(page.findViewById(R.id.im_collect_back));
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void aColumnPageLoadsItsPageAndItsBridgeOpensHotArticlesAndLogin() throws Exception {
        // themeid is passed here as a String extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeDetailsActivity.class).putExtra("themeid", "11");
        Activity column = AppRun.open(intent);
        AppRun.settle(1500);
        // AppRun.webView finds the WebView inside the theme_detail_web container, and the column's
        // themeDetailUrl is what it loads.
        WebView web = AppRun.webView(column.findViewById(R.id.theme_detail_web));
        assertEquals("http://127.0.0.1:9/column/11", shadowOf(web).getLastLoadedUrl());
        // The bridge object registered as App is cast to ThemeDetailInterface, so its methods can
        // be called as the page's script would call them.
        ThemeDetailInterface app = (ThemeDetailInterface) shadowOf(web).getJavascriptInterface("App");
        AppRun.allowClick();
        app.themeJustMore();
        // AppRun.follow, given the page and a 1000 ms wait, returns the Intent started from it.
        Intent more = AppRun.follow(column, 1000);
        assertEquals(HotArticlesMoreActivity.class.getName(), more.getComponent().getClassName());
        app.gotoLogin();
        assertEquals(LoginActivity.class.getName(), AppRun.follow(column, 1000).getComponent().getClassName());

        Activity hot = AppRun.open(more);
        AppRun.settle(1500);
        // The hot-articles page lists column 11's two articles newest first, so article 2 comes
        // before article 1.
        assertEquals(java.util.Arrays.asList("同栏目", "降准落地"), rows(hot.findViewById(R.id.recyclerView_list), R.id.text_content_title));
    }

    @Test
    public void allColumnsListsThemAndFollowsOneAfterLogin() throws Exception {
        Activity all = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), AllColumnActivity.class));
        AppRun.settle(1500);
        RecyclerView list = all.findViewById(R.id.recyclerView_list);
        // Both seeded columns are listed, in seed order.
        assertEquals(java.util.Arrays.asList("老虎观市", "会员专栏"), rows(list, R.id.text_column_title));
        ((AllColumnActivity) all).onLoadMore(all.findViewById(R.id.smartrefreshlayout));
        AppRun.settle(1500);
        assertEquals(java.util.Arrays.asList("老虎观市", "会员专栏"), rows(list, R.id.text_column_title));
        // While logged out, the follow button on row 0 starts LoginActivity.
        click(list.getChildAt(0).findViewById(R.id.text_column_attention));
        assertEquals(LoginActivity.class.getName(), shadowOf(all).getNextStartedActivity().getComponent().getClassName());

        login("tk1");
        click(list.getChildAt(0).findViewById(R.id.text_column_attention));
        AppRun.settle(1500);
        // Only column 11 was followed, so row 1 still shows +关注.
        assertEquals(java.util.Arrays.asList("已关注", "+关注"), rows(list, R.id.text_column_attention));
        click(list.getChildAt(0));
        // Column 11 has themeType "0" and opens ThemeDetailsActivity with themeid as the int 11.
        // Column 12's themeType "2" opens MemBerColumnDetailsActivity instead.
        Intent free = shadowOf(all).getNextStartedActivity();
        assertEquals(ThemeDetailsActivity.class.getName(), free.getComponent().getClassName());
        assertEquals(11, free.getIntExtra("themeid", 0));
        click(list.getChildAt(1));
        assertEquals(MemBerColumnDetailsActivity.class.getName(), shadowOf(all).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pushAndLinkPayloadsOpenTheirArticleAndColumnAndNoIdClosesThePage() throws Exception {
        // JMessageExtra holds JSON whose n_extras field is itself a JSON string, hence the double
        // escaping; the inner newsId 2 and type 2 pick the article.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), NewsDetailsActivity.class)
                .putExtra("JMessageExtra", "{\"n_extras\":\"{\\\"newsId\\\":\\\"2\\\",\\\"type\\\":\\\"2\\\"}\"}");
        Activity fromPush = AppRun.open(push);
        AppRun.settle(1000);
        assertEquals("同栏目", AppRun.text(fromPush, R.id.txt_title_content));

        // A link Uri with a themeid query parameter opens the same column page as the extra does.
        Intent link = new Intent(RuntimeEnvironment.getApplication(), ThemeDetailsActivity.class)
                .setData(android.net.Uri.parse("raltaren://laohucaijing/theme?themeid=11"));
        Activity column = AppRun.open(link);
        AppRun.settle(1000);
        assertEquals("http://127.0.0.1:9/column/11", shadowOf(AppRun.webView(column.findViewById(R.id.theme_detail_web))).getLastLoadedUrl());

        // With no newsId from any source, the page shows the 发生错误 toast and is already finishing
        // before any settle.
        Activity none = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), NewsDetailsActivity.class));
        assertEquals("发生错误", AppRun.lastToast());
        assertTrue(none.isFinishing());
    }
}
