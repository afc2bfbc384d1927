// Stand-in for Facebook Audience Network's InterstitialAd: the served SDK loads its code from a dex
// file at run time, which no JVM runs, and ad networks are not rebuilt here. It takes the request,
// logs it and never serves an ad.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private final String placementId;

    /**
     * Context is ignored, unlike the SDK.
     */
    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void loadAd() {
        Log.i("InterstitialAd", "loadAd " + placementId + ": no ad served");
    }
}
