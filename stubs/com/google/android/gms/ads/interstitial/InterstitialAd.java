/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry here
 * serves. It answers "no fill", as the service does for placeholder ad unit ids; see MobileAds.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

/**
 * A full-screen ad; shown, it reports itself shown and then, on the main thread, dismissed, or, if
 * a test has said so, it fails to show.
 */
public class InterstitialAd {
    private static boolean showFails;
    private FullScreenContentCallback callback;

    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback loadCallback) {
        MobileAds.answer(() -> loadCallback.onAdLoaded(new InterstitialAd()),
                () -> loadCallback.onAdFailedToLoad(new LoadAdError("No fill.")));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        callback = fullScreenContentCallback;
    }

    /** For tests only: whether loaded ads fail to show from now on (they show unless a test says so). */
    public static void setShowFailsForTests(boolean failToShow) {
        showFails = failToShow;
    }

    /**
     * A real ad shows with no callback and stays until closed; this stub does neither.
     */
    public void show(Activity activity) {
        if (callback != null && showFails) {
            MobileAds.post(() -> callback.onAdFailedToShowFullScreenContent(new AdError("The ad failed to show.")));
        } else if (callback != null) {
            callback.onAdShowedFullScreenContent();
            MobileAds.post(callback::onAdDismissedFullScreenContent);
        }
    }
}
