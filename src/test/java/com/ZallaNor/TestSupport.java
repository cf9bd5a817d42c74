/*
 * Helpers shared by the tests, all working on Robolectric's application and main looper. serve and
 * stubConfig read relative paths under stubs/, so they depend on the working directory.
 * parseStubConfig builds a SplashActivity only to call its parseResponse, and resetAds puts the
 * static ad fields back to fixed values.
 */
package com.ZallaNor;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import app.ads.InterstitialAdManager;
import app.mobile.base.ads.internal.util.MobileAdsUtils;
import app.prefs.PrefsStore;

import com.ZallaNor.Activity.SplashActivity;
import com.ZallaNor.Activity.StartActivity;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Shared by the tests: the config stand-in on the loopback address that getURL() returns, the main
 * looper run until a condition holds, the stand-in config parsed into preferences, and the app's
 * static ad state cleared.
 */
public final class TestSupport {

    /**
     * Serves the config body at the configured URL and stubs/ below it, as the README's server does.
     */
    public static HttpServer serve(String config) throws Exception {
        // config.url must be set, or URI.create throws on null; binding its host and port means a
        // second server fails until the first is stopped.
        URI uri = URI.create(System.getProperty("config.url"));
        HttpServer server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        // One context on / serves every path: the config's own path gets the given body, any other
        // path is read from stubs/ with the same path, and a missing file makes readAllBytes
        // throw.
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = path.equals(uri.getPath()) ? config.getBytes(StandardCharsets.UTF_8)
                    : Files.readAllBytes(Paths.get("stubs", path));
            // An empty body sends length 0, which HttpServer treats as chunked; closing the
            // exchange still ends the response.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static String stubConfig() throws Exception {
        return new String(Files.readAllBytes(Paths.get("stubs/config.json")), StandardCharsets.UTF_8);
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms for at most 10 seconds, idling the main looper before each check so
        // posted callbacks run; a condition already true returns after one idle.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
        }
        throw new AssertionError("timed out");
    }

    /**
     * Leaves the preferences that SplashActivity.parseResponse writes for the stand-in config.
     */
    public static void parseStubConfig() throws Exception {
        // The active network is set to none before the splash screen is built, so its setup sees
        // no connection.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(SplashActivity.class).setup().get().parseResponse(stubConfig());
        // Drops anything the splash started, so a test's first getNextStartedActivity sees only
        // its own intents.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    public static PrefsStore prefs() {
        // Throws ClassCastException if MobileAdsUtils holds anything other than a PrefsStore.
        return (PrefsStore) MobileAdsUtils.getPrefs();
    }

    /**
     * The ad flags, ads and timers are static and outlive a test.
     */
    public static void resetAds() {
        // Both ready flags false and no interstitial held, so screens act as if no ad is ready;
        // both intervals return to 30000.
        StartActivity.admobReady = false;
        StartActivity.facebookReady = false;
        InterstitialAdManager.admobInterstitial = null;
        InterstitialAdManager.facebookInterstitial = null;
        com.ZallaNor.Utils.Application.admobInterval = 30000;
        com.ZallaNor.Utils.Application.facebookInterval = 30000;
    }
}
