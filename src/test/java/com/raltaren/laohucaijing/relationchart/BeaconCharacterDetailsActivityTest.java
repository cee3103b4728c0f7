/*
 * Opens a person's detail page with info_id p1 and checks the job line and the related-article
 * list filled from the seeded backend. Following is tried first without a token, which must start
 * the login screen, and then with token t7, after which the button reads "已关注". A freshly opened
 * page must show the same followed state, and tapping its first related article starts the article
 * page with that article's id. The open() helper builds the page and blocks until both the job
 * text and the list have data.
 */
package com.raltaren.laohucaijing.relationchart;

import static com.raltaren.laohucaijing.AppRun.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltaren.laohucaijing.AppRun;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.TestBackend;
import com.raltaren.laohucaijing.ui.details.BeaconCharacterDetailsActivity;
import com.raltaren.laohucaijing.ui.details.NewsDetailsActivity;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A person's page from a relation chart list: the details and related articles from the server;
 * following asks for login first, and a logged-in user follows.
 */
@RunWith(RobolectricTestRunner.class)
public class BeaconCharacterDetailsActivityTest {

    @Before
    public void backend() throws Exception {
        // Runs before each test. Seeds user 7, person p1, and two articles of which only the first
        // mentions the person's name.
        TestBackend.start("{\"users\":[{\"id\":\"7\",\"token\":\"t7\",\"mobile\":\"13800000007\"}],"
                + "\"people\":[{\"id\":\"p1\",\"infoId\":\"p1\",\"name\":\"张明远\",\"companyName\":\"远山酒业\",\"jobPost\":\"董事长\",\"peopleType\":\"1\"}],"
                + "\"articles\":[{\"newsId\":1,\"title\":\"张明远谈酒业\",\"content\":\"\",\"publishTime\":\"2026-12-14 10:00:00\"},"
                + "{\"newsId\":2,\"title\":\"半导体周报\",\"content\":\"\",\"publishTime\":\"2026-12-14 09:00:00\"}]}");
    }

    @Test
    public void showsThePersonAndFollowsOnceLoggedIn() throws Exception {
        login("");
        BeaconCharacterDetailsActivity page = open();
        // The job line joins company name and post with one space.
        assertEquals("远山酒业 董事长", ((TextView) page.findViewById(R.id.text_job)).getText().toString());
        // Only one of the two seeded articles is expected in the related list.
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.recyclerView_list)).getAdapter().getItemCount());

        // With no token set yet, the follow tap must start a screen whose class name ends in
        // LoginActivity rather than follow.
        page.findViewById(R.id.text_follow).performClick();
        Intent login = AppRun.follow(page, 1000);
        assertNotNull(login);
        assertTrue(login.getComponent().getClassName().endsWith("LoginActivity"));

        login("t7");
        page.findViewById(R.id.text_follow).performClick();
        // Following goes through the server, so this waits up to 10 s for the button text to
        // change.
        AppRun.await(10000, () -> ((TextView) page.findViewById(R.id.text_follow)).getText().toString().equals("已关注"));
        assertEquals("已关注", ((TextView) page.findViewById(R.id.text_follow)).getText().toString());

        // A new page instance must show "已关注" too, so the followed state comes from the load and
        // is not just the earlier page's local change.
        BeaconCharacterDetailsActivity again = open();
        assertEquals("已关注", ((TextView) again.findViewById(R.id.text_follow)).getText().toString());
        RecyclerView list = again.findViewById(R.id.recyclerView_list);
        // Without a measure and layout pass the RecyclerView creates no child views, and
        // getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        AppRun.click(list.getChildAt(0));
        Intent article = shadowOf(again).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), article.getComponent().getClassName());
        // The article was seeded with the numeric id 1 but is passed on as the string extra "1".
        assertEquals("1", article.getStringExtra("newsId"));
    }

    /**
     * Builds and fully starts the page with the person's id, name and type extras, then waits up
     * to 10 s until the job text is non-empty and the list holds at least one row. Callers can
     * read both views right away.
     */
    private static BeaconCharacterDetailsActivity open() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BeaconCharacterDetailsActivity.class)
                .putExtra("info_id", "p1").putExtra("name", "张明远").putExtra("people_type", "1");
        BeaconCharacterDetailsActivity page = Robolectric.buildActivity(BeaconCharacterDetailsActivity.class, intent).setup().get();
        AppRun.await(10000, () -> ((TextView) page.findViewById(R.id.text_job)).length() > 0
                && ((RecyclerView) page.findViewById(R.id.recyclerView_list)).getAdapter().getItemCount() > 0);
        return page;
    }
}
