package com.peldetia.nailsalon;

import android.app.Activity;
import android.util.Log;

/**
 * Holds no state. Each call builds a new IsPackageInstalled from adsData and always checks in
 * index order 0 to 4, with no random rotation. adsData needs at least five entries.
 */
public class AdPackgesInfo {

    Activity activity;

    public AdPackgesInfo(Activity activity) {
        this.activity = activity;
    }


    public String getPackgeName() {
        IsPackageInstalled isPackageInstalled = new IsPackageInstalled(activity,
                FierbaseDatabaseHelper.adsData.get(0).getPackageName(),
                FierbaseDatabaseHelper.adsData.get(1).getPackageName(),
                FierbaseDatabaseHelper.adsData.get(2).getPackageName(),
                FierbaseDatabaseHelper.adsData.get(3).getPackageName(),
                FierbaseDatabaseHelper.adsData.get(4).getPackageName());
        if (!isPackageInstalled.adOne()) {
            Log.i("fierbaseDatabaseHelper", "111");
            return FierbaseDatabaseHelper.adsData.get(0).getPackageName();
        } else if (!isPackageInstalled.adTow()) {
            Log.i("fierbaseDatabaseHelper", "222");
            return FierbaseDatabaseHelper.adsData.get(1).getPackageName();
        } else if (!isPackageInstalled.adthree()) {
            Log.i("fierbaseDatabaseHelper", "3333");
            return FierbaseDatabaseHelper.adsData.get(2).getPackageName();
        } else if (!isPackageInstalled.adFour()) {
            Log.i("fierbaseDatabaseHelper", "4444");
            return FierbaseDatabaseHelper.adsData.get(3).getPackageName();
        } else if (!isPackageInstalled.adFive()) {
            Log.i("fierbaseDatabaseHelper", "5555");
            return FierbaseDatabaseHelper.adsData.get(4).getPackageName();
        } else {
            // Same marker as AdDialogInfo, so callers compare against the literal
            // "allIsInstalled".
            return "allIsInstalled";
        }
    }

    public boolean isPackageInstalled() {
        IsPackageInstalled isPackageInstalled = new IsPackageInstalled(activity,
                FierbaseDatabaseHelper.adsData.get(0).getPackageName(),
                FierbaseDatabaseHelper.adsData.get(1).getPackageName(),
                FierbaseDatabaseHelper.adsData.get(2).getPackageName(),
                FierbaseDatabaseHelper.adsData.get(3).getPackageName(),
                FierbaseDatabaseHelper.adsData.get(4).getPackageName());
        // True when at least one of the five packages is not installed, which is exactly when
        // getPackgeName returns a real package and not the marker. With ||, the order of the
        // checks does not change the result.
        return !isPackageInstalled.adOne() ||
                !isPackageInstalled.adFive() ||
                !isPackageInstalled.adFour() ||
                !isPackageInstalled.adthree() ||
                !isPackageInstalled.adTow();
    }
}
