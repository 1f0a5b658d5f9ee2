/*
 * show only logs here, while the SDK's show displays the loaded ad full screen.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the ads SDK's interstitial ad: nothing loads one and it shows nothing.
 */
public class InterstitialAd {

    public void show(Activity activity) {
        Log.d("InterstitialAd", "stand-in: no ad shown");
    }
}
