/*
 * Drives one video screen built from views the activity already holds. The constructor binds those
 * views, lays out portrait controls or landscape side panels from the flag it gets, and starts
 * loading an interstitial ad. onClick must run before the next and previous handlers, because it
 * creates the play history, the RowData pool and the sound player they use. Next and previous pick
 * a clip into video, then either show the loaded ad, whose dismissal callback plays video, or call
 * setVideo directly. A self-reposting runnable, started when the media is prepared, keeps the seek
 * bar in step, and videoSeekbar turns user drags into seeks.
 */
package com.peldetia.nailsalon;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.Random;

public class MyVedioPlayer {
    public Activity activity;
    VideoView videoView;
    SeekBar videoSeekbar;
    ImageView playVideo, pausVideo, nextVideo, exitbutton, prevusVideo;
    ImageView land, potrat;
    ConstraintLayout leftLayout, rightLayout;
    ImageView prevusVideoLand, nextVideoland,exitbuttonland;
    RowData rowData;
    ImageView playOnVedio;
    Saunds saunds;
    /**
     * Names of the clips played, newest last; nextVideoMethod appends to it and prevusVideoMehod
     * walks back through it.
     */
    ArrayList<String> videoOrder;
    /**
     * Offset from the end of videoOrder for the next backward step. It starts at 2, so the first
     * previous tap lands on the second-to-last entry.
     */
    int counter;
    InterstitialAd mInterstitialAd;
    /**
     * Clip to play next. The ad dismissal callback plays whatever this holds, so it must be set
     * before an ad is shown.
     */
    String video;
    RelativeLayout videoControler;
    /**
     * Set once in the constructor; the orientation buttons change the requested orientation but
     * never this flag.
     */
    Boolean isScreenPortrait;

    public MyVedioPlayer(Activity activity,Boolean isScreenPortrait) {
        this.activity = activity;
        loadInterstitial();

        videoView =  activity.findViewById(R.id.video_view);
        playVideo =  activity.findViewById(R.id.play_video);
        pausVideo =  activity.findViewById(R.id.pause_video);
        nextVideo =  activity.findViewById(R.id.next_video);
        prevusVideo =  activity.findViewById(R.id.prevuse_video);
        exitbutton =  activity.findViewById(R.id.x);
        videoSeekbar =  activity.findViewById(R.id.video_seekbar);
        land = activity.findViewById(R.id.land);
        potrat = activity.findViewById(R.id.portat);
        leftLayout = activity.findViewById(R.id.LLayout);
        rightLayout = activity.findViewById(R.id.Rlayout);
        prevusVideoLand = activity.findViewById(R.id.prevuse_video_land);
        nextVideoland = activity.findViewById(R.id.next_video_land);
        exitbuttonland = activity.findViewById(R.id.x2);
        playOnVedio = activity.findViewById(R.id.playOnVedio);
        this.isScreenPortrait = isScreenPortrait;

        videoControler = activity.findViewById(R.id.video_control);
        // The cast needs video_control to sit inside a LinearLayout. Its weight gives the control
        // bar 0.75 of the space in portrait and 0.25 in landscape.
        LinearLayout.LayoutParams controler = (LinearLayout.LayoutParams) videoControler.getLayoutParams();


        if (isScreenPortrait) {
            land.setVisibility(View.VISIBLE);
            potrat.setVisibility(View.GONE);
            exitbutton.setVisibility(View.VISIBLE);
            nextVideo.setVisibility(View.VISIBLE);
            prevusVideo.setVisibility(View.VISIBLE);
            controler.weight = 0.75f;
            videoControler.setLayoutParams(controler);
            leftLayout.setVisibility(View.GONE);
            rightLayout.setVisibility(View.GONE);
            exitbuttonland.setVisibility(View.GONE);

        } else {
            potrat.setVisibility(View.VISIBLE);
            land.setVisibility(View.GONE);
            // In landscape the bar's play and pause buttons stay hidden; playback is toggled by
            // tapping the video, and navigation uses the side panels.
            playVideo.setVisibility(View.GONE);
            pausVideo.setVisibility(View.GONE);
            exitbutton.setVisibility(View.GONE);
            nextVideo.setVisibility(View.GONE);
            prevusVideo.setVisibility(View.GONE);
            controler.weight = 0.25f;
            videoControler.setLayoutParams(controler);
            leftLayout.setVisibility(View.VISIBLE);
            rightLayout.setVisibility(View.VISIBLE);
            exitbuttonland.setVisibility(View.VISIBLE);

        }

    }

