// Stand-in for the meeting SDK: the join settings, kept in memory.
package us.zoom.sdk;

public class MeetingSettingsHelper {
    private boolean muteMyMicrophone;
    private boolean turnOffMyVideo;
    private boolean autoConnectVoIP = true;

    public boolean isMuteMyMicrophoneWhenJoinMeetingEnabled() {
        return muteMyMicrophone;
    }

    public void setMuteMyMicrophoneWhenJoinMeeting(boolean enable) {
        muteMyMicrophone = enable;
    }

    public boolean isTurnOffMyVideoWhenJoinMeetingEnabled() {
        return turnOffMyVideo;
    }

    public void setTurnOffMyVideoWhenJoinMeeting(boolean enable) {
        turnOffMyVideo = enable;
    }

    public void setAutoConnectVoIPWhenJoinMeeting(boolean enable) {
        autoConnectVoIP = enable;
    }

    /** The stand-in has no meeting screen of the app's own. */
    public boolean isCustomizedMeetingUIEnabled() {
        return false;
    }
}
