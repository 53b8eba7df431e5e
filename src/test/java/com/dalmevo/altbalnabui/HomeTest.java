/*
 * Tests the home screen that launch starts. Each test begins in a fresh process with home shown
 * and 100 ms of frames run. It then taps buttons or presses back and checks the intents, dialogs,
 * toasts, sounds and log lines that result.
 */
package com.dalmevo.altbalnabui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HomeTest extends AndroidHost {
    private Activity home;

    @Before
    public void openHome() throws Exception {
        home = launch().get();
        later(100);
    }

    private Dialog dialog() {
        // Lets the dialog's show and its native ad load run before the latest dialog is read.
        later(100);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void homeSetsUpPushAndLoadsTheBannerTheNativeAdAndTheInterstitial() {
        assertTrue(logged("OneSignal", "setAppId called with id: YOUR_ONESIGNAL_APP_ID") > 0);
        assertTrue(logged("Ads", "AdView loaded") > 0);
        assertEquals(View.VISIBLE, home.findViewById(R.id.native_ad_1).getVisibility());
        assertTrue(logged("MainActivity", "onAdLoaded") > 0);
    }

    @Test
    public void titlesAndAboutButtonsOpenTheirScreensWithTheInterstitialAndTheClickSound() {
        // The media provider is replaced so that every source the app asks for is recorded; one
        // entry after a tap means one click sound.
        List<Object> sounds = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sounds.add(source);
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
        tap(home, "الفهرس");
        assertEquals(1, sounds.size());
        // The tap both asks for MainActivity and shows the interstitial once; the about button
        // shows it again, so the count reaches 2.
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, logged("Ads", "InterstitialAd shown"));
        tap(home, "حول التطبيق");
        assertEquals(About.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, logged("Ads", "InterstitialAd shown"));
    }

    @Test
    public void moreAppsDialogOpensTheStoreCollectionOrClosesAndHoldsANativeAd() {
        tap(home, "تطبيقاتنا");
        Dialog dialog = dialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.native_ad_4).getVisibility());
        // In this dialog the exit button asks for the store collection link, while cancel only
        // closes the dialog.
        dialog.findViewById(R.id.dialog_exit).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/collection/cluster?"));
        dialog.findViewById(R.id.dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shareOffersTheShareTextWithTheAppNameAsSubject() {
        home.findViewById(R.id.sher).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // ACTION_CHOOSER wraps the real share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(home.getString(R.string.share_rabet), share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("الطب النبوي", share.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void rateOpensTheMarketLinkOrTheWebLinkWhenNoStoreAppAnswers() {
        home.findViewById(R.id.rnk).performClick();
        // With activity checking off, the market link is started as it is. With checking on and
        // only a browser answering the web link, the market intent fails and the web link is
        // started instead.
        assertEquals("market://details?id=com.dalmevo.altbalnabui", shadowOf(home).getNextStartedActivity().getDataString());
        String web = "https://play.google.com/store/apps/details?id=com.dalmevo.altbalnabui";
        browserFor(home, web);
        shadowOf(home.getApplication()).checkActivities(true);
        home.findViewById(R.id.rnk).performClick();
        assertEquals(web, shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void backAsksBeforeExitWithTheExitButtonLockedForThreeSeconds() {
        home.onBackPressed();
        Dialog dialog = dialog();
        TextView exit = dialog.findViewById(R.id.dialog_exit);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.native_ad_4).getVisibility());
        assertFalse(exit.isEnabled());
        // While the button is locked, its label carries a countdown number.
        assertEquals("نعم (2)", exit.getText().toString());
        // About 2.8 s after back (112 ms plus 2704 ms of frames) the button is still locked, and a
        // click does nothing. At about 3.2 s it is enabled and the count is gone from the label,
        // so a click finishes home.
        later(2700);
        assertFalse(exit.isEnabled());
        exit.performClick();
        assertFalse(home.isFinishing());
        later(400);
        assertTrue(exit.isEnabled());
        assertEquals("نعم", exit.getText().toString());
        exit.performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void cancelClosesTheExitDialog() {
        home.onBackPressed();
        Dialog dialog = dialog();
        dialog.findViewById(R.id.dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void clearDataEmptiesTheDataFolderButLibWithTwoToasts() throws Exception {
        // The app's data folder is the parent of the cache folder; one file goes under lib and one
        // two folders deep under files.
        File data = new File(home.getCacheDir().getParent());
        File kept = new File(data, "lib/native.so");
        File nested = new File(data, "files/a/b.txt");
        kept.getParentFile().mkdirs();
        nested.getParentFile().mkdirs();
        assertTrue(kept.createNewFile() && nested.createNewFile());
        home.onBackPressed();
        // In the exit dialog, dialog_rnke clears the data.
        dialog().findViewById(R.id.dialog_rnke).performClick();
        assertTrue(kept.exists());
        assertFalse(nested.exists());
        // Files are removed but their folders stay.
        assertTrue(nested.getParentFile().isDirectory());
        // Two toasts are shown, and the latest is the success message.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("تم حذف البيانات بنجاح، جاري إعادة تشغيل التطبيق", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteRecursivelyEmptiesNestedFoldersAndLeavesTheFolders() throws Exception {
        File root = new File(home.getFilesDir(), "root");
        File inner = new File(root, "inner");
        inner.mkdirs();
        assertTrue(new File(root, "a.txt").createNewFile() && new File(inner, "b.txt").createNewFile());
        // root ends up holding only the empty inner folder, so it lists one entry.
        assertTrue(home_main.deleteRecursively(root));
        assertTrue(inner.isDirectory());
        assertEquals(0, inner.list().length);
        assertEquals(1, root.list().length);
    }
}
