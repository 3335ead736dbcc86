/*
 * Gives the web layer the installed app's version name, looked up through a PackageManager and
 * package name captured from a Context by the static factory, which is the only way to build an
 * instance.
 */
package com.welsaza.webengine.js;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import tracking.Logger;

class AppVersionInterface {
    private final PackageManager packageManager;
    private final String packageName;

    private AppVersionInterface(final PackageManager packageManager, final String packageName) {
        this.packageManager = packageManager;
        this.packageName = packageName;
    }

    /**
     * Asks the package manager for this package's info with no extra flags and returns its
     * versionName; any exception is logged and the fixed text "Unknown" is returned instead.
     */
    String readVersionName() {
        try {
            PackageInfo info = packageManager.getPackageInfo(packageName, 0);
            return info.versionName;
        } catch (Exception e) {
            Logger.logException(e);
        }
        return "Unknown";
    }

    static AppVersionInterface create(Context context) {
        return new AppVersionInterface(context.getPackageManager(), context.getPackageName());
    }
}
