// Stand-in for Facebook Audience Network, which is not rebuilt here: an empty banner view whose
// load succeeds when its placement id is set.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {

    public final String placementId;
    public final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public LoadAdConfig<AdListener> buildLoadAdConfig() {
        return new LoadAdConfig<>();
    }

    /**
     * Unlike Audience Network, nothing is fetched: only the placement id decides success.
     */
    public void loadAd(LoadAdConfig<AdListener> config) {
        config.load(this, placementId, () -> { });
    }
}
