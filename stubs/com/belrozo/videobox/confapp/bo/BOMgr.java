// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.confapp.bo;

public class BOMgr {
    public boolean isInBOMeeting() { return false; }
}
