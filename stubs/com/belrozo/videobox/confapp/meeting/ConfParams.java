// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.confapp.meeting;

public class ConfParams {
    public boolean isMeetingIdTextDisabled() { return false; }
    public boolean isShareButtonDisabled() { return false; }
}