    public void setVideo(String vedioName) {
        // getIdentifier looks the name up among raw resources and returns 0 if none matches; the
        // numeric id then forms an android.resource URI under this package.
        int resID = activity.getResources().getIdentifier(vedioName, "raw", activity.getPackageName());
        //Getting the URI path
        Uri videoUri = Uri.parse("android.resource://" + activity.getPackageName() + "/" + resID);
        //Setting the URI to the VideoView object
        videoView.setVideoURI(videoUri);
        // VideoView keeps this start request until the media is prepared, so calling it right
        // after setting the URI is enough.
        videoView.start();
        // Only portrait shows a pause button while playing; landscape hides both buttons.
        if (isScreenPortrait){
            playVideo.setVisibility(View.GONE);
            pausVideo.setVisibility(View.VISIBLE);
        }else {
            playVideo.setVisibility(View.GONE);
            pausVideo.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the playback position in milliseconds into the seek bar every 100 ms, matching the
     * max set from the duration in milliseconds, and reposts itself each time.
     */
    private Runnable seekbarTicker = new Runnable() {
        @Override
        public void run() {
            if(videoSeekbar != null) {
                videoSeekbar.setProgress(videoView.getCurrentPosition());
            }
            videoSeekbar.postDelayed(seekbarTicker, 100);
        }
    };

    /**
     * Resets navigation state and wires every button. The history starts with the current value of
     * video, which setVideoo sets, so the first next tap avoids repeating that clip.
     */
    public void onClick() {
        counter = 2;
        videoOrder = new ArrayList<>();
        videoOrder.add(video);
        rowData = new RowData(activity);
        // The video name list of this RowData is the pool nextVideoMethod draws from.
        rowData.mix();
        saunds = new Saunds(activity);


        playVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saunds.startPop();
                videoView.start();
                if (isScreenPortrait) {
                    playVideo.setVisibility(View.GONE);
                    pausVideo.setVisibility(View.VISIBLE);
                }
                ImageAnimation imageAnimation = new ImageAnimation(activity);
                playOnVedio.setVisibility(View.GONE);
                imageAnimation.playOnViedioAnimatiom();
            }
        });
        pausVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saunds.startPop();
                videoView.pause();
                if (isScreenPortrait) {
                    pausVideo.setVisibility(View.GONE);
                    playVideo.setVisibility(View.VISIBLE);
                    playOnVedio.setVisibility(View.VISIBLE);
                }
            }
        });
        nextVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextVideoMethod();
            }
        });
        prevusVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                prevusVideoMehod();
            }
        });
        // Tapping the video toggles playback. Portrait also swaps the play and pause buttons;
        // landscape keeps both hidden and only shows the overlay play icon while paused.
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageAnimation imageAnimation = new ImageAnimation(activity);
                saunds.startPop();
                if (isScreenPortrait) {
                    if (videoView.isPlaying()) {
                        videoView.pause();
                        pausVideo.setVisibility(View.GONE);
                        playVideo.setVisibility(View.VISIBLE);
                        playOnVedio.setVisibility(View.VISIBLE);
                    } else {
                        videoView.start();
                        playVideo.setVisibility(View.GONE);
                        pausVideo.setVisibility(View.VISIBLE);
                        playOnVedio.setVisibility(View.GONE);
                        imageAnimation.playOnViedioAnimatiom();
                    }
                } else {
                    if (videoView.isPlaying()) {
                        videoView.pause();
                        pausVideo.setVisibility(View.GONE);
                        playVideo.setVisibility(View.GONE);
                        playOnVedio.setVisibility(View.VISIBLE);
                    } else {
                        videoView.start();
                        playVideo.setVisibility(View.GONE);
                        pausVideo.setVisibility(View.GONE);
                        playOnVedio.setVisibility(View.GONE);
                        imageAnimation.playOnViedioAnimatiom();
                    }
                }
            }
        });
        exitbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });


        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The seek bar range becomes the clip duration in milliseconds, and the first tick
                // runs one second after preparation.
                videoSeekbar.setMax(videoView.getDuration());
                videoSeekbar.postDelayed(seekbarTicker, 1000);
            }
        });

        land.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saunds.startPop();
                // Only the requested orientation and the two toggle icons change here;
                // isScreenPortrait and the side panels are left as they were.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                land.setVisibility(View.GONE);
                potrat.setVisibility(View.VISIBLE);
            }
        });

        potrat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saunds.startPop();
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                potrat.setVisibility(View.GONE);
                land.setVisibility(View.VISIBLE);


                // Back in portrait the play and pause buttons are set from the real playback
                // state, since landscape left both hidden.
                if (videoView.isPlaying()) {
                    Log.i("isPlaying", "yes");
                    pausVideo.setVisibility(View.VISIBLE);
                    playVideo.setVisibility(View.GONE);
                } else {
                    pausVideo.setVisibility(View.GONE);
                    playVideo.setVisibility(View.VISIBLE);
                    Log.i("isPlaying", "no");
                }

            }
        });

        nextVideoland.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               nextVideoMethod();
            }
        });
        prevusVideoLand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                prevusVideoMehod();
            }
        });
        exitbuttonland.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });
    }

    public void videoSeekbar() {
        videoSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // b is true only for user drags, so the ticker's own setProgress calls never loop
                // back into seekTo.
                if (b) {
                    videoView.seekTo(i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Pauses the current clip, then draws a random index in [0, size-1]: with 5 names, range is 5
     * and nextInt(5) gives 0 to 4.
     */
    public void nextVideoMethod(){
        saunds.startPop();
        stopvideo();
        int max = rowData.videoName.size() - 1;
        int min = 0;
        int range = max - min + 1;
        int rand = new Random().nextInt(range) + min;
        video = rowData.videoName.get(rand);
        // Redraws while the pick matches the last history entry, so the same clip is never played
        // twice in a row. matches treats that entry as a regular expression.
        while (video.matches(videoOrder.get(videoOrder.size() - 1))) {
            rand = new Random().nextInt(range) + min;
            video = rowData.videoName.get(rand);
        }

        // Recorded before the ad or the clip starts, so history is the same on both paths.
        videoOrder.add(video);
        playOnVedio.setVisibility(View.GONE);
        Random random = new Random();
        // With an ad loaded, a coin flip decides: heads shows the ad and its dismissal plays
        // video, tails plays at once. With no ad loaded it always plays at once.
        if (mInterstitialAd != null && random.nextBoolean()) {
            mInterstitialAd.show(activity);
            Log.i("22222222222", "show");

        } else {
            setVideo(video);
            Log.i("22222222222", "dismiss");
        }
    }
    /**
     * Steps back through the history. With history [a, b, c]: counter 2 reads index 1 (b), counter
     * 3 reads index 0 (a), counter 4 exceeds the size of 3, so nothing plays.
     */
    public void prevusVideoMehod(){
        saunds.startPop();
        if (counter <= videoOrder.size()) {
            video = videoOrder.get(videoOrder.size() - counter);
            stopvideo();
            Random random = new Random();
            if (mInterstitialAd != null && random.nextBoolean()) {
                mInterstitialAd.show(activity);

            } else {
                setVideo(video);
            }
            counter++;
        }
        // The overlay icon is hidden even when no earlier clip was left to play.
        playOnVedio.setVisibility(View.GONE);
    }

    public void setMyVedioPlayerGone() {
        playOnVedio.setVisibility(View.GONE);
    }

    /**
     * Sets the play and pause buttons from the player state whatever the orientation flag is.
     */
    public void isItplaying() {
        if (videoView.isPlaying()) {
            playVideo.setVisibility(View.GONE);
            pausVideo.setVisibility(View.VISIBLE);
        } else {
            playVideo.setVisibility(View.VISIBLE);
            pausVideo.setVisibility(View.GONE);
        }
    }
    /**
     * Pauses rather than stops, so the position is kept. In portrait it shows the paused controls
     * and the overlay icon.
     */
    public void stopvideo(){
        videoView.pause();
        if (isScreenPortrait) {
            pausVideo.setVisibility(View.GONE);
            playVideo.setVisibility(View.VISIBLE);
            playOnVedio.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Stores the name without playing it; onClick and the ad callback read it later.
     */
    public void setVideoo(String p) {
        video = p;
    }

    /**
     * Loading is asynchronous. mInterstitialAd stays null until onAdLoaded runs, so next and
     * previous play directly until then.
     */
    public void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        String adUnitI = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
        InterstitialAd.load(activity, adUnitI, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                        mInterstitialAd = interstitialAd;
                        Log.i("22222222222", "onAdLoaded");
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                setVideo(video);
                                // Starts the next load as soon as this ad is gone, so later
                                // navigation can show another ad.
                                loadInterstitial();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.d("22222222222", "The ad failed to show.");
                                // Plays the video and loads the next ad, as a dismissed ad does.
                                mInterstitialAd = null;
                                onAdDismissedFullScreenContent();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                                Log.d("22222222222", "The ad was shown.");
                            }
                        });


                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i("22222222222", loadAdError.getMessage());
                        // Nothing here retries; navigation keeps playing directly until
                        // loadInterstitial is called again.
                        mInterstitialAd = null;
                    }
                });

    }
}
