/*
 * Tests the newsletter (快讯) feed as MainActivity hosts it, plus the newsletter detail and tag
 * screens, against TestBackend loaded with the JSON that seed() builds. Before each test, start()
 * resets the backend and two pieces of stored state. Each test then logs in or out through
 * AppRun.login before opening any screen, lets network replies land with AppRun.settle, and reads
 * the feed both from the adapter's data list and from bound row views. row() and the lists'
 * measure and layout calls give RecyclerView a fixed 480x800 size, so holders get bound for the
 * rows being checked.
 */
package com.raltaren.laohucaijing.home;

import static com.raltaren.laohucaijing.AppRun.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.base.commonlibrary.utils.MMKVUtils;
import com.base.commonlibrary.widget.textview.TextBannerView;
import com.raltaren.laohucaijing.AppRun;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.TestBackend;
import com.raltaren.laohucaijing.ui.details.MarkDetailsActivity;
import com.raltaren.laohucaijing.ui.details.NewsletterDetailsActivity;
import com.raltaren.laohucaijing.ui.home.MainHomeNewsletterFragment;
import com.raltaren.laohucaijing.ui.home.NewsletterFragmentNew;
import com.raltaren.laohucaijing.ui.home.newsletteradapter.NewsLetterMultiEntity;
import com.raltaren.laohucaijing.ui.main.MainActivity;
import com.raltaren.laohucaijing.ui.relationchart.RelationChartActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The 快讯 tab as MainActivity hosts it, the newsletter detail and the tag page, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsletterFeedTest {

    /** Twelve newsletters, newest first: seven on 12-14, five on 12-13; odd ids are important; tags 央行 / A股. Two articles, tagged 央行 and 地产. */
    static String seed() {
        // Builds the backend's JSON: one user whose token is tok7, two articles with different
        // tags, three controls, two hot words in the order the search banner must show them, then
        // the newsletters array filled by the loop below.
        StringBuilder s = new StringBuilder("{\"users\":[{\"id\":\"7\",\"mobile\":\"13800000007\",\"nickName\":\"老虎\",\"token\":\"tok7\"}],"
                + "\"articles\":[{\"newsId\":401,\"title\":\"央行文章\",\"tags\":\"央行\",\"isType\":\"2\",\"publishTime\":\"2026-12-10 10:00:00\"},"
                + "{\"newsId\":402,\"title\":\"地产文章\",\"tags\":\"地产\",\"isType\":\"2\",\"publishTime\":\"2026-12-11 10:00:00\"}],"
                + "\"controls\":[{\"id\":1010,\"state\":0,\"title\":\"快讯\"},{\"id\":1020,\"state\":0,\"title\":\"快讯播报\"},{\"id\":1030,\"state\":0,\"title\":\"快讯列表\"}],"
                + "\"hotWords\":[{\"word\":\"降准\",\"type\":\"1\",\"hot\":90},{\"word\":\"半导体\",\"type\":\"2\",\"hot\":85}],"
                + "\"newsletters\":[");
        // i runs from 1 to 12, giving newsIds 301 to 312, so newsId minus 300 equals the number in
        // each title.
        for (int i = 1; i <= 12; i++) {
            // The first seven fall on the later day at hour 19 - i (i = 1 gives 18:00, i = 7 gives
            // 12:00). The other five fall on the day before at hour 24 - i (i = 8 gives 16:00, i =
            // 12 gives 12:00). The order by i is therefore newest first across both days.
            String time = i <= 7 ? String.format("2026-12-14 %02d:00:00", 19 - i) : String.format("2026-12-13 %02d:00:00", 24 - i);
            // Odd i gets tag 央行 and importanceId 2; even i gets A股 and importanceId 1. The
            // important-only toggle and the 央行 tag page therefore both select the six odd ids.
            String tag = i % 2 == 1 ? "央行" : "A股";
            // A comma goes before every element except the first, which keeps the array valid
            // JSON.
            if (i > 1) s.append(',');
            // clickAmount is 100 + i, so 快讯1 starts at 101. The list entry carries id i % 2
            // (either "1" or "0") and the same name as the tag.
            s.append("{\"newsId\":").append(300 + i).append(",\"title\":\"【快讯").append(i).append("】\",\"content\":\"正文").append(i)
                    .append("\",\"importanceId\":").append(i % 2 == 1 ? 2 : 1).append(",\"publishTime\":\"").append(time)
                    .append("\",\"clickAmount\":").append(100 + i).append(",\"isType\":\"1\",\"requireStatus\":\"0\",\"tags\":[\"").append(tag)
                    .append("\"],\"list\":[{\"id\":\"").append(i % 2).append("\",\"name\":\"").append(tag).append("\"}]}");
        }
        // Closes the newsletters array and the outer object.
        return s.append("]}").toString();
    }

    /**
     * Runs before every test. Tests that need different data call TestBackend.start again
     * afterwards, replacing this seed. The import flag lives on NewsletterFragmentNew's companion
     * object, which outlives any single fragment, so it is reset to false here to keep one test's
     * toggle from reaching the next. first_installation is stored as "1" before any screen opens.
     */
    @Before
    public void start() throws Exception {
        TestBackend.start(seed());
        NewsletterFragmentNew.Companion.setImport(false);
        MMKVUtils.INSTANCE.encode("first_installation", "1");
    }

    /** AppRun's click, on a view that has a click listener. */
    public static void click(View view) {
        // AppRun.click already fails for a view that is hidden or has no size. This assertion also
        // fails when the view had no click listener.
        assertTrue(AppRun.click(view));
    }

    /** Opens the main screen as the launcher does and returns the feed fragment of its first tab. */
    static NewsletterFragmentNew openFeed() throws Exception {
        // setup() creates, starts and resumes the activity. The 1.5 s settle then lets the feed's
        // background requests answer and their posted results run before any fragment is read.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.settle(1500);
        // The feed is a child fragment of the MainHomeNewsletterFragment tab. It is looked up
        // through that tab's child fragment manager, because it is not in the activity's own list.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof MainHomeNewsletterFragment) {
                for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                    if (f instanceof NewsletterFragmentNew) return (NewsletterFragmentNew) f;
                }
            }
        }
        // Reached when no tab holds a NewsletterFragmentNew, for example when the main screen did
        // not build its first tab.
        throw new AssertionError("no 快讯 feed on the main screen");
    }

    static RecyclerView list(Fragment feed) {
        return feed.requireView().findViewById(R.id.recyclerView_list);
    }

    /**
     * Reads the adapter's data list rather than its views, so the result includes rows that have
     * not been laid out. The cast assumes the feed's adapter is a BaseQuickAdapter of
     * NewsLetterMultiEntity.
     */
    @SuppressWarnings("unchecked")
    static List<NewsLetterMultiEntity> rows(Fragment feed) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<NewsLetterMultiEntity, ?>) list(feed).getAdapter()).getData();
    }

    /** The titles of the newsletters in the list, in order. */
    static List<String> titles(Fragment feed) {
        List<String> out = new ArrayList<>();
        for (NewsLetterMultiEntity row : rows(feed)) {
            // The tests treat item type 3 as a newsletter row and type 1 as a day header, so
            // headers are skipped here.
            if (row.getItemTypeContent() == 3) out.add(row.getNewsLetterData().getTitle());
        }
        return out;
    }

    /** The bound row view of the first newsletter with that title. */
    static View row(Fragment feed, String title) {
        // Finds the adapter position of the first newsletter with that title, scrolls to it, then
        // measures and lays out the list at exactly 480x800, so a holder is bound for that
        // position. A row that still gets no holder fails the assertNotNull. A title that matches
        // no row fails with "no row".
        RecyclerView list = list(feed);
        List<NewsLetterMultiEntity> rows = rows(feed);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getItemTypeContent() == 3 && title.equals(rows.get(i).getNewsLetterData().getTitle())) {
                list.scrollToPosition(i);
                list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 480, 800);
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                assertNotNull(title + " is not laid out", holder);
                return holder.itemView;
            }
        }
        throw new AssertionError("no row " + title);
    }

    static View child(View row, int id) {
        return row.findViewById(id);
    }

    /**
     * Logged out, the first page holds ten of the twelve newsletters: the seven from the later day
     * and three from the day before. That is why a second day header must appear.
     */
    @Test
    public void feedListsTheNewestNewslettersUnderTheirDayAndCountsAnExpandedOneAsRead() throws Exception {
        login("");
        NewsletterFragmentNew feed = openFeed();
        List<NewsLetterMultiEntity> rows = rows(feed);
        assertEquals(1, rows.get(0).getItemTypeContent());
        assertTrue(rows.get(0).getStickyHeadName(), rows.get(0).getStickyHeadName().startsWith("2026年12月14日"));
        assertEquals(10, titles(feed).size());
        assertEquals("【快讯1】", titles(feed).get(0));
        View first = row(feed, "【快讯1】");
        assertEquals("【快讯1】正文1", ((TextView) child(first, R.id.txt_content)).getText().toString());
        // 快讯1 is published at hour 19 - 1, so the row shows 18:00. Its clickAmount is 100 + 1,
        // shown as 101.
        assertEquals("18:00", ((TextView) child(first, R.id.txt_time_ms)).getText().toString());
        assertEquals("101", ((TextView) child(first, R.id.txt_clickAmount)).getText().toString());
        // Expanding the row by tapping its content counts as a read. After the settle the count
        // goes from 101 to 102.
        click(child(first, R.id.txt_content));
        AppRun.settle(1000);
        // row() is called again rather than reusing first, because the list may have rebound that
        // row to a different view after the update.
        assertEquals("102", ((TextView) child(row(feed, "【快讯1】"), R.id.txt_clickAmount)).getText().toString());
        boolean secondDay = false;
        for (NewsLetterMultiEntity r : rows) {
            if (r.getItemTypeContent() == 1 && r.getStickyHeadName().startsWith("2026年12月13日")) secondDay = true;
        }
        assertTrue("a header for 12-13", secondDay);
        // The banner's words come from hotWords in seed order, not sorted by their hot values.
        assertEquals(List.of("降准", "半导体"), ((TextBannerView) feed.requireView().findViewById(R.id.banner_search)).getDatas());
    }

    /**
     * Checks that expanded state belongs to a newsletter, not to a list position. Turning on
     * important-only removes 快讯2, so 快讯3 moves up into 快讯2's place and must still show collapsed.
     */
    @Test
    public void anExpandedRowStaysExpandedWhenTheRowsAboveItChange() throws Exception {
        login("");
        NewsletterFragmentNew feed = openFeed();
        click(child(row(feed, "【快讯2】"), R.id.txt_content));
        AppRun.settle(1000);
        // The tests read Integer.MAX_VALUE max lines as expanded and 3 as collapsed.
        assertEquals(Integer.MAX_VALUE, ((TextView) child(row(feed, "【快讯2】"), R.id.txt_content)).getMaxLines());
        // The toggle sits in the row at position 0, which the first test shows is a day header.
        click(child(list(feed).findViewHolderForAdapterPosition(0).itemView, R.id.ll_import));
        AppRun.settle(1000);
        // 【快讯3】 now stands where 【快讯2】 stood
        assertEquals(3, ((TextView) child(row(feed, "【快讯3】"), R.id.txt_content)).getMaxLines());
    }

    @Test
    public void sharingARowShowsItsShareImage() throws Exception {
        login("");
        NewsletterFragmentNew feed = openFeed();
        // Sharing fills the fragment's own txt_title with the shared row's title and shows a popup
        // holding a rendered image. The close button in that popup dismisses it.
        click(child(row(feed, "【快讯2】"), R.id.lin_share));
        AppRun.settle(300);
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        assertNotNull(((ImageView) share.getContentView().findViewById(R.id.image_bitmap)).getDrawable());
        assertEquals("【快讯2】", ((TextView) feed.requireView().findViewById(R.id.txt_title)).getText().toString());
        click(share.getContentView().findViewById(R.id.txt_close));
        assertFalse(share.isShowing());
    }

    /**
     * Scrolling by 100000 px pins the list at its end. The gesture on the SmartRefreshLayout then
     * pulls up past that end, which asks for the next page.
     */
    @Test
    public void draggingPastTheEndLoadsTheNextPage() throws Exception {
        login("");
        NewsletterFragmentNew feed = openFeed();
        RecyclerView list = list(feed);
        list.scrollBy(0, 100000);
        View refresh = feed.requireView().findViewById(R.id.smartrefreshlayout);
        long t = SystemClock.uptimeMillis();
        // All three events share down time t and are 0, 50 and 100 ms apart. The finger moves from
        // y = 300 to y = 100, a 200 px drag upward.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        AppRun.settle(1500);
        List<String> titles = titles(feed);
        // The second page appends 快讯11 and 快讯12 after the ten already listed, giving twelve titles
        // in publish order.
        assertEquals(12, titles.size());
        assertEquals("【快讯11】", titles.get(10));
        assertEquals("【快讯12】", titles.get(11));
    }

    @Test
    public void importantOnlyToggleShowsOnlyImportantNewsletters() throws Exception {
        login("");
        NewsletterFragmentNew feed = openFeed();
        click(child(list(feed).findViewHolderForAdapterPosition(0).itemView, R.id.ll_import));
        AppRun.settle(1000);
        // Only odd ids have importanceId 2, so six of the twelve remain. Toggling off returns to
        // the ten-row first page, not to all twelve.
        assertEquals(List.of("【快讯1】", "【快讯3】", "【快讯5】", "【快讯7】", "【快讯9】", "【快讯11】"), titles(feed));
        click(child(list(feed).findViewHolderForAdapterPosition(0).itemView, R.id.ll_import));
        AppRun.settle(1000);
        assertEquals(10, titles(feed).size());
    }

    @Test
    public void collectingAsksALoggedOutUserToLogIn() throws Exception {
        login("");
        NewsletterFragmentNew feed = openFeed();
        click(child(row(feed, "【快讯2】"), R.id.image_Collection));
        // No settle is needed here: the login screen is already started within the click and the
        // looper idle that AppRun.click runs.
        Intent next = shadowOf(feed.requireActivity()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.raltaren.laohucaijing.ui.login.LoginActivity", next.getComponent().getClassName());
    }

    @Test
    public void collectingIsKeptByTheServer() throws Exception {
        // Logged in as the seed's user with token tok7, the collect request reaches TestBackend
        // under that user.
        login("tok7");
        NewsletterFragmentNew feed = openFeed();
        click(child(row(feed, "【快讯2】"), R.id.image_Collection));
        AppRun.settle(1000);
        // Reads isConcern from the entity at the row's adapter position. Opening the detail for
        // 302 afterwards shows the collected icon, which comes from the server's record, not from
        // the feed's memory.
        assertTrue(rows(feed).get(list(feed).getChildAdapterPosition(row(feed, "【快讯2】"))).getNewsLetterData().isConcern());
        // The newsId extra is passed as a String, as the feed's own intents carry it.
        Activity detail = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), NewsletterDetailsActivity.class).putExtra("newsId", "302"));
        AppRun.settle(1000);
        assertEquals(R.mipmap.ic_details_already_collected,
                shadowOf(((ImageView) detail.findViewById(R.id.image_Collection)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aTagOpensItsTagPageWithItsNewsletters() throws Exception {
        login("");
        NewsletterFragmentNew feed = openFeed();
        // The first chip of 快讯1's lin_tag is its 央行 tag. Clicking it passes the tag name as
        // markname.
        ViewGroup tags = (ViewGroup) child(row(feed, "【快讯1】"), R.id.lin_tag);
        assertEquals("央行", ((TextView) tags.getChildAt(0).findViewById(R.id.text_tag)).getText().toString());
        click(tags.getChildAt(0));
        Intent next = shadowOf(feed.requireActivity()).getNextStartedActivity();
        assertEquals(MarkDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("央行", next.getStringExtra("markname"));
        Activity mark = AppRun.open(next);
        AppRun.settle(1000);
        RecyclerView newsletters = mark.findViewById(R.id.recyclerView_newsletter);
        // The tag page lists the six newsletters tagged 央行, which are the odd ids 301 to 311.
        assertEquals(6, newsletters.getAdapter().getItemCount());
        // The list is laid out without a separate measure, so that position 0 gets a holder. Its
        // first row is 301, the newest 央行 newsletter.
        newsletters.layout(0, 0, 480, 800);
        click(newsletters.findViewHolderForAdapterPosition(0).itemView);
        Intent detail = shadowOf(mark).getNextStartedActivity();
        assertEquals(NewsletterDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("301", detail.getStringExtra("newsId"));
    }

    @Test
    public void aCollapsedRowsChartChipOpensItsChart() throws Exception {
        // Restarts TestBackend with only newsletter 301 carrying an image and a relation chart.
        // The key "newsId":301, occurs once in the seed, so the fields are inserted into that one
        // object.
        TestBackend.start(seed().replace("\"newsId\":301,", "\"newsId\":301,\"images\":\"/img/chart.png\",\"imagesWidth\":300,\"imagesHeight\":200,"
                + "\"relationUrl\":\"https://h5.newsapp.example/relation?id=c1\",\"relationTitle\":\"央行关系图谱\",\"infoId\":\"c1\","));
        login("tok7");
        NewsletterFragmentNew feed = openFeed();
        ViewGroup tags = (ViewGroup) child(row(feed, "【快讯1】"), R.id.lin_tag);
        // The relation chart chip is added after the tag chips, so it is the last child of
        // lin_tag.
        View chip = tags.getChildAt(tags.getChildCount() - 1);
        assertEquals("关联图谱", ((TextView) chip.findViewById(R.id.text_tag)).getText().toString());
        click(chip);
        Intent next = shadowOf(feed.requireActivity()).getNextStartedActivity();
        assertEquals(RelationChartActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("央行关系图谱", next.getStringExtra("title"));
    }

    /**
     * Unlike the feed row, the detail shows content without the title in front. Its related list
     * holds only the article tagged 央行. Logged out, collecting opens login while the detail stays
     * open.
     */
    @Test
    public void detailShowsTheNewsletterAndItsTags() throws Exception {
        login("");
        Activity detail = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), NewsletterDetailsActivity.class).putExtra("newsId", "303"));
        AppRun.settle(1000);
        assertEquals("【快讯3】", ((TextView) detail.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("正文3", ((TextView) detail.findViewById(R.id.txt_content)).getText().toString());
        ViewGroup tags = detail.findViewById(R.id.flexboxlayout);
        assertEquals("央行", ((TextView) tags.getChildAt(0).findViewById(R.id.text_tag)).getText().toString());
        // Reuses ReadingScreensTest's row-reading helper on the detail's list, reading each row's
        // text_content_title.
        assertEquals(List.of("央行文章"), com.raltaren.laohucaijing.details.ReadingScreensTest.rows(detail.findViewById(R.id.recyclerView_list), R.id.text_content_title));
        click(detail.findViewById(R.id.image_Collection));
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.raltaren.laohucaijing.ui.login.LoginActivity", next.getComponent().getClassName());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void aNewsletterWithoutATitleIsListedWithItsContent() throws Exception {
        // Drops the title field from 快讯1 alone. That row has to be found by scanning for the first
        // type-3 row, because titles() and row() match on title.
        TestBackend.start(seed().replace("\"title\":\"【快讯1】\",", ""));
        login("");
        NewsletterFragmentNew feed = openFeed();
        List<NewsLetterMultiEntity> rows = rows(feed);
        int first = -1;
        for (int i = 0; i < rows.size() && first < 0; i++) if (rows.get(i).getItemTypeContent() == 3) first = i;
        assertEquals("正文1", rows.get(first).getNewsLetterData().getContent());
        RecyclerView list = list(feed);
        // Measures and lays out the list just as row() does, so the first newsletter's holder is
        // bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals("正文1", ((TextView) child(list.findViewHolderForAdapterPosition(first).itemView, R.id.txt_content)).getText().toString());
        // A row that has a title shows the title followed by the content, while the untitled row
        // shows its content alone.
        assertEquals("【快讯2】正文2", ((TextView) child(row(feed, "【快讯2】"), R.id.txt_content)).getText().toString());
    }
}
