// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.poll;

public class PollingDoc {
    public int getPollingState() { return 0; }
}
