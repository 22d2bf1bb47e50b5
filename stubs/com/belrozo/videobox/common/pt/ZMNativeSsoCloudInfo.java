// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.common.pt;

public class ZMNativeSsoCloudInfo {
    public String getmPost_fix() { return null; }
    public int getmSsoCloud() { return 0; }
    public boolean isMbLocked() { return false; }
}
