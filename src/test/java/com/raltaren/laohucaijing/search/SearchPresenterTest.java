package com.raltaren.laohucaijing.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.base.commonlibrary.utils.MMKVUtils;
import com.raltaren.laohucaijing.AppRun;
import com.raltaren.laohucaijing.TestBackend;
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean;
import com.raltaren.laohucaijing.ui.search.contract.NewsLetterSearchContract;
import com.raltaren.laohucaijing.ui.search.presenter.NewsLetterSearchPresenter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The newsletter search: a keyword finds the stand-in's matching newsletters and nothing for a word
 * that matches none; the history under newsletter_searchtag keeps what was searched until cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchPresenterTest {
    private final Calls calls = new Calls();
    private NewsLetterSearchPresenter presenter;

    @Before
    public void start() throws Exception {
        TestBackend.start("{\"newsletters\":[{\"newsId\":1,\"title\":\"央行宣布降准\",\"content\":\"下调0.25个百分点\",\"isType\":\"1\"},"
                + "{\"newsId\":2,\"title\":\"油价上涨\",\"content\":\"国际油价\",\"isType\":\"1\"}],"
                + "\"hotWords\":[{\"word\":\"降准\",\"type\":\"1\",\"hot\":9}]}");
        MMKVUtils.INSTANCE.removeKey("newsletter_searchtag");
        presenter = new NewsLetterSearchPresenter();
        presenter.init(calls.view(NewsLetterSearchContract.View.class));
    }

    private void search(String word) throws InterruptedException {
        Map<String, Object> p = new HashMap<>();
        p.put("type", "1");
        p.put("keyWord", word);
        presenter.searchNewsLetters(p);
        AppRun.settle(1500);
    }

    @Test
    public void aKeywordFindsOnlyTheMatchingNewsletters() throws InterruptedException {
        search("降准");
        List<?> found = (List<?>) calls.last("successSearchNewsLetters")[0];
        assertEquals(1, found.size());
        assertEquals("央行宣布降准", ((NewsletterAndNewsBean) found.get(0)).getTitle());
        search("黄金");
        assertEquals("noSearchContent", calls.heard.get(calls.heard.size() - 1));
    }

    @Test
    public void theHistoryKeepsEachWordOnceUntilCleared() {
        HashSet<String> history = new HashSet<>();
        presenter.saveLocalTagData(history, "降准");
        presenter.saveLocalTagData(history, "降准");
        presenter.saveLocalTagData(history, "油价");
        presenter.locationSeachNewsLettersTag();
        List<?> shown = (List<?>) calls.last("successlocationNewsLettersTag")[0];
        assertTrue(shown.containsAll(java.util.Arrays.asList("降准", "油价")));
        assertEquals(2, shown.size());
        presenter.clearLocalData();
        assertEquals("nolocationSeachNewsLettersTag", calls.heard.get(calls.heard.size() - 1));
    }
}
