// Stand-in for Google Mobile Ads, which is not rebuilt here: an empty banner view whose load
// succeeds when its ad unit id is set.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdSize adSize;
    public String adUnitId;
    public AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        // The request is ignored here, unlike Google Mobile Ads.
        AdRequest.load(adUnitId, adListener, () -> { });
    }
}
