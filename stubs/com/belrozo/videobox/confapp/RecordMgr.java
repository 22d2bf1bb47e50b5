// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.confapp;

public class RecordMgr {
    public boolean canControlCMR() { return false; }
    public boolean canStartCMR() { return false; }
    public boolean isCMRInProgress() { return false; }
    public boolean isCMRPaused() { return false; }
    public boolean pauseCMR() { return false; }
    public boolean resumeCMR() { return false; }
    public boolean startCMR() { return false; }
    public boolean stopRecord(boolean a0) { return false; }
}
