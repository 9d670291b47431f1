/*
 * Tests the launch screen: titles in the saved or device language with a custom typeface, the ad
 * list fetched on start, a greeting sound, and a delayed move to the home screen, which then shows
 * the same language. Host.boot resets shared state before each test.
 */
package com.peldetia.nailsalon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class IntroActivtyTest {
    @Before
    public void setUp() throws Exception {
        Host.boot();
    }

    /** The README's start command: the launcher reaches the home screen. */
    @Test
    public void launchShowsTitlesFetchesAdsGreetsAndOpensHome() throws Exception {
        // Records every MediaPlayer created; the list can take additions from other threads while
        // it is being read.
        List<ShadowMediaPlayer> sounds = new CopyOnWriteArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
        Host.prefs().edit().putString("lang", "español").commit();
        // The start time is taken before setup, so the check below shows the home screen opens no
        // sooner than 2250 ms after launch.
        long start = System.currentTimeMillis();
        IntroActivty intro = Robolectric.buildActivity(IntroActivty.class).setup().get();
        Host.idle();

        TextView title1 = intro.findViewById(R.id.textView1);
        assertEquals("Juegos De Niñas", title1.getText().toString());
        assertEquals("Manicura", ((TextView) intro.findViewById(R.id.textView2)).getText().toString());
        assertNotEquals(Typeface.DEFAULT, title1.getTypeface());
        assertEquals(5, FierbaseDatabaseHelper.adsData.size());
        assertEquals("com.example.promoted.app1", FierbaseDatabaseHelper.adsData.get(0).getPackageName());

        Intent next = Host.awaitStarted(intro);
        assertTrue(System.currentTimeMillis() - start >= 2250);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(Host.await(intro::isFinishing));
        // The first player created is expected to play the hello raw sound.
        assertEquals(DataSource.toDataSource(Host.uri(R.raw.hello)), sounds.get(0).getDataSource());
        // playing, or released once it has played through
        assertTrue(EnumSet.of(ShadowMediaPlayer.State.STARTED, ShadowMediaPlayer.State.END)
                .contains(sounds.get(0).getState()));

        // The home screen is built from the intent the intro sent, and its start label follows the
        // español setting.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        assertEquals("comienzo", ((Button) home.findViewById(R.id.startButtonHomeActivty)).getText().toString());
    }

    @Test
    public void withNoSavedLanguageTheDeviceLanguageIsUsed() throws Exception {
        Locale device = Locale.getDefault();
        // No language is saved in this test, so the title comes from the default locale, which is
        // restored afterwards.
        Locale.setDefault(new Locale("pt"));
        try {
            IntroActivty intro = Robolectric.buildActivity(IntroActivty.class).setup().get();
            assertEquals("Jogos De Meninas", ((TextView) intro.findViewById(R.id.textView1)).getText().toString());
            // Waiting for the home intent lets the delayed start finish inside the test.
            Host.awaitStarted(intro);
        } finally {
            Locale.setDefault(device);
        }
    }
}
