// Stands in for the meeting SDK's internals.
package us.zoom.androidlib.utils;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class ZmStringUtils {
    public static boolean isEmptyOrNull(String s) { return s == null || s.length() == 0; }
    public static String safeString(String s) { return s == null ? "" : s; }
    public static boolean isSameString(String a, String b) { return a == null ? b == null : a.equals(b); }
    public static boolean isSameStringForNotAllowNull(String a, String b) { return a != null && a.equals(b); }

    public static String formatConfNumber(String number) {
        if (number == null || number.length() < 7) return number;
        return number.substring(0, 3) + " " + number.substring(3, 6) + " " + number.substring(6);
    }

    public static byte[] charArray2UTF8ByteArrayWithClearance(char[] chars) {
        ByteBuffer buffer = StandardCharsets.UTF_8.encode(CharBuffer.wrap(chars));
        byte[] bytes = Arrays.copyOf(buffer.array(), buffer.limit());
        Arrays.fill(chars, '\0');
        Arrays.fill(buffer.array(), (byte) 0);
        return bytes;
    }
}
