/*
 * Runs the home screen: it starts push notifications and Google Mobile Ads, shows a banner, a
 * native ad and a preloaded interstitial, and wires buttons for sharing, rating, MainActivity and
 * About. The interstitial field is filled by the load callback in onCreate and read by the about
 * and fahrs click handlers. Each handler starts its activity and shows the ad only when one has
 * loaded. Back opens an exit dialog whose exit button unlocks after a countdown and whose third
 * button wipes the app's data directory and ends the process. Font scale is pinned to 1 for this
 * activity.
 */
package com.dalmevo.altbalnabui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.onesignal.OneSignal;

import java.io.File;

public class home_main extends AppCompatActivity {
    /**
     * Banner view; onCreate loads it with the shared ad request.
     */
    private AdView adView;

    /**
     * Null until the load callback in onCreate succeeds and set back to null on failure; about and
     * fahrs check it before showing.
     */
    private InterstitialAd interstitialAd;


    /**
     * Depth-first delete that returns true only when every file removal succeeded; a null file or
     * an empty directory gives true. The directory branch deletes only the entries inside, so the
     * directories themselves remain.
     */
    public static boolean deleteRecursively(File file) {
        boolean b = true;
        if (file != null) {
            if (file.isDirectory()) {
                String[] list = file.list();
                for (int i = 0; i < list.length; i++) {
                    // The recursive call comes before && b so a previous failure does not
                    // short-circuit it and later entries are still deleted.
                    b = deleteRecursively(new File(file, list[i])) && b;
                }
            } else {
                b = file.delete();
            }
        }
        return b;
    }



    /**
     * Builds the exit dialog from the exit_dialog layout and looks up its buttons only after
     * show(), when the dialog's content views are in place.
     */
    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.exit_dialog, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        TextView exitBtn = dialog.findViewById(R.id.dialog_exit);
        TextView cancelBtn = dialog.findViewById(R.id.dialog_cancel);
        TextView rnkBtn = dialog.findViewById(R.id.dialog_rnke);
        // The exit button only becomes active after a 3 second countdown
        new CountDownTimer(3 * 1000, 1000) {
            @Override
            public void onFinish() {
                // The click listener is attached only here, so taps during the countdown have no
                // handler at all.
                exitBtn.setEnabled(true);
                exitBtn.setText("نعم");
                exitBtn.setOnClickListener(view -> {
                    dialog.dismiss();
                    // finishAffinity closes this activity and every activity below it in the same
                    // task.
                    finishAffinity();
                });
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down, e.g. 2999 ms left shows (2) and 999 ms shows (0).
                exitBtn.setText(String.format("نعم (%d)", millisUntilFinished / 1000));
            }
        }.start();
        // Stays disabled until onFinish re-enables it three seconds later.
        exitBtn.setEnabled(false);

        cancelBtn.setOnClickListener(v -> dialog.dismiss());

        rnkBtn.setOnClickListener(v -> {
            dialog.dismiss();
            // Wipes the data directory and schedules the process exit, as described in
            // clearAppData.
            clearAppData();
        });

        // The native ad request is fired after show(); the listener finds native_ad_4 inside this
        // dialog, so the ad is placed in the dialog's layout.
        AdLoader.Builder builder2 = new AdLoader.Builder(this, getString(R.string.admob_native_id3));
        builder2.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                NativeTemplateStyle styles = new
                        NativeTemplateStyle.Builder().build();

