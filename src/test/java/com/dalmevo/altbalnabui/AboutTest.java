/*
 * Drives the about screen as a user would: home is launched, its about button tapped, and the
 * activity it asked for is built. Each button is then checked through the intent its click asks
 * the host to start.
 */
package com.dalmevo.altbalnabui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;

public class AboutTest extends AndroidHost {
    private About about;

    @Before
    public void openAbout() throws Exception {
        // launch starts a fresh app; the about screen exists only once next builds the intent that
        // home asked for.
        home_main home = (home_main) launch().get();
        tap(home, "حول التطبيق");
        about = AndroidHost.<About>next(home).get();
        // Runs a few frames of queued main-thread work before any test acts.
        later(100);
    }

    private Intent tapped(int id) {
        // getNextStartedActivity takes the intent off the queue, so each call returns the intent
        // of the latest click.
        about.findViewById(id).performClick();
        return shadowOf(about).getNextStartedActivity();
    }

    @Test
    public void mailPageAndWebsiteButtonsOpenTheirLinks() {
        Intent mail = tapped(R.id.but1);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:developer@example.com", mail.getDataString());
        assertEquals("الطب النبوي", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("fb://page/example", tapped(R.id.but2).getDataString());
        assertEquals("https://www.example.com", tapped(R.id.but3).getDataString());
    }

    @Test
    public void pageButtonOpensTheWebPageWhenNothingHandlesTheAppLink() {
        browserFor(about, "https://www.facebook.com/example");
        // With activity checking on, an intent that no installed activity resolves fails to start.
        // The app-link intent then fails, and the button falls back to the web link that the
        // browser answers.
        shadowOf(about.getApplication()).checkActivities(true);
        assertEquals("https://www.facebook.com/example", tapped(R.id.but2).getDataString());
    }

    @Test
    public void backLeavesAndShowsTheRewardedAd() {
        about.onBackPressed();
        assertTrue(about.isFinishing());
        // The ad counts as shown when a line under the Ads tag says so.
        assertTrue(logged("Ads", "RewardedAd shown") > 0);
    }
}
