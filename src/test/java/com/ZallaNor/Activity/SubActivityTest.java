/*
 * Checks SubActivity's pager, whose title and image URLs arrive as intent extras. The next and
 * previous buttons move the pager and its counter, and every pager child must receive window
 * insets. The images come from the HttpServer that serve starts, and stopServer shuts it after the
 * test so the next test can bind the same address.
 */
package com.ZallaNor.Activity;

import static com.ZallaNor.TestSupport.serve;
import static com.ZallaNor.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.ZallaNor.R;
import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SubActivityTest {

    HttpServer server;

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void pagesThroughTheImages() throws Exception {
        // The config body is empty JSON; only the image files under stubs/images/ matter here.
        server = serve("{}");
        // The launch builds the app's request queue, which the pages load on.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // These URLs have to match the host and port of config.url, since serve listens there.
        String images = "http://127.0.0.1:8765/images/";
        Intent intent = new Intent().putExtra("title", "Colours").putExtra("image",
                new ArrayList<>(Arrays.asList(images + "red.png", images + "green.png", images + "blue.png")));
        SubActivity sub = Robolectric.buildActivity(SubActivity.class, intent).setup().get();
        View next = sub.findViewById(R.id.btnNext);
        View previous = sub.findViewById(R.id.btnPrevious);

        assertEquals("Colours", ((TextView) sub.findViewById(R.id.txtTitle)).getText().toString());
        // The counter is the one-based page over the total: item 0 of 3 reads 1/3.
        assertEquals("1/3", sub.pageCounter.getText().toString());
        next.performClick();
        assertEquals("2/3", sub.pageCounter.getText().toString());
        previous.performClick();
        assertEquals("1/3", sub.pageCounter.getText().toString());
        // From item 0, three clicks would reach index 3, but the pager stops at the last index, 2,
        // so next is bounded at the end.
        next.performClick();
        next.performClick();
        next.performClick();
        assertEquals(2, sub.viewPager.getCurrentItem());
        assertEquals("3/3", sub.pageCounter.getText().toString());

        // waitFor idles the main looper until the first page's image has been set from the server.
        ImageView page = (ImageView) sub.viewPager.getChildAt(0);
        waitFor(() -> page.getDrawable() != null);

        // Every page gets the insets, even when the first page consumes them.
        boolean[] reached = new boolean[sub.viewPager.getChildCount()];
        for (int i = 0; i < reached.length; i++) {
            int index = i;
            ViewCompat.setOnApplyWindowInsetsListener(sub.viewPager.getChildAt(i), (view, insets) -> {
                reached[index] = true;
                return insets.consumeSystemWindowInsets();
            });
        }
        ViewCompat.dispatchApplyWindowInsets(sub.viewPager,
                new WindowInsetsCompat.Builder().setSystemWindowInsets(Insets.of(0, 24, 0, 0)).build());
        assertArrayEquals(new boolean[] {true, true}, reached);
    }
}
