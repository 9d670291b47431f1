/*
 * Follows one MusicService across two screens. It loops and keeps playing, pauses and resumes at
 * the same position with the video list, and survives while the home screen lives. Its player is
 * released once the last screen is destroyed.
 */
package com.peldetia.nailsalon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest {
    @Test
    public void musicLoopsPausesAndResumesWithTheScreensAndStopsWhenTheyAreDestroyed() throws Exception {
        Host.boot();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        Host.serve();
        MusicService music = Host.music.get();
        assertTrue(music.mPlayer.isLooping());
        // 4.5 s is longer than the 2000 ms length Host gives each raw sound, so playing here shows
        // the loop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
        assertTrue(music.mPlayer.isPlaying());

        home.pause().stop();
        ActivityController<PickOneVideoActivty> pick = Robolectric.buildActivity(PickOneVideoActivty.class).setup();
        Host.serve();
        assertTrue(music.mPlayer.isPlaying());
        pick.pause();
        assertFalse(music.mPlayer.isPlaying());
        int pausedAt = music.mPlayer.getCurrentPosition();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pick.resume();
        assertTrue(music.mPlayer.isPlaying());
        // Resume seeks to the saved position; the looper ran only while paused, so the position
        // must not change.
        assertEquals(pausedAt, music.mPlayer.getCurrentPosition());

        pick.pause().stop().destroy();
        Host.serve();
        // Home is only stopped and still bound, so the service outlives the list screen's destroy.
        assertNotNull(music.mPlayer);
        home.restart().resume();
        assertTrue(music.mPlayer.isPlaying());
        home.pause().stop().destroy();
        Host.serve();
        assertNull(music.mPlayer);
    }
}
