/*
 * Runs the headlines tab inside MainActivity, and the pages it opens, under Robolectric against
 * TestBackend. The seed holds two control tabs, two labels, three articles, banners, a column and
 * two subjects. headlinesPage() reaches the tab through the bottom bar, switches its ViewPager and
 * checks the tab titles before returning the page fragment. Tests then read visible texts with
 * AppRun.texts and catch started Intents from the application or activity shadow. Everything
 * starts logged out, and tests log in with tk1 to see follows succeed.
 */
package com.raltaren.laohucaijing.headlines;

import static com.raltaren.laohucaijing.AppRun.click;
import static com.raltaren.laohucaijing.AppRun.login;
import static com.raltaren.laohucaijing.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.raltaren.laohucaijing.AppRun;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.TestBackend;
import com.raltaren.laohucaijing.ui.headlines.HeadLinesAttentionFragment;
import com.raltaren.laohucaijing.ui.headlines.HeadLinesDepthActivity;
import com.raltaren.laohucaijing.ui.headlines.HeadLinesHeavyRecommendMoreActivity;
import com.raltaren.laohucaijing.ui.headlines.HeadLinesSubjectActivity;
import com.raltaren.laohucaijing.ui.headlines.MainHeadLinesFragment;
import com.raltaren.laohucaijing.ui.login.LoginActivity;
import com.raltaren.laohucaijing.ui.main.MainActivity;
import com.raltaren.laohucaijing.ui.subject.SubjectDetailsActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The 头条 tab and the pages it opens, as a user runs them against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HeadLinesScreensTest {
    /**
     * Article 1 is heavy and deep in label 7, article 2 is in label 7 and column 11, and article 3
     * is heavy in label 8 and in subject 31's class 311. Banner 70 carries secondType "7" to match
     * label 7, 71 has type 0 and 72 type 5. Subject 32 and its class 321 are the ones expected not
     * to show on subject 31's page.
     */
    private static final String SEED = "{\"controls\":[{\"id\":3100,\"state\":0,\"text\":\"关注\"},{\"id\":3200,\"state\":0,\"text\":\"重磅\"}],"
            + "\"labels\":[{\"id\":7,\"adminName\":\"宏观\",\"inorder\":1},{\"id\":8,\"adminName\":\"公司\",\"inorder\":2}],"
            + "\"articles\":[" + article(1, 7, ",\"heavy\":1,\"deep\":1") + "," + article(2, 7, ",\"productId\":11") + ","
            + article(3, 8, ",\"subjectId\":31,\"secondId\":311,\"heavy\":1") + "],"
            + "\"banners\":[{\"id\":70,\"newId\":\"1\",\"title\":\"宏观横幅\",\"type\":4,\"secondType\":\"7\"},"
            + "{\"id\":71,\"newId\":\"1\",\"title\":\"重磅横幅\",\"type\":0},{\"id\":72,\"newId\":\"1\",\"title\":\"深度横幅\",\"type\":5}],"
            + "\"columns\":[{\"id\":11,\"title\":\"观市\",\"productName\":\"观市\",\"themeType\":\"0\"}],"
            + "\"subjects\":[{\"id\":31,\"productName\":\"芯片\",\"status\":1},{\"id\":32,\"productName\":\"旧专题\",\"status\":2}],"
            + "\"subjectClasses\":[{\"id\":311,\"themeId\":31,\"productName\":\"政策\"},{\"id\":321,\"themeId\":32,\"productName\":\"旧分类\"}],"
            + "\"users\":[{\"id\":\"u1\",\"mobile\":\"13800000000\",\"token\":\"tk1\"}]}";

    private static String article(int id, int label, String more) {
        // more is spliced in raw just before the closing brace, so it must be empty or start with
        // a comma.
        return "{\"newsId\":\"" + id + "\",\"title\":\"文章" + id + "\",\"labelId\":" + label + ",\"isType\":\"2\",\"publishTime\":\"2026-12-1" + id
                + " 10:00:00\",\"publishTimeStr\":\"\"" + more + "}";
    }

    /**
     * Used with shadowOf(app) to catch Intents started from the tab's fragments.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        TestBackend.start(SEED);
        // Every test starts logged out; the follow tests log in with tk1 themselves.
        login("");
    }

    /** MainActivity with its 头条 tab chosen in the bottom bar, on the page of that index. */
    private Fragment headlinesPage(int page) throws Exception {
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.settle(1500);
        // Bottom-bar child 2 is the headlines tab.
        click(((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(2));
        AppRun.settle(1500);
        Fragment headlines = null;
        // The last MainHeadLinesFragment found is kept; a NullPointerException on the next line
        // means the tab click did not add one.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MainHeadLinesFragment) headlines = f;
        ViewPager pager = headlines.getView().findViewById(R.id.viewpager_big_event);
        pager.setCurrentItem(page);
        AppRun.settle(2000);
        // The two controls come first, then the labels by inorder, so index 0 is 关注, 1 重磅, 2 宏观
        // and 3 公司.
        assertEquals("[关注, 重磅, 宏观, 公司]", texts(headlines.getView().findViewById(R.id.tab_layout_big_event)).toString());
        // The page fragment is taken from the pager adapter by index, and callers read its
        // getView(), so that view must already exist.
        return ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(page);
    }

    @Test
    public void theHeadlinesTabHasAPagePerLabelWithItsArticlesAndBanner() throws Exception {
        Fragment page = headlinesPage(2);
        List<String> seen = texts(page.getView());
        // Page 2 is label 7: it shows article 2 and the banner with secondType "7", but not
        // article 3 from label 8.
        assertTrue(seen.toString(), seen.contains("文章2") && seen.contains("宏观横幅"));
        assertFalse(seen.contains("文章3"));
    }

    @Test
    public void theFollowedFeedShowsAFollowedColumnsArticles() throws Exception {
        login("tk1");
        Fragment page = headlinesPage(0);
        // Logged in, the followed page recommends column 11, 观市, in its top list.
        assertTrue(texts(page.getView()).contains("观市"));
        RecyclerView top = page.getView().findViewById(R.id.recyclerView_bigeventauthority_top);
        click(top.getChildAt(0).findViewById(R.id.text_column_attention));
        AppRun.settle(1500);
        ((HeadLinesAttentionFragment) page).onRefresh((SmartRefreshLayout) page.getView().findViewById(R.id.smartrefreshlayout));
        AppRun.settle(1500);
        assertTrue(texts(page.getView()).contains("文章2"));
    }

    @Test
    public void loggedOutTheFollowedFeedAsksToLogIn() throws Exception {
        Fragment page = headlinesPage(0);
        // Logged out, the followed page shows only the login prompt, and its hint opens
        // LoginActivity.
        assertTrue(texts(page.getView()).containsAll(java.util.Arrays.asList("登录查看您的专属内容更新", "去登录")));
        click(page.getView().findViewById(R.id.txt_just_hint));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theHeavyPageShowsItsBannerAndRecommendationsAndOpensMoreAndDepth() throws Exception {
        Fragment page = headlinesPage(1);
        List<String> seen = texts(page.getView());
        // Page 1 shows banner 71, of type 0, and heavy article 1.
        assertTrue(seen.toString(), seen.contains("重磅横幅") && seen.contains("文章1"));
        click(page.getView().findViewById(R.id.text_recommend));
        Intent more = shadowOf(app).getNextStartedActivity();
        assertEquals(HeadLinesHeavyRecommendMoreActivity.class.getName(), more.getComponent().getClassName());
        Activity moreScreen = AppRun.open(more);
        AppRun.settle(1500);
        // The more page shows subject 芯片 and the other heavy article, 3.
        assertTrue(texts(moreScreen.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("芯片", "文章3")));
        click(page.getView().findViewById(R.id.tv_seemore));
        Intent depth = shadowOf(app).getNextStartedActivity();
        assertEquals(HeadLinesDepthActivity.class.getName(), depth.getComponent().getClassName());
        Activity depthScreen = AppRun.open(depth);
        AppRun.settle(1500);
        // The depth page shows banner 72, of type 5, and article 1, the only deep article.
        assertTrue(texts(depthScreen.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("深度横幅", "文章1")));
    }

    @Test
    public void aSubjectOpensFromTheListAndIsFollowedOnceLoggedIn() throws Exception {
        Activity list = AppRun.open(new Intent(app, HeadLinesSubjectActivity.class));
        AppRun.settle(1500);
        assertTrue(texts(list.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("芯片", "旧专题")));
        RecyclerView subjects = list.findViewById(R.id.recyclerview_lists);
        click(subjects.getChildAt(0));
        Intent next = shadowOf(list).getNextStartedActivity();
        // The list row opens the subject with subjectid as an int extra.
        assertEquals(31, next.getIntExtra("subjectid", 0));
        Activity details = AppRun.open(next);
        AppRun.settle(2000);
        // Subject 31's page shows class 311, 政策, and article 3 in it, but not class 321, which
        // belongs to subject 32.
        assertTrue(texts(details.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("+关注", "政策", "文章3")));
        assertFalse(texts(details.getWindow().getDecorView()).contains("旧分类"));
        click(details.findViewById(R.id.text_subject_attention));
        // Logged out, the follow button starts LoginActivity; after login the same tap follows.
        assertEquals(LoginActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        login("tk1");
        click(details.findViewById(R.id.text_subject_attention));
        AppRun.settle(1000);
        assertEquals("已关注", ((TextView) details.findViewById(R.id.text_subject_attention)).getText().toString());
    }

    @Test
    public void unfollowingASubjectInTheListShowsItUnfollowedAgain() throws Exception {
        login("tk1");
        Activity list = AppRun.open(new Intent(app, HeadLinesSubjectActivity.class));
        AppRun.settle(1500);
        RecyclerView subjects = list.findViewById(R.id.recyclerview_lists);
        // The same button toggles: the first tap follows and the second unfollows, each showing
        // once TestBackend answers.
        click(subjects.getChildAt(0).findViewById(R.id.text_attention));
        AppRun.settle(1000);
        assertEquals("已关注", ((TextView) subjects.getChildAt(0).findViewById(R.id.text_attention)).getText().toString());
        click(subjects.getChildAt(0).findViewById(R.id.text_attention));
        AppRun.settle(1000);
        assertEquals("+关注", ((TextView) subjects.getChildAt(0).findViewById(R.id.text_attention)).getText().toString());
    }
}
