/*
 * Tests ListActivity against the stub config. The "menu" extra picks a category, and the ListView
 * shows that category's entries with their name and number, the default font and an animation.
 * Tapping a row passes the entry's title and image list to SubActivity, and tapping back finishes
 * the list.
 */
package com.ZallaNor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.font.FontApplier;
import app.mobile.base.ads.internal.util.MobileAdsUtils;
import app.prefs.PrefsStore;

import com.ZallaNor.R;
import com.ZallaNor.TestSupport;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetAds();
        // Stores the preferences from the stub config that ListActivity reads.
        TestSupport.parseStubConfig();
    }

    ListActivity open(Intent intent) {
        return Robolectric.buildActivity(ListActivity.class, intent).setup().get();
    }

    String row(ListActivity list, int position, int id) {
        ListView listView = list.findViewById(R.id.listMain);
        // Builds a row directly from the adapter, so entries can be checked without depending on
        // what is laid out on screen.
        View view = listView.getAdapter().getView(position, null, listView);
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCategoryAndOpensARow() {
        ListActivity list = open(new Intent().putExtra("menu", 0));
        assertEquals("Index", ((TextView) list.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals(2, ((ListView) list.findViewById(R.id.listMain)).getAdapter().getCount());
        assertEquals("Colours", row(list, 0, R.id.tv_name));
        assertEquals("1", row(list, 0, R.id.tv_title));
        assertEquals("Shapes", row(list, 1, R.id.tv_name));
        assertEquals("2", row(list, 1, R.id.tv_title));
        ListView listView = list.findViewById(R.id.listMain);
        View first = listView.getAdapter().getView(0, null, listView);
        assertNotNull(FontApplier.DEFAULT_FONT.typeface);
        assertSame(FontApplier.DEFAULT_FONT.typeface, ((TextView) first.findViewById(R.id.tv_name)).getTypeface());
        // Each row built by getView carries an animation.
        assertNotNull(first.getAnimation());

        listView.performItemClick(null, 0, 0);
        Intent sub = shadowOf(list).getNextStartedActivity();
        assertEquals(SubActivity.class.getName(), sub.getComponent().getClassName());
        assertEquals("Colours", sub.getStringExtra("title"));
        assertEquals(Arrays.asList("http://127.0.0.1:8765/images/red.png", "http://127.0.0.1:8765/images/green.png",
                "http://127.0.0.1:8765/images/blue.png"), sub.getSerializableExtra("image"));

        // Back finishes the list rather than starting another screen.
        list.findViewById(R.id.imgBack).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void readsTheChosenCategoryCategoryZeroWithoutOneAndAnEmptyOne() {
        ListActivity second = open(new Intent().putExtra("menu", 1));
        assertEquals(1, ((ListView) second.findViewById(R.id.listMain)).getAdapter().getCount());
        assertEquals("Patterns", row(second, 0, R.id.tv_name));
        // Without a "menu" extra the activity falls back to category 0.
        assertEquals("Colours", row(open(new Intent()), 0, R.id.tv_name));

        ((PrefsStore) MobileAdsUtils.getPrefs()).putInt("arraySize21", 0);
        // With this stored count at 0, the same category opens with no rows, so the list length
        // comes from the stored count.
        assertEquals(0, ((ListView) open(new Intent().putExtra("menu", 1)).findViewById(R.id.listMain)).getAdapter().getCount());
    }
}
