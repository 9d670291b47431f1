package com.peldetia.nailsalon;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Holds at most one loaded interstitial. Dismissing it, or failing to show it, starts
 * VedioPlayerActivty with nextVideoID and then loads a fresh ad.
 */
public class BigAdAdmob {
    InterstitialAd mInterstitialAd;
    Activity activity;
    String nextVideoID;


    public BigAdAdmob(Activity activity) {
        this.activity = activity;
    }


    /**
     * Loads asynchronously. mInterstitialAd stays null until onAdLoaded runs, so showads returns
     * false right after this call.
     */
    public void loadInterstitial() {
        // Create Ad Request.
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Load Ad with the Request.
        InterstitialAd.load(activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.

                mInterstitialAd = interstitialAd;
                Log.i("151515151", "onAdLoaded");
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Log.d("151515151", "dismissed");

                        // go to  next player
                        Log.d("151515151", nextVideoID);
                        // The receiving activity has to read the same "videoName" extra key.
                        Intent intent = new Intent(activity, VedioPlayerActivty.class);
                        intent.putExtra("videoName", nextVideoID);
                        activity.startActivity(intent);

                        // Load the next interstitial.
                        loadInterstitial();

                    }



                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        Log.d("151515151", "The ad failed to show.");
                        // Opens the next video and loads the next ad, as a dismissed ad does.
                        mInterstitialAd = null;
                        onAdDismissedFullScreenContent();
                    }



                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        mInterstitialAd = null;
                        Log.d("151515151", "The ad was shown.");
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

                Log.i("ContentValues", loadAdError.getMessage());
                // Nothing retries here. A new attempt happens only when loadInterstitial is called
                // again.
                mInterstitialAd = null;


            }
        });
    }

    /**
     * Returns whether showing was started. On false no callback will open the next video, so the
     * caller must navigate itself.
     */
    public boolean showads() {
        // Show the ad if it's ready.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(activity);
            Log.i("55555", "true");
            return true;
        } else {


            Log.i("55555", "false");

            return false;
        }

    }

    /**
     * Sets the video opened after the ad closes. Call it before showads so nextVideoID is set when
     * the dismiss callback runs.
     */
    public void getData(String videoID) {
        nextVideoID = videoID;
    }


}
