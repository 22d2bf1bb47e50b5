// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.confapp;

public class InterpretationMgr {
    public boolean isInterpretationEnabled() { return false; }
    public boolean isInterpretationStarted() { return false; }
    public boolean isInterpreter() { return false; }
}
