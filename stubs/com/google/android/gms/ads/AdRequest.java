// Stand-in for Google Mobile Ads, which is not rebuilt here: a request carries nothing, and a
// load for an empty ad unit id fails with ERROR_CODE_INVALID_REQUEST.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {

    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }

    /**
     * Reports the load to the listener on the main looper: loaded when the ad unit id is set.
     */
    static void load(String adUnitId, AdListener listener, Runnable onLoaded) {
        // Unlike Google Mobile Ads, nothing is fetched; only the ad unit id decides.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                if (listener != null) listener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
                return;
            }
            onLoaded.run();
            if (listener != null) listener.onAdLoaded();
        });
    }
}
