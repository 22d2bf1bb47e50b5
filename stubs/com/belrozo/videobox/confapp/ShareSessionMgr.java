// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.confapp;

public class ShareSessionMgr {
    public int getShareStatus() { return 0; }
    public boolean hasRemoteControlPrivilegeWithUserId(long a0) { return false; }
    public boolean isPPTShare() { return false; }
    public boolean isVideoMergedOnShare() { return false; }
    public boolean senderSupportAnnotation(int a0) { return false; }
}
