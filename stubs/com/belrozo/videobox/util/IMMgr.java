// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.util;

public class IMMgr {
    public static void sendIMReceivedSDK(byte[] a0) { }
    public static void sinkIMLocalStatusChangedSDK(int a0) { }
}
