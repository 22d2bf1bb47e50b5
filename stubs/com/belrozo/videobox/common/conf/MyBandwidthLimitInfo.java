// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.common.conf;

public class MyBandwidthLimitInfo {
    public boolean isDisableReceiveVideo() { return false; }
    public boolean isDisableSendVideo() { return false; }
}
