// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.util;

public class BuddyListMgr {
    public static void sinkIMBuddyRosterReceivedSDK(byte[] a0) { }
    public static void sinkIMBuddySortSDK() { }
}
