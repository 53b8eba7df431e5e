/*
 * Checks GlobalVar's app-open ad flow only through log lines: loads counts finished loads and
 * shows counts displays. The activity's lifecycle is driven to send the process to the background
 * and back.
 */
package com.dalmevo.altbalnabui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Date;

public class AppOpenAdTest extends AndroidHost {
    private static long loads() {
        return logged("AppOpenAdManager", "onAdLoaded.");
    }

    private static long shows() {
        return logged("Ads", "AppOpenAd shown");
    }

    @Test
    public void appStartInstallsMultidexInitialisesAdsAndWatchesTheProcess() throws Exception {
        launch();
        // Each start-up step must leave exactly one log line, so a repeated initialisation fails
        // these counts.
        assertEquals(1, logged("MultiDex", "VM has multidex support"));
        assertEquals(1, logged("home_main", "Google Mobile Ads SDK Version: stand-in"));
        assertEquals(1, logged("AppOpenAdManager", "The app open ad is not ready yet."));
    }

    @Test
    public void firstForegroundLoadsAnAdThatTheNextForegroundShowsThenDismissesAndReplaces() throws Exception {
        ActivityController<? extends Activity> home = launch();
        later(100);
        // After the first frames one ad has loaded, but the first start into the foreground shows
        // none.
        assertEquals(1, loads());
        assertEquals(0, shows());
        // Stopping the only activity puts the process in the background; restart brings it back,
        // and the loaded ad shows.
        home.pause().stop();
        later(1000);
        home.restart().resume();
        assertEquals(1, shows());
        later(100);
        assertEquals(1, logged("AppOpenAdManager", "onAdDismissedFullScreenContent."));
        // Dismissing the ad starts a new load, which brings the count to 2.
        assertEquals(2, loads());
    }

    @Test
    public void loadsDoNotOverlapAFreshAdIsShownOnceAndAnAdOlderThanFourHoursCountsAsNone() throws Exception {
        Activity home = launch().get();
        GlobalVar app = (GlobalVar) home.getApplication();
        later(100);
        int[] told = {0};
        GlobalVar.OnShowAdCompleteListener listener = () -> told[0]++;
        // The manager's private loadTime is set directly so the ad can be aged without waiting.
        Field manager = GlobalVar.class.getDeclaredField("appOpenAdManager");
        manager.setAccessible(true);
        Field loadTime = manager.getType().getDeclaredField("loadTime");
        loadTime.setAccessible(true);
        // Four hours and one second old counts as no ad. Both calls report completion at once, so
        // told reaches 2, and a new load runs, so loads is 2.
        loadTime.set(manager.get(app), new Date().getTime() - 4 * 3600000L - 1000);
        app.showAdIfAvailable(home, listener);
        app.showAdIfAvailable(home, listener);
        assertEquals(2, told[0]);
        later(100);
        assertEquals(2, loads());
        // One minute short of four hours counts as fresh. The first call shows the ad. The second
        // finds it already showing and does not call the listener, so told stays 2 until the
        // dismissal raises it to 3 and starts the third load.
        loadTime.set(manager.get(app), new Date().getTime() - 4 * 3600000L + 60000);
        app.showAdIfAvailable(home, listener);
        app.showAdIfAvailable(home, listener);
        assertEquals(1, shows());
        assertEquals(1, logged("AppOpenAdManager", "The app open ad is already showing."));
        assertEquals(2, told[0]);
        later(100);
        assertEquals(3, told[0]);
        assertEquals(3, loads());
    }
}
