// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.color;

public class ColorAdjuster {
    public static int adjust(int a0) { return 0; }
    public static boolean isActive() { return false; }
}
