/*
 * Lists video rows, each a thumbnail and a title, from one mixed RowData. When online, the
 * constructor starts a banner, an interstitial, a package check and in-app ads. If the in-app ads
 * throw, it loads them through the database helper and tries again three seconds later. A row tap
 * passes the video name to bigAdAdmob, pauses the background music service, then shows the
 * interstitial, opens MyBigAdActivity or goes to passNextVedio. The constructor flag picks the
 * screen: true opens the player activity, false plays in place with the current activity's player
 * views.
 */
package com.peldetia.nailsalon;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class My_RV_Adapter extends RecyclerView.Adapter<My_RV_Adapter.myViewHolder> {

    /**
     * True on the picker screen and false when the list is inside the player screen; it decides
     * whether taps launch a new activity or reuse this one.
     */
    boolean isItVedioPickOneVideoActivity;
    ArrayList<Integer> thambnalList;
    ArrayList<String> titelList;
    ArrayList<String> videoNameList;
    Activity activity;
    BigAdAdmob bigAdAdmob;
    IsOnline isOnline;
    AdPackgesInfo adPackgesInfo;
    /**
     * Result of isPackageInstalled. It stays false when offline at construction or when that check
     * throws.
     */
    boolean goToMyBigAdActivity;
    FierbaseDatabaseHelper fierbaseDatabaseHelper;
    /**
     * Row tapped last. It is written only near the end of the click handler, so reads earlier in
     * that handler see the previous tap.
     */
    int lastTappedPosition;


    public My_RV_Adapter(Activity activity, boolean isItVedioPickOneVideoActivity) {
        this.activity = activity;
        isOnline = new IsOnline(activity);
        // All ad setup is skipped offline, which leaves bigAdAdmob null until a row is tapped
        // while online.
        if (isOnline.isNetworkAvailable()) {
            AdmobBanner admobBanner = new AdmobBanner(activity);
            admobBanner.bannerAd(true);

            bigAdAdmob = new BigAdAdmob(activity);
            bigAdAdmob.loadInterstitial();


            try {
                adPackgesInfo = new AdPackgesInfo(activity);
                goToMyBigAdActivity = adPackgesInfo.isPackageInstalled();
            } catch (Exception e) {
                goToMyBigAdActivity = false;
            }

            try {
                ShowMyAds showMyAds = new ShowMyAds(activity, 1);
                showMyAds.showAd(true);
            } catch (Exception e) {
                // If ShowMyAds throws, ads are fetched through the database helper and shown again
                // after a delay; any failure on this path is ignored.
                try {
                    fierbaseDatabaseHelper = new FierbaseDatabaseHelper(activity);
                    fierbaseDatabaseHelper.getAds();
                    showAdAfterDelay();

                } catch (Exception ex) {

                }
            }

        }
        // All three lists come from the same mixed RowData, so index i in each refers to the same
        // video. getItemCount uses the title list.
        RowData rowData = new RowData(activity);
        rowData.mix();
        this.thambnalList = rowData.myImageList;
        titelList = rowData.titelList;
        Log.i("titelList2", String.valueOf(titelList));
        this.videoNameList = rowData.videoName;
        this.isItVedioPickOneVideoActivity = isItVedioPickOneVideoActivity;


    }

    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pick_one_video_row, parent, false);
        return new myViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHolder holder, int position) {
        holder.titel.setText(titelList.get(position));
        Log.i("titelList3",titelList.get(position));
        Log.i("position",String.valueOf(position));
        holder.thumbnail.setImageResource(thambnalList.get(position));
        holder.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Creates the interstitial helper on demand, since it is null when the adapter was
                // built offline. If handing over the name throws, the helper is rebuilt and the
                // call tried once more.
                if (isOnline.isNetworkAvailable()) {
                    try {
                        if (bigAdAdmob == null) {
                            bigAdAdmob = new BigAdAdmob(activity);
                            bigAdAdmob.loadInterstitial();
                        }
                        bigAdAdmob.getData(videoNameList.get(position));
                    } catch (Exception e) {
                        bigAdAdmob = new BigAdAdmob(activity);
                        bigAdAdmob.loadInterstitial();
                        bigAdAdmob.getData(videoNameList.get(position));
                    }
                }


                if (!isItVedioPickOneVideoActivity) {
                    // This reads lastTappedPosition, the row tapped last time, because it is
                    // updated only further down; on the first tap it is 0.
                    String nailVideo = videoNameList.get(lastTappedPosition);
                    // A new player bound to the same activity views pauses the clip now showing;
                    // setVideoo only records the name.
                    MyVedioPlayer myVedioPlayer = new MyVedioPlayer(activity,true);
                    myVedioPlayer.setVideoo(nailVideo);
                    myVedioPlayer.stopvideo();

                }
                try {
                    if (PickOneVideoActivty.mServ != null) {
                        PickOneVideoActivty.mServ.pauseMusic();
                    }
                } catch (Exception e) {


                }

                lastTappedPosition = position;
                Saunds saunds = new Saunds(activity);
                saunds.startPop();
                // Online, a shown interstitial ends the handler, and on the player screen it also
                // finishes the activity. Otherwise the package flag chooses MyBigAdActivity or
                // passNextVedio. An exception or being offline also falls back to passNextVedio.
                if (new IsOnline(activity).isNetworkAvailable()) {
                    try {
                        if (bigAdAdmob.showads()) {
                            if (!isItVedioPickOneVideoActivity) {
                                activity.finish();
                            }
                        } else {
                            if (goToMyBigAdActivity) {

                                Log.i("fierbaseDatabaseHelper", "111111");
                                if (isItVedioPickOneVideoActivity) {
                                    if (PickOneVideoActivty.mServ != null) {
                                        PickOneVideoActivty.mServ.pauseMusic();
                                    }
                                }
                                Intent intent2 = new Intent(activity, MyBigAdActivity.class);
                                intent2.putExtra("videoName", videoNameList.get(position));
                                Log.i("1212121", videoNameList.get(position));
                                activity.startActivity(intent2);
                                if (!isItVedioPickOneVideoActivity) {
                                    activity.finish();
                                }

                            }else {
                                Log.i("fierbaseDatabaseHelper", "2222222");
                                passNextVedio(position);
                            }
                        }
                    } catch (Exception e) {
                        Log.i("fierbaseDatabaseHelper", "3333333333");
                        passNextVedio(position);
                    }
                }else {
                    Log.i("fierbaseDatabaseHelper", "444444444");
                    passNextVedio(position);

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return titelList.size();
    }

    public class myViewHolder extends RecyclerView.ViewHolder {
        TextView titel;
        ImageView thumbnail;
        RelativeLayout row;
        Typeface typeface;

        public myViewHolder(@NonNull View itemView) {
            super(itemView);
            // The typeface is loaded from assets again for every holder created.
            typeface = Typeface.createFromAsset(activity.getAssets(), "dancing_script.ttf");
            titel = itemView.findViewById(R.id.videoTitel);
            titel.setTypeface(typeface);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            row = itemView.findViewById(R.id.mrow);


        }
    }

    /**
     * On the picker screen this opens VedioPlayerActivty with the name as the videoName extra. On
     * the player screen it plays the clip with a new player over the same views, hides the overlay
     * icon and rebuilds the list in playerActivtyRV.
     */
    public void passNextVedio(int position){
        if (isItVedioPickOneVideoActivity) {
            Intent intent = new Intent(activity, VedioPlayerActivty.class);
            intent.putExtra("videoName", videoNameList.get(position));
            activity.startActivity(intent);
        } else {
            MyVedioPlayer myPlayer2 = new MyVedioPlayer(activity,true);
            myPlayer2.setVideoo(videoNameList.get(position));
            myPlayer2.setVideo(videoNameList.get(position));
            myPlayer2.setMyVedioPlayerGone();
            MyRecyclerView myRecyclerView = new MyRecyclerView(activity,false, R.id.playerActivtyRV);
            myRecyclerView.activat();

        }
    }

    public void showAdAfterDelay(){
        // The Handler binds to the looper of the thread that calls this, the constructor's thread,
        // so the posted runnable runs there while the sleep stays on a background thread.
        Handler handler2 = new Handler();
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Wait three seconds, then show the ad on the UI thread.
                handler2.post(new Runnable() {
                    public void run() {

                        try {
                            ShowMyAds showMyAds2 = new ShowMyAds(activity, 2);
                            showMyAds2.showAd(true);
                        } catch (Exception e) {
                        }
                    }
                });
            }
        }).start();
    }
}
