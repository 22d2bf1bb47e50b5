// Stands in for the meeting SDK's internals.
package us.zoom.androidlib.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

public class ZmCountryRegionUtils {
    public static String getIsoCountryCode(Context context) {
        TelephonyManager tm = context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String iso = tm == null ? null : tm.getNetworkCountryIso();
        return iso == null || iso.isEmpty() ? Locale.getDefault().getCountry() : iso.toUpperCase(Locale.US);
    }

    public static String isoCountryCode2PhoneCountryCode(String iso) { return null; }
}
