/*
 * Tests the interstitial flow from the start screen. openStart stores an ad type, preloads through
 * InterstitialAdManager as the splash would, and idles past the 1000 ms intervals so both of
 * StartActivity's ready flags become true. tapAndWatch taps a menu, requires a loading dialog with
 * nothing started yet, then idles one second and returns the activity that the ad flow started.
 * The cases cover which network serves a tap, the replacement of a shown ad by a freshly loaded
 * one, and fallback when an id is empty.
 */
package app.ads;

import static com.ZallaNor.TestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.ZallaNor.Activity.ListActivity;
import com.ZallaNor.Activity.StartActivity;
import com.ZallaNor.R;
import com.ZallaNor.TestSupport;
import com.ZallaNor.Utils.Application;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdManagerTest {

    StartActivity start;

    @Before
    public void setUp() {
        TestSupport.resetAds();
        // Set directly because no config is parsed here; 1000 ms keeps them inside the two seconds
        // openStart idles.
        Application.admobInterval = 1000;
        Application.facebookInterval = 1000;
        prefs().putString("admob_interstitial_id", "inter-admob");
        prefs().putString("facebook_interstitial_id", "inter-facebook");
    }

    /**
     * Opens the start screen under this ad type with the ads preloaded, as the splash does, and
     * lets the timers run out.
     */
    void openStart(String ads) {
        prefs().putString("ads", ads);
        start = Robolectric.buildActivity(StartActivity.class).setup().get();
        new InterstitialAdManager().loadInterstitial(start);
        idle(Duration.ofSeconds(2));
        // Both flags must be true even under a single type, so both networks are loaded before any
        // tap.
        assertTrue(StartActivity.admobReady && StartActivity.facebookReady);
    }

    void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    Intent tapAndWatch(int menu) {
        start.findViewById(menu).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertNull(shadowOf(start).getNextStartedActivity());
        // The list must not start before this idle, which ties the start to the ad flow rather
        // than to the tap itself.
        idle(Duration.ofSeconds(1));
        assertFalse(loading.isShowing());
        return shadowOf(start).getNextStartedActivity();
    }

    @Test
    public void shownAdOpensTheListWhenClosedAndTheNextOneLoads() {
        openStart("admob");
        // Kept so the test can show that the manager swaps in a new instance after showing this
        // one.
        com.google.android.gms.ads.InterstitialAd shown = InterstitialAdManager.admobInterstitial;

        Intent list = tapAndWatch(R.id.ivMenu1);
        assertEquals(ListActivity.class.getName(), list.getComponent().getClassName());
        // ivMenu1 carries menu index 0 and ivMenu2 index 1.
        assertEquals(0, list.getIntExtra("menu", -1));
        assertFalse(StartActivity.admobReady);
        assertNotSame(shown, InterstitialAdManager.admobInterstitial);
        // The replacement is already loaded, but admobReady becomes true again only after another
        // interval has passed.
        assertTrue(InterstitialAdManager.admobInterstitial.isLoaded());
        idle(Duration.ofSeconds(1));
        assertTrue(StartActivity.admobReady);
    }

    @Test
    public void underMixTheFlagPicksTheNetwork() {
        openStart("mix");
        assertEquals(0, tapAndWatch(R.id.ivMenu1).getIntExtra("menu", -1));
        // Under "mix" the first tap spends the Facebook ad and leaves AdMob ready; the second tap
        // spends the AdMob ad.
        assertFalse(StartActivity.facebookReady);
        assertTrue(StartActivity.admobReady);

        assertEquals(1, tapAndWatch(R.id.ivMenu2).getIntExtra("menu", -1));
        assertFalse(StartActivity.admobReady);
    }

    @Test
    public void emptyIdFallsBackToTheOtherNetwork() {
        // With an empty AdMob id the AdMob load fails, and under "admob" the tap is served by
        // Facebook, as the cleared facebookReady shows.
        prefs().putString("admob_interstitial_id", "");
        openStart("admob");
        assertFalse(InterstitialAdManager.admobInterstitial.isLoaded());

        assertEquals(0, tapAndWatch(R.id.ivMenu1).getIntExtra("menu", -1));
        assertFalse(StartActivity.facebookReady);
    }
}
