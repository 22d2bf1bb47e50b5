// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.confapp;

public class ZoomRaiseHandInWebinar {
    public boolean getRaisedHandStatus(String a0) { return false; }
}
