/*
 * Opens the system's app-details settings page for this package and starts it for a result, so the
 * calling activity receives onActivityResult with the request code it supplied when the user
 * returns from that screen.
 */
package com.mivorix.ladderplayer.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the app's page in the system settings, where its permissions are granted.
 */
public class IntentPhoneSetUtil {
    private final Activity activity;
    private final int requestCode;

    private IntentPhoneSetUtil(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public static IntentPhoneSetUtil getInstance(Activity activity, int requestCode) {
        return new IntentPhoneSetUtil(activity, requestCode);
    }

    public void gotoPermission() {
        // The package scheme plus this app's package name selects its own details page rather than
        // the settings root.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, requestCode);
    }
}
