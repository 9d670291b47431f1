/*
 * Plays three short raw sounds, each through its own lazily created MediaPlayer. When a sound
 * finishes, its player is released and the field is set back to null, so the next play call
 * creates a fresh player. The stop methods release a player early in the same way.
 */
package com.peldetia.nailsalon;

import android.content.Context;
import android.media.MediaPlayer;

public class Saunds {

    Context context;
    MediaPlayer pop;
    MediaPlayer diealogSaund;
    MediaPlayer helloSaund;


    public Saunds(Context context) {
        this.context = context;

    }

    public void startPop() {
        // A call made while the click is still playing reuses the existing player instead of
        // creating a second one.
        if (pop == null) {
            pop = MediaPlayer.create(context, R.raw.click);
            pop.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // Releasing and clearing the field here means the next startPop builds a new
                    // player instead of touching a released one.
                    if (pop != null) {
                        pop.release();
                        pop = null;
                    }
                }
            });
        }
        // Unlike startHelloSaund, start is called even when the player already existed.
        pop.start();
    }


    public void startDiealogSaund() {
        if (diealogSaund == null) {
            diealogSaund = MediaPlayer.create(context, R.raw.diealogsaund6);
            diealogSaund.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    if (diealogSaund != null) {
                        diealogSaund.release();
                        diealogSaund = null;
                    }
                }
            });
        }
        diealogSaund.start();
    }

    public void stopPop() {
        if (pop != null) {
            pop.release();
            pop = null;
        }
    }

    /**
     * Releases the dialog sound at once, even mid-play, and clears the field so the next start
     * recreates it.
     */
    public void stopsrartDiealogSaund() {
        if (diealogSaund != null) {
            diealogSaund.release();
            diealogSaund = null;
        }
    }

    public void startHelloSaund() {
        if (helloSaund == null) {
            helloSaund = MediaPlayer.create(context, R.raw.hello);
            helloSaund.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    stopHelloSaund();
                }
            });
            // Start is called only when the player is newly created, so calls made while the
            // greeting is still playing do nothing.
            helloSaund.start();
        }
    }

    public void stopHelloSaund() {
        if (helloSaund != null) {
            helloSaund.release();
            helloSaund = null;
        }
    }
}
