// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.mainboard;

public class Mainboard {
    private static final Mainboard INSTANCE = new Mainboard();
    public static Mainboard getMainboard() { return INSTANCE; }
    public boolean isInitialized() { return false; }
}
