/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry here
 * serves. It answers "no fill", as the service does for placeholder ad unit ids; see MobileAds.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A banner's place in a layout; it shows nothing, and its listener hears whether an ad filled. */
public class AdView extends View {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        // the listener is read when the answer comes, as it may be set after this call
        MobileAds.answer(() -> adListener.onAdLoaded(),
                () -> adListener.onAdFailedToLoad(new LoadAdError("No fill.")));
    }
}
