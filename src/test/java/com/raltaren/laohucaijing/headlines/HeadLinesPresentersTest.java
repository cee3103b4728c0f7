/*
 * Calls the headlines presenters directly, without any screen, against TestBackend seeded with two
 * labels, five articles and one ad. A Recorder supplies each presenter's contract View and keeps
 * every call with its arguments. A test therefore triggers a request, settles, and reads the last
 * recorded callback. start() reseeds and clears the token in both MMKV and UserConstans, so
 * requests go out logged out.
 */
package com.raltaren.laohucaijing.headlines;

import static org.junit.Assert.assertEquals;

import com.base.commonlibrary.utils.MMKVUtils;
import com.raltaren.laohucaijing.AppRun;
import com.raltaren.laohucaijing.Recorder;
import com.raltaren.laohucaijing.TestBackend;
import com.raltaren.laohucaijing.constans.UserConstans;
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean;
import com.raltaren.laohucaijing.ui.headlines.bean.HeadTitleTypeBean;
import com.raltaren.laohucaijing.ui.headlines.contract.MainHeadLinesContract;
import com.raltaren.laohucaijing.ui.headlines.presenter.MainHeadLinesPresenter;
import com.raltaren.laohucaijing.ui.news.contract.ArticleListNewContract;
import com.raltaren.laohucaijing.ui.news.presenter.ArticleListNewPresenter;

import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 头条 tab's requests against the backend stand-in: its labels, a label's articles with the ad. */
@RunWith(RobolectricTestRunner.class)
public class HeadLinesPresentersTest {
    /**
     * Label 7 has articles 1 to 4 and label 8 has only article 5. Label 8's inorder of 1 is lower
     * than label 7's 2.
     */
    private static final String SEED = "{\"labels\":[{\"id\":7,\"adminName\":\"宏观\",\"inorder\":2},{\"id\":8,\"adminName\":\"公司\",\"inorder\":1}],"
            + "\"articles\":[" + article(1, 7) + "," + article(2, 7) + "," + article(3, 7) + "," + article(4, 7) + "," + article(5, 8) + "],"
            + "\"ads\":[{\"id\":\"90\",\"seatId\":\"28\",\"status\":0,\"title\":\"广告\",\"descr\":\"推广\",\"images\":\"\",\"url\":\"\"}]}";
    /**
     * Shared by every call in a test; articles() clears it first, so rec.last reads only its own
     * request's callback.
     */
    private final Recorder rec = new Recorder();

    private static String article(int id, int label) {
        // The id becomes the last digit of the day, so a higher single-digit id gets a later
        // publishTime. Ids must stay single digits for publishTime to stay well-formed.
        return "{\"newsId\":\"" + id + "\",\"title\":\"文章" + id + "\",\"labelId\":" + label + ",\"isType\":\"2\",\"productId\":\"0\",\"publishTime\":\"2026-12-1" + id + " 10:00:00\"}";
    }

    @Before
    public void start() throws Exception {
        TestBackend.start(SEED);
        MMKVUtils.INSTANCE.encode("user_token", "");
        UserConstans.token = "";
    }

    @Test
    public void theLabelsComeInTheServersOrder() throws Exception {
        MainHeadLinesPresenter p = new MainHeadLinesPresenter();
        p.init(rec.view(MainHeadLinesContract.View.class));
        p.getHeadLineTitle();
        AppRun.settle(1500);
        // The labels arrive with 公司, inorder 1, ahead of 宏观, inorder 2.
        List<HeadTitleTypeBean> titles = (List<HeadTitleTypeBean>) rec.last("successHeadTitle")[0];
        assertEquals("公司", titles.get(0).getAdminName());
        assertEquals(2, titles.size());
    }

    @Test
    public void aLabelsArticlesGetTheAdAsTheirThirdRowWhenMoreThanThree() throws Exception {
        // Each string lists id:isType per row, newest first, followed by the fourth dataArticles
        // argument. Load type 1 on label 7 gives the four articles alone, and load type 0 inserts
        // ad 90, isType 6, as the third row. Label 8's single article gets no ad.
        assertEquals("[4:2, 3:2, 2:2, 1:2]false", articles(7, 1));
        assertEquals("[4:2, 3:2, 90:6, 2:2, 1:2]false", articles(7, 0));
        assertEquals("[5:2]false", articles(8, 0));
    }

    private String articles(int label, int loadType) throws InterruptedException {
        rec.calls.clear();
        rec.args.clear();
        ArticleListNewPresenter p = new ArticleListNewPresenter();
        p.init(rec.view(ArticleListNewContract.View.class));
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", label);
        p.postArticles(map, loadType, label);
        AppRun.settle(1500);
        StringBuilder out = new StringBuilder("[");
        for (Object o : (List<?>) rec.last("dataArticles")[0]) {
            NewsletterAndNewsBean b = (NewsletterAndNewsBean) o;
            // The ad row has no newsId, so it is identified by getNewId instead.
            out.append(out.length() > 1 ? ", " : "").append(b.getNewsId() == null ? b.getNewId() : b.getNewsId()).append(':').append(b.isType());
        }
        return out.append("]").append(rec.last("dataArticles")[3]).toString();
    }
}
