/*
 * Drives the start screen under Robolectric by clicking its views and checking the intent each
 * click starts. setUp clears the static ad state, parses stubs/config.json into preferences, and
 * only then builds the activity. Each click() pops one started intent, so the assertions read them
 * in click order.
 */
package com.ZallaNor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ZallaNor.R;
import com.ZallaNor.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    StartActivity start;

    @Before
    public void setUp() throws Exception {
        // Goes first because the ad flags are static: a ready flag left by an earlier test could
        // stop a menu from opening its list at once.
        TestSupport.resetAds();
        TestSupport.parseStubConfig();
        start = Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    /**
     * Robolectric gives null when the click started nothing, so a caller's get call on the result
     * would then throw.
     */
    Intent click(int id) {
        start.findViewById(id).performClick();
        return shadowOf(start).getNextStartedActivity();
    }

    @Test
    public void menusOpenTheirCategoryAtOnceWhenNoAdIsReady() {
        Intent list = click(R.id.ivMenu1);
        assertEquals(ListActivity.class.getName(), list.getComponent().getClassName());
        // The extra is zero-based: ivMenu1 gives 0 and ivMenu2 gives 1, and -1 only marks a
        // missing extra.
        assertEquals(0, list.getIntExtra("menu", -1));
        assertEquals(1, click(R.id.ivMenu2).getIntExtra("menu", -1));
    }

    @Test
    public void linksStartTheirPages() {
        String store = "https://play.google.com/store/apps/details?id=com.ZallaNor";
        assertEquals(store, click(R.id.linRate).getDataString());
        // Share wraps the send intent in a chooser, so the store link is read from the wrapped
        // intent's EXTRA_TEXT.
        Intent chooser = click(R.id.linShare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(store, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("https://privacy-policy.example/home", click(R.id.linPrivacy).getDataString());
        for (int quiz : new int[] {R.id.ivQuiz1, R.id.ivQuiz2, R.id.ivQuiz3}) {
            Intent page = click(quiz);
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals("https://play55.qureka.com", page.getDataString());
        }
    }

    @Test
    public void backGoesThroughTheExitScreen() {
        // Back starts ExitActivity and also finishes the start screen.
        start.onBackPressed();
        assertEquals(ExitActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }
}
