/*
 * Opens the user's list pages under Robolectric against TestBackend, seeded with one logged-in
 * user whose sets name the articles, newsletters, voices, columns and subjects they hold, beside
 * items outside those sets. Each test opens a page and waits with AppRun.settle for its requests.
 * It then gathers every text on screen, paging through the ViewPager tabs where the page has
 * several, and checks that the user's items appear and the others do not. Two tests go further:
 * one takes two audio items out of the collection in close succession, and one unfollows a column
 * through the API and then refreshes.
 */
package com.raltaren.laohucaijing.usertwopage;

import static com.raltaren.laohucaijing.usertwopage.UserAccountTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.raltaren.laohucaijing.AppRun;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.TestBackend;
import com.raltaren.laohucaijing.data.LatestReadDataConstans;
import com.raltaren.laohucaijing.httpserver.ApiRetrofit;
import com.raltaren.laohucaijing.ui.usertwopage.LatestReadActivity;
import com.raltaren.laohucaijing.ui.usertwopage.MeAttentionActivity;
import com.raltaren.laohucaijing.ui.usertwopage.MeCollectionActivity;
import com.raltaren.laohucaijing.ui.usertwopage.MeLikeActivity;
import com.raltaren.laohucaijing.ui.usertwopage.MeMessageActivity;
import com.raltaren.laohucaijing.ui.usertwopage.fragment.MeAttentionColumnFragment;
import com.raltaren.laohucaijing.ui.usertwopage.fragment.MeCollectionMediaFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The user's own lists (collections, follows, messages, history, likes) from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserListsTest {
    /**
     * Articles, newsletters and columns each have one item inside the user's sets and one outside
     * (101 and 102, 201 and 202, 11 and 12), so a test can check both inclusion and exclusion.
     * Both voices are in the set, so the removal test starts with two rows.
     */
    static final String SEED = "{\"users\":[{\"id\":\"7\",\"mobile\":\"13800000007\",\"nickName\":\"老虎\",\"token\":\"tok7\","
            + "\"sets\":{\"article\":[\"101\"],\"flash\":[\"201\"],\"voice\":[\"901\",\"902\"],\"theme\":[\"11\"],\"subject\":[\"31\"]}}],"
            + "\"articles\":[" + article(101, "收藏的文章", 11) + "," + article(102, "别处的文章", 12) + "],"
            + "\"newsletters\":[{\"newsId\":201,\"title\":\"【收藏的快讯】\",\"content\":\"快讯正文\",\"publishTime\":\"2026-12-14 17:05:00\",\"isType\":\"1\",\"tags\":[]},"
            + "{\"newsId\":202,\"title\":\"【别的快讯】\",\"content\":\"别的正文\",\"publishTime\":\"2026-12-14 16:05:00\",\"isType\":\"1\",\"tags\":[]}],"
            + "\"voices\":[{\"id\":\"901\",\"title\":\"收藏的音频\",\"url\":\"https://media.example/901.mp3\",\"publishTime\":\"2026-12-14 17:05:00\",\"voiceTime\":60,\"lookNum\":\"100\",\"adminName\":\"播报员\",\"descr\":\"音频简介\"},"
            + "{\"id\":\"902\",\"title\":\"另一条音频\",\"url\":\"https://media.example/902.mp3\",\"publishTime\":\"2026-12-13 17:05:00\",\"voiceTime\":60,\"lookNum\":\"100\",\"adminName\":\"播报员\",\"descr\":\"音频简介\"}],"
            + "\"columns\":[{\"id\":11,\"title\":\"老虎观市\",\"productName\":\"老虎观市\",\"descr\":\"盘前解读\",\"updateTime\":\"2026-12-13 18:00:00\"},"
            + "{\"id\":12,\"title\":\"别的专栏\",\"productName\":\"别的专栏\",\"descr\":\"别的\",\"updateTime\":\"2026-12-12 18:00:00\"}],"
            + "\"subjects\":[{\"id\":31,\"subjectId\":31,\"productName\":\"新能源汽车下乡\",\"productDescribe\":\"政策跟踪\",\"status\":1,\"updateTime\":\"2026-12-12 10:00:00\"}],"
            + "\"pushes\":[{\"newsId\":201,\"title\":\"【推送的快讯】\",\"content\":\"推送正文\",\"publishTime\":\"2026-12-14 17:05:00\",\"isType\":\"1\"}],"
            + "\"messages\":[{\"id\":1,\"title\":\"欢迎使用老虎财经\",\"content\":\"祝投资顺利。\",\"createTime\":\"2026-12-01 09:00:00\",\"type\":1,\"url\":\"\"}]}";

    /**
     * The publishTime hour is 1 followed by the id's last digit, so id 101 gives hour 11 and 102
     * gives hour 12. column becomes productId, tying the article to a seeded column.
     */
    static String article(int id, String title, int column) {
        return "{\"newsId\":" + id + ",\"title\":\"" + title + "\",\"description\":\"摘要\",\"content\":\"<p>正文</p>\",\"publishTime\":\"2026-12-14 1"
                + (id % 10) + ":00:00\",\"clickAmount\":5,\"productId\":" + column + ",\"productName\":\"专栏\",\"isType\":\"2\",\"subjectId\":0,\"tags\":\"\"}";
    }

    @Before
    public void start() throws Exception {
        TestBackend.start(SEED);
        // Every test here starts logged in as the seeded user, after the backend has started.
        login("tok7");
    }

    static Activity open(Class<? extends Activity> page) throws InterruptedException {
        Activity a = Robolectric.buildActivity(page).setup().get();
        // Lets the page's first requests be answered and drawn before the caller reads the screen.
        AppRun.settle(1500);
        return a;
    }

    /** Every text shown on the screen. */
    static List<String> screen(Activity a) {
        // Reads the whole window's view tree, so texts inside fragments count as well as the
        // activity's own views.
        return AppRun.texts(a.getWindow().getDecorView());
    }

    /** The texts of each tab in turn, as the user pages through them. */
    static List<String> tabs(Activity a) throws InterruptedException {
        ViewPager pager = a.findViewById(R.id.viewPager);
        List<String> out = new ArrayList<>();
        // Tabs are visited in adapter order, each made current and given time to load before its
        // texts are read. Texts from all tabs are appended into one list, so it can hold
        // duplicates.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i);
            AppRun.settle(1000);
            out.addAll(screen(a));
        }
        return out;
    }

    @Test
    public void collectionsShowTheUsersArticlesNewslettersAndAudio() throws Exception {
        List<String> shown = tabs(open(MeCollectionActivity.class));
        // The collected texts go in the failure message, so a failed check shows what was on
        // screen.
        assertTrue(shown.toString(), shown.contains("收藏的文章"));
        assertFalse(shown.contains("别处的文章"));
        // A newsletter row shows its title and content as one joined text.
        assertTrue(shown.toString(), shown.contains("【收藏的快讯】快讯正文"));
        assertFalse(shown.contains("【别的快讯】别的正文"));
        assertTrue(shown.contains("收藏的音频"));
    }

    @Test
    public void followsShowTheUsersColumnsAndSubjects() throws Exception {
        List<String> shown = tabs(open(MeAttentionActivity.class));
        assertTrue(shown.toString(), shown.contains("老虎观市"));
        assertFalse(shown.contains("别的专栏"));
        assertTrue(shown.toString(), shown.contains("新能源汽车下乡"));
    }

    @Test
    public void twoAudiosTakenOutBeforeEitherAnswerBothLeaveTheCollection() throws Exception {
        Activity a = open(MeCollectionActivity.class);
        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(2);
        AppRun.settle(1000);
        RecyclerView list = AppRun.fragment(a, MeCollectionMediaFragment.class).requireView().findViewById(R.id.recyclerView_list);
        // Both row views are taken before any tap, while the list still has both rows bound.
        View first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_Collection);
        View second = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image_Collection);
        AppRun.allowClick();
        first.performClick();
        // This wait gives the first removal's answer time to arrive before the second tap.
        Thread.sleep(500);
        // the second tap comes after the first answer has arrived, and before the screen has taken it
        AppRun.forgetLastClick();
        second.performClick();
        Thread.sleep(500);
        AppRun.settle(1000);
        // A count of zero shows both removals took effect, not only the one handled last.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aRefreshAfterTheLastColumnIsUnfollowedEmptiesTheList() throws Exception {
        Activity a = open(MeAttentionActivity.class);
        assertTrue(screen(a).contains("老虎观市"));
        Map<String, String> unfollow = new HashMap<>();
        unfollow.put("themeid", "11");
        unfollow.put("isConcern", "0");
        // The unfollow goes straight through the API service; blockingFirst waits for the answer,
        // while the screen still shows the column until a refresh.
        ApiRetrofit.getInstance().getApiService().themeConcern(unfollow).blockingFirst();
        MeAttentionColumnFragment columns = AppRun.fragment(a, MeAttentionColumnFragment.class);
        // Calls the fragment's refresh handler with its refresh layout directly, as a pull on the
        // list would.
        columns.onRefresh(columns.requireView().findViewById(R.id.smartrefreshlayout));
        AppRun.settle(1500);
        // After the refresh the column must be gone even though it was the last item in the list.
        assertFalse(screen(a).contains("老虎观市"));
    }

    @Test
    public void messagesShowPushesAndSystemMessages() throws Exception {
        List<String> shown = tabs(open(MeMessageActivity.class));
        assertTrue(shown.toString(), shown.contains("【推送的快讯】推送正文"));
        assertTrue(shown.toString(), shown.contains("欢迎使用老虎财经"));
    }

    @Test
    public void historyShowsWhatWasRead() throws Exception {
        // Reading history comes from LatestReadDataConstans, not the backend, so it is cleared to
        // leave only the entry added next.
        LatestReadDataConstans.INSTANCE.clearDatas();
        // An entry joins an article id and type with an underscore; 2 matches the isType of seeded
        // articles. Article 102 is outside the user's sets, so it can only appear here through
        // history.
        LatestReadDataConstans.INSTANCE.addNewsId("102_2");
        List<String> shown = screen(open(LatestReadActivity.class));
        assertTrue(shown.toString(), shown.contains("别处的文章"));
        assertFalse(shown.contains("收藏的文章"));
    }

    @Test
    public void likesShowArticlesOfFollowedColumns() throws Exception {
        // The user follows column 11, which holds article 101; article 102 belongs to column 12,
        // which is not followed.
        List<String> shown = screen(open(MeLikeActivity.class));
        assertTrue(shown.toString(), shown.contains("收藏的文章"));
        assertFalse(shown.contains("别处的文章"));
    }

}
