// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class IntentLauncher {
    public static void startActivity(Context context, Intent intent) { context.startActivity(intent); }
    public static void startActivityForResult(Activity activity, Intent intent, int requestCode) { activity.startActivityForResult(intent, requestCode); }
}
