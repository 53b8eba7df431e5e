/*
 * Stand-in for the Google Mobile Ads SDK, which is not served at the API this app calls: it
 * fetches and draws nothing. See README.md.
 */
package com.google.android.gms.ads.d0;

import com.google.android.gms.ads.LoadAdError;

/** The rewarded ad's load callback. */
public abstract class b_2 {
    /** The load failed. */
    public void a(LoadAdError loadAdError) {
    }

    /** The ad loaded. */
    public void b(a_2 ad) {
    }
}
