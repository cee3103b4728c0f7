package com.raltaren.laohucaijing.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.base.commonlibrary.utils.MMKVUtils;
import com.raltaren.laohucaijing.AppRun;
import com.raltaren.laohucaijing.Recorder;
import com.raltaren.laohucaijing.TestBackend;
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean;
import com.raltaren.laohucaijing.ui.column.contract.AllColumnContract;
import com.raltaren.laohucaijing.ui.column.presenter.AllColumnPresenter;
import com.raltaren.laohucaijing.ui.details.contract.NewsDetailsContract;
import com.raltaren.laohucaijing.ui.details.presenter.NewsDetailsPresenter;
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The article page's and the all-columns page's requests against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ReadingPresentersTest {
    private static final String SEED = "{\"articles\":["
            + "{\"newsId\":\"1\",\"title\":\"降准落地\",\"productId\":\"11\",\"labelId\":7,\"isType\":\"2\",\"publishTime\":\"2026-12-10 10:00:00\"},"
            + "{\"newsId\":\"2\",\"title\":\"同栏目\",\"productId\":\"11\",\"labelId\":8,\"isType\":\"2\",\"publishTime\":\"2026-12-11 10:00:00\"},"
            + "{\"newsId\":\"3\",\"title\":\"别处\",\"productId\":\"12\",\"labelId\":9,\"isType\":\"2\",\"publishTime\":\"2026-12-12 10:00:00\"}],"
            + "\"columns\":[{\"id\":11,\"productName\":\"老虎观市\",\"themeType\":\"0\"},{\"id\":12,\"productName\":\"会员专栏\",\"themeType\":\"2\"}],"
            + "\"users\":[{\"id\":\"u1\",\"mobile\":\"13800000000\",\"token\":\"tk1\"}]}";
    private final Recorder rec = new Recorder();
    private NewsDetailsPresenter details;

    @Before
    public void start() throws Exception {
        TestBackend.start(SEED);
        MMKVUtils.INSTANCE.encode("user_token", "");
        details = new NewsDetailsPresenter();
        details.init(rec.view(NewsDetailsContract.View.class));
    }

    @Test
    public void anArticleComesWithItsColumnsOtherArticles() throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("newsId", "1");
        map.put("type", "2");
        details.getNewsDetails(map);
        details.getArticleRecommendList(map);
        AppRun.settle(1500);
        assertEquals("降准落地", ((NewsletterAndNewsBean) rec.last("successNewsDetails")[0]).getTitle());
        List<?> more = (List<?>) rec.last("successArticleRecommendList")[0];
        assertEquals(1, more.size());
        assertEquals("2", ((NewsletterAndNewsBean) more.get(0)).getNewsId());
    }

    @Test
    public void collectingNeedsALoggedInUser() throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("aid", "1");
        map.put("type", "2");
        details.getCollectedArticle(map);
        AppRun.settle(1500);
        assertFalse(rec.calls.contains("successCollectedArticle"));

        MMKVUtils.INSTANCE.encode("user_token", "tk1");
        details.getCollectedArticle(map);
        AppRun.settle(1500);
        assertTrue(rec.calls.contains("successCollectedArticle"));
        details.getNewsDetails(java.util.Collections.singletonMap("newsId", "1"));
        AppRun.settle(1500);
        assertTrue(((NewsletterAndNewsBean) rec.last("successNewsDetails")[0]).isConcern());
        details.cacheCollectArticle(map);
        AppRun.settle(1500);
        assertTrue(rec.calls.contains("successCacheCollectArticle"));
    }

    @Test
    public void allColumnsListAndFollowingOne() throws Exception {
        AllColumnPresenter columns = new AllColumnPresenter();
        columns.init(rec.view(AllColumnContract.View.class));
        columns.getMainColumnLists(new HashMap<>(), 0, false);
        AppRun.settle(1500);
        assertEquals(2, ((List<?>) rec.last("successMainColumnLists")[0]).size());

        MMKVUtils.INSTANCE.encode("user_token", "tk1");
        Map<String, Object> follow = new HashMap<>();
        follow.put("tids", "11");
        follow.put("isConcern", true);
        columns.columnAttention(follow, 0);
        AppRun.settle(1500);
        assertEquals("11", rec.last("successColumnAttention")[3]);
        columns.getMainColumnLists(new HashMap<>(), 0, false);
        AppRun.settle(1500);
        assertTrue(((ColumnBean) ((List<?>) rec.last("successMainColumnLists")[0]).get(0)).isConcern());
    }
}
