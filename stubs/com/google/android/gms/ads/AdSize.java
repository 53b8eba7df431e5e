/*
 * Stand-in for the Google Mobile Ads SDK, which is not served at the API this app calls: it
 * fetches and draws nothing. See README.md.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public static final AdSize BANNER = new AdSize();

    /**
     * Ignores both arguments; the SDK sizes the banner from the width.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
