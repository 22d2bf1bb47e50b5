// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.util;

public class WebDomainUtils {
    public static String getPrivacyUrl() { return null; }
    public static String getWebDomain() { return null; }
}
