// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.confapp;

public class AudioSessionMgr {
    public boolean getLoudSpeakerStatus() { return false; }
    public void setMutebySelfFlag(boolean a0) { }
    public void setPreferedLoudSpeakerStatus(int a0) { }
    public boolean stopAudio() { return false; }
    public boolean turnOnOffAudioSession(boolean a0) { return false; }
    public void unSelectMicrophone() { }
}
