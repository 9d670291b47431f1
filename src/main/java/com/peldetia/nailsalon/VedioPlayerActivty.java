/*
 * Plays one video named by the "videoName" intent extra and rearranges the screen when the
 * orientation changes. On creation it pauses the music service held by PickOneVideoActivty and
 * reads the extra. It shows the list R.id.playerActivtyRV only in portrait and the layout
 * R.id.layoutt only when the network is available. Each orientation change, and a back press in
 * landscape, rebuilds MyVedioPlayer from the shared isSecreenPortat flag, so that flag must be
 * updated first.
 */
package com.peldetia.nailsalon;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

public class VedioPlayerActivty extends AppCompatActivity {

    /**
     * Starts true, so the first player built in onCreate gets the portrait setup.
     */
    boolean isSecreenPortat=true;
    String video;
    MyVedioPlayer myVedioPlayer;
    ConstraintLayout constraintLayout;
    IsOnline isOnline;
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vedio_player);
        try{
            if (PickOneVideoActivty.mServ!=null) {
                PickOneVideoActivty.mServ.pauseMusic();
            }}catch (Exception e){}
        initialize();
        // Only this call passes true, so setVideo runs once at creation; later rebuilds call only
        // setVideoo.
        setMyVedioPlayer(true);


    }



    public void initialize(){

        video = getIntent().getStringExtra("videoName");
        isMyRecyclerViewActive(isSecreenPortat);
        isOnline=new IsOnline(this);
        constraintLayout=findViewById(R.id.layoutt);
        if (isOnline.isNetworkAvailable()) {
            constraintLayout.setVisibility(View.VISIBLE);
        } else {
            constraintLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

            // Set before setMyVedioPlayer because the new player is constructed from this flag.
            isSecreenPortat = true;
            isMyRecyclerViewActive(true); // Activate MyRecyclerView in portrait mode
            setMyVedioPlayer(false); // Setup the video player for portrait mode
            myVedioPlayer.isItplaying();
            myAd(true);
        }
        else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            isSecreenPortat = false;
            isMyRecyclerViewActive(false); // Deactivate MyRecyclerView in landscape mode
            setMyVedioPlayer(false); // Setup the video player for landscape mode
            myAd(false);
        }

    }


 /**
  * Builds a new MyRecyclerView on every call, then activates it in portrait or hides it otherwise.
  */
 public void isMyRecyclerViewActive(boolean isPortat) {
  MyRecyclerView recyclerView=new MyRecyclerView(this,false,R.id.playerActivtyRV);
   if (isPortat){
         recyclerView.activat();
     } else {
       recyclerView.gone();
     }
 }

    @Override
    public void onBackPressed() {

        // In landscape, back returns to portrait instead of closing: the first press restores the
        // list and player and locks portrait, and a second press finishes.
        if (isSecreenPortat) {
            finish();
        } else {
            isSecreenPortat = true;
            isMyRecyclerViewActive(true);
            setMyVedioPlayer(false);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        }
    }

    public void setMyVedioPlayer(boolean setVideo){
        // Replaces any earlier player, so onStop stops only the latest one.
        myVedioPlayer=new MyVedioPlayer(this,isSecreenPortat);
        myVedioPlayer.setVideoo(video);
        myVedioPlayer.onClick();
        myVedioPlayer.videoSeekbar();
        if(setVideo){
        myVedioPlayer.setVideo(video);}

    }
    @Override
    protected void onStop() {
        super.onStop();
        myVedioPlayer.stopvideo();
    }


    public void myAd( boolean showAd){
        // Visible only when online and showAd are both true; online in landscape passes false and
        // hides it.
        if (isOnline.isNetworkAvailable()&&showAd) {
            constraintLayout.setVisibility(View.VISIBLE);
        } else {
            constraintLayout.setVisibility(View.GONE);
        }

    }

}
