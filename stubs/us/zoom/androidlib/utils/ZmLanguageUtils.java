// Stands in for the meeting SDK's internals.
package us.zoom.androidlib.utils;

import java.util.Locale;

public class ZmLanguageUtils {
    public static boolean isChineseLanguage() { return "zh".equals(Locale.getDefault().getLanguage()); }
}
