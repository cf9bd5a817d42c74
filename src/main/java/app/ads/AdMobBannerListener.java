/*
 * Handles AdMob banner events for a banner shown in a RelativeLayout. The layout becomes visible
 * when a banner loads. A failed load either hides the layout or asks AdUtils for a Facebook
 * banner, depending on the ad type. The remaining callbacks do nothing.
 */
package app.ads;

import core.app.support.util.AdUtils;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;

public final class AdMobBannerListener extends AdListener {

    public final RelativeLayout layout;
    public final Activity activity;
    /**
     * Passed on unchanged to the Facebook banner load; in mix mode it also decides whether that
     * load happens at all.
     */
    public final boolean allowFallback;
    public final boolean allowRetry;
    public final String adType;

    public AdMobBannerListener(String adType, RelativeLayout layout, Activity activity, boolean allowFallback, boolean allowRetry) {
        this.adType = adType;
        this.layout = layout;
        this.activity = activity;
        this.allowFallback = allowFallback;
        this.allowRetry = allowRetry;
    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The type is matched case-insensitively, and unknown types do nothing. With "mix", the
        // Facebook banner loads only when fallback is on.
        switch (this.adType.toLowerCase()) {
            // With type facebook, no other network is tried and the banner area is hidden.
            case "facebook": {
                layout.setVisibility(View.GONE);
                break;
            }
            // AdMob failed while it was the chosen network, so a Facebook banner is tried in its
            // place.
            case "admob": {
                AdUtils.loadFacebookBanner(this.activity, allowFallback, allowRetry);
                break;
            }
            case "mix": {
                if (allowFallback) {
                    AdUtils.loadFacebookBanner(this.activity, allowFallback, allowRetry);
                    Log.w("adsFailed", "Baner----0------");
                }
                break;
            }
        }
    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdLoaded() {
        layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdOpened() {

    }
}
