/*
 * Shows the video-picking list, shows the ad container only when the network is reachable, and
 * runs background music through MusicService, which it both binds and starts. The service
 * reference arrives asynchronously through the connection callback into a static field, so every
 * music call checks it for null first. The music is paused on home presses and in onPause, resumed
 * in onResume, and stopped in onDestroy by unbinding and then stopping the service.
 */
package com.peldetia.nailsalon;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

public class PickOneVideoActivty extends AppCompatActivity {
    MyRecyclerView myRecyclerView;
    IsOnline isOnline;
    ConstraintLayout constraintLayout;

    HomeWatcher mHomeWatcher;
    /**
     * Static so other classes can pause this music through the class name; it stays null until
     * onServiceConnected runs and becomes null again on disconnect.
     */
    static MusicService mServ;
    /**
     * Lets doUnbindService skip unbindService when no bind was made, or when the activity has
     * already unbound.
     */
    private boolean mIsBound = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_one_video);

        initialize();
        // Must follow initialize(), because that is where myRecyclerView is created.
        myRecyclerView.activat();

        // Any failure while starting the music is swallowed, so the screen still opens without
        // sound.
        try {
            Backgraundmusic();
        } catch (Exception e) {
        }
    }

    public void initialize() {
        isOnline = new IsOnline(this);
        myRecyclerView = new MyRecyclerView(this, true, R.id.pickOneVideoRecycleView);
        constraintLayout = findViewById(R.id.constraintLayoutAds);

        // With no network the ad container is set to GONE, so it takes no layout space.
        if (isOnline.isNetworkAvailable()) {
            constraintLayout.setVisibility(View.VISIBLE);
        } else {
            constraintLayout.setVisibility(View.GONE);
        }
    }

    public void Backgraundmusic() {
        // Binding gives this activity the service reference, and starting makes it a started
        // service, so it keeps running until stopService rather than only while bound.
        doBindService();
        Intent music = new Intent();
        music.setClass(this, MusicService.class);
        startService(music);
        mHomeWatcher = new HomeWatcher(this);
        mHomeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                // The bind callback may not have arrived yet, in which case nothing is paused.
                if (mServ != null) {
                    mServ.pauseMusic();
                }
            }

            @Override
            public void onHomeLongPressed() {
                if (mServ != null) {
                    mServ.pauseMusic();
                }
            }
        });
        mHomeWatcher.startWatch();
    }

    private ServiceConnection Scon = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder binder) {
            mServ = ((MusicService.ServiceBinder) binder).getService();
        }

        public void onServiceDisconnected(ComponentName name) {
            mServ = null;
        }
    };

    void doBindService() {
        bindService(new Intent(this, MusicService.class), Scon, Context.BIND_AUTO_CREATE);
        mIsBound = true;
    }

    void doUnbindService() {
        if (mIsBound) {
            unbindService(Scon);
            mIsBound = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume the asynchronous connection may not be delivered yet, so this mostly
        // matters when returning to the screen.
        if (mServ != null) {
            mServ.resumeMusic();
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        // Null when the swallowed music failure came before the watcher was made.
        if (mHomeWatcher != null) {
            mHomeWatcher.stopWatch();
        }
        // Unbinding first and then calling stopService leaves the service with neither a binding
        // nor a started state, so it can end.
        doUnbindService();
        Intent music = new Intent();
        music.setClass(this, MusicService.class);
        stopService(music);
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (mServ != null) {
                mServ.pauseMusic();
            }
            // Also pauses the music service that HomeActivity holds, whichever of the two is
            // playing.
            if (HomeActivity.mServ != null) {
                HomeActivity.mServ.pauseMusic();
            }
        } catch (Exception e) {
        }
    }

}
