// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.confapp;

public class ConfUI {
    public void addListener(ConfUI.IConfUIListener a0) { }
    public void changeAudioOutput(int a0) { }
    public void checkOpenLoudSpeaker() { }
    private static final ConfUI INSTANCE = new ConfUI();
    public static ConfUI getInstance() { return INSTANCE; }
    public void handleConfInnerEvent(int a0, int a1) { }
    public boolean isCallOffHook() { return false; }
    public boolean isDisplayAsCohost(long userId) { CmmUser user = ConfMgr.getInstance().getUserById(userId); return user != null && user.isCoHost(); }
    public boolean isDisplayAsHost(long userId) { CmmUser user = ConfMgr.getInstance().getUserById(userId); return user != null && user.isHost(); }
    public void removeListener(ConfUI.IConfUIListener a0) { }
    public void sinkBOStatusChangeDone() { }
    public void sinkBOStatusChangeStart(boolean a0, int a1, String a2) { }
    public void sinkJoinConfConfirmMeetingStatus(boolean a0, boolean a1) { }
    public void sinkPTNeedUpdate() { }
    public Boolean tryRetrieveMicrophone() { return false; }
    public interface IConfUIListener {
    }
    public static class SimpleConfUIListener implements ConfUI.IConfUIListener {
        public boolean onConfStatusChanged2(int a0, long a1) { return false; }
    }
}
