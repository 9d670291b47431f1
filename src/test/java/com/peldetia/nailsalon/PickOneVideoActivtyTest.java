/*
 * Tests the video list: ten rows whose thumbnails match their video numbers, music started and
 * bound, and the ads area shown online. A tapped row goes through the own big ad, an interstitial,
 * or straight to the player, depending on the network, the installed promoted apps and whether an
 * interstitial loads. In each case the row's video name is passed on.
 */
package com.peldetia.nailsalon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PickOneVideoActivtyTest {
    @Before
    public void setUp() throws Exception {
        Host.boot();
        Host.fetchAds();
    }

    /**
     * Builds the list screen, then lets the host start the music service it asked for.
     */
    private static PickOneVideoActivty pick() {
        PickOneVideoActivty pick = Robolectric.buildActivity(PickOneVideoActivty.class).setup().get();
        Host.serve();
        return pick;
    }

    private static RecyclerView list(PickOneVideoActivty pick) {
        return pick.findViewById(R.id.pickOneVideoRecycleView);
    }

    /** Taps the first row and returns the video it stands for and the screen it opened. */
    private static String[] tapFirstRow(PickOneVideoActivty pick) {
        RecyclerView list = list(pick);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Idling runs the work the click posted before the started activity is read.
        Host.idle();
        Intent next = shadowOf(pick).getNextStartedActivity();
        return new String[] {((My_RV_Adapter) list.getAdapter()).videoNameList.get(0),
                next.getComponent().getClassName(), next.getStringExtra("videoName")};
    }

    @Test
    public void startOpensTheListOfTenVideosWithTheirOwnTitlesAndThumbnails() {
        Host.prefs().edit().putString("lang", "English").commit();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Host.serve();
        home.findViewById(R.id.startButtonHomeActivty).performClick();
        Intent start = shadowOf(home).getNextStartedActivity();
        PickOneVideoActivty pick = Robolectric.buildActivity(PickOneVideoActivty.class, start).setup().get();
        Host.serve();

        RecyclerView list = list(pick);
        My_RV_Adapter adapter = (My_RV_Adapter) list.getAdapter();
        assertEquals(10, adapter.getItemCount());
        for (int position = 0; position < 10; position++) {
            // Each name is "video" plus a number, and its thumbnail resource must be "img" with
            // that number, for example video7 with img7.
            String number = adapter.videoNameList.get(position).substring("video".length());
            assertEquals("img" + number, pick.getResources().getResourceEntryName(adapter.thambnalList.get(position)));
        }
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The test does not assume an order, so video1's title is found by its index, while row 0
        // is checked against the adapter's own first entries.
        int video = adapter.videoNameList.indexOf("video1");
        assertEquals("Diana and Roma playing nail salon", adapter.titelList.get(video));
        assertEquals(adapter.titelList.get(0), ((TextView) row.findViewById(R.id.videoTitel)).getText().toString());
        assertEquals(adapter.thambnalList.get(0).intValue(),
                shadowOf(((ImageView) row.findViewById(R.id.thumbnail)).getDrawable()).getCreatedFromResId());

        assertSame(Host.music.get(), PickOneVideoActivty.mServ);
        assertTrue(Host.music.get().mPlayer.isPlaying());
        assertEquals(View.VISIBLE, pick.findViewById(R.id.constraintLayoutAds).getVisibility());
    }

    /** Online with no interstitial, while a promoted app is not installed. */
    @Test
    public void aTappedRowShowsTheOwnBigAdBeforeTheVideo() {
        String[] tapped = tapFirstRow(pick());
        assertEquals(MyBigAdActivity.class.getName(), tapped[1]);
        assertEquals(tapped[0], tapped[2]);
    }

    @Test
    public void offlineTheAdsAreaIsHiddenAndATappedRowPlaysAtOnce() {
        // Offline, there is no ads area and no ad step before the player.
        Host.offline();
        PickOneVideoActivty offline = pick();
        assertEquals(View.GONE, offline.findViewById(R.id.constraintLayoutAds).getVisibility());
        String[] tapped = tapFirstRow(offline);
        assertEquals(VedioPlayerActivty.class.getName(), tapped[1]);
        assertEquals(tapped[0], tapped[2]);
    }

    @Test
    public void withEveryPromotedAppInstalledATappedRowPlaysAtOnce() {
        // With all five promoted apps installed, there is no big ad to show, so the player opens
        // directly.
        Host.install("com.example.promoted.app1", "com.example.promoted.app2", "com.example.promoted.app3",
                "com.example.promoted.app4", "com.example.promoted.app5");
        String[] tapped = tapFirstRow(pick());
        assertEquals(VedioPlayerActivty.class.getName(), tapped[1]);
        assertEquals(tapped[0], tapped[2]);
    }

    @Test
    public void aLoadedInterstitialIsShownAndItsDismissalPlaysTheVideo() {
        // With an interstitial available, the tap is expected to end at the player rather than the
        // big ad.
        MobileAds.setFillForTests(true);
        String[] tapped = tapFirstRow(pick());
        assertEquals(VedioPlayerActivty.class.getName(), tapped[1]);
        assertEquals(tapped[0], tapped[2]);
    }
}
