/*
 * Chooses and loads banners. loadListAds and loadStartAds only settle the ad type and flags;
 * loadBanner lowercases the type and dispatches to one loader. Each loader replaces whatever
 * bannerLayout holds with a new view for its network and starts the load. The listener it attaches
 * receives the stored "ads" type, the flags and the layout, which is how a failed load can reach
 * the other loader. The type and all ids come from the PrefsStore behind MobileAdsUtils.
 */
package core.app.support.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.RelativeLayout;

import app.ads.AdMobBannerListener;
import app.ads.BannerAdListener;
import app.mobile.base.ads.internal.util.MobileAdsUtils;
import app.prefs.PrefsStore;

import com.ZallaNor.R;
import com.google.android.gms.ads.AdRequest;

/**
 * Network check and banners. A banner goes into the activity's bannerLayout, picked by the "ads"
 * type: "facebook", "admob", or "mix", where the fallback flag picks AdMob and its absence
 * Facebook. Unknown types show nothing.
 */
public final class AdUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // No active network gives null and counts as offline; a network that exists but is not
        // connected also gives false.
        return network != null && network.isConnected();
    }

    public static void loadListAds(Activity activity, boolean allowFallback, boolean allowRetry) {
        // Always uses the stored type, unlike loadStartAds, which can be given one.
        loadBanner(activity, prefs().getString("ads"), allowFallback, allowRetry);
    }

    /**
     * A null adType means the stored "ads" value.
     */
    public static void loadStartAds(Activity activity, String adType, boolean allowFallback) {
        // Start screens never ask for a retry. For example, loadStartAds(activity, null, true)
        // with "mix" stored loads the AdMob banner.
        loadBanner(activity, adType == null ? prefs().getString("ads") : adType, allowFallback, false);
    }

    private static void loadBanner(Activity activity, String adType, boolean allowFallback, boolean allowRetry) {
        // Matched after lowercasing, so "Facebook" and "MIX" both match. Neither caller passes
        // null: a missing stored type reads as "", which matches no case and loads nothing.
        switch (adType.toLowerCase()) {
            case "facebook":
                loadFacebookBanner(activity, allowFallback, allowRetry);
                break;
            case "admob":
                loadAdMobBanner(activity, allowFallback, allowRetry);
                break;
            case "mix":
                // Under "mix" the flag alone decides (true gives AdMob, false gives Facebook), and
                // it is still passed on to the chosen loader.
                if (allowFallback) {
                    loadAdMobBanner(activity, allowFallback, allowRetry);
                } else {
                    loadFacebookBanner(activity, allowFallback, allowRetry);
                }
                break;
        }
    }

    /**
     * Also the AdMob banner's fallback when it fails under "admob" or "mix".
     */
    public static void loadFacebookBanner(Activity activity, boolean allowFallback, boolean allowRetry) {
        RelativeLayout layout = activity.findViewById(R.id.bannerLayout);
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(activity,
                prefs().getString("facebook_banner_id"), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        // Clears any earlier banner, including one from the other network, so the layout holds a
        // single child.
        layout.removeAllViews();
        layout.addView(adView);
        // The listener gets the stored type rather than any type loadStartAds was given, so
        // fallback always follows the stored value.
        adView.loadAd(adView.buildLoadAdConfig()
                .withAdListener(new BannerAdListener(prefs().getString("ads"), activity, allowFallback, allowRetry, layout))
                .build());
    }

    /**
     * Also the Facebook banner's fallback when it fails under "facebook" or "mix".
     */
    public static void loadAdMobBanner(Activity activity, boolean allowFallback, boolean allowRetry) {
        RelativeLayout layout = activity.findViewById(R.id.bannerLayout);
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(activity);
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adView.setAdUnitId(prefs().getString("admob_banner_id"));
        layout.removeAllViews();
        layout.addView(adView);
        adView.setAdListener(new AdMobBannerListener(prefs().getString("ads"), layout, activity, allowFallback, allowRetry));
        // The listener is set before loadAd, so it is in place for every outcome of this request.
        adView.loadAd(new AdRequest.Builder().build());
    }

    private static PrefsStore prefs() {
        // The cast relies on the store behind MobileAdsUtils being the PrefsStore that the
        // Application creates.
        return (PrefsStore) MobileAdsUtils.getPrefs();
    }
}
