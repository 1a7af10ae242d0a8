/*
 * Static helpers that build an explicit intent for a target activity class, copy an optional
 * Bundle into it as extras, and start it either plainly or for a result. A null bundle simply
 * means no extras.
 */
package com.mivorix.ladderplayer.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityLauncher {

    public static void activityLauncher(Context context, Class<?> cls) {
        launcherExtras(context, cls, null);
    }

    public static void launcherExtras(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Starting an activity from a context that is not an Activity, such as an application or
        // service context, needs a new task. The flag is therefore added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** context must be an Activity, which receives the result. */
    public static void launcherResult(int requestCode, Context context, Class<?> cls) {
        launcherResult(requestCode, context, cls, null);
    }

    public static void launcherResult(int requestCode, Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public static void finishActivity(Activity activity) {
        activity.finish();
    }
}
