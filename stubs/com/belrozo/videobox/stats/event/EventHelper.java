// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.stats.event;

public class EventHelper {
    public static boolean getOptionFlag(boolean a0, boolean a1) { return false; }
}
