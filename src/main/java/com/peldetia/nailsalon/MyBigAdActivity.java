/*
 * Shows a full-screen ad screen between a chooser and the video player. On create it tries to show
 * an ad through ShowMyAds with argument 1. If that throws, it refetches ads through
 * FierbaseDatabaseHelper and retries after a delay with argument 3. Both the close image and Back
 * forward the "videoName" extra to VedioPlayerActivty and finish this screen.
 */
package com.peldetia.nailsalon;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class MyBigAdActivity extends AppCompatActivity {
    private ImageView myAdImg1;
    ImageView x;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_big_ad);
        x = findViewById(R.id.x);
        onClikAd();
        x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextButtonCode();
            }
        });
    }

    /**
     * Passes on the "videoName" extra from the launching intent unchanged, then finishes so the ad
     * screen leaves the back stack.
     */
    void nextButtonCode(){
        String name = getIntent().getStringExtra("videoName");
        Log.i("1212121" , name);
        Intent intent = new Intent(this, VedioPlayerActivty.class);
        intent.putExtra("videoName", name);
        startActivity(intent);
        finish();
    }

    public void onClikAd(){
        myAdImg1 = findViewById(R.id.Ad);
        try {
            ShowMyAds showMyAds = new ShowMyAds(this, 1);
            // An exception from constructing or showing the first ad switches to the
            // fetch-and-retry path; a failure there is ignored too.
            showMyAds.showAd(false);
        }catch (Exception e){
            try {
                FierbaseDatabaseHelper firbase = new FierbaseDatabaseHelper(this);
                firbase.getAds();
                showAdAfterDelay();
            }catch (Exception ex){}
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes this activity, but the player is still started afterwards,
        // so Back behaves like the close button.
        nextButtonCode();
    }


    /**
     * Sleeps 3000 ms on a worker thread, then posts the second attempt through a Handler bound to
     * the calling thread's Looper. When called from onCreate that is the main thread, so ShowMyAds
     * runs on the UI thread. Errors in the retry are ignored.
     */
    public void showAdAfterDelay() {
        final Handler handler = new Handler();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ShowMyAds showMyAds = new ShowMyAds(MyBigAdActivity.this, 3);
                            showMyAds.showAd(false);
                        }catch (Exception e){}
                    }
                });
            }
        });
        thread.start();
    }
}
