// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.confapp;

import com.belrozo.videobox.common.conf.MyBandwidthLimitInfo;

public class CmmConfStatus {
    public long myUserId;
    public final MyBandwidthLimitInfo bandwidthLimitInfo = new MyBandwidthLimitInfo();
    public boolean bandwidthLimitEnabled, showBandwidthLimitAgain = true;
    public int attendeeChatPriviledge;

    public boolean canIAdmitOthersWhenNoHost() { return false; }
    public void changeAttendeeChatPriviledge(int privilege) { attendeeChatPriviledge = privilege; }
    public int getAttendeeVideoControlMode() { return 0; }
    public int getAttendeeVideoLayoutMode() { return 0; }
    public String getLiveChannelUrL(int a0) { return null; }
    public int getLiveChannelsCount() { return 0; }
    public String getLiveChannelsName(int a0) { return null; }
    public MyBandwidthLimitInfo getMyBandwidthLimitInfo() { return bandwidthLimitInfo; }
    public boolean getShowBandwidthLimitAgain() { return showBandwidthLimitAgain; }
    public void hangUp() { }
    public boolean isAllowParticipantRename() { return false; }
    public boolean isAllowRaiseHand() { return false; }
    public boolean isBandwidthLimitEnabled() { return bandwidthLimitEnabled; }
    public boolean isInPracticeSession() { return false; }
    public boolean isLiveChannelsOn(int a0) { return false; }
    public boolean isLiveOn() { return false; }
    public boolean isMasterConfHost(long a0) { return false; }
    public boolean isMyself(long userId) { return userId == myUserId; }
    public boolean isSameUser(long a0, int a1) { return false; }
    public boolean isWatermarkOn() { return false; }
    public void setAttendeeVideoControlMode(int a0) { }
    public void setLiveLayoutMode(boolean a0) { }
    public void setShowBandwidthLimitAgain(boolean show) { showBandwidthLimitAgain = show; }
    public boolean startCallOut(String a0) { return false; }
}
