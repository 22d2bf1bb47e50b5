// Stands in for the meeting SDK's internals.
package us.zoom.androidlib.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class ZmUIUtils {
    public static int dip2px(Context context, float dp) { return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f); }
    public static float sp2px(Context context, float sp) { return sp * context.getResources().getDisplayMetrics().scaledDensity; }
    public static int getDisplayWidth(Context context) { return context.getResources().getDisplayMetrics().widthPixels; }
    public static int getDisplayHeight(Context context) { return context.getResources().getDisplayMetrics().heightPixels; }
    public static boolean isPhone(Context context) { return context.getResources().getConfiguration().smallestScreenWidthDp < 600; }
    public static void openURL(Context context, String url) { context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))); }
}
