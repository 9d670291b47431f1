/*
 * Robolectric tests of the home screen: its labels in the saved language, the music it starts and
 * binds, the own ad and its store link, the rotating pictures, and the back-key dialog. That
 * dialog offers a promoted app, the store search or a plain exit. Each test boots the host and
 * fetches the ad list, builds the activity, then lets Host.serve run the service start the
 * activity asked for.
 */
package com.peldetia.nailsalon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * The publisher's store search, expected from the our-apps button and from the back dialog
     * once every promoted app is installed.
     */
    private static final String STORE_SEARCH = "market://search?q=pub:sampledeveloper";

    @Before
    public void setUp() throws Exception {
        Host.boot();
        Host.fetchAds();
    }

    /**
     * Host.serve must follow setup, because the activity only requests MusicService and the host
     * runs the start command afterwards.
     */
    private static HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Host.serve();
        return home;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Back opens the dialog, and idling the main looper lets it appear before it is read as the
     * latest dialog.
     */
    private static Dialog exitDialog(HomeActivity home) {
        home.onBackPressed();
        Host.idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void homeShowsLabelsMusicAndOwnAdWhoseTapOpensItsStorePage() throws Exception {
        Host.prefs().edit().putString("lang", "português").commit();
        HomeActivity home = home();
        assertEquals("começar", text(home.findViewById(R.id.startButtonHomeActivty)));
        assertEquals("Nossos Aplicativos", text(home.findViewById(R.id.sharetButtonHomeActivty)));
        assertEquals("língua", text(home.findViewById(R.id.ratetButtonHomeActivty)));
        assertSame(Host.music.get(), HomeActivity.mServ);
        assertTrue(Host.music.get().mPlayer.isPlaying());

        // Once the list from setUp is loaded, adView is expected gone and the own ad image
        // visible.
        assertEquals(View.GONE, home.findViewById(R.id.adView).getVisibility());
        ImageView ad = home.findViewById(R.id.Ad);
        assertEquals(View.VISIBLE, ad.getVisibility());
        // The shown ad may be either picture, and the store link checked below follows it: png
        // means app1, png3 means app4.
        int picture = Host.awaitPicture(ad, R.drawable.png, R.drawable.png3);
        ad.performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.promoted.app" + (picture == R.drawable.png ? 1 : 4),
                store.getDataString());
        // Opening the store is expected to pause the music.
        assertFalse(Host.music.get().mPlayer.isPlaying());
    }

    @Test
    public void musicPausesOnHomeKeyRecentAppsAndInTheBackground() {
        // Starting the process lifecycle owner lets the activity observe the app going to the
        // background, which the last steps rely on.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        Host.serve();
        MusicService music = Host.music.get();
        for (String reason : new String[] {"homekey", "recentapps"}) {
            assertTrue(music.mPlayer.isPlaying());
            // Each reason is sent as the system would send it. Afterwards, pause and resume bring
            // the music back for the next round.
            controller.get().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
            Host.idle();
            assertFalse(reason, music.mPlayer.isPlaying());
            controller.pause().resume();
        }
        assertTrue(music.mPlayer.isPlaying());
        controller.pause().stop();
        // The process lifecycle reports the background only after a short delay, so a second of
        // looper time passes before the music is expected to be stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(music.mPlayer.isPlaying());
    }

    @Test
    public void aClosedHomeScreenNoLongerObservesTheProcess() {
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // The observer count must match before and after a full lifecycle, so destroy has to
        // remove whatever observer the activity added.
        int observers = process.getObserverCount();
        Robolectric.buildActivity(HomeActivity.class).setup().pause().stop().destroy();
        assertEquals(observers, process.getObserverCount());
    }

    @Test
    public void picturesRotateEveryFewSeconds() throws Exception {
        ImageView front = home().findViewById(R.id.view3);
        int first = shadowOf(front.getDrawable()).getCreatedFromResId();
        // Runs the looper for up to five seconds until the drawable's source resource differs from
        // the first one.
        assertTrue(Host.await(() -> shadowOf(front.getDrawable()).getCreatedFromResId() != first));
    }

    @Test
    public void adListNotYetLoadedIsFetchedAndTheAdShownThreeSecondsLater() throws Exception {
        // Clearing the list fetched in setUp makes the screen fetch it itself. It holds five
        // entries right after setup, but the click listener only appears later.
        FierbaseDatabaseHelper.adsData.clear();
        HomeActivity home = home();
        ImageView ad = home.findViewById(R.id.Ad);
        assertEquals(5, FierbaseDatabaseHelper.adsData.size());
        assertFalse(ad.hasOnClickListeners());
        assertTrue(Host.await(ad::hasOnClickListeners));
    }

    @Test
    public void ourAppsOpensTheStoreSearchAndPausesMusic() {
        HomeActivity home = home();
        home.findViewById(R.id.sharetButtonHomeActivty).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE_SEARCH, store.getDataString());
        assertFalse(Host.music.get().mPlayer.isPlaying());
    }

    /** Online. */
    @Test
    public void backOffersAPromotedAppWhoseYesOpensItsPageAndNoClosesTheApp() throws Exception {
        // With app1 and app4 installed, the offer is expected to be app2 or app5, and the text and
        // picture are checked against whichever was chosen.
        Host.install("com.example.promoted.app1", "com.example.promoted.app4");
        HomeActivity home = home();
        Dialog dialog = exitDialog(home);
        String offered = home.adDialogInfo.getPackgeName();
        assertTrue(offered.equals("com.example.promoted.app2") || offered.equals("com.example.promoted.app5"));
        assertEquals("Do you want to download" + home.adDialogInfo.getDialogText() + "؟",
                text(dialog.findViewById(R.id.dialogText)));
        // Worked case: an offer of app2 expects "Promoted App 2" and img2; otherwise it expects
        // "Promoted App 5" and img5.
        boolean second = offered.endsWith("2");
        assertTrue(text(dialog.findViewById(R.id.dialogText)).contains("Promoted App " + (second ? 2 : 5)));
        assertEquals(second ? R.drawable.img2 : R.drawable.img5,
                Host.awaitPicture(dialog.findViewById(R.id.imageView), R.drawable.img2, R.drawable.img5));

        // Yes opens the store page without finishing; No then finishes the activity.
        dialog.findViewById(R.id.yesExitDB).performClick();
        assertEquals("market://details?id=" + offered, shadowOf(home).getNextStartedActivity().getDataString());
        assertFalse(home.isFinishing());
        dialog.findViewById(R.id.noExitDB).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void backWithEveryPromotedAppInstalledOffersTheStoreSearch() {
        Host.install("com.example.promoted.app1", "com.example.promoted.app2", "com.example.promoted.app3",
                "com.example.promoted.app4", "com.example.promoted.app5");
        HomeActivity home = home();
        // With every promoted app installed, the ad gets no click listener and the dialog falls
        // back to the store search.
        assertFalse(home.findViewById(R.id.Ad).hasOnClickListeners());
        Dialog dialog = exitDialog(home);
        assertEquals("Do you want to downloadهل تريد تحميل برامج اخرى؟", text(dialog.findViewById(R.id.dialogText)));
        dialog.findViewById(R.id.yesExitDB).performClick();
        assertEquals(STORE_SEARCH, shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void backBeforeTheAdListArrivesOnAPhoneWithoutAStoreAppOffersTheWebSearch() {
        HomeActivity home = home();
        // Clearing the list after setup stands for a list that has not arrived by the time back is
        // pressed.
        FierbaseDatabaseHelper.adsData.clear();
        // With checkActivities on, only registered intents resolve. Only the web search is
        // registered, so the web address is expected to be opened.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Browser";
        String webSearch = "https://play.google.com/store/search?q=pub:sampledeveloper";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(webSearch)), browser);
        Dialog dialog = exitDialog(home);
        assertEquals("Do you want to download other apps؟", text(dialog.findViewById(R.id.dialogText)));
        dialog.findViewById(R.id.yesExitDB).performClick();
        assertEquals(webSearch, shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void offlineThereAreNoAdsAndBackAsksToExit() {
        // With no active network, no ad is set up and the dialog becomes a plain exit question.
        Host.offline();
        HomeActivity home = home();
        assertFalse(home.findViewById(R.id.Ad).hasOnClickListeners());
        Dialog dialog = exitDialog(home);
        assertEquals("Do you want to Exit?", text(dialog.findViewById(R.id.dialogText)));
        assertEquals("No", text(dialog.findViewById(R.id.noExitDB)));

        // No only dismisses the dialog. A second dialog is then opened, and Yes finishes the
        // activity without starting anything.
        dialog.findViewById(R.id.noExitDB).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
        dialog = exitDialog(home);
        ((Button) dialog.findViewById(R.id.yesExitDB)).performClick();
        assertTrue(home.isFinishing());
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
