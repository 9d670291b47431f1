/*
 * Drives VedioPlayerActivty under Robolectric, started with the extra "videoName" set to "video4".
 * It checks play, pause, seek, next and previous history, playback when a full-screen ad fails to
 * show, taps in the video list and the landscape controls. setUp keeps the activity controller so
 * the landscape test can replay a configuration change. Ad answers are posted to the main looper,
 * so each build is followed by Host.idle.
 */
package com.peldetia.nailsalon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VedioPlayerActivtyTest {
    /**
     * Kept past setUp so that configurationChange can be sent to the same activity.
     */
    private ActivityController<VedioPlayerActivty> controller;
    private VedioPlayerActivty player;
    private VideoView video;

    @Before
    public void setUp() throws Exception {
        Host.boot();
        Host.fetchAds();
        controller = Robolectric.buildActivity(VedioPlayerActivty.class,
                new Intent().putExtra("videoName", "video4")).setup();
        player = controller.get();
        video = player.findViewById(R.id.video_view);
        Host.idle();
    }

    /**
     * Reads the text after the last '/' of the video URI as a raw resource id and returns its
     * entry name. A URI built from R.raw.video4 gives "video4".
     */
    private String playing() {
        String uri = shadowOf(video).getVideoURIString();
        int id = Integer.parseInt(uri.substring(uri.lastIndexOf('/') + 1));
        return player.getResources().getResourceEntryName(id);
    }

    private int visibility(int id) {
        return player.findViewById(id).getVisibility();
    }

    /** The chosen video plays, and the buttons, a tap on the video and the seekbar drive it. */
    @Test
    public void theChosenVideoPlaysAndIsPausedPlayedAndSought() {
        assertEquals("android.resource://com.peldetia.nailsalon/" + R.raw.video4, shadowOf(video).getVideoURIString());
        assertTrue(video.isPlaying());

        // Pausing brings up play_video, playing brings back pause_video, and a tap on the video
        // toggles playback and shows playOnVedio.
        player.findViewById(R.id.pause_video).performClick();
        assertFalse(video.isPlaying());
        assertEquals(View.VISIBLE, visibility(R.id.play_video));
        player.findViewById(R.id.play_video).performClick();
        assertTrue(video.isPlaying());
        assertEquals(View.VISIBLE, visibility(R.id.pause_video));
        video.performClick();
        assertFalse(video.isPlaying());
        assertEquals(View.VISIBLE, visibility(R.id.playOnVedio));
        video.performClick();
        assertTrue(video.isPlaying());

        SeekBar seekbar = player.findViewById(R.id.video_seekbar);
        // The prepared listener is called by hand with a null player, so that listener must not
        // use its argument.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        // The max of 5000 keeps 1500 in range, and fromUser=true makes the activity seek the video
        // to 1500.
        seekbar.setMax(5000);
        shadowOf(seekbar).getOnSeekBarChangeListener().onProgressChanged(seekbar, 1500, true);
        assertEquals(1500, video.getCurrentPosition());
        video.seekTo(2500);
        // The test expects the activity to copy the position into the seekbar within 1100 ms of
        // main-looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(2500, seekbar.getProgress());

        player.findViewById(R.id.x).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void nextNeverRepeatsTheLastVideoAndPreviousWalksBackUntilTheHistoryRunsOut() {
        // Each next must differ from the video just played. Previous then walks back through what
        // was played, and at "video4", the start of the history, it stays put.
        player.findViewById(R.id.next_video).performClick();
        String second = playing();
        assertNotEquals("video4", second);
        player.findViewById(R.id.next_video).performClick();
        assertNotEquals(second, playing());

        player.findViewById(R.id.prevuse_video).performClick();
        assertEquals(second, playing());
        player.findViewById(R.id.prevuse_video).performClick();
        assertEquals("video4", playing());
        player.findViewById(R.id.prevuse_video).performClick();
        assertEquals("video4", playing());
    }

    @Test
    public void nextPlaysTheVideoWhenTheAdFailsToShow() {
        // Both flags are set before the activity is built, so its ad loads fill and every show
        // fails.
        MobileAds.setFillForTests(true);
        InterstitialAd.setShowFailsForTests(true);
        player = Robolectric.buildActivity(VedioPlayerActivty.class,
                new Intent().putExtra("videoName", "video4")).setup().get();
        video = player.findViewById(R.id.video_view);
        Host.idle();
        // Each press goes through the failed show. Idling delivers the failure callback, and the
        // video must be playing after every one of the 20 presses.
        for (int press = 0; press < 20; press++) {
            player.findViewById(R.id.next_video).performClick();
            Host.idle();
            assertTrue(video.isPlaying());
        }
    }

    @Test
    public void aVideoTappedInTheListUnderThePlayerPlaysInPlace() {
        Host.offline();
        RecyclerView list = player.findViewById(R.id.playerActivtyRV);
        // The name is read from the adapter before the tap, so the check does not depend on what
        // the tap changes.
        String tapped = ((My_RV_Adapter) list.getAdapter()).videoNameList.get(1);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(tapped, playing());
        assertTrue(video.isPlaying());
        // No activity was started, so the tapped video played inside this player.
        assertEquals(null, shadowOf(player).getNextStartedActivity());
    }

    @Test
    public void landscapeSwitchesTheControlsAndBackReturnsToPortrait() {
        player.findViewById(R.id.land).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        // The requested orientation is not applied by itself here, so the landscape qualifier is
        // set and the change is replayed through the controller.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertEquals(View.VISIBLE, visibility(R.id.LLayout));
        assertEquals(View.VISIBLE, visibility(R.id.x2));
        assertEquals(View.GONE, visibility(R.id.next_video));
        assertEquals(View.GONE, visibility(R.id.playerActivtyRV));
        assertEquals(View.GONE, visibility(R.id.layoutt));

        // In landscape, back returns to portrait and shows the list again without finishing. Only
        // a second back, in portrait, finishes the activity.
        player.onBackPressed();
        assertFalse(player.isFinishing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
        assertEquals(View.VISIBLE, visibility(R.id.playerActivtyRV));
        assertEquals(View.GONE, visibility(R.id.LLayout));
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }
}
