// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.util;

public class ConfNetworkType {
    public static int getNetworkType() { return 0; }
}
