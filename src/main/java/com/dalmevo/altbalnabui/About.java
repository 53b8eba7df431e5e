/*
 * Shows an about screen whose buttons open a mail composer, a profile link and a website, and
 * loads a rewarded ad that is shown when the user presses back. onCreate sets the layout, starts
 * the Mobile Ads SDK and requests the ad. The load callback stores the ad in rewardedAd, which
 * onBackPressed reads. onClick1 uses each button's view id to pick its action.
 */
package com.dalmevo.altbalnabui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class About extends AppCompatActivity {

    private RewardedAd rewardedAd;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The ad is shown after the default back handling has run, with this activity as its host.
        if (rewardedAd != null) {
            rewardedAd.show(About.this);
        } else {
            Log.d("About", "The rewarded ad wasn't ready yet.");
        }
    }

    /**
     * Only the but1 case leaves the switch holding an intent and reaches the startActivity at the
     * end. The other cases start their own activity and return, and unknown ids do nothing.
     */
    public void onClick1(View view) {
        Intent browse;
        switch (view.getId()) {
            case R.id.but1:
                browse = new Intent(Intent.ACTION_SENDTO);
                browse.setData(Uri.parse("mailto:" + getString(R.string.developer_email))); // only email app
                browse.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                break;
            case R.id.but2:
                String url = getString(R.string.developer_name);
                // If no app can handle the developer_name URI, the fb_page URI is opened instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException anf) {
                    browse = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.fb_page)));
                    startActivity(browse);
                }
                return;
            case R.id.but3:
                browse = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.website)));
                startActivity(browse);
                return;
            default:
                return;
        }
        startActivity(browse);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.about);

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    // The completion status is ignored, and the ad request below does not wait for
                    // initialization to finish.
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // Initialize rewarded ad
        AdRequest adRequest = new AdRequest.Builder().build();
        // rewardedAd stays null until onAdLoaded delivers an ad. onAdFailedToLoad resets it to null,
        // so onBackPressed then only logs.
        RewardedAd.load(
                this,
                getResources().getString(R.string.admob_in),
                adRequest,
                new RewardedAdLoadCallback() {

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        rewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        rewardedAd = ad;
                    }
                }
        );
    }
}
