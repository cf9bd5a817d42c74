/*
 * Runs SplashActivity against a local HTTP server that serves the stub config or a changed copy of
 * it, and waits for the outcome. A good body is stored in full, preloads both interstitials, sets
 * both intervals and opens the start screen. A newer app_version offers an update and stores
 * nothing. A body that lacks the config leaves the splash waiting. With no server there is a "Time
 * Out" toast, and with no network a dialog appears whose OK finishes the splash.
 */
package com.ZallaNor.Activity;

import static com.ZallaNor.TestSupport.prefs;
import static com.ZallaNor.TestSupport.serve;
import static com.ZallaNor.TestSupport.stubConfig;
import static com.ZallaNor.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.appcompat.app.AlertDialog;

import app.ads.InterstitialAdManager;

import com.ZallaNor.TestSupport;
import com.ZallaNor.Utils.Application;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    HttpServer server;

    @After
    public void stopServer() {
        // Frees the port for the next test; the unreachable-server test starts no server.
        if (server != null) server.stop(0);
    }

    ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    @Test
    public void storesTheConfigAndOpensTheStartScreen() throws Exception {
        // Clears earlier ad state so that the loaded interstitials checked below can only come
        // from this splash.
        TestSupport.resetAds();
        server = serve(stubConfig());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash finishes only after the response has been handled, so every check below sees
        // the stored config.
        waitFor(splash::isFinishing);

        assertEquals(StartActivity.class.getName(), app().getNextStartedActivity().getComponent().getClassName());
        assertEquals("mix", prefs().getString("ads"));
        for (String network : new String[] {"admob", "facebook"}) {
            for (String ad : new String[] {"banner", "interstitial", "native"}) {
                // Six ids, one for each network and ad kind, all stored under the key pattern
                // network_kind_id.
                assertEquals("sample-" + network + "-" + ad, prefs().getString(network + "_" + ad + "_id"));
            }
        }
        assertTrue(InterstitialAdManager.admobInterstitial.isLoaded());
        assertTrue(InterstitialAdManager.facebookInterstitial.isAdLoaded());
        assertEquals(30000, Application.admobInterval);
        assertEquals(45000, Application.facebookInterval);
        // Spot checks of the flattened keys that the list screens read: counts, names and image
        // strings at several levels of nesting.
        assertEquals(2, prefs().getInt("arraySize1"));
        assertEquals("Advanced", prefs().getString("name1"));
        assertEquals("http://127.0.0.1:8765/images/blue.png", prefs().getString("photo1"));
        assertEquals(2, prefs().getInt("arraySize20"));
        assertEquals("Shapes", prefs().getString("nameBasics1"));
        assertEquals(3, prefs().getInt("arraySize3Basics0"));
        assertEquals("http://127.0.0.1:8765/images/green.png", prefs().getString("imagesColours1"));
        assertEquals("Patterns", prefs().getString("nameAdvanced0"));
    }

    @Test
    public void newerServerVersionOffersTheUpdateAndStoresNothing() throws Exception {
        // Only the version string changes, so the update branch is the one difference from the
        // first test.
        server = serve(stubConfig().replace("\"app_version\": \"64\"", "\"app_version\": \"65\""));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        Intent store = app().getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.ZallaNor", store.getDataString());
        // Nothing is stored, so the ads type still reads as the empty default.
        assertEquals("", prefs().getString("ads"));
        // The splash stays open behind the store intent.
        assertFalse(splash.isFinishing());
    }

    @Test
    public void badBodyLeavesTheSplashWaiting() throws Exception {
        // Only a version field is sent, and the rest of the config is missing.
        server = serve("{\"data\": {\"app_version\": \"64\"}}");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Gives the request time to finish, so that an absent start is not just an early check.
        Thread.sleep(500);
        waitFor(() -> true);

        assertNull(app().getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void unreachableServerShowsTimeOut() throws Exception {
        // No server is started, so the request cannot connect.
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Time Out", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutNetworkOkFinishes() throws Exception {
        // A null active network makes the connectivity check report offline.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(splash::isFinishing);
        assertTrue(splash.isFinishing());
    }
}
