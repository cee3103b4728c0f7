/*
 * Drives the hot-news tab of MainActivity under Robolectric against TestBackend seeded with SEED.
 * It checks which seeded articles and the subject land in each of the tab's three lists, where
 * tapping rows and the two "more" links leads, and how following a column behaves logged out and
 * logged in. Every test starts from start(), which reseeds the backend and empties the shared
 * follow cache, and most reach the tab through openHotTab(). data(), titles() and row() read
 * adapter contents and bound rows, so assertions compare plain title lists and started Intents.
 */
package com.raltaren.laohucaijing.bigevent;

import static com.raltaren.laohucaijing.AppRun.login;
import static com.raltaren.laohucaijing.home.NewsletterFeedTest.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.base.commonlibrary.utils.MMKVUtils;
import com.google.gson.Gson;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltaren.laohucaijing.AppRun;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.TestBackend;
import com.raltaren.laohucaijing.data.ColumnAttentionDataConstans;
import com.raltaren.laohucaijing.ui.bigevent.BigEventAuthorityAcitivty;
import com.raltaren.laohucaijing.ui.bigevent.BigEventColumnActivity;
import com.raltaren.laohucaijing.ui.bigevent.MainNewBigEventFragment;
import com.raltaren.laohucaijing.ui.bigevent.bean.TimelyHotBean;
import com.raltaren.laohucaijing.ui.column.bean.ColumnNewsBean;
import com.raltaren.laohucaijing.ui.details.NewsDetailsActivity;
import com.raltaren.laohucaijing.ui.main.MainActivity;
import com.raltaren.laohucaijing.ui.subject.SubjectDetailsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The 热点 tab as MainActivity hosts it, its two "more" pages and following a column, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HotTabTest {
    /**
     * Articles 101 and 102 belong to column 11 and 103 to column 12, and the two columns differ in
     * themeType. The clickAmount values 300, 100 and 200 and the subject's productZannum of 250
     * give the hot list's expected order when read from highest to lowest. The publish times put
     * 101, 102, 103 newest first, and the user's token is what login("tok7") must match.
     */
    static final String SEED = "{\"users\":[{\"id\":\"7\",\"mobile\":\"13800000007\",\"nickName\":\"老虎\",\"token\":\"tok7\"}],"
            + "\"controls\":[{\"id\":2010,\"state\":0,\"title\":\"轮播图\"},{\"id\":2020,\"state\":0,\"title\":\"实时热榜\"},{\"id\":2030,\"state\":0,\"title\":\"专栏推荐\"},"
            + "{\"id\":2310,\"state\":0,\"title\":\"专栏\"},{\"id\":2320,\"state\":0,\"title\":\"权威\"},{\"id\":2330,\"state\":0,\"title\":\"推荐\"}],"
            + "\"banners\":[{\"id\":701,\"newId\":\"101\",\"title\":\"热点横幅\",\"images\":\"\",\"type\":3,\"sort\":0,\"status\":\"1\",\"isType\":\"2\"}],"
            + "\"columns\":[{\"id\":11,\"title\":\"老虎观市\",\"productName\":\"老虎观市\",\"themeType\":\"0\",\"updateTime\":\"2026-12-13 18:00:00\"},"
            + "{\"id\":12,\"title\":\"权威发布\",\"productName\":\"权威发布\",\"themeType\":\"3\",\"updateTime\":\"2026-12-12 18:00:00\"}],"
            + "\"subjects\":[{\"id\":31,\"productName\":\"新能源汽车下乡\",\"updateTime\":\"2026-12-12 10:00:00\",\"productZannum\":250}],"
            + "\"articles\":["
            + "{\"newsId\":101,\"title\":\"观市：沪指收涨\",\"publishTime\":\"2026-12-14 18:00:00\",\"publishTimeStr\":\"18:00\",\"clickAmount\":300,\"labelId\":1,\"productId\":11,\"productName\":\"老虎观市\",\"isType\":\"2\"},"
            + "{\"newsId\":102,\"title\":\"观市：北向资金流入\",\"publishTime\":\"2026-12-14 12:00:00\",\"publishTimeStr\":\"12:00\",\"clickAmount\":100,\"labelId\":1,\"productId\":11,\"productName\":\"老虎观市\",\"isType\":\"2\"},"
            + "{\"newsId\":103,\"title\":\"权威：央行答记者问\",\"publishTime\":\"2026-12-14 10:00:00\",\"publishTimeStr\":\"10:00\",\"clickAmount\":200,\"labelId\":1,\"productId\":12,\"productName\":\"权威发布\",\"isType\":\"2\"}]}";

    @Before
    public void start() throws Exception {
        // Reseeding per test gives every test the same backend state, so a follow recorded by one
        // test is not seen by the next.
        TestBackend.start(SEED);
        MMKVUtils.INSTANCE.encode("first_installation", "1");
        // The follow cache is a process-wide singleton, so a column followed in one test would
        // otherwise show as followed in the next.
        ColumnAttentionDataConstans.INSTANCE.getAlreadyFollowData().clear();
    }

    /** Opens the main screen and taps its second tab. */
    static MainNewBigEventFragment openHotTab() throws Exception {
        // setup() takes the activity through create, start and resume; the settle then lets its
        // first requests to TestBackend answer.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.settle(500);
        // Bottom-bar child 1 is the second tab, and the longer settle gives the fragment time to
        // load all three of its lists.
        click(((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(1));
        AppRun.settle(1500);
        // The fragment is found by type among those the activity's manager holds, so its position
        // there does not matter; reaching the throw means the tab click did not add it.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainNewBigEventFragment) return (MainNewBigEventFragment) f;
        }
        throw new AssertionError("no 热点 tab");
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> data(View root, int id) {
        // The unchecked cast lets each caller choose the row type. It only holds if the
        // RecyclerView's adapter is a BaseQuickAdapter, and a wrong T fails later, at the caller's
        // own cast.
        return ((BaseQuickAdapter<T, ?>) ((RecyclerView) root.findViewById(id)).getAdapter()).getData();
    }

    static List<String> titles(List<ColumnNewsBean> beans) {
        List<String> out = new ArrayList<>();
        for (ColumnNewsBean b : beans) out.add(b.getTitle());
        return out;
    }

    /** The bound row at that adapter position. */
    static View row(View root, int id, int position) {
        RecyclerView list = root.findViewById(id);
        // RecyclerView only binds view holders during layout, so the list is measured 480 wide and
        // at most 1600 tall and laid out before a holder is asked for. A position whose row falls
        // outside that height has no holder, and the call then throws a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void hotTabShowsTheHotListAuthorityAndColumnFeeds() throws Exception {
        // An empty token means logged out, so follow buttons here would ask for login; the three
        // lists load either way.
        login("");
        MainNewBigEventFragment tab = openHotTab();
        View root = tab.requireView();
        List<String> hot = new ArrayList<>();
        // The hot list mixes articles and the subject and is read as TimelyHotBean. The expected
        // order follows the seed's counts from highest down: 101 with 300 clicks, subject 31 with
        // 250, 103 with 200, then 102 with 100.
        for (Object b : data(root, R.id.recyclerview_timely_hotlists)) hot.add(((TimelyHotBean) b).getTitle());
        assertEquals(List.of("观市：沪指收涨", "新能源汽车下乡", "权威：央行答记者问", "观市：北向资金流入"), hot);
        // Only 103 sits in column 12, the column with themeType "3", so it alone reaches the
        // authority list. Column 11's two articles, newest first, fill the column list.
        assertEquals(List.of("权威：央行答记者问"), titles(data(root, R.id.recyclerview_authority_hotlists)));
        assertEquals(List.of("观市：沪指收涨", "观市：北向资金流入"), titles(data(root, R.id.recyclerview_column_hotlists)));

        // Row 0 is article 101, which opens NewsDetailsActivity with its id as a String extra; row
        // 1 is the subject, which opens SubjectDetailsActivity instead.
        click(row(root, R.id.recyclerview_timely_hotlists, 0));
        // getNextStartedActivity pops the recorded Intent, so each read sees only the start caused
        // by the click just before it.
        Intent next = shadowOf(tab.requireActivity()).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("newsId"));
        click(row(root, R.id.recyclerview_timely_hotlists, 1));
        next = shadowOf(tab.requireActivity()).getNextStartedActivity();
        assertEquals(SubjectDetailsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theMoreLinksOpenTheAuthorityAndColumnPagesWithTheirLists() throws Exception {
        login("");
        MainNewBigEventFragment tab = openHotTab();
        // tv_more leads to the authority page and tv_columnmore to the column page. Each Intent is
        // then run through AppRun.open, so the page's own request fills its list.
        click(tab.requireView().findViewById(R.id.tv_more));
        Intent next = shadowOf(tab.requireActivity()).getNextStartedActivity();
        assertEquals(BigEventAuthorityAcitivty.class.getName(), next.getComponent().getClassName());
        Activity authority = AppRun.open(next);
        AppRun.settle(1000);
        assertEquals(List.of("权威：央行答记者问"), titles(data(authority.getWindow().getDecorView(), R.id.recyclerView_list)));

        click(tab.requireView().findViewById(R.id.tv_columnmore));
        next = shadowOf(tab.requireActivity()).getNextStartedActivity();
        assertEquals(BigEventColumnActivity.class.getName(), next.getComponent().getClassName());
        Activity columns = AppRun.open(next);
        AppRun.settle(1000);
        // The column page lists every article of every column, newest first, so 103 from column 12
        // comes last.
        assertEquals(List.of("观市：沪指收涨", "观市：北向资金流入", "权威：央行答记者问"),
                titles(data(columns.getWindow().getDecorView(), R.id.recyclerView_list)));
    }

    @Test
    public void followingAColumnAsksALoggedOutUserToLogIn() throws Exception {
        login("");
        MainNewBigEventFragment tab = openHotTab();
        // Row 0 of the column list is article 101, whose follow button acts on column 11.
        click(row(tab.requireView(), R.id.recyclerview_column_hotlists, 0).findViewById(R.id.text_column_attention));
        Intent next = shadowOf(tab.requireActivity()).getNextStartedActivity();
        assertEquals("com.raltaren.laohucaijing.ui.login.LoginActivity", next.getComponent().getClassName());
    }

    @Test
    public void aFollowedColumnIsKeptByTheServer() throws Exception {
        // tok7 is the seeded user's token, so TestBackend accepts the follow request.
        login("tok7");
        MainNewBigEventFragment tab = openHotTab();
        View root = tab.requireView();
        click(row(root, R.id.recyclerview_column_hotlists, 0).findViewById(R.id.text_column_attention));
        AppRun.settle(1000);
        // row() lays the list out again, so the text read comes from a rebind after the follow
        // answered.
        assertEquals("已关注", ((TextView) row(root, R.id.recyclerview_column_hotlists, 0).findViewById(R.id.text_column_attention)).getText().toString());

        // Emptying the local follow cache before opening the column page means the concern flags
        // checked below can only come from the server's answer.
        ColumnAttentionDataConstans.INSTANCE.getAlreadyFollowData().clear();
        Activity columns = AppRun.open(new Intent(tab.requireActivity(), BigEventColumnActivity.class));
        AppRun.settle(1000);
        List<ColumnNewsBean> rows = data(columns.getWindow().getDecorView(), R.id.recyclerView_list);
        // Row 0 is article 101 in the followed column 11; row 2 is article 103 in column 12, which
        // was not followed.
        assertEquals(true, rows.get(0).isConcern());
        assertEquals(false, rows.get(2).isConcern());
    }

    @Test
    public void aLateAuthorityPageAfterARefreshEmptiedTheListIsDropped() throws Exception {
        // The authority page is opened on its own, without MainActivity, and its first load shows
        // 103.
        BigEventAuthorityAcitivty authority = (BigEventAuthorityAcitivty) AppRun.open(
                new Intent(RuntimeEnvironment.getApplication(), BigEventAuthorityAcitivty.class));
        AppRun.settle(1000);
        assertEquals(List.of("权威：央行答记者问"), titles(data(authority.getWindow().getDecorView(), R.id.recyclerView_list)));
        HashMap<String, Object> sent = new HashMap<>();
        sent.put("lastTime", "2026-12-14 10:00:00");
        // Calling dataAuthorityLists directly with an empty list and the refresh load type plays a
        // refresh answer that empties the list.
        authority.dataAuthorityLists(new ArrayList<>(), new HashMap<>(), authority.getLoadRefresh());
        ColumnNewsBean late = new Gson().fromJson(
                "{\"newsId\":104,\"title\":\"权威：晚到的一页\",\"publishTime\":\"2026-12-13 10:00:00\",\"isType\":\"2\"}", ColumnNewsBean.class);
        // This call plays a load-more answer whose request map still carries a lastTime equal to
        // 103's publishTime, from the list as it was before the refresh. The assertion requires
        // the page to be discarded, so the list stays empty instead of showing 104.
        authority.dataAuthorityLists(new ArrayList<>(List.of(late)), sent, authority.loadMore);
        AppRun.settle(500);
        assertEquals(List.of(), titles(data(authority.getWindow().getDecorView(), R.id.recyclerView_list)));
    }
}
