// Stands in for the meeting SDK's internals.
package us.zoom.androidlib.utils;

import android.telephony.PhoneNumberUtils;

public class ZmPhoneNumberUtils {
    public static String formatNumber(String number, String countryIso) { return PhoneNumberUtils.formatNumber(number, countryIso); }
}
