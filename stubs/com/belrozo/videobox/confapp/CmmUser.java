// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.confapp;

public class CmmUser {
    public final long nodeId;
    public final String screenName;
    public final ConfAppProtos.CmmAudioStatus audioStatus = new ConfAppProtos.CmmAudioStatus();
    public boolean host, coHost, raiseHand, interpreter, pureComputerAudio, pureCallIn;

    public CmmUser(long nodeId, String screenName) {
        this.nodeId = nodeId;
        this.screenName = screenName;
    }

    public long getNodeId() { return nodeId; }
    public long getAttendeeID() { return nodeId; }
    public String getScreenName() { return screenName; }
    public ConfAppProtos.CmmAudioStatus getAudioStatusObj() { return audioStatus; }
    public ConfAppProtos.CmmVideoStatus getVideoStatusObj() { return null; }
    public boolean isHost() { return host; }
    public boolean isCoHost() { return coHost; }
    public boolean isHostCoHost() { return host || coHost; }
    public boolean getRaiseHandState() { return raiseHand; }
    public boolean isInterpreter() { return interpreter; }
    public boolean isSharingPureComputerAudio() { return pureComputerAudio; }
    public boolean isPureCallInUser() { return pureCallIn; }
    public boolean inSilentMode() { return false; }
    public boolean isBOModerator() { return false; }
    public boolean isGuest() { return false; }
    public boolean isMMRUser() { return false; }
    public boolean isVideoMergedOnSharingDoc() { return false; }
    public boolean isViewOnlyUser() { return false; }
    public boolean isViewOnlyUserCanTalk() { return false; }
}
