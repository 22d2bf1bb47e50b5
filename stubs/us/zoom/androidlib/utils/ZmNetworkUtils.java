// Stands in for the meeting SDK's internals.
package us.zoom.androidlib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ZmNetworkUtils {
    private static NetworkInfo active(Context context) {
        ConnectivityManager cm = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean hasDataNetwork(Context context) {
        NetworkInfo info = active(context);
        return info != null && info.isConnected();
    }

    public static int getDataNetworkType(Context context) {
        NetworkInfo info = active(context);
        return info == null ? -1 : info.getType();
    }
}
