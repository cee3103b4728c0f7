package com.raltaren.laohucaijing.headlines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
import com.raltaren.laohucaijing.ui.subject.contract.SubjectDetailsContract;
import com.raltaren.laohucaijing.ui.subject.presenter.SubjectDetailsPresenter;

import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 头条 tab's requests against the backend stand-in: its labels, a label's articles with the ad, following a subject. */
@RunWith(RobolectricTestRunner.class)
public class HeadLinesPresentersTest {
    private static final String SEED = "{\"labels\":[{\"id\":7,\"adminName\":\"宏观\",\"inorder\":2},{\"id\":8,\"adminName\":\"公司\",\"inorder\":1}],"
            + "\"articles\":[" + article(1, 7) + "," + article(2, 7) + "," + article(3, 7) + "," + article(4, 7) + "," + article(5, 8) + "],"
            + "\"ads\":[{\"id\":\"90\",\"seatId\":\"28\",\"status\":0,\"title\":\"广告\",\"descr\":\"推广\",\"images\":\"\",\"url\":\"\"}],"
            + "\"subjects\":[{\"id\":31,\"productName\":\"芯片\",\"status\":1}],"
            + "\"users\":[{\"id\":\"u1\",\"mobile\":\"13800000000\",\"token\":\"tk1\"}]}";
    private final Recorder rec = new Recorder();

    private static String article(int id, int label) {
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
        List<HeadTitleTypeBean> titles = (List<HeadTitleTypeBean>) rec.last("successHeadTitle")[0];
        assertEquals("公司", titles.get(0).getAdminName());
        assertEquals(2, titles.size());
    }

    @Test
    public void aLabelsArticlesGetTheAdAsTheirThirdRowWhenMoreThanThree() throws Exception {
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
            out.append(out.length() > 1 ? ", " : "").append(b.getNewsId() == null ? b.getNewId() : b.getNewsId()).append(':').append(b.isType());
        }
        return out.append("]").append(rec.last("dataArticles")[3]).toString();
    }

    @Test
    public void followingASubjectNeedsALoggedInUser() throws Exception {
        SubjectDetailsPresenter p = new SubjectDetailsPresenter();
        p.init(rec.view(SubjectDetailsContract.View.class));
        HashMap<String, Object> map = new HashMap<>();
        map.put("subjectId", 31);
        map.put("isConcern", true);
        p.postSubjectAttention(map);
        AppRun.settle(1500);
        assertFalse(rec.calls.contains("successSubjectAttention"));

        MMKVUtils.INSTANCE.encode("user_token", "tk1");
        p.postSubjectAttention(map);
        AppRun.settle(1500);
        assertTrue(rec.calls.contains("successSubjectAttention"));
        p.postSubjectDetails(new HashMap<>(java.util.Collections.singletonMap("subjectId", (Object) 31)));
        AppRun.settle(1500);
        assertTrue(rec.last("dataSubjectDetails")[0].toString().contains("concern=true"));
    }
}
