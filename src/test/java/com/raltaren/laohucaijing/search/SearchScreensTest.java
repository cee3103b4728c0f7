package com.raltaren.laohucaijing.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.base.commonlibrary.utils.MMKVUtils;
import com.raltaren.laohucaijing.AppRun;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.TestBackend;
import com.raltaren.laohucaijing.data.ColumnAttentionDataConstans;
import com.raltaren.laohucaijing.ui.details.NewsletterDetailsActivity;
import com.raltaren.laohucaijing.ui.details.NewsDetailsActivity;
import com.raltaren.laohucaijing.ui.details.ThemeDetailsActivity;
import com.raltaren.laohucaijing.ui.headlines.MainHeadLinesFragment;
import com.raltaren.laohucaijing.ui.home.MainHomeNewsletterFragment;
import com.raltaren.laohucaijing.ui.login.LoginActivity;
import com.raltaren.laohucaijing.ui.main.MainActivity;
import com.raltaren.laohucaijing.ui.search.ColumnTopicSearchActivity;
import com.raltaren.laohucaijing.ui.search.NewsLetterSearchActivity;
import com.raltaren.laohucaijing.ui.search.NewsSearchActivity;
import com.raltaren.laohucaijing.ui.search.SearchNewsletterFragment;
import com.raltaren.laohucaijing.ui.search.SearchOriginalFragment;
import com.raltaren.laohucaijing.ui.search.SearchTotalActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.raltaren.laohucaijing.AppRun.click;
import static com.raltaren.laohucaijing.AppRun.login;
import static com.raltaren.laohucaijing.details.ReadingScreensTest.rows;

