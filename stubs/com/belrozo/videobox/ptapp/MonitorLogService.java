// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.ptapp;

import com.belrozo.videobox.tracking.EventParams;

public class MonitorLogService {
    public static boolean eventTrack(EventParams a0) { return false; }
}
