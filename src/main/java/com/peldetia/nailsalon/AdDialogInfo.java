package com.peldetia.nailsalon;

import android.app.Activity;

import java.util.Random;

/**
 * Offers the first of the five ads in FierbaseDatabaseHelper.adsData whose package is reported as
 * not installed. adsData must already hold at least five entries when this is constructed, or
 * get(4) throws IndexOutOfBoundsException.
 */
public class AdDialogInfo {
    Activity activity;
    IsPackageInstalled isPackageInstalled;
    Random random = new Random();
    boolean aRandomBoolean;

    public AdDialogInfo(Activity activity) {
        this.activity = activity;
        isPackageInstalled = new IsPackageInstalled(activity,
                FierbaseDatabaseHelper.adsData.get(0).getPackageName(),
                FierbaseDatabaseHelper.adsData.get(1).getPackageName(),
                FierbaseDatabaseHelper.adsData.get(2).getPackageName(),
                FierbaseDatabaseHelper.adsData.get(3).getPackageName(),
                FierbaseDatabaseHelper.adsData.get(4).getPackageName());

        // Drawn once per instance so getDialogText, getPackgeName and getIcon all walk the same
        // order and describe the same ad. Drawing it on each call could pair one ad's text with
        // another ad's package or icon.
        aRandomBoolean = random.nextBoolean();
    }

    public String getDialogText() {

        // true checks indexes 0, 1, 2, 3, 4 in turn and false checks 3, 4, 0, 1, 2, so ads 3 and 4
        // come first in about half of the instances.
        if (aRandomBoolean) {
            if (!isPackageInstalled.adOne()) {
                return FierbaseDatabaseHelper.adsData.get(0).getText();
            } else if (!isPackageInstalled.adTow()) {
                return FierbaseDatabaseHelper.adsData.get(1).getText();
            } else if (!isPackageInstalled.adthree()) {
                return FierbaseDatabaseHelper.adsData.get(2).getText();
            } else if (!isPackageInstalled.adFour()) {
                return FierbaseDatabaseHelper.adsData.get(3).getText();
            } else if (!isPackageInstalled.adFive()) {
                return FierbaseDatabaseHelper.adsData.get(4).getText();
            } else {
                // Fixed fallback text for when all five packages are installed. getPackgeName
                // returns "allIsInstalled" in the same case, and callers can test for that.
                return "هل تريد تحميل برامج اخرى";
            }
        } else {

            if (!isPackageInstalled.adFour()) {
                return FierbaseDatabaseHelper.adsData.get(3).getText();
            } else if (!isPackageInstalled.adFive()) {
                return FierbaseDatabaseHelper.adsData.get(4).getText();
            } else if (!isPackageInstalled.adOne()) {
                return FierbaseDatabaseHelper.adsData.get(0).getText();
            } else if (!isPackageInstalled.adTow()) {
                return FierbaseDatabaseHelper.adsData.get(1).getText();
            } else if (!isPackageInstalled.adthree()) {
                return FierbaseDatabaseHelper.adsData.get(2).getText();
            } else {
                return "هل تريد تحميل برامج اخرى";
            }
        }

    }

    /**
     * Keeps exactly the branch order of getDialogText, so the returned package belongs to the text
     * shown. Any reordering has to be made in all three getters.
     */
    public String getPackgeName() {
        if (aRandomBoolean) {
            if (!isPackageInstalled.adOne()) {
                return FierbaseDatabaseHelper.adsData.get(0).getPackageName();
            } else if (!isPackageInstalled.adTow()) {
                return FierbaseDatabaseHelper.adsData.get(1).getPackageName();
            } else if (!isPackageInstalled.adthree()) {
                return FierbaseDatabaseHelper.adsData.get(2).getPackageName();
            } else if (!isPackageInstalled.adFour()) {
                return FierbaseDatabaseHelper.adsData.get(3).getPackageName();
            } else if (!isPackageInstalled.adFive()) {
                return FierbaseDatabaseHelper.adsData.get(4).getPackageName();
            } else {
                return "allIsInstalled";
            }
        } else {

            if (!isPackageInstalled.adFour()) {
                return FierbaseDatabaseHelper.adsData.get(3).getPackageName();
            } else if (!isPackageInstalled.adFive()) {
                return FierbaseDatabaseHelper.adsData.get(4).getPackageName();
            } else if (!isPackageInstalled.adOne()) {
                return FierbaseDatabaseHelper.adsData.get(0).getPackageName();
            } else if (!isPackageInstalled.adTow()) {
                return FierbaseDatabaseHelper.adsData.get(1).getPackageName();
            } else if (!isPackageInstalled.adthree()) {
                return FierbaseDatabaseHelper.adsData.get(2).getPackageName();
            } else {
                return "allIsInstalled";
            }

        }


    }

    /**
     * Follows the same order as getDialogText. When every package is installed it returns the
     * "allIsInstalled" marker, not an icon value.
     */
    public String getIcon() {


        if (aRandomBoolean) {
            if (!isPackageInstalled.adOne()) {
                return FierbaseDatabaseHelper.adsData.get(0).getIcon();
            } else if (!isPackageInstalled.adTow()) {
                return FierbaseDatabaseHelper.adsData.get(1).getIcon();
            } else if (!isPackageInstalled.adthree()) {
                return FierbaseDatabaseHelper.adsData.get(2).getIcon();
            } else if (!isPackageInstalled.adFour()) {
                return FierbaseDatabaseHelper.adsData.get(3).getIcon();
            } else if (!isPackageInstalled.adFive()) {
                return FierbaseDatabaseHelper.adsData.get(4).getIcon();
            } else {
                return "allIsInstalled";
            }
        } else {

            if (!isPackageInstalled.adFour()) {
                return FierbaseDatabaseHelper.adsData.get(3).getIcon();
            } else if (!isPackageInstalled.adFive()) {
                return FierbaseDatabaseHelper.adsData.get(4).getIcon();
            } else if (!isPackageInstalled.adOne()) {
                return FierbaseDatabaseHelper.adsData.get(0).getIcon();
            } else if (!isPackageInstalled.adTow()) {
                return FierbaseDatabaseHelper.adsData.get(1).getIcon();
            } else if (!isPackageInstalled.adthree()) {
                return FierbaseDatabaseHelper.adsData.get(2).getIcon();
            } else {
                return "allIsInstalled";
            }

        }
    }


}
