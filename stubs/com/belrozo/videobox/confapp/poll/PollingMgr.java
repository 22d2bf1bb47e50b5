// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.confapp.poll;

import com.belrozo.videobox.poll.PollingDoc;

public class PollingMgr {
    public PollingDoc getPollingDocById(String a0) { return null; }
}
