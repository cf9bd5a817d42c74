/*
 * Handles Facebook banner events for a banner shown in a RelativeLayout. A loaded banner makes the
 * layout visible. An error either hides the layout or asks AdUtils for an AdMob banner, depending
 * on the ad type. Clicks and impressions are ignored.
 */
package app.ads;

import core.app.support.util.AdUtils;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public final class BannerAdListener implements AdListener {

    public final RelativeLayout layout;
    public final Activity activity;
    /**
     * Passed on unchanged to the AdMob banner load; in mix mode only false lets that load happen.
     */
    public final boolean allowFallback;
    public final boolean allowRetry;
    public final String adType;

    public BannerAdListener(String adType, Activity activity, boolean allowFallback, boolean allowRetry, RelativeLayout layout) {
        this.adType = adType;
        this.activity = activity;
        this.allowFallback = allowFallback;
        this.allowRetry = allowRetry;
        this.layout = layout;
    }

    @Override
    public void onError(Ad ad, AdError adError) {

        // The type is matched case-insensitively, and unknown types do nothing. With "mix", the
        // AdMob banner loads only when fallback is off.
        switch (this.adType.toLowerCase()) {
            // Facebook failed while it was the chosen network, so an AdMob banner is tried in its
            // place.
            case "facebook": {
                AdUtils.loadAdMobBanner(this.activity, allowFallback, allowRetry);
                break;
            }
            // With type admob, no other network is tried and the banner area is hidden.
            case "admob": {
                layout.setVisibility(View.GONE);
                break;
            }
            case "mix": {
                if (!allowFallback) {
                    AdUtils.loadAdMobBanner(this.activity, allowFallback, allowRetry);
                    Log.w("adsFailed", "Baner----1------");
                }
                break;
            }
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
