/*
 * Stand-in for the Google Mobile Ads SDK, which is not served at the API this app calls: it
 * fetches and draws nothing. See README.md.
 */
package com.google.android.gms.ads.d0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

/** A rewarded ad. */
public class a_2 {
    private final String adUnitId;

    a_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads one. */
    public static void b(Context context, String adUnitId, AdRequest request, b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.b(new a_2(adUnitId)));
    }

    /** Shows it. */
    public void e(Activity activity) {
        Log.i("Ads", "RewardedAd shown " + adUnitId);
    }
}
