/*
 * Opens the relation chart page for company c600519 as a logged-in user. The first test checks the
 * title, the URL loaded into its WebView and the collect icon. It then collects the chart, reopens
 * the page, finds the company in the user's own chart list and cancels the collection. The second
 * test feeds the page's JavaScript interface a chart image and checks that a file named after the
 * page title lands on a registered storage volume, and that a malformed payload shows a failure
 * toast. The icon state is read through background(), which maps the button's drawable back to its
 * resource id.
 */
package com.raltaren.laohucaijing.relationchart;

import static com.raltaren.laohucaijing.AppRun.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.base.commonlibrary.utils.MMKVUtils;
import com.raltaren.laohucaijing.AppRun;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.Screens;
import com.raltaren.laohucaijing.TestBackend;
import com.raltaren.laohucaijing.constans.UserConstans;
import com.raltaren.laohucaijing.ui.relationchart.RelationChartActivity;
import com.raltaren.laohucaijing.ui.usertwopage.MeRelationChartActivity;
import com.raltaren.laohucaijing.webutils.AndroidInterface;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;

/**
 * A newsletter's relation chart for a logged-in user: the page loads the chart and its title, the
 * collect button collects it on the server and shows it collected, the user's own charts list it, and a
 * second tap cancels it.
 */
@RunWith(RobolectricTestRunner.class)
public class RelationChartActivityTest {
    /**
     * Opened screens are closed after each test by close().
     */
    private final Screens screens = new Screens();

    @After
    public void close() {
        screens.closeAll();
    }

    @Test
    public void aNewslettersChartOpensAndIsCollected() throws Exception {
        // Only a user and one company are seeded; the chart page and the user's list both resolve
        // c600519 against this company.
        TestBackend.start("{\"users\":[{\"id\":\"7\",\"token\":\"t7\",\"mobile\":\"13800000007\"}],"
                + "\"companies\":[{\"infoId\":\"c600519\",\"gsjc\":\"贵州茅台\",\"gpdm\":\"600519\",\"companyName\":\"贵州茅台酒股份有限公司\",\"createTime\":\"2026-10-01 10:00:00\"}]}");
        // The token is stored first and initApp is called after it, so the app starts with t7 as
        // its logged-in user.
        MMKVUtils.INSTANCE.encode("user_token", "t7");
        UserConstans.initApp(RuntimeEnvironment.getApplication());
        // The extras the 快讯 feed puts for a row's chart icon (url, title, info_id, type).
        Bundle args = new Bundle();
        args.putString("url", "https://h5.newsapp.example/relation?id=c600519");
        args.putString("title", "贵州茅台关系图谱");
        args.putString("info_id", "c600519");
        args.putString("type", "0");
        // The same Bundle is reused when the page is reopened, so both pages get identical extras.
        Activity chart = screens.open(RelationChartActivity.class, new Intent(RuntimeEnvironment.getApplication(), RelationChartActivity.class).putExtras(args));
        AppRun.settle(500);
        assertEquals("贵州茅台关系图谱", ((TextView) chart.findViewById(R.id.toolbar_title)).getText().toString());
        WebView web = AppRun.webView(chart.findViewById(R.id.container));
        // The page appends "&lhcj=1&platform=lh&v=2" to the given URL, which already has a query
        // string.
        assertEquals("https://h5.newsapp.example/relation?id=c600519&lhcj=1&platform=lh&v=2", shadowOf(web).getLastLoadedUrl());
        // Before any tap the collect button shows the not-collected icon.
        assertEquals(R.mipmap.ic_details_not_collected, background(chart));

        AppRun.click(chart.findViewById(R.id.iv_Collection));
        // Polls up to 50 × 100 ms until the icon switches, since collecting goes through the
        // server.
        for (int i = 0; i < 50 && background(chart) != R.mipmap.ic_details_already_collected; i++) AppRun.settle(100);
        assertEquals(R.mipmap.ic_details_already_collected, background(chart));

        Activity again = screens.open(RelationChartActivity.class, new Intent(RuntimeEnvironment.getApplication(), RelationChartActivity.class).putExtras(args));
        // A second page instance must also start collected, which shows the state is read back
        // from the server.
        for (int i = 0; i < 50 && background(again) != R.mipmap.ic_details_already_collected; i++) AppRun.settle(100);
        assertEquals(R.mipmap.ic_details_already_collected, background(again));

        // The user's own charts list it under its company.
        Activity mine = screens.open(MeRelationChartActivity.class, new Intent(RuntimeEnvironment.getApplication(), MeRelationChartActivity.class));
        // Polls until the company's short name shows anywhere in the list screen's view tree.
        for (int i = 0; i < 50 && !texts(mine.getWindow().getDecorView()).contains("贵州茅台"); i++) AppRun.settle(100);
        // Besides the company's short name and code, the list must show the "公司" and "人物" labels;
        // the message dumps all texts on failure.
        assertTrue(texts(mine.getWindow().getDecorView()).toString(), texts(mine.getWindow().getDecorView()).containsAll(List.of("公司", "人物", "贵州茅台", "600519")));

        // Tapped again, the chart is no longer collected.
        AppRun.click(again.findViewById(R.id.iv_Collection));
        // Uncollecting goes through the server as well, so the same polling applies.
        for (int i = 0; i < 50 && background(again) != R.mipmap.ic_details_not_collected; i++) AppRun.settle(100);
        assertEquals(R.mipmap.ic_details_not_collected, background(again));
    }

