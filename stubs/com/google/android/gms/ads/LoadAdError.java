/*
 * Stand-in for the Google Mobile Ads SDK, which is not served at the API this app calls: it
 * fetches and draws nothing. See README.md.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
