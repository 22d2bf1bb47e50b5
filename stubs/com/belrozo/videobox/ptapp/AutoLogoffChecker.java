// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.ptapp;

public class AutoLogoffChecker {
    public static class AutoLogoffInfo {
        public int snsType;
        public String ssoVanityURL;
        public int type;
    }
}
