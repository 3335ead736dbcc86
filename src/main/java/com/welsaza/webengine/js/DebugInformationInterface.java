package com.welsaza.webengine.js;

import android.content.Context;
import android.os.Build;

/**
 * Builds the text the page shows when it is asked for debug information: the app and the device
 * it runs on.
 */
class DebugInformationInterface {
    private final Context context;

    DebugInformationInterface(final Context context) {
        this.context = context;
    }

    /**
     * Gives three lines, for example "App: <package> <version>", "Device: <maker> <model>",
     * "Android: 13 (API 33)".
     */
    String getDebugInformation() {
        return "App: " + context.getPackageName() + " " + AppVersionInterface.create(context).readVersionName()
                + "\nDevice: " + Build.MANUFACTURER + " " + Build.MODEL
                + "\nAndroid: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";
    }
}
