// Stands in for the meeting SDK's internals.
package us.zoom.androidlib.utils;

import android.content.Context;
import android.os.Build;

public class ZmIntentUtils {
    public static boolean isSupportShareScreen(Context context) { return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP; }
}
