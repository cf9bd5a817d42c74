/*
 * Hands ad code the app's preference store, taken from the running Application instance.
 */
package app.mobile.base.ads.internal.util;

import app.prefs.PrefsSource;

import com.ZallaNor.Utils.Application;

public final class MobileAdsUtils {

    /**
     * The app's one preference store, kept by the running Application.
     */
    public static PrefsSource getPrefs() {
        return Application.getInstance().prefs;
    }
}
