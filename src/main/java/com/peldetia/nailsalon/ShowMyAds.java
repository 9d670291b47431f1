/*
 * Picks one of five promoted apps from FierbaseDatabaseHelper.adsData and loads its small or big
 * image into the R.id.Ad view with Glide. A coin flip chooses the checking order, and the first
 * entry whose IsPackageInstalled check returns false is the one shown. Tapping the image opens
 * that app's store page and pauses whichever music service activityNumber selects. If all five
 * checks return true, the view is hidden.
 */
package com.peldetia.nailsalon;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.Random;

public class ShowMyAds {

    Activity activity;
    ImageView imageView;
    /**
     * 1 means a click pauses HomeActivity's music; 2 pauses PickOneVideoActivty's music and also
     * finishes the activity.
     */
    int activityNumber;


    public ShowMyAds(Activity activity, int activityNumber) {
        this.activity = activity;
        // The lookup runs in the constructor, so the activity's layout must already be set and
        // must contain R.id.Ad.
        imageView = activity.findViewById(R.id.Ad);
        this.activityNumber = activityNumber;

    }

    /**
     * adsData must hold at least five entries, because indices 0 through 4 are read directly here.
     */
    public void showAd(boolean smallImage) {
        //smallImage is true for the small image as in mainActivity and false for the big image as in videoScreen
        IsPackageInstalled IsPackageInstalledOBJ = new IsPackageInstalled(activity, FierbaseDatabaseHelper.adsData.get(0).getPackageName()
                , FierbaseDatabaseHelper.adsData.get(1).getPackageName(), FierbaseDatabaseHelper.adsData.get(2).getPackageName()
                , FierbaseDatabaseHelper.adsData.get(3).getPackageName(), FierbaseDatabaseHelper.adsData.get(4).getPackageName());

        Random random = new Random();
        // With equal chance, the ads are tried in the order 1,2,3,4,5 or 4,5,1,2,3. For example,
        // if checks 1 and 4 return true and the rest false, the first order shows ad 2 and the
        // second shows ad 5.
        if (random.nextBoolean()) {
            if (!IsPackageInstalledOBJ.adOne()) {
                // smallImage chooses getImage over getBigImage for the same entry.
                if (smallImage) {
                    Glide.with(activity).load(FierbaseDatabaseHelper.adsData.get(0).getImage()).into(imageView);
                } else {
                    Glide.with(activity).load(FierbaseDatabaseHelper.adsData.get(0).getBigImage()).into(imageView);
                }
                // Each call replaces the view's click listener, so a tap always opens the package
                // of the image loaded in this call.
                onAdclicked(FierbaseDatabaseHelper.adsData.get(0).getPackageName());
                Log.i("Ads", "1");
            } else if (!IsPackageInstalledOBJ.adTow()) {
                if (smallImage) {
                    Glide.with(activity).load(FierbaseDatabaseHelper.adsData.get(1).getImage()).into(imageView);
                } else {
                    Glide.with(activity).load(FierbaseDatabaseHelper.adsData.get(1).getBigImage()).into(imageView);
                }
                onAdclicked(FierbaseDatabaseHelper.adsData.get(1).getPackageName());
                Log.i("Ads", "2");
            } else if (!IsPackageInstalledOBJ.adthree()) {
                if (smallImage) {
                    Glide.with(activity).load(FierbaseDatabaseHelper.adsData.get(2).getImage()).into(imageView);
                } else {
                    Glide.with(activity).load(FierbaseDatabaseHelper.adsData.get(2).getBigImage()).into(imageView);
                }
                onAdclicked(FierbaseDatabaseHelper.adsData.get(2).getPackageName());
                Log.i("Ads", "3");
            } else if (!IsPackageInstalledOBJ.adFour()) {
                if (smallImage) {
                    Glide.with(activity).load(FierbaseDatabaseHelper.adsData.get(3).getImage()).into(imageView);
                } else {
                    Glide.with(activity).load(FierbaseDatabaseHelper.adsData.get(3).getBigImage()).into(imageView);
                }
                onAdclicked(FierbaseDatabaseHelper.adsData.get(3).getPackageName());
                Log.i("Ads", "4");
            } else if (!IsPackageInstalledOBJ.adFive()) {
                if (smallImage) {
                    Glide.with(activity).load(FierbaseDatabaseHelper.adsData.get(4).getImage()).into(imageView);
                } else {
                    Glide.with(activity).load(FierbaseDatabaseHelper.adsData.get(4).getBigImage()).into(imageView);
                }
                onAdclicked(FierbaseDatabaseHelper.adsData.get(4).getPackageName());
                Log.i("Ads", "5");
            } else {
                // No entry qualified, so the view is hidden and no new click listener is set.
                imageView.setVisibility(View.GONE);
                Log.i("Ads", "6");
            }
        } else {
            // The second order starts at ads 4 and 5 and only then falls back to ads 1 to 3.
            if (!IsPackageInstalledOBJ.adFour()) {
                if (smallImage) {
                    Glide.with(activity).load(FierbaseDatabaseHelper.adsData.get(3).getImage()).into(imageView);
                } else {
                    Glide.with(activity).load(FierbaseDatabaseHelper.adsData.get(3).getBigImage()).into(imageView);
                }
                onAdclicked(FierbaseDatabaseHelper.adsData.get(3).getPackageName());
                Log.i("Ads", "4");
            } else if (!IsPackageInstalledOBJ.adFive()) {
                if (smallImage) {
                    Glide.with(activity).load(FierbaseDatabaseHelper.adsData.get(4).getImage()).into(imageView);
                } else {
                    Glide.with(activity).load(FierbaseDatabaseHelper.adsData.get(4).getBigImage()).into(imageView);
                }
                onAdclicked(FierbaseDatabaseHelper.adsData.get(4).getPackageName());
                Log.i("Ads", "5");
            } else if (!IsPackageInstalledOBJ.adOne()) {
                if (smallImage) {
                    Glide.with(activity).load(FierbaseDatabaseHelper.adsData.get(0).getImage()).into(imageView);
                } else {
                    Glide.with(activity).load(FierbaseDatabaseHelper.adsData.get(0).getBigImage()).into(imageView);
                }
                onAdclicked(FierbaseDatabaseHelper.adsData.get(0).getPackageName());
                Log.i("Ads", "1");
            } else if (!IsPackageInstalledOBJ.adTow()) {
                if (smallImage) {
                    Glide.with(activity).load(FierbaseDatabaseHelper.adsData.get(1).getImage()).into(imageView);
                } else {
                    Glide.with(activity).load(FierbaseDatabaseHelper.adsData.get(1).getBigImage()).into(imageView);
                }
                onAdclicked(FierbaseDatabaseHelper.adsData.get(1).getPackageName());
                Log.i("Ads", "2");
            } else if (!IsPackageInstalledOBJ.adthree()) {
                if (smallImage) {
                    Glide.with(activity).load(FierbaseDatabaseHelper.adsData.get(2).getImage()).into(imageView);
                } else {
                    Glide.with(activity).load(FierbaseDatabaseHelper.adsData.get(2).getBigImage()).into(imageView);
                }
                onAdclicked(FierbaseDatabaseHelper.adsData.get(2).getPackageName());
                Log.i("Ads", "3");
            } else {
                imageView.setVisibility(View.GONE);
                Log.i("Ads", "6");
            }
        }
    }


    /**
     * Only installs a listener; nothing happens until the view is tapped.
     */
    public void onAdclicked(String packageName) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The store page is opened before any music handling, so it opens even if the
                // pause below throws.
                goToStor(packageName);
                try {
                    if (activityNumber == 1) {
                        if (HomeActivity.mServ != null) {
                            HomeActivity.mServ.pauseMusic();
                        }

                    } else if (activityNumber == 2 && PickOneVideoActivty.mServ != null) {
                        // For screen 2, finish runs only when its service reference is non-null,
                        // so the activity stays open if the music never connected.
                        PickOneVideoActivty.mServ.pauseMusic();
                        activity.finish();

                    }

                } catch (Exception e) {
                }

            }
        });
    }


    public void goToStor(String packag) {
        try {
            // The market: scheme needs an installed store app; if none handles it,
            // ActivityNotFoundException leads to the web address below.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packag)));
        } catch (ActivityNotFoundException anfe) {
            try {
                // A failure to open the web fallback is ignored, so the tap then does nothing.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packag)));
            } catch (Exception e) {
            }

        }
    }
}
