package com.peldetia.nailsalon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ImageView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * The part of a phone that Robolectric leaves out: a new process, the sounds of res/raw, and
 * MusicService run when the app starts, binds or stops it.
 */
final class Host {
    /**
     * The one MusicService for the test. Bindings are routed to it, and serve() starts or destroys
     * it.
     */
    static ServiceController<MusicService> music;

    private Host() {
    }

    static void boot() throws IllegalAccessException {
        // Static fields keep their values from one test to the next, so they are reset first.
        FierbaseDatabaseHelper.adsData.clear();
        HomeActivity.mServ = null;
        PickOneVideoActivty.mServ = null;
        // Defaults that a test may change: no interstitial fill, and showing one does not fail.
        MobileAds.setFillForTests(false);
        InterstitialAd.setShowFailsForTests(false);
        // Gives every sound in res/raw a length of 2000 ms and no preparation delay, so
        // MediaPlayer can prepare and play it.
        for (Field raw : R.raw.class.getFields()) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(uri(raw.getInt(null))),
                    new ShadowMediaPlayer.MediaInfo(2000, 0));
        }
        Application app = RuntimeEnvironment.getApplication();
        music = Robolectric.buildService(MusicService.class).create();
        // A bindService call from the app receives this service's binder, so every screen binds to
        // the same instance.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MusicService.class), music.get().onBind(null));
    }

    /** Starts and stops MusicService as the app has asked; a bound service outlives its stop. */
    static void serve() {
        idle();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Each start the app asked for since the last call is delivered to the one service.
        for (Intent started; (started = app.getNextStartedService()) != null; ) {
            music.withIntent(started).startCommand(0, 1);
        }
        // A stop destroys the service only when no connection is still bound to it.
        if (app.getNextStoppedService() != null && app.getBoundServiceConnections().isEmpty()) {
            music.destroy();
        }
    }

    /** The ad list, fetched as IntroActivty fetches it. */
    static void fetchAds() {
        new FierbaseDatabaseHelper(null).getAds();
        // Runs the work the fetch posted to the main thread before the test goes on.
        idle();
    }

    /**
     * Marks each package as installed, so the app treats those promoted apps as already on the
     * phone.
     */
    static void install(String... packageNames) {
        for (String packageName : packageNames) {
            PackageInfo info = new PackageInfo();
            info.packageName = packageName;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
    }

    static void offline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, IsOnline reports offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String uri(int rawId) {
        // A raw resource URI is the package followed by the numeric resource id.
        return "android.resource://com.peldetia.nailsalon/" + rawId;
    }

    /** Waits up to five seconds, running the main thread's work, until the condition holds. */
    static boolean await(BooleanSupplier condition) throws InterruptedException {
        // 100 rounds of 50 ms give 5000 ms in all, and the main looper is idled each round.
        for (int waited = 0; waited < 5000; waited += 50) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            // A real sleep, so that work on other threads, such as Glide's loading, can progress.
            Thread.sleep(50);
        }
        return false;
    }

    /** Which of the pictures the view shows once Glide has loaded it, waiting up to five seconds; or 0. */
    static int awaitPicture(ImageView view, int... pictures) throws InterruptedException {
        int[] colours = new int[pictures.length];
        for (int i = 0; i < pictures.length; i++) {
            // Pictures are told apart by their top-left pixel, so each must differ there.
            colours[i] = BitmapFactory.decodeResource(view.getResources(), pictures[i]).getPixel(0, 0);
        }
        int[] shown = {0};
        await(() -> {
            if (view.getDrawable() instanceof BitmapDrawable) {
                int colour = ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
                for (int i = 0; i < pictures.length; i++) {
                    if (colours[i] == colour) {
                        // If several pictures match, the last one wins. The result stays 0 when
                        // none matches.
                        shown[0] = pictures[i];
                    }
                }
            }
            return shown[0] != 0;
        });
        return shown[0];
    }

    /** The next screen that the activity opened, waiting for one up to five seconds. */
    static Intent awaitStarted(Activity activity) throws InterruptedException {
        // Peeks, so the started intent stays queued until it is taken below.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
