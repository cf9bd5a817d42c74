/*
 * Holds the running instance in a static field set in onCreate, so getInstance() returns null
 * until the platform has created the Application.
 */
package com.ZallaNor.Utils;

import app.prefs.PrefsStore;

import com.android.volley.RequestQueue;

/**
 * The app's Application: the running instance, its preferences, the request queue SplashActivity
 * builds once, and the interstitial intervals that parseResponse sets.
 */
public class Application extends android.app.Application {

    /**
     * Milliseconds the StartActivity timers wait before an interstitial of that network may show.
     */
    public static int admobInterval;
    /**
     * Facebook's counterpart of admobInterval, also in milliseconds; both are 0 until they are
     * set.
     */
    public static int facebookInterval;

    public static Application instance;

    public RequestQueue requestQueue;
    public PrefsStore prefs;

    public static Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Built only after instance is set; PrefsStore needs a Context, and this Application is
        // that Context.
        prefs = new PrefsStore(this);
    }
}
