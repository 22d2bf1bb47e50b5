// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.confapp;

public class LeaveReasonErrorDesc {
    public String getErrorDesc() { return null; }
    public String getErrorDescLink() { return null; }
    public String getErrorTitle() { return null; }
}
