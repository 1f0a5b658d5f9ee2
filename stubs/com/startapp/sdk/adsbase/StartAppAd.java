/*
 * showAd only logs in this stub, while the StartApp SDK's static showAd displays an ad.
 */
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the StartApp ads SDK, which no registry serves: it shows no ad.
 */
public class StartAppAd {

    public static void showAd(Context context) {
        Log.d("StartAppAd", "stand-in: no ad shown");
    }
}