                TemplateView template = dialog.findViewById(R.id.native_ad_4);
                template.setStyles(styles);
                boolean isLoaded = nativeAd != null;
                if (isLoaded) {
                    template.setNativeAd(nativeAd);
                }
                // Hides the template when no ad object arrived, so the dialog does not keep an
                // empty slot.
                template.setVisibility(isLoaded ? View.VISIBLE : View.GONE);
            }
        });
        AdLoader adLoader = builder2.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }


    /**
     * Same pattern as the exit dialog with the more_app layout: the first button opens a Play
     * Store link, the second dismisses, and a native ad fills native_ad_4.
     */
    private void showMoreAppsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.more_app, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        TextView exitBtn = dialog.findViewById(R.id.dialog_exit);
        TextView cancelBtn = dialog.findViewById(R.id.dialog_cancel);


        // Launches the link with ACTION_VIEW and the BROWSABLE category and leaves the dialog open
        // behind it.
        exitBtn.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse("https://play.google.com/store/apps/collection/cluster?clp=igM4ChkKEzg0MDQ3NTEyMTAyNjUxMTg4MjYQCBgDEhkKEzg0MDQ3NTEyMTAyNjUxMTg4MjYQCBgDGAA%3D:S:ANO1ljKNJQs&gsr=CjuKAzgKGQoTODQwNDc1MTIxMDI2NTExODgyNhAIGAMSGQoTODQwNDc1MTIxMDI2NTExODgyNhAIGAMYAA%3D%3D:S:ANO1ljIcZso"));
            startActivity(intent);
        });

        cancelBtn.setOnClickListener(v -> dialog.dismiss());


        AdLoader.Builder builder2 = new AdLoader.Builder(this, getString(R.string.admob_native_id3));
        builder2.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                NativeTemplateStyle styles = new
                        NativeTemplateStyle.Builder().build();

                TemplateView template = dialog.findViewById(R.id.native_ad_4);
                template.setStyles(styles);
                boolean isLoaded = nativeAd != null;
                if (isLoaded) {
                    template.setNativeAd(nativeAd);
                }
                template.setVisibility(isLoaded ? View.VISIBLE : View.GONE);
            }
        });
        AdLoader adLoader = builder2.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Deletes every entry in the app's data directory, found as the parent of the cache directory,
     * except lib, which removes databases and shared preferences such as page_data. The process is
     * then ended five seconds later with System.exit(0); the next launch starts with an empty data
     * directory.
     */
    public void clearAppData() {
        File cacheDirectory = this.getCacheDir();
        File applicationDirectory = new File(cacheDirectory.getParent());
        if (applicationDirectory.exists()) {
            String[] filesToDeleteArr = applicationDirectory.list();
            Toast.makeText(getApplicationContext(), "جاري حذف البيانات وإعادة تشغيل التطبيق", Toast.LENGTH_LONG).show();

            // Delete everything in the app's data directory except the native libraries
            for (String s : filesToDeleteArr) {
                if (!s.equals("lib")) {
                    File toDelete = new File(applicationDirectory, s);
                    deleteRecursively(toDelete);
                }
            }
            // Shown after the loop, so all deletions above have already run on the main thread
            // when it appears.
            Toast.makeText(getApplicationContext(), "تم حذف البيانات بنجاح، جاري إعادة تشغيل التطبيق", Toast.LENGTH_SHORT).show();
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The 5000 ms delay gives the toasts time to display before the process ends.
                    System.exit(0);
                }
            }, 5000);
        }
    }


    public void about(View view) {
        // The activity is started first and the interstitial is then shown over it if one has
        // loaded; otherwise only a log line is written.
        startActivity(new Intent(this, About.class));
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            Log.d("MainActivity", "The rewarded ad wasn't ready yet.");
        }

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Ignore the system font scale
        Configuration configuration;
        // Copies the base configuration and forces fontScale to 1 in the override, e.g. a system
        // scale of 1.3 still renders text at 1.0 in this activity.
        configuration = new Configuration(newBase.getResources().getConfiguration());
        configuration.fontScale = 1;
        applyOverrideConfiguration(configuration);
    }

    public void fahrs(View view) {
        // create() returns an already prepared player for the raw resource, so start() can follow
        // at once.
        MediaPlayer clickSound = MediaPlayer.create(this, R.raw.button_click);
        // Each tap makes its own player, so each one frees itself when its sound ends.
        clickSound.setOnCompletionListener(MediaPlayer::release);
        clickSound.start();
        // Same start-then-show order as about.
        startActivity(new Intent(this, MainActivity.class));
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            Log.d("MainActivity", "The rewarded ad wasn't ready yet.");
        }

    }

    public void myapp(View view) {
        showMoreAppsDialog();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never finishes the activity directly; leaving goes through
        // the exit dialog's countdown button.
        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_main);

        // Verbose output from the push SDK goes to logcat only, with no on-screen alerts.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");


        // The completion callback is empty; the ad loads below are issued without waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.admob_hom));
        adView = findViewById(R.id.adView);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // The same adRequest object is passed to the interstitial load below.
        adView.loadAd(adRequest);

        // Uses the same request as the banner, and the result is stored in interstitialAd only
        // when loading succeeds.
        InterstitialAd.load(this, getResources().getString(R.string.admob_in), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("MainActivity", loadAdError.getMessage());
                // A null interstitialAd makes the button handlers skip the ad and log instead.
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                Log.i("MainActivity", "onAdLoaded");
            }
        });
        {
            // Native ad for the home layout's native_ad_1 slot, using the admob_native_id unit
            // rather than the dialogs' admob_native_id3.
            AdLoader.Builder builder2 = new AdLoader.Builder(this, getString(R.string.admob_native_id));
            builder2.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    NativeTemplateStyle styles = new
                            NativeTemplateStyle.Builder().build();

                    TemplateView template = findViewById(R.id.native_ad_1);
                    template.setStyles(styles);
                    boolean isLoaded = nativeAd != null;
                    if (isLoaded) {
                        template.setNativeAd(nativeAd);
                    }
                    // Hides the slot when no ad object arrived, as in the dialogs.
                    template.setVisibility(isLoaded ? View.VISIBLE : View.GONE);
                }
            });
            AdLoader adLoader = builder2.build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
        // Sends plain text through a chooser, with the app name as subject and the share_rabet
        // string as body.
        Button shareBtn = findViewById(R.id.sher);
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                String message = getString(R.string.share_rabet);
                shareIntent.putExtra(Intent.EXTRA_TEXT, message);
                startActivity(Intent.createChooser(shareIntent, "مشاركة"));
            }
        });

        Button btn = findViewById(R.id.rnk);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String appPackageName = getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });
    }
}
