// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.confapp;

import android.os.Bundle;

import com.belrozo.videobox.ptapp.MeetingInfoProtos;

public class CmmConfContext {
    public String meetingId, liveStreamViewUrl;
    public int participantLimit;
    public boolean webinar, privateChatOff;

    public boolean amIGuest() { return false; }
    public Bundle getAppContextParams() { return null; }
    public int getConfEncryptionAlg() { return 0; }
    public int getConfNumber() { return 0; }
    public long getConfOption() { return 0; }
    public String getConfidentialWaterMarker() { return null; }
    public int getDisableRecvVideoReason() { return 0; }
    public int getDisableSendVideoReason() { return 0; }
    public String getJoinMeetingUrlForInviteCopy(String a0) { return null; }
    public int getLaunchReason() { return 0; }
    public LeaveReasonErrorDesc getLeaveReasonErrorDesc() { return null; }
    public String getLiveStreamViewUrl() { return liveStreamViewUrl; }
    public String getMeetingId() { return meetingId; }
    public MeetingInfoProtos.MeetingInfoProto getMeetingItem() { return null; }
    public boolean getOldMuteMyselfFlag(long a0) { return false; }
    public boolean getOrginalHost() { return false; }
    public int getParticipantLimit() { return participantLimit; }
    public String getRawMeetingPassword() { return null; }
    public String getSavedCountryCode() { return null; }
    public CustomizeInfo getStartRecordingDisclaimer() { return null; }
    public MeetingInfoProtos.UserPhoneInfoList getUserPhoneInfos() { return null; }
    public boolean inSilentMode() { return false; }
    public boolean isAnnoationOff() { return false; }
    public boolean isAttendeeTollFreeCallOutEnabled() { return false; }
    public boolean isAudioOnlyMeeting() { return false; }
    public boolean isAudioWatermarkEnabled() { return false; }
    public boolean isCall() { return false; }
    public boolean isChatOff() { return false; }
    public boolean isDirectShareClient() { return false; }
    public boolean isHighlightGuestFeatureEnabled() { return false; }
    public boolean isInVideoCompanionMode() { return false; }
    public boolean isMMRSupportWaitingRoomMsg() { return false; }
    public boolean isPTLogin() { return false; }
    public boolean isPracticeSessionFeatureOn() { return false; }
    public boolean isPrivateChatOFF() { return privateChatOff; }
    public boolean isQANDAOFF() { return false; }
    public boolean isScreenShareDisabled() { return false; }
    public boolean isShareDesktopDisabled() { return false; }
    public boolean isShareOnlyMeeting() { return false; }
    public boolean isSupportCallIn() { return false; }
    public boolean isSupportConfidentialWaterMarker() { return false; }
    public boolean isWebinar() { return webinar; }
    public boolean needPromptStartRecordingDisclaimer() { return false; }
    public boolean needShowPresenterNameToWaterMark() { return false; }
    public boolean notSupportTelephony() { return false; }
    public boolean notSupportVoIP() { return false; }
    public void saveCountryCodeToLocal(String a0) { }
    public boolean supportPutUserinWaitingListUponEntryFeature() { return false; }
}
