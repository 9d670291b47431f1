/*
 * Tests the full-screen ad shown before a video. With app1 to app4 installed, it shows app5's big
 * picture and opens its store page. The x button or back opens the player with the video name
 * passed in and finishes the ad.
 */
package com.peldetia.nailsalon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyBigAdActivityTest {
    @Before
    public void setUp() throws Exception {
        Host.boot();
    }

    /**
     * The ad screen receives the video name in the videoName extra, here video4.
     */
    private static MyBigAdActivity bigAd() {
        return Robolectric.buildActivity(MyBigAdActivity.class, new Intent().putExtra("videoName", "video4")).setup().get();
    }

    /**
     * Every exit must open the player with the same video name and finish the ad screen.
     */
    private static void assertOpensThePlayerWithVideo4(MyBigAdActivity bigAd) {
        Intent player = shadowOf(bigAd).getNextStartedActivity();
        assertEquals(VedioPlayerActivty.class.getName(), player.getComponent().getClassName());
        assertEquals("video4", player.getStringExtra("videoName"));
        assertTrue(bigAd.isFinishing());
    }

    @Test
    public void theBigAdOpensItsStorePageAndXOpensThePlayer() throws Exception {
        Host.fetchAds();
        Host.install("com.example.promoted.app1", "com.example.promoted.app2", "com.example.promoted.app3",
                "com.example.promoted.app4");
        MyBigAdActivity bigAd = bigAd();
        assertEquals(R.drawable.img10, Host.awaitPicture(bigAd.findViewById(R.id.Ad), R.drawable.img10));
        bigAd.findViewById(R.id.Ad).performClick();
        // A store link leaves the ad open, unlike x and back.
        assertEquals("market://details?id=com.example.promoted.app5",
                shadowOf(bigAd).getNextStartedActivity().getDataString());
        assertFalse(bigAd.isFinishing());

        bigAd.findViewById(R.id.x).performClick();
        assertOpensThePlayerWithVideo4(bigAd);
    }

    @Test
    public void backOpensThePlayerAndAnAdListNotYetLoadedIsFetchedAndShownLater() throws Exception {
        Host.install("com.example.promoted.app1", "com.example.promoted.app2", "com.example.promoted.app3",
                "com.example.promoted.app4");
        MyBigAdActivity bigAd = bigAd();
        ImageView ad = bigAd.findViewById(R.id.Ad);
        // No list was fetched in this test, so the screen fetches it. Idling delivers the five
        // entries before the delayed click listener appears.
        Host.idle();
        assertEquals(5, FierbaseDatabaseHelper.adsData.size());
        assertFalse(ad.hasOnClickListeners());
        assertTrue(Host.await(ad::hasOnClickListeners));
        assertEquals(R.drawable.img10, Host.awaitPicture(ad, R.drawable.img10));

        bigAd.onBackPressed();
        assertOpensThePlayerWithVideo4(bigAd);
    }
}
