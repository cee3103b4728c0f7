/*
 * Drives an article's share flow end to end against a seeded stub backend. The main screen is
 * opened first and left to settle, then the article page, whose floating share button raises a
 * ShareBottomDialog. The test taps a target whose app is absent, then calls the dialog's
 * UMShareListener result method itself, as the share SDK would after a finished share. Finally it
 * checks the toast and the share record the stub server stored. Screens keeps every activity
 * opened through it, so close() can shut them all after each test.
 */
package com.raltaren.laohucaijing.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.base.commonlibrary.utils.MMKVUtils;
import com.google.gson.JsonObject;
import com.raltaren.laohucaijing.AppRun;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.Screens;
import com.raltaren.laohucaijing.TestBackend;
import com.raltaren.laohucaijing.ui.details.NewsDetailsActivity;
import com.raltaren.laohucaijing.ui.main.MainActivity;
import com.raltaren.laohucaijing.views.dialog.ShareBottomDialog;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * An article's share button: the share picture the main screen loaded comes from the server, then the
 * share sheet offers its four targets; with no target app on the device a tap says so, and a finished
 * share is counted by the server, which awards the user a point that the app shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareBottomDialogTest {
    /**
     * Every activity opened through this is closed together in close(), after each test.
     */
    private final Screens screens = new Screens();

    @After
    public void close() {
        screens.closeAll();
    }

    @Test
    public void anArticleOpensTheShareSheetAndAFinishedShareIsCounted() throws Exception {
        StubServer server = TestBackend.start("{\"users\":[{\"id\":\"7\",\"token\":\"t7\",\"mobile\":\"13800000007\"}],\"shareIcons\":[{\"shareType\":\"1\",\"vxUrl\":\"/img/share-wx.png\",\"pyqUrl\":\"/img/share-pyq.png\"}],"
                + "\"articles\":[{\"newsId\":\"101\",\"title\":\"央行降准\",\"description\":\"释放长期资金\",\"newsSoure\":0,"
                + "\"shareUrl\":\"https://h5.newsapp.example/news/101?from=app\",\"publishTime\":\"2026-12-14 10:00:00\",\"clickAmount\":0}]}");
        // Accepts the privacy agreement and logs in with user 7's token, so the server can tie the
        // share to memberId 7.
        MMKVUtils.INSTANCE.encode("PrivacyAgreement", true);
        AppRun.login("t7");
        Application app = RuntimeEnvironment.getApplication();
        // Opening the main screen first and settling for 1000 ms lets its startup requests, such
        // as the seeded shareIcons, finish before the article page opens.
        screens.open(MainActivity.class, new Intent(app, MainActivity.class));
        AppRun.settle(1000);
        Activity page = screens.open(new Intent(app, NewsDetailsActivity.class).putExtra("newsId", "101").putExtra("type", "0"));
        AppRun.settle(1000);

        AppRun.click(page.findViewById(R.id.image_floating_window_sharing));
        // Polls up to 30 times with 100 ms settles, about 3 s, until the latest dialog is the
        // share sheet. If it never appears, the cast on the next line fails with a
        // ClassCastException instead of a timeout message.
        for (int i = 0; i < 30 && !(ShadowDialog.getLatestDialog() instanceof ShareBottomDialog); i++) AppRun.settle(100);
        ShareBottomDialog dialog = (ShareBottomDialog) ShadowDialog.getLatestDialog();
        View sheet = dialog.getWindow().getDecorView();
        // The sheet's texts in view order: the four targets, then the cancel label.
        assertEquals("[微信, 朋友圈, QQ, 微博, 取消]", AppRun.texts(sheet).toString());

        AppRun.click(label(sheet, "微信"));
        // No target app is installed under Robolectric, so tapping "微信" gives the "未安装该应用" toast
        // and no share.
        assertEquals("未安装该应用", AppRun.lastToast());
        // What the share SDK calls after a finished share: the article reports it, the server counts it and awards a point.
        ((UMShareListener) dialog).onResult(SHARE_MEDIA.WEIXIN);
        // The share report reaches the server asynchronously, so this waits up to 3000 ms for the
        // success toast before asserting it.
        AppRun.await(3000, () -> "分享成功，积分+1".equals(AppRun.lastToast()));
        assertEquals("分享成功，积分+1", AppRun.lastToast());
        // The stub recorded exactly one share, tied to article 101 and to user 7 from the login
        // token.
        List<JsonObject> shares = server.records("shares");
        assertEquals(1, shares.size());
        assertEquals("101", shares.get(0).get("cmsId").getAsString());
        assertEquals("7", shares.get(0).get("memberId").getAsString());
        AppRun.click(label(sheet, "取消"));
        assertFalse(dialog.isShowing());
    }

    /**
     * Returns the first view under sheet whose text contains the given text. findViewsWithText
     * matches ignoring case, so a longer label holding the text also matches. get(0) throws
     * IndexOutOfBoundsException when nothing matches.
     */
    private static View label(View sheet, String text) {
        ArrayList<View> found = new ArrayList<>();
        sheet.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }
}
