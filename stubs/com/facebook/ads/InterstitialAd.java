// Stand-in for Facebook Audience Network, which is not rebuilt here: loaded from a successful load
// until shown, never invalidated; showing reports displayed, then dismissed.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    public final String placementId;
    public InterstitialAdListener adListener;
    public boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadAdConfig<InterstitialAdListener> buildLoadAdConfig() {
        return new LoadAdConfig<>();
    }

    public void loadAd(LoadAdConfig<InterstitialAdListener> config) {
        adListener = config.adListener;
        config.load(this, placementId, () -> loaded = true);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Always false here; Audience Network can invalidate a loaded ad.
     */
    public boolean isAdInvalidated() {
        return false;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        // Dismissed follows displayed at once, with no user action.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener == null) return;
            adListener.onInterstitialDisplayed(this);
            adListener.onInterstitialDismissed(this);
        });
    }
}
