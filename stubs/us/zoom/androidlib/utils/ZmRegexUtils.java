// Stands in for the meeting SDK's internals.
package us.zoom.androidlib.utils;

public class ZmRegexUtils {
    public static boolean isValidForRegex(String text, String regex) { return text != null && text.matches(regex); }
}
