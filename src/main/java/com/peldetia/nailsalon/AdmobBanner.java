package com.peldetia.nailsalon;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * Shows the AdMob banner once it loads and falls back to the local ImageView R.id.Ad when loading
 * fails, so only one of the two is visible after either callback.
 */
public class AdmobBanner {
    final AdView mAdView;
    Activity activity;
    ImageView myAd;

    public AdmobBanner(Activity activity) {
        this.activity = activity;
        mAdView = activity.findViewById(R.id.adView);
        myAd = activity.findViewById(R.id.Ad);
    }


    /**
     * isItIntroActivty picks whose music service is paused when the ad opens: HomeActivity's when
     * true, PickOneVideoActivty's otherwise.
     */
    public void bannerAd(boolean isItIntroActivty) {

        // Create an ad request.
        final AdRequest adRequestIntro = new AdRequest.Builder().build();

        // Start loading the ad.
        mAdView.loadAd(adRequestIntro);

        // Set an AdListener on the AdView to respond to lifecycle events.
        mAdView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
                myAd.setVisibility(View.GONE);
            }


            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mAdView.setVisibility(View.GONE);
                myAd.setVisibility(View.VISIBLE);
            }


            public void onAdOpened() {
                // Any exception from pausing the music is swallowed so it cannot escape the ad
                // callback.
                try {
                    if (isItIntroActivty) {
                        if (HomeActivity.mServ != null)
                            HomeActivity.mServ.pauseMusic();
                    } else {
                        if (PickOneVideoActivty.mServ != null)
                            PickOneVideoActivty.mServ.pauseMusic();
                    }
                } catch (Exception ignored) {
                }

            }

            public void onAdClicked() {
            }



            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.

                mAdView.loadAd(adRequestIntro);
            }


        });

    }


}
