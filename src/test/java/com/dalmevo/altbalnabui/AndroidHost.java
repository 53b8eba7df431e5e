/*
 * Base for the Robolectric tests. launch, next and openTitles walk through activities the way the
 * host would, and later and logged let a test advance time and read the log. endProcess runs after
 * every test. The static helpers keep no state of their own; they act on Robolectric's shadows,
 * looper and log, and on library singletons. A test calls launch first, since it registers the
 * providers and the media and frame settings that the app needs.
 */
package com.dalmevo.altbalnabui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

/**
 * The host's part that Robolectric leaves out, for the start and the tests: the manifest's content
 * providers, media info for the click sound, frames in time, starting the activity that another
 * asked for, rotation, an installed browser and a fresh process for each test; and a user's tap.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AndroidHost {
    /**
     * The process ends after each test: the library singletons that outlive Robolectric's own
     * reset go back to how a new process has them, so that the next application starts afresh.
     */
    @After
    public void endProcess() throws Exception {
        // AppInitializer's singleton remembers which initializers already ran; clearing it lets
        // androidx.startup run them again for the next application.
        Field initializer = AppInitializer.class.getDeclaredField("sInstance");
        initializer.setAccessible(true);
        initializer.set(null, null);
        LifecycleOwner owner = ProcessLifecycleOwner.get();
        // These are the values a fresh ProcessLifecycleOwner holds: no started or resumed
        // activities, pause and stop already sent, and a new registry with no old observers. The
        // names must match the library's private fields, or getDeclaredField throws during
        // teardown.
        Object[][] fresh = {{"startedCounter", 0}, {"resumedCounter", 0}, {"pauseSent", true}, {"stopSent", true},
                {"registry", new LifecycleRegistry(owner)}};
        for (Object[] value : fresh) {
            Field field = ProcessLifecycleOwner.class.getDeclaredField((String) value[0]);
            field.setAccessible(true);
            field.set(owner, value[1]);
        }
    }

    /** Launches the manifest's launcher activity, as Android does when the app starts. */
    static ActivityController<? extends Activity> launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager packageManager = app.getPackageManager();
        // The providers come from the package info of the manifest; each is created under its
        // authority before any activity starts, as the host does.
        ProviderInfo[] providers = packageManager.getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
        // Every media source reports a 100 ms length and no preparation delay, so the click sound
        // can prepare and play at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Frames come as the clock passes, as on a screen, not at once: the text page's auto scroll
        // animation never ends.
        ShadowChoreographer.setPaused(true);
        // The launcher component is found through the launch intent instead of by name, so the
        // tests follow the manifest.
        Intent launcher = packageManager.getLaunchIntentForPackage(app.getPackageName());
        // setup runs create, start, post-create, resume and visible, so the returned activity is
        // on screen.
        return Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup();
    }

    /** Starts, as the host would, the activity that the given one last asked for. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> next(Activity from) throws Exception {
        // The intent is taken off the queue, so a second next for the same request gets null and
        // throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> activity = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(activity, intent).setup();
    }

    /** Opens the titles list from home's titles button. */
    static ActivityController<MainActivity> openTitles() throws Exception {
        Activity home = launch().get();
        tap(home, "الفهرس");
        return next(home);
    }

    /** Installs a browser that answers the given link. */
    static void browserFor(Activity activity, String link) {
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), browser);
    }

    /** Turns the screen: Android makes the activity anew and shows it, which Robolectric leaves out. */
    static <T extends Activity> T rotate(ActivityController<T> controller) {
        Configuration turned = new Configuration(controller.get().getResources().getConfiguration());
        // Swaps landscape and portrait; any other orientation, such as undefined, becomes
        // landscape.
        turned.orientation = turned.orientation == Configuration.ORIENTATION_LANDSCAPE
                ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
        // configurationChange makes the activity anew when it does not handle the change itself;
        // visible attaches the new window. The returned instance is the new activity.
        return controller.configurationChange(turned).visible().get();
    }

    /** Lets the clock run on for the given time, a frame at a time, as a screen does. */
    static void later(long millis) {
        // Steps of 16 ms, about one frame at 60 Hz. The total rounds up to whole steps: 100 ms
        // runs 7 steps, which is 112 ms.
        for (long passed = 0; passed < millis; passed += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** How many lines under the tag the app has logged that start with the message. */
    static long logged(String tag, String message) {
        // Matches by prefix, so messages with trailing details still count; every matching line
        // logged so far is counted.
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.startsWith(message)).count();
    }

    /** Taps the view that shows the given label. */
    static void tap(Activity activity, String label) {
        ArrayList<View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, label, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches the label as a case-insensitive substring, and the first match
        // is tapped; no match throws IndexOutOfBoundsException.
        views.get(0).performClick();
    }
}
