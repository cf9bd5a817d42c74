/*
 * Robolectric tests of banner choice and fallback. Each case stores an "ads" type, opens a real
 * StartActivity or ListActivity, drains the main looper so the ad loads report back, and then
 * checks bannerLayout's children and visibility. An empty banner id makes that network's load
 * fail, which drives the fallback to the other network; when both ids are empty, the space is
 * hidden.
 */
package app.ads;

import static com.ZallaNor.TestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.ZallaNor.Activity.ListActivity;
import com.ZallaNor.Activity.StartActivity;
import com.ZallaNor.R;
import com.ZallaNor.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetAds();
        TestSupport.parseStubConfig();
        // Ids are put after the stub config is parsed so that they replace the ids the config
        // stores.
        prefs().putString("admob_banner_id", "banner-admob");
        prefs().putString("facebook_banner_id", "banner-facebook");
    }

    /**
     * The banner space of a screen opened under this ad type, once the loads have reported.
     */
    RelativeLayout bannerOf(Class<? extends Activity> screen, String ads) {
        prefs().putString("ads", ads);
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        // Ad callbacks are posted to the main looper; idling runs them, including any fallback
        // load, before the layout is read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.bannerLayout);
    }

    void assertShows(Class<? extends View> banner, RelativeLayout layout) {
        assertEquals(View.VISIBLE, layout.getVisibility());
        assertEquals(1, layout.getChildCount());
        assertTrue(banner.isInstance(layout.getChildAt(0)));
    }

    @Test
    public void typeAndFlagPickTheNetwork() {
        assertShows(com.google.android.gms.ads.AdView.class, bannerOf(StartActivity.class, "admob"));
        // Mixed case shows that the type is matched after lowercasing.
        assertShows(com.facebook.ads.AdView.class, bannerOf(StartActivity.class, "Facebook"));
        // Under "mix" the start screen asks with fallback, the list without.
        assertShows(com.google.android.gms.ads.AdView.class, bannerOf(StartActivity.class, "mix"));
        assertShows(com.facebook.ads.AdView.class, bannerOf(ListActivity.class, "mix"));
        // An unknown type loads nothing, so the layout stays empty.
        assertEquals(0, bannerOf(ListActivity.class, "none").getChildCount());
    }

    @Test
    public void failedBannerFallsBackToTheOtherNetwork() {
        prefs().putString("admob_banner_id", "");
        // A failed AdMob load is replaced by a Facebook banner; the single-child check shows the
        // failed view was removed, not left beside the new one.
        assertShows(com.facebook.ads.AdView.class, bannerOf(ListActivity.class, "admob"));
        prefs().putString("admob_banner_id", "banner-admob");
        prefs().putString("facebook_banner_id", "");
        assertShows(com.google.android.gms.ads.AdView.class, bannerOf(ListActivity.class, "facebook"));
    }

    @Test
    public void failedFallbackHidesTheBannerSpace() {
        prefs().putString("admob_banner_id", "");
        prefs().putString("facebook_banner_id", "");
        // With both ids empty the fallback also fails, and the space is hidden rather than left
        // empty.
        assertEquals(View.GONE, bannerOf(ListActivity.class, "admob").getVisibility());
        assertEquals(View.GONE, bannerOf(ListActivity.class, "facebook").getVisibility());
    }
}
