/*
 * Checks once, at construction, whether each of five package names is installed and caches the
 * five answers. The answers are then read back through five getters, one per constructor argument
 * in order. Because the checks run only in the constructor, the results reflect install state at
 * that moment only.
 */
package com.peldetia.nailsalon;

import android.content.Context;
import android.content.pm.PackageManager;

public class IsPackageInstalled {

    Context context;
    boolean isInstalled1;
    boolean isInstalled2;
    boolean isInstalled3;
    boolean isInstalled4;
    boolean isInstalled5;
    public IsPackageInstalled(Context context, String package1,
                              String package2, String package3,String package4,String package5) {
        this.context = context;
        PackageManager packageManager = context.getPackageManager();
        isInstalled1 = isPackageInstalled(package1, packageManager);
        isInstalled2 = isPackageInstalled(package2, packageManager);
        isInstalled3 = isPackageInstalled(package3, packageManager);
        isInstalled4 = isPackageInstalled(package4, packageManager);
        isInstalled5 = isPackageInstalled(package5, packageManager);
    }
    /**
     * getPackageInfo with flags 0 throws NameNotFoundException for an absent package, which
     * becomes false. Any other exception propagates out of the constructor.
     */
    private boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    /**
     * Returns the cached result for package1; the following getters map to package2 through
     * package5 in the same order.
     */
    public boolean adOne(){
        return isInstalled1;
    }
    public boolean adTow(){
        return isInstalled2;
    }
    public boolean adthree(){
        return isInstalled3;
    }
    public boolean adFour(){
        return isInstalled4;
    }
    public boolean adFive(){
        return isInstalled5;
    }
}