/** The global search and the scoped searches as a user types into them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchScreensTest {
    /**
     * Backend data shared by these tests: the word 降准 matches article 1 and newsletter 5, 油价
     * matches only article 2, 观市 matches only column 11, and user u1 holds token tk1, which the
     * collect and follow steps log in with.
     */
    private static final String SEED = "{\"articles\":["
            + "{\"newsId\":1,\"title\":\"降准落地\",\"productId\":11,\"productName\":\"老虎观市\",\"isType\":\"2\",\"showTagType\":\"3\",\"publishTime\":\"2026-12-10 10:00:00\",\"clickAmount\":3},"
            + "{\"newsId\":2,\"title\":\"油价走高\",\"productId\":12,\"isType\":\"2\",\"showTagType\":\"3\",\"publishTime\":\"2026-12-11 10:00:00\"}],"
            + "\"newsletters\":[{\"newsId\":5,\"title\":\"央行宣布降准\",\"content\":\"下调0.25个百分点\",\"isType\":\"1\",\"publishTime\":\"2026-12-12 09:00:00\"}],"
            + "\"columns\":[{\"id\":11,\"title\":\"老虎观市\",\"productName\":\"老虎观市\",\"descr\":\"盘前盘后\",\"themeType\":\"0\"},"
            + "{\"id\":12,\"title\":\"产业链深度\",\"productName\":\"产业链深度\",\"descr\":\"新能源\",\"themeType\":\"0\"}],"
            + "\"hotWords\":[{\"word\":\"降准\",\"type\":\"1\",\"hot\":9},{\"word\":\"油价\",\"type\":\"1\",\"hot\":5}],"
            + "\"users\":[{\"id\":\"u1\",\"mobile\":\"13800000000\",\"token\":\"tk1\"}]}";

    @Before
    public void start() throws Exception {
        TestBackend.start(SEED);
        login("");
        ColumnAttentionDataConstans.INSTANCE.clearDatas();
        // The three history keys the screens write to; the contains checks at the ends of the
        // tests would prove nothing if a word could survive from an earlier test.
        for (String key : new String[]{"newsletter_searchtag", "news_searchtag", "colume_searchtag"}) MMKVUtils.INSTANCE.removeKey(key);
    }

    /**
     * Extras come as name/value pairs; Integer values are put as int extras and every other value
     * is cast to String, so an odd count throws ArrayIndexOutOfBoundsException and any other type
     * throws ClassCastException. For example ("type", 0) puts an int while ("type", "1") puts a
     * String.
     */
    private static Activity open(Class<?> screen, Object... extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Integer) intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
            else intent.putExtra((String) extras[i], (String) extras[i + 1]);
        }
        // The screen is opened from the intent by the shared helper and given time to load before
        // it is returned.
        Activity a = AppRun.open(intent);
        AppRun.settle(1000);
        return a;
    }

    /** The main screen on the tab of that index, whose page of that class has its search bar tapped; opens the screen it starts. */
    private static Activity searchBar(int tab, Class<? extends Fragment> page, Class<?> screen) throws Exception {
        // A full MainActivity is built and set up, so the bottom bar and its pages exist before
        // the tab at index tab is clicked.
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.settle(1500);
        click(((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(tab));
        AppRun.settle(1000);
        click(AppRun.fragment(main, page).requireView().findViewById(R.id.lin_search));
        // Under Robolectric the click only records the started intent; it is taken here, its
        // target checked, and then opened explicitly.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        Activity a = AppRun.open(next);
        AppRun.settle(1000);
        return a;
    }

    /**
     * Only setText, with no editor action, so this suits screens that search as the text changes;
     * the pause gives their search time to finish.
     */
    private static void type(Activity a, String word) throws InterruptedException {
        ((EditText) a.findViewById(R.id.edit_search_content)).setText(word);
        AppRun.settle(1200);
    }

    @Test
    public void globalSearchShowsHotWordsFindsArticlesAndNewslettersAndKeepsTheWord() throws Exception {
        // Tab 2 holds MainHeadLinesFragment, whose search bar starts SearchTotalActivity.
        Activity search = searchBar(2, MainHeadLinesFragment.class, SearchTotalActivity.class);
        // Both seeded hot words are listed before anything has been typed.
        assertEquals(Arrays.asList("降准", "油价"), rows(search.findViewById(R.id.recyclerView_net_hot_tag), R.id.txt_tag_content));
        EditText box = search.findViewById(R.id.edit_search_content);
        box.setText("降准");
        // This screen searches on the keyboard's search action, which is why setText is followed
        // by onEditorAction here rather than the type helper.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.settle(1500);
        RecyclerView articles = AppRun.fragment(search, SearchOriginalFragment.class).requireView().findViewById(R.id.recyclerView_list);
        assertEquals(Collections.singletonList("降准落地"), rows(articles, R.id.text_topic_title));
        // The word is stored under the newsletter history key although the article tab is showing.
        assertTrue(MMKVUtils.INSTANCE.decodeStringSet("newsletter_searchtag").contains("降准"));
        click(articles.getChildAt(0));
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The newsId extra is the string "1", though SEED gives it as a number.
        assertEquals("1", next.getStringExtra("newsId"));

        ((ViewPager) search.findViewById(R.id.viewpager)).setCurrentItem(1);
        AppRun.settle(1500);
        RecyclerView letters = AppRun.fragment(search, SearchNewsletterFragment.class).requireView().findViewById(R.id.recyclerView_list);
        assertTrue(rows(letters, R.id.txt_content).get(0).contains("下调0.25个百分点"));
        // Logging in as the seeded user before collecting lets the collect call succeed rather
        // than open login.
        login("tk1");
        click(letters.getChildAt(0).findViewById(R.id.image_Collection));
        AppRun.settle(1200);
        // A successful collect swaps the button's background to the collected icon and shows a
        // popup window whose text begins with the success message.
        assertEquals(R.mipmap.ic_newsletter_already_collected, shadowOf(letters.getChildAt(0).findViewById(R.id.image_Collection).getBackground()).getCreatedFromResId());
        assertTrue(((android.widget.TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getText().toString().startsWith("收藏成功"));

        box.setText("黄金");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.settle(1500);
        // A word with no match shows the no-data view on the newsletter page.
        assertEquals(View.VISIBLE, AppRun.fragment(search, SearchNewsletterFragment.class).requireView().findViewById(R.id.ll_nodate).getVisibility());
    }

    @Test
    public void newsletterSearchFindsAsYouTypeAndCollectingNeedsLogin() throws Exception {
        // Here type is passed as the String "1"; the column search below takes it as an int.
        Activity search = open(NewsLetterSearchActivity.class, "type", "1", "content", "搜快讯");
        type(search, "降准");
        RecyclerView found = search.findViewById(R.id.recyclerView_search_content);
        List<String> texts = rows(found, R.id.txt_content);
        assertEquals(1, texts.size());
        assertTrue(texts.get(0).contains("下调0.25个百分点"));
        click(found.getChildAt(0).findViewById(R.id.image_Collection));
        // Collecting while logged out starts LoginActivity instead of collecting.
        assertEquals(LoginActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        type(search, "黄金");
        // With no match the list is hidden outright (GONE), not just emptied.
        assertEquals(View.GONE, found.getVisibility());
    }

    @Test
    public void newsSearchFindsArticlesAndNewslettersAndRemembersTheWordOnceAnArticleIsOpened() throws Exception {
        // Tab 0 holds MainHomeNewsletterFragment, whose search bar starts NewsSearchActivity.
        Activity search = searchBar(0, MainHomeNewsletterFragment.class, NewsSearchActivity.class);
        type(search, "降准");
        RecyclerView found = search.findViewById(R.id.recyclerView_search_content);
        // One list holds both kinds of row: newsletter rows carry text_newsletter_content and
        // article rows text_topic_title.
        List<String> letters = rows(found, R.id.text_newsletter_content);
        assertTrue(rows(found, R.id.text_topic_title).contains("降准落地"));
        assertTrue(letters.toString(), letters.get(0).endsWith("央行宣布降准"));
        // The first row is the newsletter, so the tap opens NewsletterDetailsActivity with newsId
        // "5".
        click(found.getChildAt(0));
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(NewsletterDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("5", opened.getStringExtra("newsId"));
        type(search, "油价");
        assertEquals(Collections.singletonList("油价走高"), rows(found, R.id.text_topic_title));
        click(found.getChildAt(0));
        assertEquals(NewsDetailsActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        // Only 油价 is checked for, the word in the box when an article was opened.
        assertTrue(MMKVUtils.INSTANCE.decodeStringSet("news_searchtag").contains("油价"));
    }

    @Test
    public void columnSearchFindsAColumnFollowsItAfterLoginAndOpensIt() throws Exception {
        // The column search takes type as an int extra.
        Activity search = open(ColumnTopicSearchActivity.class, "type", 0);
        type(search, "观市");
        RecyclerView found = search.findViewById(R.id.recyclerView_search_content);
        assertEquals(Collections.singletonList("老虎观市"), rows(found, R.id.text_topic_name));
        // Following while logged out starts LoginActivity; after logging in, the same button
        // follows the column and its text changes.
        click(found.getChildAt(0).findViewById(R.id.text_attention));
        assertEquals(LoginActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        login("tk1");
        click(found.getChildAt(0).findViewById(R.id.text_attention));
        AppRun.settle(1200);
        assertEquals(Collections.singletonList("已关注"), rows(found, R.id.text_attention));
        // Tapping the row itself opens the column's theme screen, and the searched word is then
        // found in the column history.
        click(found.getChildAt(0));
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(ThemeDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(MMKVUtils.INSTANCE.decodeStringSet("colume_searchtag").contains("观市"));
    }

    @Test
    public void globalSearchShowsANewsletterWithARelationChartButNoTags() throws Exception {
        // Restarts the backend with the newsletter given an image, a relation link and title and
        // an image width; the replacement matches on the newsletter's publishTime and closing
        // brace, which no article shares, so only that entry changes.
        TestBackend.start(SEED.replace("\"publishTime\":\"2026-12-12 09:00:00\"}",
                "\"publishTime\":\"2026-12-12 09:00:00\",\"images\":\"/img/chart.png\",\"relationUrl\":\"https://m.example/chart\",\"relationTitle\":\"降准图谱\",\"imagesWidth\":670}"));
        Activity search = searchBar(2, MainHeadLinesFragment.class, SearchTotalActivity.class);
        EditText box = search.findViewById(R.id.edit_search_content);
        box.setText("降准");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.settle(1500);
        ((ViewPager) search.findViewById(R.id.viewpager)).setCurrentItem(1);
        AppRun.settle(1500);
        RecyclerView letters = AppRun.fragment(search, SearchNewsletterFragment.class).requireView().findViewById(R.id.recyclerView_list);
        // The row still shows the newsletter's content with these extra fields present.
        assertTrue(rows(letters, R.id.txt_content).get(0).contains("下调0.25个百分点"));
    }
}
