// Stands in for the meeting SDK's internals.
package us.zoom.androidlib.utils;

import java.util.Locale;
import java.util.TimeZone;

public class ZmTimeZoneUtils {
    public static TimeZone getTimeZoneById(String id) { return id == null ? TimeZone.getDefault() : TimeZone.getTimeZone(id); }

    public static String getFullName(String id) {
        TimeZone zone = getTimeZoneById(id);
        int minutes = zone.getRawOffset() / 60000;
        return String.format(Locale.US, "GMT%s%02d:%02d %s", minutes < 0 ? "-" : "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60, zone.getDisplayName());
    }
}
