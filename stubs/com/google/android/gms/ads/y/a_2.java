/*
 * Stand-in for the Google Mobile Ads SDK, which is not served at the API this app calls: it
 * fetches and draws nothing. See README.md.
 */
package com.google.android.gms.ads.y;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.k;

/** An app open ad. */
public class a_2 {
    private final String adUnitId;
    private k callback;

    a_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads one. */
    public static void c(Context context, String adUnitId, AdRequest request, a_3 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.b(new a_2(adUnitId)));
    }

    /** Sets the full screen content callback. */
    public void d(k callback) {
        this.callback = callback;
    }

    /** Shows it; the user closes it on the main thread's next turn. */
    public void e(Activity activity) {
        Log.i("Ads", "AppOpenAd shown " + adUnitId);
        if (callback != null) {
            callback.e();
            new Handler(Looper.getMainLooper()).post(callback::b);
        }
    }

    /** The load callback. */
    public abstract static class a_3 {
        /** The ad loaded. */
        public void b(a_2 ad) {
        }

        /** The load failed. */
        public void a(LoadAdError loadAdError) {
        }
    }
}
