// Stand-in for Facebook Audience Network, which is not rebuilt here: a load's listener, built by
// buildLoadAdConfig().withAdListener(..).build(). A load succeeds on the main looper when the
// placement id is set and fails with an AdError when it is empty.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdConfig<L extends AdListener> {

    public L adListener;

    public LoadAdConfig<L> withAdListener(L adListener) {
        this.adListener = adListener;
        return this;
    }

    public LoadAdConfig<L> build() {
        return this;
    }

    void load(Ad ad, String placementId, Runnable onLoaded) {
        // Unlike Audience Network, no request is made: only the placement id decides the outcome.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                if (adListener != null) adListener.onError(ad, new AdError("No placement id"));
                return;
            }
            onLoaded.run();
            if (adListener != null) adListener.onAdLoaded(ad);
        });
    }
}
