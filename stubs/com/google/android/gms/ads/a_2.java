/*
 * Stand-in for the Google Mobile Ads SDK, which is not served at the API this app calls: it
 * fetches and draws nothing. See README.md.
 */
package com.google.android.gms.ads;

/** An ad error. */
public class a_2 {
    private final String message;

    public a_2(String message) {
        this.message = message;
    }

    /** The error's message. */
    public String c() {
        return message;
    }
}
