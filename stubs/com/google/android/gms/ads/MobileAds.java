/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry here
 * serves. It answers "no fill", as the service does for placeholder ad unit ids; see MobileAds.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();
    private static boolean fill;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        post(() -> listener.onInitializationComplete(new InitializationStatus() {
        }));
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    /** For tests only: whether ads fill from now on (they do not unless a test says so). */
    public static void setFillForTests(boolean fillAds) {
        fill = fillAds;
    }

    /** Runs one of the two on the main thread: whenFilled if ads fill, else whenNotFilled. */
    public static void answer(Runnable whenFilled, Runnable whenNotFilled) {
        post(() -> (fill ? whenFilled : whenNotFilled).run());
    }

    /** Ad callbacks arrive on the main thread, after the call that asked for them has returned. */
    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
