// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.confapp;

import com.belrozo.videobox.confapp.bo.BOMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.confapp.poll.PollingMgr;
import java.util.ArrayList;
import java.util.List;

public class ConfMgr {
    private static final ConfMgr INSTANCE = new ConfMgr();
    public final CmmUserList userList = new CmmUserList();
    public final List<CmmUser> onHoldUsers = new ArrayList<>();
    public final CmmConfContext confContext = new CmmConfContext();
    public final CmmConfStatus confStatus = new CmmConfStatus();
    public boolean allowAttendeeChat;
    public String leaveReason;
    public String leftStatus;

    public void endConference() { }
    public AudioSessionMgr getAudioObj() { return null; }
    public BOMgr getBOMgr() { return null; }
    public List<CmmUser> getClientOnHoldUserList() { return onHoldUsers; }
    public int getClientUserCount() { return 0; }
    public CmmConfContext getConfContext() { return confContext; }
    public ConfDataHelper getConfDataHelper() { return null; }
    public int getConfStatus() { return 0; }
    public CmmConfStatus getConfStatusObj() { return confStatus; }
    public static ConfMgr getInstance() { return INSTANCE; }
    public int getLastNetworkErrorCode() { return 0; }
    public String getMeetingTopic() { return null; }
    public CmmUser getMyself() { return getUserById(confStatus.myUserId); }
    public PollingMgr getPollObj() { return null; }
    public int getPureCallinUserCount() { return 0; }
    public ZoomRaiseHandInWebinar getRaiseHandAPIObj() { return null; }
    public RecordMgr getRecordMgr() { return null; }
    public ShareSessionMgr getShareObj() { return null; }
    public int[] getUnreadChatMessageIndexes() { return null; }
    public CmmUser getUserById(long userId) { return CmmUserList.find(userList.users, userId); }
    public CmmUserList getUserList() { return userList; }
    public VideoSessionMgr getVideoObj() { return null; }
    public int getVideoUserCount() { return 0; }
    public int getViewOnlyTelephonyUserCount() { return 0; }
    public void handleConfCmd(int a0) { }
    public boolean handleUserCmd(int a0, long a1) { return false; }
    public boolean isAllowAttendeeChat() { return allowAttendeeChat; }
    public boolean isCallingOut() { return false; }
    public boolean isConfConnected() { return false; }
    public boolean isJoinWithOutAudio() { return false; }
    public boolean isNeedReportProblem() { return false; }
    public boolean isPutOnHoldOnEntryOn() { return false; }
    public boolean isViewOnlyClientOnMMR() { return false; }
    public boolean isViewOnlyMeeting() { return false; }
    public void leaveConf(int event) { }
    public void leaveConference() { }
    public void notifyConfLeaveReason(String reason, boolean leave) { leaveReason = reason; }
    public void notifyConfLeaveReason(String reason, boolean leave, boolean showFeedback) { leaveReason = reason; }
    public Boolean notifyPTStartLogin(String a0) { return false; }
    public void onCallOutStatus(int a0) { }
    public void onConfLeaved(int event, int result, String info) { onConfLeaved(event, result, info, null); }
    public void onConfLeaved(int event, int result, String info, String errorDesc) { leftStatus = event + " " + result + " " + info + (errorDesc == null ? "" : " " + errorDesc); }
    public void onNewIncomingCallCanceled(long a0) { }
    public void onRoomSystemEvent(int a0, long a1, boolean a2) { }
    public void onUserConfirmToJoin(boolean a0, String a1) { }
    public void onUserInputPassword(String a0, String a1, boolean a2) { }
    public void sdkNotifyPTAppEvent(int a0, long a1) { }
    public void sdkSinkPtLoginResult(boolean a0, String a1, String a2) { }
}