    /** The chart page hands its image to the app, which saves it under the chart's title once storage is allowed; a payload that is no data url fails. */
    @Test
    public void thePageSavesTheChartImage() throws Exception {
        // An empty seed suffices, since saving the image never needs server data.
        TestBackend.start("{}");
        File card = new File(RuntimeEnvironment.getApplication().getCacheDir(), "storage");
        StorageManager storage = RuntimeEnvironment.getApplication().getSystemService(StorageManager.class);
        // Registers a mounted primary volume rooted at cacheDir/storage, so the saved file lands
        // in a directory the test can list.
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("primary", card, "内部存储", Process.myUserHandle(), Environment.MEDIA_MOUNTED).build());
        // The permission is granted up front, so the save goes ahead without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RelationChartActivity.class)
                .putExtra("url", "https://h5.newsapp.example/relation?id=c600519").putExtra("title", "贵州茅台关系图谱").putExtra("info_id", "c600519");
        WebView web = AppRun.webView(screens.open(RelationChartActivity.class, intent).findViewById(R.id.container));
        // The title reported through the chrome client is what the saved file name starts with.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "贵州茅台关系图谱");
        // The page's JavaScript bridge is registered under the name "android".
        AndroidInterface page = (AndroidInterface) shadowOf(web).getJavascriptInterface("android");
        // A string without a data: URL prefix must fail and show "保存失败".
        page.saveRelationChart("not a data url", "1");
        AppRun.settle(200);
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
        // Four arbitrary bytes whose only job is to come back unchanged from the saved file.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G'};
        // NO_WRAP keeps the Base64 text on one line, so the data URL has no line breaks in it.
        page.saveRelationChart("data:image/png;base64," + Base64.encodeToString(png, Base64.NO_WRAP), "1");
        AppRun.settle(200);
        // Files go into a laohucaijing folder on the volume; exactly one is expected, so the
        // failed attempt wrote nothing.
        File[] saved = new File(card, "laohucaijing").listFiles();
        assertEquals(1, saved.length);
        // The name is the page title followed by "_" and a suffix the test does not check.
        assertTrue(saved[0].getName(), saved[0].getName().startsWith("贵州茅台关系图谱_"));
        assertArrayEquals(png, Files.readAllBytes(saved[0].toPath()));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }


    /**
     * Returns the resource id the collect button's background was created from, or 0 when it has
     * no background. This lets the polling loops compare it directly against mipmap ids.
     */
    private static int background(Activity chart) {
        View collect = chart.findViewById(R.id.iv_Collection);
        return collect.getBackground() == null ? 0 : shadowOf(collect.getBackground()).getCreatedFromResId();
    }
}
