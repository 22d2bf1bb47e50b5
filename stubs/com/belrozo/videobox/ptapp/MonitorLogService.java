// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.ptapp;

import com.belrozo.videobox.tracking.EventParams;

import java.util.ArrayList;
import java.util.List;

public class MonitorLogService {
    public static final List<EventParams> tracked = new ArrayList<>();

    public static boolean eventTrack(EventParams params) { return tracked.add(params); }
}
