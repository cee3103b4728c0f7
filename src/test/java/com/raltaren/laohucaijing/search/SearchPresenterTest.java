/*
 * Runs the newsletter search presenter against a recording view from Calls, with the stored
 * newsletter_searchtag history cleared before each test. Saving the same word twice and then
 * loading the history must show each word once. Clearing must end with the presenter telling the
 * view there is no history.
 */
package com.raltaren.laohucaijing.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.base.commonlibrary.utils.MMKVUtils;
import com.raltaren.laohucaijing.TestBackend;
import com.raltaren.laohucaijing.ui.search.contract.NewsLetterSearchContract;
import com.raltaren.laohucaijing.ui.search.presenter.NewsLetterSearchPresenter;

import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The newsletter search's history under newsletter_searchtag keeps each searched word once until cleared. */
@RunWith(RobolectricTestRunner.class)
public class SearchPresenterTest {
    private final Calls calls = new Calls();
    private NewsLetterSearchPresenter presenter;

    @Before
    public void start() throws Exception {
        TestBackend.start("{}");
        // Removes the stored history, so a word left by another test cannot change the expected
        // count of 2.
        MMKVUtils.INSTANCE.removeKey("newsletter_searchtag");
        presenter = new NewsLetterSearchPresenter();
        // The presenter reports to a proxy that only records calls, so the results are read from
        // calls.
        presenter.init(calls.view(NewsLetterSearchContract.View.class));
    }

    @Test
    public void theHistoryKeepsEachWordOnceUntilCleared() {
        HashSet<String> history = new HashSet<>();
        // 降准 is saved twice on purpose to check that repeats are dropped.
        presenter.saveLocalTagData(history, "降准");
        presenter.saveLocalTagData(history, "降准");
        presenter.saveLocalTagData(history, "油价");
        presenter.locationSeachNewsLettersTag();
        // The history list is the first argument of the latest successlocationNewsLettersTag call.
        List<?> shown = (List<?>) calls.last("successlocationNewsLettersTag")[0];
        assertTrue(shown.containsAll(java.util.Arrays.asList("降准", "油价")));
        // Three saves with one repeat leave 2 entries.
        assertEquals(2, shown.size());
        presenter.clearLocalData();
        // The very last view call after clearing must be nolocationSeachNewsLettersTag.
        assertEquals("nolocationSeachNewsLettersTag", calls.heard.get(calls.heard.size() - 1));
    }
}
