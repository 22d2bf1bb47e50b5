// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.util;

public class SsoDomainUtil {
    public static String getCurrentDomain() { return null; }
    public static String getPostfixForVendor(int a0) { return null; }
    public static String getZoomDomain() { return null; }
}
