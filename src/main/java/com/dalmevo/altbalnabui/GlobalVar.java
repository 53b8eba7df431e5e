/*
 * Keeps app-wide screen tracking strings and runs the app open ad cycle. Activity start callbacks
 * record the current activity. When the process lifecycle reports onStart, the inner
 * AppOpenAdManager shows a cached ad on that activity or, if none is fresh, starts loading one. A
 * loaded ad counts as fresh for four hours and is shown once; after dismissal or a failure to
 * show, it is dropped and a replacement is loaded. onActivityStarted reads the manager's
 * isShowingAd flag, and appOpenAdManager is created in onCreate, so the delegating methods need
 * onCreate to have run first.
 */
package com.dalmevo.altbalnabui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Date;

/**
 * Application-wide holder for screen-tracking strings and the app open ad. It receives every
 * activity's lifecycle callbacks and is also passed to
 * ProcessLifecycleOwner.get().getLifecycle().addObserver in onCreate.
 */
public class GlobalVar extends Application implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    private AppOpenAdManager appOpenAdManager;
    /**
     * Last activity reported by onActivityStarted while no ad was showing; it hosts the ad shown
     * when the process starts.
     */
    private Activity currentActivity;

    /**
     * Starts as "index". The setters below store whatever they are given, including null, and
     * previousScreen and referrer start null.
     */
    private String screenName = "index";

    private String previousScreen;

    private String referrer;

    /**
     * Called once per request on each path that ends without an ad on screen: at once when no
     * fresh ad exists, or after dismissal or a failure to show. A request made while an ad is
     * already showing never calls it.
     */
    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    public String getScreenName() {
        return screenName;
    }

    public String getPreviousScreen() {
        return previousScreen;
    }

    public String getReferrer() {
        return referrer;
    }

    public void setScreenName(String scn) {
        screenName = scn;
    }

    public void setPreviousScreen(String scr) {
        previousScreen = scr;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    /**
     * Lets activities request the ad with their own listener, unlike the process onStart path,
     * which passes a no-op one.
     */
    public void showAdIfAvailable(final Activity activity, OnShowAdCompleteListener onShowAdCompleteListener) {
        appOpenAdManager.showAdIfAvailableWithCallback(activity, onShowAdCompleteListener);
    }


    /**
     * Holds at most one loaded ad, plus flags that block a second load while one is running and a
     * second show while an ad is up.
     */
    private class AppOpenAdManager {
        /**
         * Read from resources when the manager is constructed, which happens in onCreate after the
         * base context is attached.
         */
        private final String adUnitId = getString(R.string.admob_open);
        private boolean isLoadingAd = false;
        private boolean isShowingAd = false;
        private AppOpenAd appOpenAd = null;
        /**
         * Wall-clock milliseconds when the current ad finished loading. It is 0 until the first
         * load, which has no effect because appOpenAd is null until then.
         */
        private long loadTime = 0;

        public AppOpenAdManager() {
        }

        private void loadAd(Context context) {
            // Skips the request while one is in flight or while a fresh ad is held. A stale ad
            // does not block the request, so it gets replaced.
            if (isLoadingAd || isAdAvailable()) {
                return;
            }

            isLoadingAd = true;
            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(
                    context, adUnitId, request,
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            appOpenAd = ad;
                            isLoadingAd = false;
                            loadTime = (new Date()).getTime();

                            Log.d("AppOpenAdManager", "onAdLoaded.");
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Clearing the flag lets the next show request try again, and
                            // appOpenAd keeps whatever it held before.
                            isLoadingAd = false;
                            Log.d("AppOpenAdManager", "onAdFailedToLoad: " + loadAdError.getMessage());
                        }
                    }
            );
        }

        private boolean isAdAvailable() {
            return appOpenAd != null && isLoadedWithin(4L);
        }

        /**
         * Compares elapsed time with numHours in milliseconds, using a strict less-than. With 4
         * hours the limit is 14,400,000 ms, so an ad loaded 3 h 59 min ago counts and one loaded
         * exactly 4 h ago does not.
         */
        private boolean isLoadedWithin(long numHours) {
            long dateDifference = (new Date()).getTime() - this.loadTime;
            long numMilliSecondsPerHour = 3600000;
            return (dateDifference < (numMilliSecondsPerHour * numHours));
        }

        private void showAdIfAvailable(final Activity activity) {
            // Used by the process onStart path, where nothing waits for the ad to finish.
            showAdIfAvailableWithCallback(activity, new OnShowAdCompleteListener() {
                @Override
                public void onShowAdComplete() {
                }
            });
        }

        /**
         * Show the ad if one isn't already showing.
         */
        private void showAdIfAvailableWithCallback(final Activity activity, OnShowAdCompleteListener onShowAdCompleteListener) {
            // If the app open ad is already showing, do not show the ad again.
            if (isShowingAd) {
                Log.d("AppOpenAdManager", "The app open ad is already showing.");
                return;
            }

            // If the app open ad is not available yet, invoke the callback then load the ad.
            if (!isAdAvailable()) {
                Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
                // The listener runs before the load starts, so the caller continues at once and
                // this request never shows the ad it triggers.
                onShowAdCompleteListener.onShowAdComplete();
                loadAd(activity);
                return;
            }

            Log.d("AppOpenAdManager", "Will show ad.");
            // Dismissal and a failure to show reset state the same way: drop the ad, clear
            // isShowingAd, notify the listener, then load a replacement.
            appOpenAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            appOpenAd = null;
                            isShowingAd = false;

                            Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
                            onShowAdCompleteListener.onShowAdComplete();
                            loadAd(activity);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            appOpenAd = null;
                            isShowingAd = false;

                            Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
                            onShowAdCompleteListener.onShowAdComplete();
                            loadAd(activity);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
                        }
                    });
            // Set before calling show, so onActivityStarted leaves currentActivity unchanged from
            // here until dismissal or a failure to show clears the flag.
            isShowingAd = true;
            appOpenAd.show(activity);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs secondary dex files once the base context is attached, before onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered before the manager exists. The activity start callbacks read
        // appOpenAdManager, which is assigned later in this method, before any activity is
        // created.
        registerActivityLifecycleCallbacks(this);

        Log.d("home_main", "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });

        // Register the Application class to track lifecycle events.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        appOpenAdManager = new AppOpenAdManager();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Activities started while an ad is showing are not recorded, so currentActivity stays on
        // the activity the ad was shown over.
        if (!appOpenAdManager.isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
        // Runs when the process moves to the foreground and shows or loads the ad using the
        // activity that last started while no ad was up.
        appOpenAdManager.showAdIfAvailable(currentActivity);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

}
