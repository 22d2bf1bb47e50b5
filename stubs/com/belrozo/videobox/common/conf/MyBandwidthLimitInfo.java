// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.common.conf;

public class MyBandwidthLimitInfo {
    public boolean disableSendVideo, disableReceiveVideo;

    public boolean isDisableReceiveVideo() { return disableReceiveVideo; }
    public boolean isDisableSendVideo() { return disableSendVideo; }
}
