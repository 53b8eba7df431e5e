/*
 * Stand-in for the Google Mobile Ads SDK, which is not served at the API this app calls: it
 * fetches and draws nothing. See README.md.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    /** The standard banner. */
    public static final AdSize m = new AdSize();

    /** An anchored adaptive banner of the given width in dp. */
    public static AdSize a(Context context, int width) {
        return new AdSize();
    }
}
