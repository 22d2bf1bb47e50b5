/*
 * Static helpers for the meeting screen, all built on the ConfMgr singleton and the managers it
 * hands out (audio, share, record, BO, polling, raise-hand) plus ConfUI, PrefsUtil and
 * ZoomAppPropData. They read the current user's audio type, role and conference flags to pick
 * toolbar buttons, tips, chat access, audio routing and whether call-out, VoIP or dial-in are
 * offered. They also run the leave and end flows, which map leave reasons and report them over IPC
 * before finishing the activity, and they retry phone call-outs, build and cache alternative-host
 * lists, sort participants into status buckets and draw a tilted watermark bitmap. Almost every
 * method fetches fresh state on each call and falls back to false, null, "" or audio type 2 when a
 * manager, the context or the current user is missing. That lets callers use them before the
 * conference is connected or after it ends.
 */
package com.belrozo.videobox.meeting.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.cmmlib.ZoomAppPropData;
import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.IPTService;
import com.belrozo.videobox.IntegrationActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.common.ConfConstants;
import com.belrozo.videobox.common.LeaveConfAction;
import com.belrozo.videobox.common.ipcdata.JMFInfo;
import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.CmmConfStatus;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.ConfAppProtos.CmmAudioStatus;
import com.belrozo.videobox.confapp.ConfAppProtos.CmmVideoStatus;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.ConfUI;
import com.belrozo.videobox.confapp.CustomizeInfo;
import com.belrozo.videobox.confapp.InterpretationMgr;
import com.belrozo.videobox.confapp.LeaveReasonErrorDesc;
import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.confapp.ShareSessionMgr;
import com.belrozo.videobox.confapp.TipMessageType;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.ZoomRaiseHandInWebinar;
import com.belrozo.videobox.confapp.bo.BOMgr;
import com.belrozo.videobox.confapp.bo.BOUtil;
import com.belrozo.videobox.confapp.component.ZMConfEnumViewMode;
import com.belrozo.videobox.confapp.meeting.ConfParams;
import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.confapp.param.ZMConfIntentParam;
import com.belrozo.videobox.confapp.poll.PollingMgr;
import com.belrozo.videobox.confapp.qa.ZoomQABuddy;
import com.belrozo.videobox.dialog.CallOutDialog;
import com.belrozo.videobox.dialog.HeadsetSwitchDialog;
import com.belrozo.videobox.dialog.LowerHandDialog;
import com.belrozo.videobox.dialog.RecordingDisclaimerDialog;
import com.belrozo.videobox.fragment.CallMyPhoneHelper;
import com.belrozo.videobox.fragment.IMChatFragment;
import com.belrozo.videobox.fragment.MessageDialogFragment;
import com.belrozo.videobox.fragment.SelectCountryCodeFragment.CountryCodeItem;
import com.belrozo.videobox.fragment.meeting.qa.QAPanelHelper;
import com.belrozo.videobox.fragment.meeting.qa.QAViewOnlyHelper;
import com.belrozo.videobox.meeting.TraceLogger;
import com.belrozo.videobox.poll.PollingDoc;
import com.belrozo.videobox.ptapp.MeetingHelper;
import com.belrozo.videobox.ptapp.MeetingInfoProtos.AlterHost;
import com.belrozo.videobox.ptapp.MeetingInfoProtos.MeetingInfoProto;
import com.belrozo.videobox.ptapp.MeetingInfoProtos.UserPhoneInfo;
import com.belrozo.videobox.ptapp.MeetingInfoProtos.UserPhoneInfoList;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;
import com.belrozo.videobox.tracking.MeetingEventTracker;
import com.belrozo.videobox.util.ConfNetworkType;
import com.belrozo.videobox.util.DialogUtil;
import com.belrozo.videobox.util.FeatureCheckHelper;
import com.belrozo.videobox.util.FeatureUtil;
import com.belrozo.videobox.util.IntentLauncher;
import com.belrozo.videobox.util.IpcHelper;
import com.belrozo.videobox.util.LayoutModeHelper;
import com.belrozo.videobox.util.PrefsUtil;
import com.belrozo.videobox.util.QABuddyHelper;
import com.belrozo.videobox.util.ZMPolicyDataHelper;
import com.belrozo.videobox.view.ConfToolbar;
import com.belrozo.videobox.view.IMAddrBookItem;
import com.belrozo.videobox.view.MeetingInfoFragment;
import com.belrozo.videobox.view.PListView.StatusPListItem;
import com.belrozo.videobox.view.ParticipantItem;
import com.belrozo.videobox.view.ScheduledMeetingItem;
import com.belrozo.videobox.view.TipMessageHelper;
import com.belrozo.videobox.view.ToastTipHelper;
import com.belrozo.videobox.view.ViewModeHelper;
import com.belrozo.videobox.view.video.AnnotatedVideoView;
import com.belrozo.videobox.view.video.VideoItem;
import com.belrozo.videobox.view.video.VideoRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.webrtc.voiceengine.VoiceEngineCompat;

import us.belrozo.mdm.MdmPolicy;
import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.ZMFragment;
import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.HeadsetUtil;
import us.zoom.androidlib.util.IUIElement;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmAccessibilityUtils;
import us.zoom.androidlib.utils.ZmIntentUtils;
import us.zoom.androidlib.utils.ZmMimeTypeUtils;
import us.zoom.androidlib.utils.ZmNetworkUtils;
import us.zoom.androidlib.utils.ZmOsUtils;
import us.zoom.androidlib.utils.ZmPhoneNumberUtils;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

/**
 * Cannot be instantiated and holds no fields besides the log tag, so every result depends only on
 * the singleton state at the moment of the call.
 */
public class ConfActivityHelper {
    /**
     * Has the same value as the "ZmMeetingUtils" literal that many log calls below pass directly.
     */
    private static final String TAG = "ZmMeetingUtils";

    private ConfActivityHelper() {
    }

    /**
     * Builds one bitmask and hands it to ConfToolbar.setButtons. The base is 448
     * (0x100|0x80|0x40); once connected with an audio status it becomes 450 for audio type 2, 482
     * for a view-only user allowed to talk, or 480 otherwise. Conference flags then clear bits:
     * 0x80 when Q&A is off, 0x100 when chat is off or the sdk_no_chat preference is set, 0x40 when
     * raising hands is disallowed, and 0x20 when the view mode cannot switch. Example: audio type
     * 0 with chat off and raise-hand disallowed gives 480, then 224, then 160 (0xA0).
     */
    public static void updateToolbarButtons(@NonNull ConfToolbar confToolbar, @Nullable CmmUser myself) {
        // Used unchanged when the conference is not connected or the current user or audio status
        // is missing.
        int toolbarVisibility = 448;
        ConfMgr confMgr = ConfMgr.getInstance();
        if (confMgr.isConfConnected()) {
            CmmConfContext confContext = confMgr.getConfContext();
            // Returns without calling setButtons, so the toolbar keeps whatever mask it had
            // before.
            if (confContext == null) {
                return;
            }

            if (myself != null) {
                CmmAudioStatus audioStatus = myself.getAudioStatusObj();
                if (audioStatus != null) {
                    // Each branch replaces the base instead of OR-ing into it, so the three
                    // starting masks are mutually exclusive.
                    if (audioStatus.getAudiotype() == 2L) {
                        toolbarVisibility = 450;
                    } else if (myself.isViewOnlyUserCanTalk()) {
                        toolbarVisibility = 482;
                    } else {
                        toolbarVisibility = 480;
                    }
                }
            }

            if (confContext.isQANDAOFF()) {
                toolbarVisibility &= ~0x80;
            }

            if (confContext.isChatOff()) {
                toolbarVisibility &= ~0x100;
            } else {
                // The unread count is pushed only when chat is on. If the sdk_no_chat preference
                // below clears the chat bit, the count has still already been written.
                int[] mArrUnread = confMgr.getUnreadChatMessageIndexes();
                if (mArrUnread != null) {
                    confToolbar.setChatsButton(mArrUnread.length);
                }
            }

            // The local preference can hide chat even when the conference allows it; it cannot
            // re-enable a chat the conference turned off.
            if (PrefsUtil.readBooleanValue("sdk_no_chat", false)) {
                toolbarVisibility &= ~0x100;
            }

            // A missing status object leaves the raise-hand bit set.
            CmmConfStatus confStatus = confMgr.getConfStatusObj();
            if (confStatus != null && !confStatus.isAllowRaiseHand()) {
                toolbarVisibility &= ~0x40;
            }

            if (!ViewModeHelper.canSwitchViewMode()) {
                toolbarVisibility &= ~0x20;
            }
        }
        confToolbar.setButtons(toolbarVisibility);
    }

    /**
     * Returns true when no conference status exists, or when userId is the current user. Otherwise
     * the result depends on an open IMChatFragment: true only if that fragment's user is the same
     * user per CmmConfStatus.isSameUser, and false when there is no activity or no such fragment.
     */
    public static boolean isSelfOrChatUser(@Nullable ConfActivity confActivity, long userId) {
        CmmConfStatus confStatus = ConfMgr.getInstance().getConfStatusObj();
        if (confStatus == null) {
            return true;
        }
        if (confStatus.isMyself(userId)) {
            return true;
        }
        if (confActivity == null) {
            return false;
        }

        IMChatFragment chatFragment = IMChatFragment.findInstance(confActivity.getSupportFragmentManager());
        if (chatFragment != null) {
            return confStatus.isSameUser(userId, chatFragment.getUserId());
        }
        return false;
    }


    /**
     * Checks only that the audio manager exists and then reads the current user's audio type. Any
     * type other than 2 counts as connected, and any missing manager, user or status yields false.
     */
    public static boolean isAudioConnected() {
        AudioSessionMgr audioMgr = ConfMgr.getInstance().getAudioObj();
        boolean bConnected = false;
        if (audioMgr == null) {
            ZMLog.e("ZmMeetingUtils", "isAudioConnected: get audioMgr failed");
            return bConnected;
        }

        CmmUser myself = ConfMgr.getInstance().getMyself();
        if (myself == null) {
            return bConnected;
        }

        CmmAudioStatus audioStatus = myself.getAudioStatusObj();
        if (audioStatus == null) {
            return bConnected;
        }

        return (2L != audioStatus.getAudiotype());
    }

    /**
     * Reports the muted flag of the current user's audio status and is false whenever that status
     * cannot be reached. It is not the negation of isAudioUnMuted, because both can be false at
     * once.
     */
    public static boolean isAudioMuted() {
        AudioSessionMgr audioMgr = ConfMgr.getInstance().getAudioObj();
        if (audioMgr == null) {
            ZMLog.e("ZmMeetingUtils", "isAudioMuted: get audioMgr failed");
            return false;
        }

        CmmUser myself = ConfMgr.getInstance().getMyself();
        if (myself == null) {
            return false;
        }

        CmmAudioStatus audioStatus = myself.getAudioStatusObj();
        if (audioStatus == null) {
            return false;
        }

        return audioStatus.getIsMuted();
    }

    /**
     * Requires an audio type other than 2 and not muted. A user with type 2 is neither muted nor
     * unmuted by these two helpers.
     */
    public static boolean isAudioUnMuted() {
        AudioSessionMgr audioMgr = ConfMgr.getInstance().getAudioObj();
        if (audioMgr == null) {
            ZMLog.e("ZmMeetingUtils", "isAudioUnMuted: get audioMgr failed");
            return false;
        }

        CmmUser myself = ConfMgr.getInstance().getMyself();
        if (myself == null) {
            return false;
        }

        CmmAudioStatus audioStatus = myself.getAudioStatusObj();
        if (audioStatus == null) {
            return false;
        }

        return audioStatus.getAudiotype() != 2L && !audioStatus.getIsMuted();
    }

    /**
     * Switches the current user to the conference audio session. Type 0 returns false with no
     * action. Type 1 first hangs up the conference phone leg through CmmConfStatus.hangUp. Any
     * other type, including 2, goes straight to turnOnOffAudioSession(true), whose result is
     * returned.
     */
    public static boolean connectVoIP() {
        AudioSessionMgr audioMgr = ConfMgr.getInstance().getAudioObj();
        if (audioMgr == null) {
            ZMLog.e("ZmMeetingUtils", "connectVoIP: get audioMgr failed");
            return false;
        }

        CmmUser myself = ConfMgr.getInstance().getMyself();
        if (myself == null) {
            return false;
        }

        CmmAudioStatus audioStatus = myself.getAudioStatusObj();
        if (audioStatus == null) {
            return false;
        }

        long audioType = audioStatus.getAudiotype();

        // With audio type 0 this returns false and does not touch the session.
        if (0L == audioType) {
            return false;
        }

        // The phone leg is hung up before the session is turned on, so the two audio paths do not
        // stay connected together.
        if (1L == audioType) {
            CmmConfStatus confStatus = ConfMgr.getInstance().getConfStatusObj();
            if (confStatus != null) {
                confStatus.hangUp();
            }
        }

        return turnOnOffAudioSession(true);
    }

    /**
     * When turning the session on, it first asks the PT service to disable phone audio, then
     * toggles the session through AudioSessionMgr. If the service reported true, it asks ConfUI to
     * retrieve the microphone afterwards. Turning off skips the PT service entirely. The return
     * value is only the AudioSessionMgr result.
     */
    public static boolean turnOnOffAudioSession(boolean bOn) {
        boolean unregisterPhoneListener = false;
        if (bOn) {
            VideoBoxApplication instance = VideoBoxApplication.getNonNullInstance();
            IPTService ptService = instance.getPTService();
            if (ptService != null) {
                // A failure in the remote call is logged and treated as false, so the later
                // microphone retrieval is skipped and the session toggle still runs.
                try {
                    unregisterPhoneListener = ptService.disablePhoneAudio();
                } catch (Exception e) {
                    ZMLog.e("ZmMeetingUtils", e, "turnOnOffAudioSession: disablePhoneAudio failed");
                }
            }
        }

        AudioSessionMgr audioMgr = ConfMgr.getInstance().getAudioObj();
        if (audioMgr == null) {
            ZMLog.e("ZmMeetingUtils", "turnOnOffAudioSession: get audioMgr failed");
            return false;
        }
        boolean isOK = audioMgr.turnOnOffAudioSession(bOn);
        // Retrieval must follow the session toggle; calling it earlier would run before the
        // session that needs the microphone is on.
        if (bOn && unregisterPhoneListener) {
            ConfUI confUI = ConfUI.getInstance();
            confUI.tryRetrieveMicrophone();
        }
        return isOK;
    }

    /**
     * When both a Bluetooth and a wired headset are connected, the choice goes to the user through
     * HeadsetSwitchDialog. Otherwise autoSwitchAudioOutput picks the speaker state automatically.
     */
    public static void checkHeadsetAndSwitchAudio(@NonNull ZMActivity confActivity) {
        if (HeadsetUtil.getInstance().isBTAndWiredHeadsetsOn()) {
            HeadsetSwitchDialog.show(confActivity.getSupportFragmentManager());
        } else {
            autoSwitchAudioOutput(confActivity);
        }
    }

    /**
     * Flips the preferred loudspeaker state only when all of these hold: the state returned by
     * org.webrtc.voiceengine.a.a() is 0, or it is negative while ConfUI reports the call off hook;
     * the device has telephony or a headset; and the call is off hook or the audio type is 0. If
     * the speaker is currently on and either Bluetooth SCO audio is off or SCO is unsupported, it
     * is turned off. In every other case it is turned on.
     */
    public static void autoSwitchAudioOutput(@NonNull Context context) {
        AudioSessionMgr audioMgr = ConfMgr.getInstance().getAudioObj();
        if (audioMgr == null) {
            return;
        }

        boolean canSwitch = false;
        int state = org.webrtc.voiceengine.a.a();
        // A negative state allows switching only while ConfUI reports the call off hook; any
        // positive state blocks switching.
        if (state == 0 || (state < 0 && ConfUI.getInstance().isCallOffHook())) {
            canSwitch = true;
        }

        boolean hasTelephonyFeature = VoiceEngineCompat.isFeatureTelephonySupported(context);
        boolean hasHeadset = HeadsetUtil.getInstance().isBluetoothHeadsetOn()
                || HeadsetUtil.getInstance().isWiredHeadsetOn();
        if (canSwitch && (hasTelephonyFeature || hasHeadset)) {
            boolean bCallOffHook = ConfUI.getInstance().isCallOffHook();
            // getMyAudioType returns 2 when disconnected, so a disconnected conference only
            // switches when the call is off hook.
            if (bCallOffHook || getMyAudioType() == 0L) {
                if (audioMgr.getLoudSpeakerStatus() && (!HeadsetUtil.getInstance().isBluetoothScoAudioOn()
                    || !VoiceEngineCompat.isBluetoothScoSupported())) {
                    setLoudSpeakerStatus(false);
                } else {
                    setLoudSpeakerStatus(true);
                }
            }
        }
    }

    /**
     * Runs a chain of vetoes and returns true only when all pass. Boolean policy 250 must be
     * queried successfully and be true. The meeting must not put users on hold at entry and must
     * not be view-only. The current user must not be view-only, the client must not be a
     * direct-share client, and the no_user_join_or_leave_tip preference must be false.
     */
    public static boolean shouldShowJoinLeaveTip() {
        ZMPolicyDataHelper.BooleanQueryResult queryResult = ZMPolicyDataHelper.getInstance()
            .queryBooleanPolicy(250);
        boolean canJoinLeave;
        // A failed policy query counts as a disabled policy, so tips stay hidden rather than
        // following a stale default.
        if (!queryResult.isSuccess()) {
            ZMLog.e(TAG, "queryBooleanPolicy failed");
            canJoinLeave = false;
        } else {
            canJoinLeave = queryResult.getResult();
        }
        if (!canJoinLeave) {
            return false;
        }
        if (ConfMgr.getInstance().isPutOnHoldOnEntryOn()) {
            return false;
        }

        if (ConfMgr.getInstance().isViewOnlyMeeting()) {
            return false;
        }

        CmmUser myself = ConfMgr.getInstance().getMyself();
        // A missing current user does not veto here; the check falls through to the later
        // conditions.
        if (myself == null ? false : myself.isViewOnlyUser()) {
            return false;
        }

        if (isDirectShareClient()) {
            return false;
        }

        return !PrefsUtil.readBooleanValue("no_user_join_or_leave_tip", false);
    }

    /**
     * A host or co-host can admit users unless they are in silent mode. Anyone else depends on
     * CmmConfStatus.canIAdmitOthersWhenNoHost. A missing user or status gives false.
     */
    public static boolean canAdmitWaitingUsers() {
        CmmUser myself = ConfMgr.getInstance().getMyself();
        CmmConfStatus confStatus = ConfMgr.getInstance().getConfStatusObj();
        if (myself == null || confStatus == null) {
            return false;
        }

        boolean isHostCohostCanAdmit = myself.isHostCoHost() && !myself.inSilentMode();
        if (isHostCohostCanAdmit) {
            return true;
        }

        // Host/Cohost not here
        return confStatus.canIAdmitOthersWhenNoHost();
    }

    public static boolean isInBOMeeting() {
        BOMgr boMgr = ConfMgr.getInstance().getBOMgr();
        return boMgr != null && boMgr.isInBOMeeting();
    }

    /**
     * Explicit route change. It uses the same state, telephony and headset gate as
     * autoSwitchAudioOutput, but treats audio type 0 as off hook. For routes 1 and 2, or route 3
     * while a Bluetooth headset is on, the preferred loudspeaker value is set to 0; any other
     * route sets 1. ConfUI.changeAudioOutput(route) is then applied. Example: route 3 with no
     * Bluetooth headset stores 1 and still passes route 3 on.
     */
    public static void changeAudioOutputRoute(@NonNull Context context, long audioType, int route) {
        AudioSessionMgr audioMgr = ConfMgr.getInstance().getAudioObj();
        if (audioMgr == null) {
            return;
        }

        boolean canSwitch = false;
        int state = org.webrtc.voiceengine.a.a();
        if (state == 0 || (state < 0 && ConfUI.getInstance().isCallOffHook())) {
            canSwitch = true;
        }

        boolean hasTelephonyFeature = VoiceEngineCompat.isFeatureTelephonySupported(context);
        HeadsetUtil headsetUtil = HeadsetUtil.getInstance();
        boolean hasHeadset = headsetUtil.isBluetoothHeadsetOn() || headsetUtil.isWiredHeadsetOn();
        if (canSwitch && (hasTelephonyFeature || hasHeadset)) {
            boolean bCallOffHook;
            // Only a non-zero audio type consults ConfUI; type 0 always proceeds as if off hook.
            if (audioType != 0) {
                bCallOffHook = ConfUI.getInstance().isCallOffHook();
            } else {
                bCallOffHook = true;
            }

            if (bCallOffHook) {
                if ((route == 3 && headsetUtil.isBluetoothHeadsetOn())
                    || 2 == route
                    || 1 == route) {
                    audioMgr.setPreferedLoudSpeakerStatus(0);
                } else {
                    audioMgr.setPreferedLoudSpeakerStatus(1);
                }
                // The preference is stored before the route changes, so ConfUI sees the new
                // preference when it applies the route.
                ConfUI.getInstance().changeAudioOutput(route);
            }
        }
    }

    /**
     * Stores the preference as 1 or 0, then lets ConfUI.checkOpenLoudSpeaker apply it. Skipping
     * the second call would leave the stored preference unapplied.
     */
    private static void setLoudSpeakerStatus(boolean status) {
        AudioSessionMgr audioMgr = ConfMgr.getInstance().getAudioObj();
        if (audioMgr == null) {
            return;
        }
        audioMgr.setPreferedLoudSpeakerStatus(status ? 1 : 0);
        ConfUI.getInstance().checkOpenLoudSpeaker();
    }

    /**
     * Clears the mute-by-self flag, then sends user command 51 for node 0 through
     * ConfMgr.handleUserCmd. The flag is set first so it is already in place when the command is
     * handled. Without a conference context nothing happens at all.
     */
    public static void muteAudio() {
        AudioSessionMgr audioMgr = ConfMgr.getInstance().getAudioObj();
        if (audioMgr == null) {
            ZMLog.e("ZmMeetingUtils", "muteAudio: get audioMgr failed");
            return;
        }

        CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
        if (confContext != null) {
            long option = confContext.getConfOption();
            audioMgr.setMutebySelfFlag(false);
            // If the command is rejected, the flag goes back to the value CmmConfContext derives
            // from the conference option read before the change.
            if (!ConfMgr.getInstance().handleUserCmd(51, 0L)) {
                /// rollback
                audioMgr.setMutebySelfFlag(confContext.getOldMuteMyselfFlag(option));
            }
        }
    }

    public static boolean canPutUsersInWaitingRoom() {
        ConfMgr confMgr = ConfMgr.getInstance();
        CmmConfContext confContext = confMgr.getConfContext();
        CmmUser myself = ConfMgr.getInstance().getMyself();
        BOMgr boMgr = confMgr.getBOMgr();
        CmmUserList userList = confMgr.getUserList();
        if (confContext == null || myself == null || boMgr == null || userList == null) {
            return false;
        }

        boolean isWebinar = confContext.isWebinar();
        boolean isMyselfHost = myself.isHostCoHost();
        boolean isInBo = boMgr.isInBOMeeting();
        boolean isMMRSupportToWaitingRoom = confContext.isMMRSupportWaitingRoomMsg();
        boolean isSupport = confContext.supportPutUserinWaitingListUponEntryFeature();
        int waitingCount = userList.getSilentModeUserCount();
        return !isWebinar && !isInBo && isMyselfHost && isSupport && isMMRSupportToWaitingRoom
            && waitingCount > 0;
    }

    /**
     * Events 5 to 8 each show one tip for 3000 ms, keyed by the TipMessageType name: 5 muted by
     * host, 6 muted by mute-all, 7 unmuted by host, 8 unmuted by unmute-all. Any other event value
     * shows nothing.
     */
    public static void showMutedUnmutedByHostTip(@NonNull ConfActivity confActivity, int mainActivityEvent) {
        if (mainActivityEvent == 5) {
            TipMessageHelper.show(confActivity.getSupportFragmentManager(),
                TipMessageType.TIP_AUDIO_MUTED_BY_HOST.name(),
                confActivity.getString(R.string.zm_msg_muted_by_host_150992), 3000);
        } else if (mainActivityEvent == 6) {
            TipMessageHelper.show(confActivity.getSupportFragmentManager(),
                TipMessageType.TIP_AUDIO_MUTED_BY_HOST_MUTEALL.name(),
                confActivity.getString(R.string.zm_msg_muted_by_host_mute_all_150992), 3000);
        } else if (mainActivityEvent == 7) {
            TipMessageHelper.show(confActivity.getSupportFragmentManager(),
                TipMessageType.TIP_AUDIO_UNMUTED_BY_HOST.name(),
                confActivity.getString(R.string.zm_msg_unmuted_by_host_150992), 3000);
        } else if (mainActivityEvent == 8) {
            TipMessageHelper.show(confActivity.getSupportFragmentManager(),
                TipMessageType.TIP_AUDIO_UNMUTED_BY_HOST_UNMUTEALL.name(),
                confActivity.getString(R.string.zm_msg_unmuted_by_host_unmute_all_150992), 3000);
        }
    }

    /**
     * if I am a view-only audience.
     */
    public static boolean isViewOnlyAudience() {
        // False outside view-only meetings. Inside one, a view-only user who has been allowed to
        // talk is not an audience member.
        return ConfMgr.getInstance().isViewOnlyMeeting() && !isMyselfViewOnlyCanTalk();
    }

    /**
     * if I am in a view-only meeting and not a view-only client on MMR.
     */
    private static boolean isViewOnlyAndNotMMR() {
        // Combines two ConfMgr flags: the meeting is view-only and this client is not the
        // view-only client on MMR.
        return ConfMgr.getInstance().isViewOnlyMeeting()
            && !ConfMgr.getInstance().isViewOnlyClientOnMMR();
    }


    /**
     * True when at least two client users are counted, or when no call-out is in progress. A
     * single client that is calling out is the only false case.
     */
    public static boolean isMultiClientOrNotCallingOut() {
        ConfMgr confMgr = ConfMgr.getInstance();
        return confMgr.getClientUserCount() >= 2 || (!confMgr.isCallingOut());
    }


    /**
     * if I am a view-only user who got allowed to talk.
     */
    public static boolean isMyselfViewOnlyCanTalk() {
        CmmUser myself = ConfMgr.getInstance().getMyself();
        return myself != null
            && myself.isViewOnlyUserCanTalk();
    }


    /**
     * Only the host changes the layout, and only when the stored attendee layout differs from
     * layoutMode. The value passed to setLiveLayoutMode is true exactly when layoutMode is 0.
     */
    public static void setAttendeeVideoLayout(int layoutMode) {
        CmmUser myself = ConfMgr.getInstance().getMyself();
        if (myself != null && myself.isHost()) {

            CmmConfStatus confStatus = ConfMgr.getInstance().getConfStatusObj();
            if (confStatus != null && confStatus.getAttendeeVideoLayoutMode() != layoutMode) {
                confStatus.setLiveLayoutMode(layoutMode == 0);
            }
        }
    }


    /**
     * Host-only. After writing the mode it reads the value back and logs it at error level under
     * the class name.
     */
    private static void setAttendeeVideoControl(int videoControlMode) {
        CmmUser myself = ConfMgr.getInstance().getMyself();
        if (myself == null || !myself.isHost()) {
            return;
        }
        CmmConfStatus confStatus = ConfMgr.getInstance().getConfStatusObj();
        if (confStatus != null) {
            confStatus.setAttendeeVideoControlMode(videoControlMode);
            ZMLog.e(ConfActivityHelper.class.getName(), "setAttendeeVideoControlMode: ====videoControlMode=%d",
                confStatus.getAttendeeVideoControlMode());
        }
    }

    /**
     * True when the video manager hides users without video in wall view, or when this client is
     * the view-only client on MMR, even if the video manager is missing.
     */
    public static boolean shouldHideNoVideoUsers() {
        VideoSessionMgr sessionMgr = ConfMgr.getInstance().getVideoObj();
        return (sessionMgr != null && sessionMgr.hideNoVideoUserInWallView()) || ConfMgr.getInstance()
            .isViewOnlyClientOnMMR();
    }

    /**
     * View-only meetings never allow chat, not even for the host. Hosts and co-hosts otherwise
     * always may. Anyone else needs both chat and private chat switched on.
     */
    public static boolean isChatAvailable() {
        CmmUser myself = ConfMgr.getInstance().getMyself();
        if (myself == null || ConfMgr.getInstance().isViewOnlyMeeting()) {
            return false;
        }
        if (myself.isHost() || myself.isCoHost()) {
            return true;
        }
        CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
        return confContext != null && !confContext.isChatOff() && !confContext.isPrivateChatOFF();
    }

    /**
     * Adds breakout-room moderators to the host and co-host check; false without a current user.
     */
    public static boolean isHostOrCoHostOrModerator() {
        CmmUser myself = ConfMgr.getInstance().getMyself();
        if (myself == null) {
            return false;
        }
        return myself.isHost() || myself.isCoHost() || myself.isBOModerator();
    }

    public static boolean isHostOrCoHost() {
        CmmUser myself = ConfMgr.getInstance().getMyself();
        if (myself == null) {
            return false;
        }
        return myself.isHost() || myself.isCoHost();
    }

    /**
     * Goes through ConfUI.isDisplayAsHost with the user's node id, which can differ from
     * CmmUser.isHost.
     */
    public static boolean isMyselfDisplayedAsHost() {
        CmmUser myself = ConfMgr.getInstance().getMyself();
        if (myself == null) {
            return false;
        }
        return ConfUI.getInstance().isDisplayAsHost(myself.getNodeId());
    }

    public static boolean isMyselfCoHost() {
        CmmUser myself = ConfMgr.getInstance().getMyself();
        if (myself == null) {
            return false;
        }
        return myself.isCoHost();
    }

    /**
     * Returns false when the raise-hand API object is missing; otherwise the API's status for id.
     */
    public static boolean isHandRaisedInWebinar(String id) {
        ZoomRaiseHandInWebinar zoomRaiseHandAPI = ConfMgr.getInstance().getRaiseHandAPIObj();
        if (zoomRaiseHandAPI != null) {
            return zoomRaiseHandAPI.getRaisedHandStatus(id);
        }
        return false;
    }

    /**
     * True only when the user exists and their audio status reports talking.
     */
    public static boolean isUserTalking(long nodeId) {
        CmmUser user = ConfMgr.getInstance().getUserById(nodeId);
        if (user != null) {
            CmmAudioStatus audioStatus = user.getAudioStatusObj();
            return audioStatus != null && audioStatus.getIsTalking();
        }
        return false;
    }

    public static boolean isWebinar() {
        CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
        return confContext != null && confContext.isWebinar();
    }

    public static boolean isHighlightedGuest(@Nullable CmmUser userInfo) {
        // return if the provided user is a highlighted guest [except myself]
        if (userInfo == null) {
            return false;
        }

        if (userInfo.isViewOnlyUserCanTalk()) {
            ZoomQABuddy buddy = QABuddyHelper.getBuddyByNodeId(userInfo.getNodeId());
            return buddy != null && isHighlightedGuestBuddy(buddy);
        }

        CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
        return confContext != null
            && confContext.isHighlightGuestFeatureEnabled() && userInfo.isGuest()
            && !confContext.amIGuest();
    }

    public static boolean isMyselfGuest() {
        CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
        return confContext != null && confContext.amIGuest();
    }

    /**
     * Resolves a node id to a Q&A buddy and applies the same rule as isHighlightedGuestBuddy; an
     * unknown node gives false.
     */
    private static boolean isGuestBuddy(long nodeId) {
        ZoomQABuddy buddy = QABuddyHelper.getBuddyByNodeId(nodeId);
        return buddy != null && isHighlightedGuestBuddy(buddy);
    }

    /**
     * Same rule as isHighlightedGuest for non-talking users, but applied to the buddy's own guest
     * flag.
     */
    public static boolean isHighlightedGuestBuddy(@Nullable ZoomQABuddy buddy) {
        if (buddy == null) {
            return false;
        }

        CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
        return confContext != null
            && confContext.isHighlightGuestFeatureEnabled() && buddy.isGuest()
            && !confContext.amIGuest();
    }

    /**
     * Returns null before the conference is connected or without a current user, so callers must
     * handle null even mid-meeting.
     */
    @Nullable
    public static CmmAudioStatus getMyAudioStatus() {
        ConfMgr confMgr = ConfMgr.getInstance();
        if (!confMgr.isConfConnected()) {
            return null;
        }

        CmmUser myself = confMgr.getMyself();
        if (myself == null) {
            return null;
        }

        return myself.getAudioStatusObj();
    }

    /**
     * Returns the conference's confidential watermark text only when the feature is supported, a
     * status object exists, the watermark is on and the text is not empty. In every other case it
     * returns "".
     */
    public static String getConfidentialWatermark() {
        StringBuffer stringBuffer = new StringBuffer();
        CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
        CmmConfStatus confStatus = ConfMgr.getInstance().getConfStatusObj();
        if (confContext != null && confContext.isSupportConfidentialWaterMarker() && confStatus != null && confStatus.isWatermarkOn()) {
            String contents = confContext.getConfidentialWaterMarker();
            if (!ZmStringUtils.isEmptyOrNull(contents)) {
                stringBuffer.append(contents);
            }
        }
        return stringBuffer.toString();
    }

    public static boolean shouldShowPresenterNameWatermark() {
        CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
        return confContext != null && confContext.needShowPresenterNameToWaterMark();
    }

    @Nullable
    public static Bitmap createWatermarkBitmap(int width, int height, @ColorRes int resId) {
        String watermark = getConfidentialWatermark();
        if (ZmStringUtils.isEmptyOrNull(watermark)) {
            return null;
        }
        int w;
        int h;
        // For portrait input the long side becomes w and h is stretched to w*w/width. Example:
        // width 500, height 1000 gives w=1000 and h=2000; landscape 1000x500 is used as is.
        if (width < height) {
            w = height;
            h = w * w / width;
        } else {
            w = width;
            h = height;
        }

        // configure text painter
        TextPaint textPaint = new TextPaint();
        VideoBoxApplication application = VideoBoxApplication.getNonNullInstance();
        TextView textView = new TextView(application);
        textPaint.setTypeface(textView.getTypeface());
        // A TextView is created only to borrow the platform default typeface; the text size is
        // 36sp converted to pixels.
        textPaint.setTextSize(ZmUIUtils.sp2px(application, 36.0f));
        int watermarkColor = application.getResources().getColor(resId);
        textPaint.setColor(watermarkColor);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);

        // build watermark text object
        int contentTextWidth = (int) (textPaint.measureText(watermark) / 1.0f);
        StaticLayout watermarkLayout = new StaticLayout(
            watermark,
            textPaint,
            contentTextWidth,
            Layout.Alignment.ALIGN_CENTER,
            1.0f,
            0.0f,
            false);

        // calculate the combined dimensions of watermark the content watermark placed upon
        int cbHeight = watermarkLayout.getHeight();
        int cbWidth;
        // Width of a box that holds the text along the diagonal. Example: w=1000, h=500, text
        // width 400, layout height 50 gives (50*2+400)*cos(atan(0.5)) = 500*0.894, which is 447.
        // The height is then 500*447/1000 = 223 in integer arithmetic.
        if (w >= h) {
            cbWidth = (int) ((cbHeight * ((double) w / h) + contentTextWidth) * Math.cos(Math.atan((float) h / w)));
        } else {
            // Portrait counterpart. With w=1000, h=2000 and the same text:
            // (50*2+400)*sin(atan(0.5)) = 447*... that is 500*0.447, which is 223. The height is
            // then 2000*223/1000 = 446.
            cbWidth = (int) ((cbHeight * ((double) h / w) + contentTextWidth) * Math.sin(Math.atan((float) w / h)));
        }
        int cbHeightNew = h * cbWidth / w;

        // create background bitmap
        Bitmap bitmap;
        // Any allocation failure, including a zero or negative size, returns null instead of
        // propagating.
        try {
            bitmap = Bitmap.createBitmap(cbWidth, cbHeightNew, Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            return null;
        }

        Canvas canvas = new Canvas(bitmap);
        // create inclined matrix
        Matrix inclinedMatrix = new Matrix();
        // Rotates counter-clockwise about the bitmap centre by the bitmap's own diagonal angle.
        // For 447x223 that is about 26.5 degrees.
        inclinedMatrix.setRotate((float) -Math.toDegrees(Math.atan((float) cbHeightNew / cbWidth)), cbWidth / 2, cbHeightNew / 2);
        canvas.setMatrix(inclinedMatrix);

        // draw the watermark
        canvas.translate((cbWidth - contentTextWidth) / 2, (cbHeightNew - cbHeight) / 2);
        watermarkLayout.draw(canvas);

        // A second pass redraws the same text as a hairline outline (stroke width 0) in
        // shadowColor over the fill. This pass is skipped when the system high-text-contrast
        // setting is on.
        if (!ZmAccessibilityUtils.isHighTextContrastEnabled(application)) {
            int shadowColor = 0x1a000000;
            textPaint.setColor(shadowColor);
            textPaint.setStyle(Paint.Style.STROKE);
            textPaint.setStrokeJoin(Paint.Join.ROUND);
            textPaint.setStrokeWidth(0);

            StaticLayout bad2 = new StaticLayout(
                watermark,
                textPaint,
                contentTextWidth,
                Layout.Alignment.ALIGN_CENTER,
                1.0f,
                0.0f,
                false);
            bad2.draw(canvas);
        }

        return bitmap;
    }

    /**
     * Resolves the fragment's activity and defers to openChat; does nothing when the fragment is
     * null or detached.
     */
    public static void openChatFromFragment(@Nullable ZMFragment zmFragment, long buddyIdx) {
        if (zmFragment == null) {
            return;
        }

        ZMActivity zmActivity = (ZMActivity) zmFragment.getActivity();
        if (zmActivity == null) {
            return;
        }

        openChat(zmActivity, buddyIdx);

    }

    /**
     * Opens the meeting chat either as a fragment in multi-pane layouts or as an activity with
     * request code 0. A buddyIdx of 0 is always allowed. Any other buddyIdx is dropped when the
     * context is missing or private chat is off. The sdk_no_chat preference blocks both cases.
     */
    public static void openChat(@Nullable ZMActivity zmActivity, long buddyIdx) {
        if (PrefsUtil.readBooleanValue("sdk_no_chat", false)) {
            return;
        }

        if (zmActivity == null) {
            return;
        }

        boolean isBuddyAvaibale = buddyIdx != 0;

        CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
        if (isBuddyAvaibale && (confContext == null || confContext.isPrivateChatOFF())) {
            return;
        }
        if (LayoutModeHelper.isMultiPaneMode(zmActivity)) {
            IMChatFragment.showAsFragment(zmActivity.getSupportFragmentManager(), buddyIdx);
        } else {
            IMChatFragment.showAsActivity(zmActivity, 0, buddyIdx);
        }
    }

    /**
     * Requires an active call with the conference process running. The item then matches by
     * meeting number, or, if the numbers differ, by the active call id equal to the item's id.
     */
    public static boolean isActiveMeetingItem(@NonNull ScheduledMeetingItem scheduledMeetingItem) {
        boolean bActive = PTApp.getInstance().hasActiveCall()
            && VideoBoxApplication.getInstance().isConfProcessRunning();
        if (!bActive) {
            return false;
        }

        // is active call
        bActive = PTApp.getInstance().getActiveMeetingNo() == scheduledMeetingItem.getMeetingNo();
        if (!bActive) {
            String callId = PTApp.getInstance().getActiveCallId();
            bActive = callId != null && callId.equals(scheduledMeetingItem.getId());
        }

        return bActive;
    }


    /**
     * Looks up the stored meeting by number and formats its alternative hosts; null when the
     * context, helper or meeting is missing.
     */
    @Nullable
    private static String getAlternativeHostNames(@Nullable Context context, long meetingNumber) {
        if (context == null) {
            return null;
        }
        PTApp ptAppInstance = PTApp.getInstance();
        MeetingHelper meetingHelperInstance = ptAppInstance.getMeetingHelper();
        if (meetingHelperInstance == null) {
            return null;
        }
        MeetingInfoProto mi = meetingHelperInstance.getMeetingItemByNumber(meetingNumber);
        if (mi == null) {
            return null;
        }
        List<AlterHost> alterHosts = mi.getAlterHostList();
        return formatAlterHostNames(context, alterHosts);
    }

    /**
     * Formats the name of the first alternative host, with the count of the others if there are more.
     */
    @Nullable
    public static String formatAlterHostNames(@NonNull Context context, @Nullable List<AlterHost> alterHosts) {
        if (alterHosts == null || alterHosts.isEmpty()) {
            return null;
        }

        StringBuilder alterHostNames = new StringBuilder();
        // Only the first non-null host is formatted; the loop always breaks after it. With a first
        // name the text is "first last", or just the first name when the last is empty. When both
        // names are empty the host's email is used.
        for (AlterHost host : alterHosts) {
            if (host == null) {
                continue;
            }
            String fn = host.getFirstName();
            if (ZmStringUtils.isEmptyOrNull(fn)) {
                fn = host.getLastName();
                if (!ZmStringUtils.isEmptyOrNull(fn)) {
                    alterHostNames.append(fn);
                }
            } else {
                alterHostNames.append(fn);
                String lName = host.getLastName();
                if (!ZmStringUtils.isEmptyOrNull(lName)) {
                    alterHostNames.append(" ");
                    alterHostNames.append(lName);
                }
            }
            if (ZmStringUtils.isEmptyOrNull(fn)) {
                alterHostNames.append(host.getEmail());
            }
            break;
        }
        // The extra count is size-1 and includes any null entries skipped above. Example: three
        // hosts whose first is "F L" produce the zm_desc_alterhost_21201 string filled with "F L"
        // and 2.
        if (alterHosts.size() > 1) {
            return context.getString(R.string.zm_desc_alterhost_21201, alterHostNames.toString(), alterHosts.size() - 1);
        }

        return alterHostNames.toString();
    }

    /**
     * Converts picked contacts into AlterHost protos and returns a new list, empty when the input
     * is null or empty. As a side effect, the emails of manually typed contacts are added to the
     * caller's manualInputEmails set, which cacheAlterHostEmails can use later.
     */
    @NonNull
    public static List<AlterHost> buildAlterHostList(@Nullable List<IMAddrBookItem> newAlterHostItems, @NonNull Set<String> manualInputEmails) {
        ZoomMessenger zmMessenger = PTApp.getInstance().getZoomMessenger();

        List<AlterHost> alterHostList = new ArrayList<>();

        if (newAlterHostItems != null && !newAlterHostItems.isEmpty()) {
            String hostId = null;
            for (IMAddrBookItem contact : newAlterHostItems) {
                AlterHost.Builder alterHost = AlterHost.newBuilder();

                String email = ZmStringUtils.safeString(contact.getAccountEmail());
                if (contact.isManualInput()) {
                    manualInputEmails.add(email);
                }

                hostId = contact.getJid();
                alterHost.setEmail(email);
                alterHost.setPmi(contact.getPmi());
                String contactName = contact.getScreenName();
                // The screen name is only a fallback first name. It is overwritten below when the
                // messenger knows the contact's JID.
                alterHost.setFirstName(ZmStringUtils.safeString(contactName));

                // fill in the names from the zoom buddy
                ZoomBuddy zoomBuddy;
                if (zmMessenger != null) {
                    // Host ID and the split first and last names are filled only when a messenger
                    // exists, the JID is non-empty and the buddy is found; otherwise no host ID is
                    // set.
                    if (!ZmStringUtils.isEmptyOrNull(hostId)) {
                        zoomBuddy = zmMessenger.getBuddyWithJID(hostId);
                        if (zoomBuddy != null) {
                            alterHost.setHostID(hostId);
                            String fName = ZmStringUtils.safeString(zoomBuddy.getFirstName());
                            alterHost.setFirstName(fName);
                            String lName = ZmStringUtils.safeString(zoomBuddy.getLastName());
                            alterHost.setLastName(lName);
                        }
                    }
                }

                alterHostList.add(alterHost.build());
            }
        }

        return alterHostList;
    }

    /**
     * Remembers typed emails that ended up as alternative hosts. It keeps the emails present both
     * in alterHosts and in inputEmails, merges them with the existing cache, and stores the union
     * as a JSON array string under "android.alternate.host.cache". Example: host emails {a, b},
     * input {b, c} and cache {d} store b and d in HashSet order.
     */
    public static void cacheAlterHostEmails(@Nullable List<AlterHost> alterHosts, @NonNull Set<String> inputEmails) {
        if (alterHosts == null || alterHosts.isEmpty()) {
            return;
        }

        Set<String> validInputEmails = new HashSet<>();
        for (AlterHost alterHost : alterHosts) {
            String email = alterHost.getEmail();
            if (inputEmails.contains(email)) {
                validInputEmails.add(email);
            }
        }

        // Nothing is written when no host came from manual input, so the existing cache is left as
        // is.
        if (validInputEmails.isEmpty()) {
            return;
        }

        ZoomAppPropData zoomAppPropData = ZoomAppPropData.getInstance();
        if (zoomAppPropData == null) {
            return;
        }
        Set<String> cachedEmailList = getCachedAlterHostEmails();
        if (cachedEmailList != null && !cachedEmailList.isEmpty()) {
            validInputEmails.addAll(cachedEmailList);
        }
        // A failure to serialise or store is swallowed; the cache simply keeps its old value.
        try {
            zoomAppPropData.setKeyValue("android.alternate.host.cache", new JSONArray(validInputEmails).toString());
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Reads the JSON array written by cacheAlterHostEmails into a set. It returns null when the
     * property store is missing, the value is empty, or parsing fails.
     */
    @Nullable
    public static Set<String> getCachedAlterHostEmails() {
        ZoomAppPropData zoomAppPropData = ZoomAppPropData.getInstance();
        if (zoomAppPropData != null) {
            String cachedEmails = zoomAppPropData.queryWithKey("android.alternate.host.cache", null);
            if (!ZmStringUtils.isEmptyOrNull(cachedEmails)) {
                try {
                    Set<String> emails = new HashSet<>();
                    JSONArray jsonArray = new JSONArray(cachedEmails);
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        emails.add(jsonArray.get(i).toString());
                    }
                    return emails;
                } catch (Exception e) {
                    // ignore
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Starts cloud recording at once when there is no activity or context, or no disclaimer is
     * required. Otherwise it only shows RecordingDisclaimerDialog with the info typed as 3, and
     * recording is left to that dialog. A required but missing disclaimer does nothing.
     */
    public static void startRecordingWithDisclaimer(ZMActivity zmActivity) {
        CmmConfContext cmmConfContext = ConfMgr.getInstance().getConfContext();
        if (zmActivity == null || null == cmmConfContext || !cmmConfContext.needPromptStartRecordingDisclaimer()) {
            startCloudRecording();
            return;
        }

        CustomizeInfo info = cmmConfContext.getStartRecordingDisclaimer();
        if (null != info) {
            info.setType(3);
            RecordingDisclaimerDialog.show(zmActivity, info);
        }
    }

    /**
     * Recording starts only if the manager reports it can start. The tracking event fires only
     * after startCMR succeeds.
     */
    public static boolean startCloudRecording() {
        RecordMgr mgr = ConfMgr.getInstance().getRecordMgr();
        if (null != mgr && mgr.canStartCMR() && mgr.startCMR()) {
            MeetingEventTracker.trackSettingChange(true, true);
            return true;
        }
        return false;
    }

    /**
     * Captures whether recording was running or paused before stopping so the tracking event
     * reflects the prior state. The flag passed to stopRecord is true when stopping for another
     * start or while recording is in progress. Returns true whenever a manager exists, even if
     * stopRecord fails.
     */
    public static boolean stopRecording(boolean bForStartOther) {
        RecordMgr mgr = ConfMgr.getInstance().getRecordMgr();
        if (mgr != null) {
            boolean isRecording = mgr.isCMRInProgress() || mgr.isCMRPaused();
            if (mgr.stopRecord(bForStartOther || mgr.isCMRInProgress())) {
                MeetingEventTracker.trackSettingChange(false, isRecording);
            }

            return true;
        }
        return false;
    }

    /**
     * Resumes only when the manager allows CMR control; false otherwise.
     */
    public static boolean resumeCloudRecording() {
        RecordMgr mgr = ConfMgr.getInstance().getRecordMgr();
        if (null != mgr) {
            if (mgr.canControlCMR()) {
                if (mgr.canControlCMR()) {
                    return mgr.resumeCMR();
                }
            }
        }
        return false;
    }

    /**
     * Pauses only when CMR control is allowed; the result is pauseCMR's.
     */
    public static boolean pauseCloudRecording() {
        RecordMgr mgr = ConfMgr.getInstance().getRecordMgr();
        if (null != mgr && mgr.canControlCMR()) {
            return mgr.pauseCMR();
        }
        return false;
    }

    /**
     * Extra number sent with a leave reason. Reason 1 carries the last network error code, and
     * reason 9 the participant limit. Any other reason, or reason 9 without a context, carries -1.
     */
    private static int getLeaveReasonExtra(int leaveReason) {
        int extra = -1;
        switch (leaveReason) {
            case 1:
                extra = ConfMgr.getInstance().getLastNetworkErrorCode();
                break;
            case 9: {
                CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
                if (null != confContext) {
                    extra = confContext.getParticipantLimit();
                }
                break;
            }
            default:
                break;
        }

        return extra;
    }

    /**
     * Reacts only to the running conference: the number must be non-zero and equal the context's
     * number. The conference must also be a call launched with reason 1. The original host ends
     * the call for everyone; any other user just leaves.
     */
    public static void handleOriginalHostLeave(@Nullable ConfActivity confActivity, long confNumber) {
        if (confActivity == null) {
            return;
        }
        if (confNumber == 0) {
            return;
        }
        CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
        if (confContext == null) {
            return;
        }
        if (confNumber != confContext.getConfNumber()) {
            return;
        }
        int leaveFlag = confContext.getLaunchReason();

        if (confContext.isCall() && leaveFlag == 1) {
            if (confContext.getOrginalHost() == true) {
                endCall(confActivity);
            } else {
                leaveCall(confActivity);
            }
        }
    }


    /**
     * Leave without attaching the context's error description.
     */
    public static void leaveConfWithReason(@NonNull ConfActivity confActivity, int leaveReason) {
        leaveAndShowReason(confActivity, leaveReason, false);
    }


    /**
     * Reports why the meeting ended, then tears it down. Every path sends SHOW_JOIN_ERROR with the
     * raw reason over IpcHelper and finishes the activity. The codes differ in how the conference
     * is left and what extra data is sent. When extra is true and a context exists, the context's
     * leave-reason description goes along too.
     */
    public static void leaveAndShowReason(@NonNull ConfActivity confActivity, int leaveReason, boolean extra) {
        JMFInfo data = new JMFInfo();
        data.setNeedReportProblem(ConfMgr.getInstance().isNeedReportProblem());

        LeaveReasonErrorDesc errorDesc = null;

        // Reason 10 leaves the conference before reporting and sends no mapped reason code or
        // extra value.
        if (leaveReason == 10) {
            ZMLog.i(TAG, "leaveAndUpdate");
            ConfMgr.getInstance().leaveConference();
            IpcHelper.getInstance().sendMeetingLeaveStatus(LeaveConfAction.SHOW_JOIN_ERROR.ordinal(), leaveReason, data, errorDesc);
            confActivity.finish(true);
            return;
        }

        // Reason 23 notifies the mapped code (29) but does not call leaveConference here. It only
        // finishes the activity.
        if (leaveReason == 23) {
            ZMLog.i(TAG, "leaveAndLogin");
            ConfMgr.getInstance().notifyConfLeaveReason(String.valueOf(mapLeaveReasonCode(leaveReason)), true, false);
            IpcHelper.getInstance().sendMeetingLeaveStatus(LeaveConfAction.SHOW_JOIN_ERROR.ordinal(), leaveReason, data, errorDesc);
            confActivity.finish(true);
            return;
        }

        // For reason 9 in a webinar, the live-stream view URL is attached when present.
        if (leaveReason == 9) {
            CmmConfContext contetx = ConfMgr.getInstance().getConfContext();
            if (contetx != null && contetx.isWebinar()) {
                String wlsUrl = contetx.getLiveStreamViewUrl();
                if (!ZmStringUtils.isEmptyOrNull(wlsUrl)) {
                    data.setWlsUrl(wlsUrl);
                }
            }
        }
        /// add extra info for some reasons
        int extraInfo = getLeaveReasonExtra(leaveReason);
        data.setExtra(extraInfo);

        ConfMgr confMgr = ConfMgr.getInstance();
        // The third argument is true only for reason 1. Example: reason 9 is notified as "13" with
        // the participant limit as extra.
        confMgr.notifyConfLeaveReason(String.valueOf(mapLeaveReasonCode(leaveReason)),
            true,
            leaveReason == 1);

        IpcHelper.getInstance().sendMeetingLeaveStatus(LeaveConfAction.SHOW_JOIN_ERROR.ordinal(),
            leaveReason,
            data,
            extra && ConfMgr.getInstance().getConfContext() != null
                ? ConfMgr.getInstance().getConfContext().getLeaveReasonErrorDesc() : null);
        /// finish activity
        leaveCall(confActivity);
    }

    /**
     * Conference status 8 or 9 is reported as leave reason "10", any other status as "1", then the
     * call is left. It behaves the same as leaveConfAndExit.
     */
    public static void leaveConfByStatus(@NonNull ConfActivity confActivity) {
        ConfMgr zoomConfinstance = ConfMgr.getInstance();
        int curStatus = zoomConfinstance.getConfStatus();

        if (curStatus == 8 ||
            curStatus == 9) {
            zoomConfinstance.notifyConfLeaveReason("10", true);
        } else {
            zoomConfinstance.notifyConfLeaveReason("1", true);
        }
        leaveCall(confActivity);
    }


    /**
     * Finishes the activity first, then leaves the conference; a null activity skips both.
     */
    public static void leaveCall(@Nullable ConfActivity confActivity) {
        if (confActivity != null) {
            ZMLog.i(TAG, "leaveCall");
            confActivity.finish(true);
            ConfMgr.getInstance().leaveConference();
        }
    }

    /**
     * Same status-to-reason mapping and leave sequence as leaveConfByStatus.
     */
    public static void leaveConfAndExit(ConfActivity confActivity) {
        ConfMgr zoomConfinstance = ConfMgr.getInstance();
        int curStatus = zoomConfinstance.getConfStatus();

        if (curStatus == 8
            || curStatus == 9) {
            zoomConfinstance.notifyConfLeaveReason("10", true);
        } else {
            zoomConfinstance.notifyConfLeaveReason("1", true);
        }
        leaveCall(confActivity);
    }

    /**
     * A dialog that cannot be cancelled and has only an OK button, so the user's only way out is
     * leaving the call.
     */
    public static void showLeaveDialog(ConfActivity confActivity, String title, String msg) {
        new ZMAlertDialog.Builder(confActivity)
            .setTitle(title)
            .setMessage(msg)
            .setCancelable(false)
            .setPositiveButton(us.zoom.androidlib.R.string.zm_btn_ok,
                (dialog, which) -> leaveCall(confActivity))
            .create()
            .show();
    }

    /**
     * Like leaveCall but ends the conference for everyone after finishing the activity.
     */
    public static void endCall(@Nullable ConfActivity confActivity) {
        if (confActivity != null) {
            ZMLog.i(TAG, "endCall");
            confActivity.finish(true);
            ConfMgr.getInstance().endConference();
        }
    }

    public static void endOtherMeeting() {
        ZMLog.i(TAG, "endOtherMeeting");
        // Sends conference command 69 through ConfMgr.handleConfCmd.
        ConfMgr.getInstance().handleConfCmd(69);
    }

    /**
     * Returns the name of the first live channel that reports on; "" when live streaming is off,
     * the status is missing or no channel is on.
     */
    public static String getLiveChannelName() {
        String strName = "";
        CmmConfStatus status = ConfMgr.getInstance().getConfStatusObj();
        if (status != null && status.isLiveOn()) {
            int num = status.getLiveChannelsCount();
            for (int i = 0; i < num; i++) {
                if (status.isLiveChannelsOn(i)) {
                    strName = status.getLiveChannelsName(i);
                    break;
                }
            }
        }
        return strName;
    }

    /**
     * Same scan as getLiveChannelName but returns that channel's URL.
     */
    public static String getLiveChannelUrl() {
        String strName = "";
        CmmConfStatus status = ConfMgr.getInstance().getConfStatusObj();
        if (status != null && status.isLiveOn()) {
            int num = status.getLiveChannelsCount();
            for (int i = 0; i < num; i++) {
                if (status.isLiveChannelsOn(i)) {
                    strName = status.getLiveChannelUrL(i);
                    break;
                }
            }
        }
        return strName;
    }


    public static boolean isInSilentMode() {
        CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
        if (confContext == null) {
            return false;
        }
        return confContext.inSilentMode();
    }

    public static boolean isDirectShareClient() {
        CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
        if (confContext == null) {
            return false;
        }
        return confContext.isDirectShareClient();
    }


    public static boolean isVideoMergedOnShare() {
        ShareSessionMgr shareSessionMgr = ConfMgr.getInstance().getShareObj();
        if (shareSessionMgr == null) {
            return false;
        }
        return shareSessionMgr.isVideoMergedOnShare();
    }

    /**
     * Counts users whose video is merged onto the sharing document. It returns 0 when merging is
     * off or the user list is missing.
     */
    private static int getVideoMergedUserCount() {
        if (!isVideoMergedOnShare()) {
            return 0;
        }
        int mergedCount = 0;
        CmmUserList userList = ConfMgr.getInstance().getUserList();
        if (userList == null) {
            return 0;
        }

        int len = userList.getUserCount();
        for (int i = 0; i < len; i++) {
            CmmUser user = userList.getUserAt(i);
            if (user != null && user.isVideoMergedOnSharingDoc()) {
                mergedCount++;
            }
        }

        return mergedCount;
    }

    /**
     * Share status 1 or 2 counts as sharing; status 3 is reported separately by isSharePaused.
     */
    public static boolean isSharing() {
        ShareSessionMgr shareSessionMgr = ConfMgr.getInstance().getShareObj();
        if (shareSessionMgr == null) {
            return false;
        }
        return (2 == shareSessionMgr.getShareStatus()
            || 1 == shareSessionMgr.getShareStatus());
    }

    public static boolean isSharePaused() {
        ShareSessionMgr shareSessionMgr = ConfMgr.getInstance().getShareObj();
        if (shareSessionMgr == null) {
            return false;
        }
        return 3 == shareSessionMgr.getShareStatus();
    }

    public static boolean isPPTShare() {
        ShareSessionMgr shareSessionMgr = ConfMgr.getInstance().getShareObj();
        if (shareSessionMgr == null) {
            return false;
        }
        return shareSessionMgr.isPPTShare();
    }

    /**
     * View-only meetings use the view-only Q&A screen; all others use the full Q&A panel.
     */
    public static void openQAPanel(ConfActivity confActivity) {
        ConfMgr confMgr = ConfMgr.getInstance();
        if (confMgr.isViewOnlyMeeting()) {
            QAViewOnlyHelper.show(confActivity);
        } else {
            QAPanelHelper.show(confActivity);
        }
    }


    /**
     * Runs the checks and, if all pass, calls connectVoIP, so a true result means the VoIP session
     * was actually turned on. VoIP must be supported and not disabled by MDM. The conference must
     * be a call, or launched with reason 1, or canAutoConn must be set. A meeting item must exist,
     * with self telephony off.
     */
    private static boolean canAutoCallMyPhone(boolean canAutoConn) {
        ConfMgr confMgr = ConfMgr.getInstance();
        CmmConfContext confContext = confMgr.getConfContext();
        if (confContext == null) {
            return false;
        }

        if (confContext.notSupportVoIP() || MdmPolicy.isVoipDisabled()) {
            return false;
        }

        if (!confContext.isCall() && confContext.getLaunchReason() != 1
            && !canAutoConn) {
            return false;
        }

        MeetingInfoProto meetingInfo = confContext.getMeetingItem();
        if (meetingInfo == null) {
            return false;
        }

        if (meetingInfo.getIsSelfTelephonyOn()) {
            return false;
        }

        return connectVoIP();
    }

    /**
     * Chooses the automatic audio path by conference network type. Types 0 and 1 try VoIP without
     * the auto-connect override, and 2 tries a phone call-out. Type 3 looks at the device data
     * network: 1 tries VoIP with the override, and 2 tries call-out. Anything else returns false.
     */
    public static boolean canCallMyPhone(@NonNull ZMActivity zmActivity) {
        int confNetwork = ConfNetworkType.getNetworkType();
        if (0 == confNetwork) {
            return canAutoCallMyPhone(false);
        } else if (1 == confNetwork) {
            return canAutoCallMyPhone(false);
        } else if (2 == confNetwork) {
            return tryAutoCallOut(zmActivity);
        }

        if (3 == confNetwork) {
            switch (ZmNetworkUtils.getDataNetworkType(zmActivity)) {
                case 1:
                    return canAutoCallMyPhone(true);
                case 2:
                    return tryAutoCallOut(zmActivity);
                default:
                    break;
            }
        }
        return false;
    }

    /**
     * Maps the meeting to a type code: audio-only call 0, share-only call 2, share-only non-call
     * 4, other call 1. Non-call meetings that are audio-only or regular both give 3. Example: a
     * regular scheduled meeting that is not a call returns 3.
     */
    public static int getConfType(@NonNull CmmConfContext confContext) {
        boolean isAudioOnly = confContext.isAudioOnlyMeeting();
        boolean isShareOnly = confContext.isShareOnlyMeeting();
        boolean isCallMeeting = confContext.isCall();
        ZMLog.d(TAG, "getZoomConfType, isAudioOnlyMeeting=%b, isShareOnlyMeeting=%b, isCall=%b",
            isAudioOnly, isShareOnly, isCallMeeting);
        if (isAudioOnly) {
            if (isCallMeeting) {
                return 0;
            } else {
                return 3;
            }
        } else if (isShareOnly) {
            if (isCallMeeting) {
                return 2;
            } else {
                return 4;
            }
        } else {
            if (isCallMeeting) {
                return 1;
            } else {
                return 3;
            }
        }
    }

    /**
     * Drops the current user's conference audio. Type 0 first releases the microphone selection.
     * syncAudioStatus then closes the session or hangs up the phone leg, and ConfUI gets inner
     * event 2 with the previous type. Returns true unless the manager or user is missing.
     */
    public static boolean disableConfAudio() {
        AudioSessionMgr audioMgr = ConfMgr.getInstance().getAudioObj();
        if (audioMgr == null) {
            ZMLog.e(TAG, "disableConfAudio: get audioMgr failed");
            return false;
        }

        CmmUser myself = ConfMgr.getInstance().getMyself();
        if (myself == null) {
            return false;
        }

        CmmAudioStatus audioStatus = myself.getAudioStatusObj();
        // With no audio status the old type is reported as 2.
        long oldType = 2L;
        if (audioStatus != null) {
            oldType = audioStatus.getAudiotype();
        }
        if (oldType == 0L) {
            audioMgr.unSelectMicrophone();
        }

        syncAudioStatus();

        ConfUI.getInstance().handleConfInnerEvent(2, (int) oldType);
        return true;
    }

    /**
     * Closes whichever audio path the current user has: type 0 turns the audio session off and
     * type 1 hangs up the phone leg. Other types are left alone.
     */
    public static void syncAudioStatus() {
        ConfMgr confMgr = ConfMgr.getInstance();
        CmmUser myself = confMgr.getMyself();
        if (myself == null) {
            return;
        }

        CmmAudioStatus audioStatus = myself.getAudioStatusObj();
        if (audioStatus == null) {
            return;
        }
        long audioType = audioStatus.getAudiotype();
        if (0L == audioType) {
            turnOnOffAudioSession(false);
        } else if (1L == audioType) {
            CmmConfStatus confStatus = confMgr.getConfStatusObj();
            if (confStatus != null) {
                confStatus.hangUp();
            }
        }
    }

    /**
     * Reacts to a call-out result code in two passes. Codes 0 and 4 to 16 close the calling dialog
     * and mark the auto call as done, so tryAutoCallOut will not dial again. A second switch shows
     * follow-up dialogs for failure codes. Codes 1 to 3 and any others leave the dialog open.
     */
    public static void handleCallOutStatusChanged(@NonNull ZMActivity zmActivity, long ret) {
        ZMLog.d(TAG, "handleCallOutStatusChanged ret=" + ret);
        int iRet = (int) ret;
        switch (iRet) {
            case 0:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
                CallOutDialog.dismiss(zmActivity.getSupportFragmentManager());
                ConfMgr.getInstance().getConfDataHelper().setmIsAutoCalledOrCanceledCall(true);
                break;
            default:
                break;
        }

        // Codes 4, 7 and 9 offer a retry to the saved number, code 5 offers to modify it through
        // callMyPhone, and codes 12, 14 and 15 report that the number is not supported. The first
        // two dialogs appear only when a saved number exists.
        switch (iRet) {
            case 4:
            case 7:
            case 9: {
                String phone = getCallMePhoneNumber();
                if (!ZmStringUtils.isEmptyOrNull(phone)) {
                    DialogUtil.showConfirmDialog(
                        zmActivity,
                        zmActivity.getString(R.string.zm_title_fail_to_call_41171),
                        phone,
                        R.string.zm_btn_retry,
                        R.string.zm_btn_cancel,
                        (dialog, which) -> startCallOut(zmActivity, phone));
                }
                break;
            }
            case 5: {
                String phone = getCallMePhoneNumber();
                if (!ZmStringUtils.isEmptyOrNull(phone)) {
                    DialogUtil.showConfirmDialog(
                        zmActivity,
                        zmActivity.getString(R.string.zm_title_fail_to_call_41171),
                        phone, R.string.zm_btn_modify_41171,
                        R.string.zm_btn_cancel,
                        (dialog, which) -> callMyPhone(zmActivity));
                }
                break;
            }
            case 12:
            case 14:
            case 15:
                DialogUtil.showSimpleMessage(zmActivity, R.string.zm_msg_number_not_support_41171, R.string.zm_btn_ok);
                break;
            default:
                break;
        }
    }


    /**
     * Dials the saved call-me number at most once per meeting: the shared ConfDataHelper flag
     * stops repeats after any attempt or cancellation. It returns true once startCallOut has been
     * invoked, whether or not the call actually started.
     */
    private static boolean tryAutoCallOut(@NonNull ZMActivity zmActivity) {
        if (ConfMgr.getInstance().getConfDataHelper().ismIsAutoCalledOrCanceledCall()) {
            return false;
        }

        // check if need, then auto call out
        if (needAutoCallMyPhone()) {
            String myPhoneNumber = getCallMePhoneNumber();
            if (!ZmStringUtils.isEmptyOrNull(myPhoneNumber)) {
                CmmUser myself = ConfMgr.getInstance().getMyself();
                if (myself == null) {
                    return false;
                }
                CmmAudioStatus audioStatus = myself.getAudioStatusObj();
                if (audioStatus == null) {
                    return false;
                }

                // Computer audio (type 0) is switched off before dialing so the user does not end
                // up on both paths.
                if (0L == audioStatus.getAudiotype()) {
                    turnOnOffAudioSession(false);
                }
                startCallOut(zmActivity, myPhoneNumber);
                return true;
            }
        }
        return false;
    }

    /**
     * Sets both ConfDataHelper flags before asking CmmConfStatus to dial, so
     * handleCallOutStatusChanged handles the result. If dialing is refused, both flags are reset
     * so a later attempt can run; on success the calling dialog is shown.
     */
    private static void startCallOut(@NonNull ZMActivity zmActivity, @NonNull String phoneNumber) {
        CmmConfStatus status = ConfMgr.getInstance().getConfStatusObj();
        if (status != null) {
            ConfDataHelper helper = ConfMgr.getInstance().getConfDataHelper();
            helper.setmIsAutoCalledOrCanceledCall(true);
            helper.setmIsNeedHandleCallOutStatusChangedInMeeting(true);
            if (status.startCallOut(phoneNumber)) {
                CallOutDialog.show(zmActivity, phoneNumber);
            } else {
                helper.setmIsAutoCalledOrCanceledCall(false);
                helper.setmIsNeedHandleCallOutStatusChangedInMeeting(false);
            }
        }
    }

    private static boolean needAutoCallMyPhone() {
        ConfMgr confMgr = ConfMgr.getInstance();
        if (confMgr.isJoinWithOutAudio()) {
            ZMLog.i(TAG, "checkIfNeedAutoCallMyPhone isJoinWithOutAudio=%b", confMgr.isJoinWithOutAudio());
            return false;
        }

        CmmConfContext confContext = confMgr.getConfContext();
        if (confContext == null) {
            return false;
        }

        if (!confContext.isPTLogin()) {
            ZMLog.i(TAG, "checkIfNeedAutoCallMyPhone no login");
            return false;
        }

        if (confContext.getLaunchReason() == 1
            && confContext.isCall() && !confContext.isShareOnlyMeeting()) {
            ZMLog.i(TAG, "checkIfNeedAutoCallMyPhone launchReason=%d isCall=%b isShareOnlyMeeting=%b",
                confContext.getLaunchReason(), confContext.isCall(), confContext.isShareOnlyMeeting());
            return false;
        }

        Bundle bundle = confContext.getAppContextParams();
        if (bundle.getBoolean("no_dial_out_to_phone", false)) {
            ZMLog.i(TAG, "checkIfNeedAutoCallMyPhone CONF_PARAM_NO_DIAL_OUT is true");
            return false;
        }

        MeetingInfoProto meetingItem = confContext.getMeetingItem();
        if (meetingItem == null) {
            ZMLog.i(TAG, "checkIfNeedAutoCallMyPhone meetingItem is null");
            return false;
        }

        if (meetingItem.getTelephonyOff()) {
            ZMLog.i(TAG, "checkIfNeedAutoCallMyPhone meetingItem Telephony is Off");
            return false;
        }

        if (meetingItem.getSupportCallOutType() == 0) {
            ZMLog.i(TAG, "checkIfNeedAutoCallMyPhone not support call out");
            return false;
        }

        if (meetingItem.getCalloutCountryCodesCount() == 0) {
            ZMLog.i(TAG, "checkIfNeedAutoCallMyPhone call out country number is 0");
            return false;
        }

        ZMLog.i(TAG, "checkIfNeedAutoCallMyPhone isViewOnlyMeeting=%b inSilentMode=%b",
            confMgr.isViewOnlyMeeting(), confContext.inSilentMode());
        if (confMgr.isViewOnlyMeeting() || confContext.inSilentMode()) {
            return false;
        }

        return true;
    }

    /**
     * Returns the saved call-me number formatted for the saved country; null when either the
     * number or the country code is missing.
     */
    @Nullable
    private static String getCallMePhoneNumber() {
        String myPhoneNumber = PrefsUtil.readStringValue("callme.phone_number", null);
        if (ZmStringUtils.isEmptyOrNull(myPhoneNumber)) {
            return null;
        }
        CountryCodeItem countryCodeItem = CountryCodeItem.readFromPreference("callme.select_country");
        String countryISO = (countryCodeItem == null || ZmStringUtils.isEmptyOrNull(countryCodeItem.countryCode)) ? null : countryCodeItem.countryCode;
        if (countryISO == null) {
            return null;
        }
        return ZmPhoneNumberUtils.formatNumber(myPhoneNumber, countryISO);
    }


    /**
     * Prefers an activity that answers the package-scoped CallMyPhone action, launched with
     * request code 1008. Launch errors are only logged. Without such an activity,
     * CallMyPhoneHelper is shown instead.
     */
    public static void callMyPhone(@NonNull ZMActivity zmActivity) {
        Intent intent = new Intent(zmActivity.getPackageName() + ".intent.action.CallMyPhone");
        if (ZmMimeTypeUtils.hasActivityForIntent(zmActivity, intent)) {
            try {
                IntentLauncher.startActivityForResult(zmActivity, intent, 1008);
            } catch (Exception e) {
                ZMLog.w(TAG, e, "");
            }
        } else {
            CallMyPhoneHelper.show(zmActivity);
        }
    }


    /**
     * Falls back to 2 whenever the conference is not connected or the user or status is missing,
     * so callers cannot tell that case from a real type 2.
     */
    public static long getMyAudioType() {
        ConfMgr confMgr = ConfMgr.getInstance();
        if (!confMgr.isConfConnected()) {
            return 2L;
        }

        CmmUser myself = confMgr.getMyself();
        if (myself == null) {
            return 2L;
        }

        CmmAudioStatus audioStatus = myself.getAudioStatusObj();
        if (audioStatus == null) {
            return 2L;
        }

        return audioStatus.getAudiotype();
    }

    public static boolean isMyselfById(long nodeId) {
        CmmConfStatus confStatus = ConfMgr.getInstance().getConfStatusObj();
        return confStatus != null && confStatus.isMyself(nodeId);
    }

    /**
     * Sends user command 36 for my node and returns true even if the command fails. It returns
     * false only without a current user, or when isPureCallinAudioOnly holds, which
     * toggleRaiseHand answers with LowerHandDialog. The accessibility announcement is made only
     * after a successful command, with a view and spoken feedback on.
     */
    public static boolean raiseMyHand(@NonNull ZMActivity confActivity, @Nullable View view) {
        CmmUser user = ConfMgr.getInstance().getMyself();
        if (user == null) {
            return false;
        }

        if (isPureCallinAudioOnly(confActivity)) {
            return false;
        }

        if (ConfMgr.getInstance().handleUserCmd(36, user.getNodeId())
            && view != null
            && ZmAccessibilityUtils.isSpokenFeedbackEnabled(confActivity)) {
            ZmAccessibilityUtils.announceForAccessibilityCompat(view, R.string.zm_description_msg_myself_already_raise_hand_17843);
        }
        return true;
    }

    /**
     * Always false on phones, as judged by ZmUIUtils.isPhone. Elsewhere it needs audio type 2 with
     * self telephony off and at least one pure call-in user. In webinars, view-only telephony
     * users count when the pure call-in count is 0.
     */
    private static boolean isPureCallinAudioOnly(@NonNull Context context) {
        if (ZmUIUtils.isPhone(context)) {
            return false;
        }

        CmmUser myself = ConfMgr.getInstance().getMyself();
        if (myself == null) {
            return false;
        }
        CmmAudioStatus audioStatus = myself.getAudioStatusObj();
        if (audioStatus == null) {
            return false;
        }
        CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
        if (confContext == null) {
            return false;
        }
        MeetingInfoProto meetingItem = confContext.getMeetingItem();
        if (meetingItem == null) {
            return false;
        }

        boolean isPureCallInUser = audioStatus.getAudiotype() == 2L
            && !meetingItem.getIsSelfTelephonyOn();
        if (isPureCallInUser) {
            ConfMgr confMgr = ConfMgr.getInstance();
            int count = confMgr.getPureCallinUserCount();
            if (count == 0 && isWebinar()) {
                count += confMgr.getViewOnlyTelephonyUserCount();
            }
            isPureCallInUser = count > 0;
        }
        return isPureCallInUser;
    }

    /**
     * False when the status object is missing.
     */
    public static boolean isParticipantRenameAllowed() {
        CmmConfStatus confStatus = ConfMgr.getInstance().getConfStatusObj();
        if (confStatus == null) {
            return false;
        }

        return confStatus.isAllowParticipantRename();
    }

    /**
     * Never null: "" when the context, meeting item or stored name is missing.
     */
    @NonNull
    public static String getMeetingHostName() {
        CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
        if (confContext == null) {
            return "";
        }
        MeetingInfoProto meetingItem = confContext.getMeetingItem();
        if (meetingItem == null) {
            return "";
        }

        String hostName = meetingItem.getMeetingHostName();
        if (hostName == null) {
            hostName = "";
        }
        return hostName;
    }

    /**
     * A poll counts as started only when its document exists in state 3.
     */
    public static boolean isPollingDocStarted(String docId) {
        PollingMgr pollObj = ConfMgr.getInstance().getPollObj();
        if (pollObj == null) {
            return false;
        }

        PollingDoc pollingDoc = pollObj.getPollingDocById(docId);
        return pollingDoc != null && pollingDoc.getPollingState() == 3;
    }

    /**
     * Removes me from the video user count when my own sending video is hidden from gallery view.
     * A count of 1 is never reduced. Example: 3 becomes 2, while 1 stays 1.
     */
    private static int getVideoUserCountForGallery() {
        ConfMgr confMgr = ConfMgr.getInstance();
        int count = confMgr.getVideoUserCount();

        CmmUser myself = confMgr.getMyself();
        // skip counting sending myself if my video is not shown in gallery view
        if (!confMgr.getConfDataHelper().ismIsShowMyVideoInGalleryView()
            && myself != null
            && isVideoSendingUser(myself)) {
            count = count > 1 ? count - 1 : count;
        }
        return count;
    }

    /**
     * MMR users, pure call-in users and users in silent mode never count as sending, whatever
     * their video status says.
     */
    private static boolean isVideoSendingUser(@Nullable CmmUser user) {
        if (user == null) {
            return false;
        }

        if (user.isMMRUser() || user.isPureCallInUser() || user.inSilentMode()) {
            return false;
        }

        CmmVideoStatus videoStatus = user.getVideoStatusObj();
        return videoStatus != null && videoStatus.getIsSending();
    }

    public static boolean hasMultipleVideoUsers() {
        if (FeatureUtil.isInShareView() || ConfMgr.getInstance().isViewOnlyMeeting()) {
            return false;
        } else if (shouldHideNoVideoUsers()) {
            CmmUser myself = ConfMgr.getInstance().getMyself();
            boolean isVideoSendingToPlist = ConfMgr.getInstance().getConfDataHelper().ismIsShowMyVideoInGalleryView();
            int count = getVideoUserCountForGallery();
            if (isVideoSendingUser(myself)) {
                return isVideoSendingToPlist && count >= 2 || !isVideoSendingToPlist && count > 0;
            }
            return count >= 2;
        } else {
            CmmUserList userList = ConfMgr.getInstance().getUserList();
            if (userList != null) {
                return userList.getUserCount() >= 2;
            }
        }

        return false;
    }

    /**
     * A non-empty password is submitted to ConfMgr, and the screen name is saved only if
     * non-empty. With no password the join is confirmed and the screen name is always written,
     * even when empty. The view then switches to the conference only when the retained fragment
     * asks for it and no call-out is in progress.
     */
    public static void joinWithPasswordOrConfirm(@NonNull ConfActivity conf, String password, String screenName) {

        if (!ZmStringUtils.isEmptyOrNull(password)) {
            if (!ZmStringUtils.isEmptyOrNull(screenName)) {
                PrefsUtil.writeStringValue("screen_name", screenName);
            }
            ConfMgr.getInstance().onUserInputPassword(password, screenName, false);
        } else {
            PrefsUtil.writeStringValue("screen_name", screenName);
            ConfMgr.getInstance().onUserConfirmToJoin(true, screenName);
            if (conf.getRetainedFragment().needSwitchToConfView()
                && !ConfMgr.getInstance().isCallingOut()) {
                conf.switchViewTo(ZMConfEnumViewMode.CONF_VIEW);
            }
        }

    }


    /**
     * VoIP counts as enabled unless the meeting item turns VoIP off or MDM disables device audio.
     * Without a context or meeting item it returns true.
     */
    public static boolean isVoIPEnabled() {
        CmmConfContext context = ConfMgr.getInstance().getConfContext();
        if (context != null) {
            MeetingInfoProto meetingItem = context.getMeetingItem();
            if (meetingItem != null) {
                ZMLog.d("ZmMeetingUtilsAudio", "isVoIPEnabled() meetingItem.getVoipOff()==" + meetingItem.getVoipOff()
                    + " ZMPolicyUIHelper.isDisableDeviceAudio()==" + MdmPolicy.isDisableDeviceAudio());
                return !meetingItem.getVoipOff()
                    && !MdmPolicy.isDisableDeviceAudio();
            }
        } else {
            ZMLog.d("ZmMeetingUtils", "isVoIPEnabled() confContext==null");
        }
        return true;
    }

    /**
     * Missing context is treated as enabled; otherwise the meeting must support telephony and
     * call-in.
     */
    public static boolean isDialInEnabled() {

        CmmConfContext confContext = ConfMgr.getInstance().getConfContext();

        if (confContext == null) {
            ZMLog.d("ZmMeetingUtils", "isDialInEnabled() confContext==null");
            return true;
        }

        return !confContext.notSupportTelephony() && confContext.isSupportCallIn();
    }

    /**
     * Missing context counts as enabled. Telephony off, the no_dial_out_to_phone parameter, or no
     * telephony support turn it off. Otherwise it needs a non-zero call-out type, or a first user
     * phone entry together with the PSTN mismatch flag. View-only meetings additionally require
     * toll-free attendee call-out.
     */
    public static boolean isCallMeEnabled() {
        CmmConfContext context = ConfMgr.getInstance().getConfContext();

        if (context == null) {
            ZMLog.d("ZmMeetingUtils", "isCallMeEnabled() confContext==null");
            return true;
        }

        MeetingInfoProto meetingItem = context.getMeetingItem();
        if (meetingItem != null && meetingItem.getTelephonyOff()) {
            ZMLog.d("ZmMeetingUtils", "isCallMeEnabled() getTelephonyOff");
            return false;
        }

        if (context.getAppContextParams().getBoolean("no_dial_out_to_phone", false)) {
            ZMLog.d("ZmMeetingUtils", "isCallMeEnabled() ConfParams.CONF_PARAM_NO_DIAL_OUT");
            return false;
        }

        if (context.notSupportTelephony()) {
            return false;
        }

        boolean isCalloutAvailable = (meetingItem != null && meetingItem.getSupportCallOutType() != 0);
        boolean isPSTNPhoneNumberNotMatchCallout = (ConfActivityHelper.getFirstUserPhoneInfo() != null && isPstnPhoneNumberNotMatchCallout());

        if (ConfMgr.getInstance().isViewOnlyMeeting()) {
            // view-only, calling out enable & call-me enabled.
            return (isCalloutAvailable || isPSTNPhoneNumberNotMatchCallout) && (context.isAttendeeTollFreeCallOutEnabled());
        } else {
            return isCalloutAvailable || isPSTNPhoneNumberNotMatchCallout;
        }
    }

    /**
     * True only when VoIP, dial-in and call-me are all off. A missing context makes all three
     * true, so this is false then.
     */
    public static boolean isNoAudioOptionAvailable() {
        return !isVoIPEnabled()
            && !isDialInEnabled()
            && !isCallMeEnabled();
    }

    /**
     * Reads the meeting item's PSTN-only flag, false when unavailable.
     */
    private static boolean isPSTNOnlyUseTelephone() {
        CmmConfContext context = ConfMgr.getInstance().getConfContext();
        if (context != null) {
            MeetingInfoProto meetingItem = context.getMeetingItem();
            if (meetingItem != null) {
                ZMLog.d("ZmMeetingUtilsAudio", "isPSTNOnlyUseTelephone()==" + meetingItem.getPstnOnlyUseTelephone());
                return meetingItem.getPstnOnlyUseTelephone();
            }
        }
        return false;
    }


    /**
     * Reads the meeting item's own-phone-number flag, false when unavailable.
     */
    private static boolean isPSTNUseOwnPhoneNumber() {
        CmmConfContext context = ConfMgr.getInstance().getConfContext();
        if (context != null) {
            MeetingInfoProto meetingItem = context.getMeetingItem();
            if (meetingItem != null) {
                ZMLog.d("ZmMeetingUtilsAudio", "isPSTNUseOwnPhoneNumber()==" + meetingItem.getPstnUseOwnPhoneNumber());
                return meetingItem.getPstnUseOwnPhoneNumber();
            }
        }
        return false;
    }


    /**
     * Reads the meeting item's PSTN mismatch flag, false when unavailable.
     */
    private static boolean isPstnPhoneNumberNotMatchCallout() {
        CmmConfContext context = ConfMgr.getInstance().getConfContext();
        if (context != null) {
            MeetingInfoProto meetingItem = context.getMeetingItem();
            if (meetingItem != null) {
                ZMLog.d("ZmMeetingUtilsAudio", "isPSTNPhoneNumberNotMatchCallout()==" + meetingItem.getPstnPhoneNumberNotMatchCallout());
                return meetingItem.getPstnPhoneNumberNotMatchCallout();
            }
        }
        return false;
    }


    /**
     * Requires at least one user phone entry and the mismatch flag; the same pair feeds
     * isCallMeEnabled.
     */
    public static boolean hasUserPhoneMismatch() {
        return getFirstUserPhoneInfo() != null && isPstnPhoneNumberNotMatchCallout();
    }


    public static boolean isPstnHideInviteByPhone() {
        CmmConfContext context = ConfMgr.getInstance().getConfContext();
        if (context != null) {
            MeetingInfoProto meetingItem = context.getMeetingItem();
            if (meetingItem != null) {
                ZMLog.d("ZmMeetingUtilsAudio", "isPSTNHideInviteByPhone()==" + meetingItem.getPstnHideInviteByPhone());
                return meetingItem.getPstnHideInviteByPhone();
            }
        }
        return false;
    }

    /**
     * True only when the meeting item sets both the PSTN-only flag and the own-phone-number flag;
     * the context is fetched again for the second read.
     */
    public static boolean isPstnOnlyAndOwnNumber() {
        boolean singlePSTNNumber = false;
        CmmConfContext context = ConfMgr.getInstance().getConfContext();
        if (context != null) {
            MeetingInfoProto meetingItem = context.getMeetingItem();
            if (meetingItem != null) {
                ZMLog.d("ZmMeetingUtilsAudio", "isPSTNOnlyUseTelephone()==" + meetingItem.getPstnOnlyUseTelephone());
                singlePSTNNumber = meetingItem.getPstnOnlyUseTelephone();
            }
        }

        if (singlePSTNNumber) {
            boolean singleUserPSTN = false;
            CmmConfContext connContext = ConfMgr.getInstance().getConfContext();
            if (connContext != null) {
                MeetingInfoProto meetingItem = connContext.getMeetingItem();
                if (meetingItem != null) {
                    ZMLog.d("ZmMeetingUtilsAudio", "isPSTNUseOwnPhoneNumber()==" + meetingItem.getPstnUseOwnPhoneNumber());
                    singleUserPSTN = meetingItem.getPstnUseOwnPhoneNumber();
                }
            }
            return singleUserPSTN;
        } else {
            return false;
        }
    }


    /**
     * Returns the first entry of the context's user phone list, or null when the context, list or
     * entries are missing. The entry's country code, country id and number are written to the
     * debug log.
     */
    @Nullable
    public static UserPhoneInfo getFirstUserPhoneInfo() {
        CmmConfContext context = ConfMgr.getInstance().getConfContext();
        if (context != null) {
            UserPhoneInfoList infoList = context.getUserPhoneInfos();
            if (infoList == null) {
                ZMLog.d("ZmMeetingUtilsAudio", "isPSTNgetUserPhoneInfo()== null");
                return null;
            }
            List<UserPhoneInfo> list = infoList.getUserPhoneInfosList();
            if (list == null || list.size() == 0) {
                return null;
            }

            ZMLog.d("ZmMeetingUtilsAudio", "getUserPhoneInfo==" + list.size() + " " + list.get(0).getCountryCode()
                + " " + list.get(0).getCountryId() + " " + list.get(0).getPhoneNumber());
            return list.get(0);
        }
        return null;
    }

    /**
     * False until the conference is connected with a current user, audio status and context. Users
     * already on audio (any type but 2) always see options. Type 2 sees them only if VoIP, call-me
     * or dial-in is available.
     */
    public static boolean isAudioOptionsAvailable() {

        ConfMgr confMgr = ConfMgr.getInstance();
        if (!confMgr.isConfConnected()) {
            return false;
        }

        CmmUser myself = confMgr.getMyself();
        if (myself == null) {
            return false;
        }

        CmmAudioStatus audioStatus = myself.getAudioStatusObj();
        if (audioStatus == null) {
            return false;
        }

        CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
        if (confContext == null) {
            return false;
        }

        if (2L == audioStatus.getAudiotype()) {
            return isVoIPEnabled() || isCallMeEnabled() || isDialInEnabled();
        }

        return true;
    }

    public static boolean isInVideoCompanionMode() {
        CmmConfContext confContext = ConfMgr.getInstance().getConfContext();

        return confContext != null && confContext.isInVideoCompanionMode();
    }

    /**
     * Matches when the current reason equals reason, or when the two share any bit. Example:
     * current 6 with reason 2 gives 6&2=2, so true; reason 0 matches only when current is 0.
     */
    public static boolean hasDisableSendVideoReason(int reason) {
        CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
        if (confContext == null) {
            return false;
        }

        int currentReason = confContext.getDisableSendVideoReason();
        return currentReason == reason || (currentReason & reason) > 0;
    }

    public static boolean hasDisableRecvVideoReason() {
        CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
        if (confContext == null) {
            return false;
        }

        int currentReason = confContext.getDisableRecvVideoReason();
        return currentReason != 0;
    }

    /**
     * Both enabled and started are required; a null manager is inactive.
     */
    public static boolean isInterpretationActive(@Nullable InterpretationMgr interpretationMgr) {
        return interpretationMgr != null && interpretationMgr.isInterpretationEnabled() && interpretationMgr.isInterpretationStarted();
    }

    public static boolean isInterpreterActive(@Nullable InterpretationMgr interpretationMgr) {
        if (interpretationMgr == null) {
            return false;
        }

        if (!isInterpretationActive(interpretationMgr)) {
            return false;
        }

        return interpretationMgr.isInterpreter();
    }

    /**
     * True for non-interpreters listening while interpretation is enabled and started, but only on
     * computer audio.
     */
    public static boolean isListeningToInterpreter(@Nullable InterpretationMgr interpretationMgr) {
        return interpretationMgr != null
            && interpretationMgr.isInterpretationEnabled()
            && interpretationMgr.isInterpretationStarted()
            && !interpretationMgr.isInterpreter()
            && isAudioUsingComputer();
    }


    /**
     * Computer audio is audio type 0; while a call-out is in progress it reports false regardless
     * of type.
     */
    public static boolean isAudioUsingComputer() {
        if (ConfMgr.getInstance().isCallingOut()) {
            return false;
        }

        CmmUser myself = ConfMgr.getInstance().getMyself();
        if (myself == null) {
            return false;
        }
        CmmAudioStatus audioStatus = myself.getAudioStatusObj();

        return audioStatus != null && 0L == audioStatus.getAudiotype();
    }

    /**
     * Sets the mute-by-self flag before stopping audio and restores the value derived from the
     * conference option if stopping fails. audioMgr is used without a null check whenever a
     * context exists. Without a context nothing happens.
     */
    public static void muteAudioBySelf(AudioSessionMgr audioMgr) {
        CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
        if (confContext != null) {
            long option = confContext.getConfOption();

            audioMgr.setMutebySelfFlag(true);
            // if stopping the audio fails, set the flag back to the old value
            if (!audioMgr.stopAudio()) {
                audioMgr.setMutebySelfFlag(confContext.getOldMuteMyselfFlag(option));
            }
        }
    }

    /**
     * Needs platform support for screen sharing and a context whose desktop sharing is not
     * disabled; the flag is logged at error level.
     */
    public static boolean canShareScreen(Context context) {
        if (!ZmIntentUtils.isSupportShareScreen(context)) {
            return false;
        }
        CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
        if (confContext == null) {
            return false;
        }
        ZMLog.e(TAG, "confContext.isShareDesktopDisabled() = " + confContext.isShareDesktopDisabled());

        return !confContext.isShareDesktopDisabled();
    }


    /**
     * Shows a network-disconnected dialog through the fragment's manager and returns false when no
     * data network exists.
     */
    public static boolean checkDataNetwork(@NonNull Fragment fragment) {
        if (!ZmNetworkUtils.hasDataNetwork(VideoBoxApplication.getInstance())) {
            MessageDialogFragment.newInstance(R.string.zm_alert_network_disconnected)
                .show(fragment.getFragmentManager(), MessageDialogFragment.class.getName());
            return false;
        }
        return true;
    }


    /**
     * Fills renderList up to ConfConstants.PLIST_MAX_RENDER_COUNT by walking status buckets in
     * StatusPListItem declaration order; everything beyond goes to moreParticipants. The first
     * bucket that would exceed the limit is split, and every later bucket goes entirely to
     * moreParticipants. Example: with room for 3 left and a bucket of 5, the first 3 render and
     * the last 2 go to more. Reaching exactly the limit does not count as full.
     */
    public static void distributeParticipants(@NonNull HashMap<String, List<ParticipantItem>> classifyMap,
                                              @NonNull List<ParticipantItem> renderList,
                                              @NonNull List<ParticipantItem> moreParticipants) {
        StatusPListItem[] listItems = StatusPListItem.values();

        boolean isFull = false;

        for (StatusPListItem listItem : listItems) {
            List<ParticipantItem> items = classifyMap.get(listItem.name());
            if (items == null || items.isEmpty()) {
                continue;
            }

            if (isFull) {
                moreParticipants.addAll(items);
            } else {
                isFull = items.size() + renderList.size() > ConfConstants.PLIST_MAX_RENDER_COUNT;
                if (isFull) {
                    int emptyRenderCount = ConfConstants.PLIST_MAX_RENDER_COUNT - renderList.size();
                    if (emptyRenderCount > 0) {
                        renderList.addAll(items.subList(0, emptyRenderCount));
                    }

                    if (emptyRenderCount < items.size()) {
                        moreParticipants.addAll(items.subList(emptyRenderCount, items.size()));
                    }
                } else {
                    renderList.addAll(items);
                }
            }
        }
    }

    /**
     * Adds item to exactly one bucket in classifyMap, keyed by the StatusPListItem name and
     * created on first use. The first matching rule wins: shown as host, sharing pure computer
     * audio, interpreter, shown as co-host, hand raised, myself, unmuted with an audio type other
     * than 2, else others. A host who raises a hand therefore stays in the host bucket.
     */
    public static void classifyParticipant(@NonNull ParticipantItem item,
                                           @NonNull CmmUser cmmUser,
                                           @NonNull ConfUI confUI,
                                           @NonNull HashMap<String, List<ParticipantItem>> classifyMap,
                                           @Nullable CmmConfStatus confStatusObj) {
        List<ParticipantItem> items;
        if (confUI.isDisplayAsHost(item.userId)) {
            items = classifyMap.get(StatusPListItem.Host.name());
            if (items == null) {
                items = new ArrayList<>();
                classifyMap.put(StatusPListItem.Host.name(), items);
            }
            items.add(item);
        } else if (cmmUser.isSharingPureComputerAudio()) {
            items = classifyMap.get(StatusPListItem.ComputerAudio.name());
            if (items == null) {
                items = new ArrayList<>();
                classifyMap.put(StatusPListItem.ComputerAudio.name(), items);
            }
            items.add(item);
        } else if (cmmUser.isInterpreter()) {
            items = classifyMap.get(StatusPListItem.Interpreter.name());
            if (items == null) {
                items = new ArrayList<>();
                classifyMap.put(StatusPListItem.Interpreter.name(), items);
            }
            items.add(item);
        } else if (confUI.isDisplayAsCohost(item.userId)) {
            items = classifyMap.get(StatusPListItem.Cohost.name());
            if (items == null) {
                items = new ArrayList<>();
                classifyMap.put(StatusPListItem.Cohost.name(), items);
            }
            items.add(item);
        } else if (cmmUser.getRaiseHandState()) {
            items = classifyMap.get(StatusPListItem.RaisedHands.name());
            if (items == null) {
                items = new ArrayList<>();
                classifyMap.put(StatusPListItem.RaisedHands.name(), items);
            }
            items.add(item);
        } else if (confStatusObj != null && confStatusObj.isMyself(item.userId)) {
            items = classifyMap.get(StatusPListItem.MySelf.name());
            if (items == null) {
                items = new ArrayList<>();
                classifyMap.put(StatusPListItem.MySelf.name(), items);
            }
            items.add(item);
        } else {
            CmmAudioStatus audioStatus = cmmUser.getAudioStatusObj();
            if (audioStatus != null
                && audioStatus.getAudiotype() != 2L
                && !audioStatus.getIsMuted()) {
                items = classifyMap.get(StatusPListItem.UnmuteAudio.name());
                if (items == null) {
                    items = new ArrayList<>();
                    classifyMap.put(StatusPListItem.UnmuteAudio.name(), items);
                }
                items.add(item);
            } else {
                items = classifyMap.get(StatusPListItem.Others.name());
                if (items == null) {
                    items = new ArrayList<>();
                    classifyMap.put(StatusPListItem.Others.name(), items);
                }
                items.add(item);
            }
        }
    }

    /**
     * Uses the item's cached user when present and otherwise looks the user up by id; that lookup
     * may also return null.
     */
    public static int getStatusIndex(@NonNull ParticipantItem item) {
        CmmUser cmmUser = item.user;
        if (cmmUser == null) {
            cmmUser = ConfMgr.getInstance().getUserById(item.userId);
        }

        return getStatusIndexForUser(item, cmmUser);
    }


    /**
     * Returns the StatusPListItem ordinal used for sorting. The priority differs from
     * classifyParticipant: myself comes first, then host, computer audio, raised hands, co-host
     * and interpreter, then unmuted and others. A null user can still be ranked as myself or host.
     */
    public static int getStatusIndexForUser(@NonNull ParticipantItem item, @Nullable CmmUser cmmUser) {
        ConfUI confUI = ConfUI.getInstance();
        CmmConfStatus confStatusObj = ConfMgr.getInstance().getConfStatusObj();
        if (confStatusObj != null && confStatusObj.isMyself(item.userId)) {
            return StatusPListItem.MySelf.ordinal();
        }

        if (confUI.isDisplayAsHost(item.userId)) {
            return StatusPListItem.Host.ordinal();
        } else if (cmmUser != null && cmmUser.isSharingPureComputerAudio()) {
            return StatusPListItem.ComputerAudio.ordinal();
        } else if (cmmUser != null && cmmUser.getRaiseHandState()) {
            return StatusPListItem.RaisedHands.ordinal();
        } else if (cmmUser != null && confUI.isDisplayAsCohost(item.userId)) {
            return StatusPListItem.Cohost.ordinal();
        } else if (cmmUser != null && cmmUser.isInterpreter()) {
            return StatusPListItem.Interpreter.ordinal();
        } else {
            CmmAudioStatus audioStatus = cmmUser == null ? null : cmmUser.getAudioStatusObj();
            if (audioStatus != null
                && audioStatus.getAudiotype() != 2L
                && !audioStatus.getIsMuted()) {
                return StatusPListItem.UnmuteAudio.ordinal();
            } else {
                return StatusPListItem.Others.ordinal();
            }
        }
    }

    /**
     * The conference's screen-share ban wins over the local parameters; otherwise the button
     * follows ConfParams.
     */
    public static boolean isShareButtonEnabled(@NonNull ConfParams params) {
        CmmConfContext cmmConfContext = ConfMgr.getInstance().getConfContext();
        if (cmmConfContext == null) {
            return false;
        }

        if (cmmConfContext.isScreenShareDisabled()) {
            // forbid share screen
            return false;
        }

        return !params.isShareButtonDisabled();
    }

    /**
     * Only renderers that are AnnotatedVideoView can report annotation; any other renderer, or a
     * null item, gives false.
     */
    public static boolean isVideoAnnotationActive(@Nullable VideoItem videoItem) {
        if (videoItem == null) {
            return false;
        }

        VideoRenderer videoRenderer = videoItem.getRenderer();
        if (!(videoRenderer instanceof AnnotatedVideoView)) {
            return false;
        }

        return ((AnnotatedVideoView) videoRenderer).isAnnotationOn();
    }

    /**
     * Requires share status 3, the same value isSharePaused checks, then asks the share manager
     * about my node.
     */
    public static boolean hasRemoteControlPrivilege() {
        ShareSessionMgr shareSessionMgr = ConfMgr.getInstance().getShareObj();
        if (shareSessionMgr == null) {
            return false;
        }

        if (shareSessionMgr.getShareStatus() != 3) {
            return false;
        }


        ConfMgr confMgr = ConfMgr.getInstance();
        if (confMgr.getMyself() == null) {
            return false;
        }

        long nodeId = confMgr.getMyself().getNodeId();
        return shareSessionMgr.hasRemoteControlPrivilegeWithUserId(nodeId);
    }

    /**
     * Brings the existing conference activity to the front with the return-to-conf action and
     * tracks the event. FLAG_ACTIVITY_NEW_TASK is added only when the context is not an activity.
     */
    public static void returnToConf(@NonNull Context context) {
        ZMLog.i(TAG, "returnToConf, context=%s", context.toString());
        Class<?> target = getConfActivityClass(context);


        Intent intent = new Intent(context, target);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        if (!(context instanceof Activity)) {
            // If context is not activity, add Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        intent.setAction(ZMConfIntentParam.ACTION_RETURN_TO_CONF);
        IntentLauncher.startActivity(context, intent);
        MeetingEventTracker.trackDefaultEvent();
    }

    /**
     * Same as returnToConf with the participant-list action, except that FLAG_ACTIVITY_NEW_TASK is
     * never added.
     */
    public static void returnToPList(@NonNull Context context) {
        ZMLog.i(TAG, "returnToPList, context=%s", context.toString());
        Class<?> activityClz = getConfActivityClass(context);

        Intent intent = new Intent(context, activityClz);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        intent.setAction(ZMConfIntentParam.ACTION_RETURN_TO_PLIST);
        IntentLauncher.startActivity(context, intent);
        MeetingEventTracker.trackDefaultEvent();
    }

    /**
     * Return to the conference share view, passing action in the "urlAction" extra; non-activity
     * contexts get FLAG_ACTIVITY_NEW_TASK.
     */
    public static void returnToConfShare(@NonNull Context context, @NonNull String action) {
        ZMLog.i(TAG, "returnToConf, context=%s", context.toString());
        Class<?> activityClazz = getConfActivityClass(context);

        Intent intent = new Intent(context, activityClazz);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        /// If the context is not activity, add `FLAG_ACTIVITY_NEW_TASK` flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        intent.setAction(ZMConfIntentParam.ACTION_RETURN_TO_CONF_SHARE);
        intent.putExtra("urlAction", action);
        IntentLauncher.startActivity(context, intent);
        MeetingEventTracker.trackDefaultEvent();
    }

    public static void openIntegration(Context context) {
        Intent intent = new Intent(context, IntegrationActivity.class);
        intent.setAction(IntegrationActivity.ACTION_INTEGRATION);
        IntentLauncher.startActivity(context, intent);
    }

    /**
     * The conference activity class name comes from the zm_config_conf_activity string resource.
     * If loading that class fails for any reason, the error is logged and ConfActivityNormal is
     * used.
     */
    @NonNull
    public static Class<?> getConfActivityClass(@NonNull Context context) {
        TraceLogger.trace("getConfActivityImplClass");
        String className = context.getString(R.string.zm_config_conf_activity);
        Class<?> activityClass = null;
        try {
            activityClass = Class.forName(className);
        } catch (Exception e) {
            ZMLog.e(TAG, e, null);
        }
        return activityClass == null ? ConfActivityNormal.class : activityClass;
    }

    /**
     * Sends user command 37 when my hand is up, announcing success when spoken feedback is on;
     * this path works even with a null activity. Otherwise it raises the hand through raiseMyHand.
     * When that returns false, LowerHandDialog is shown instead.
     */
    public static void toggleRaiseHand(@Nullable ZMActivity zmActivity, @Nullable View confImvHandView) {
        CmmUser user = ConfMgr.getInstance().getMyself();
        if (user == null) {
            return;
        }

        if (user.getRaiseHandState()) {
            if (ConfMgr.getInstance().handleUserCmd(37, user.getNodeId())) {
                if (confImvHandView != null && ZmAccessibilityUtils.isSpokenFeedbackEnabled(zmActivity)) {
                    ZmAccessibilityUtils.announceForAccessibilityCompat(confImvHandView,
                        R.string.zm_description_msg_myself_already_lower_hand_17843);
                }
            }
        } else {
            if (zmActivity == null) {
                return;
            }
            boolean raisedHand = ConfActivityHelper.raiseMyHand(zmActivity, confImvHandView);
            if (!raisedHand) {
                LowerHandDialog.show(zmActivity, user.getNodeId());
            }
        }
    }

    /**
     * Equivalent to isInBOController() && (isInBOMeeting() || getBOControlStatus() == 2). A
     * breakout-room meeting alone is not enough without the controller role.
     */
    public static boolean isBOControllerInMeeting() {
        boolean isBOControllerInMeeting = BOUtil.isInBOMeeting()
            || (BOUtil.isInBOController()
            && BOUtil.getBOControlStatus() == 2);

        return isBOControllerInMeeting && BOUtil.isInBOController();
    }

    /**
     * Uses the meeting topic when set; otherwise it fills the default topic string with my screen
     * name, or returns "" without a current user.
     */
    @NonNull
    public static String getMeetingTopicOrDefault() {
        String topic = ConfMgr.getInstance().getMeetingTopic();

        if (!ZmStringUtils.isEmptyOrNull(topic)) {
            return topic;
        }

        // no topic, build the default one from my screen name
        CmmUser me = ConfMgr.getInstance().getMyself();
        if (me == null) {
            return "";
        }

        return ZmStringUtils.safeString(String.format(
            VideoBoxApplication.getNonNullInstance().getString(R.string.zm_mi_meeting_topic_name_105983),
            me.getScreenName()));
    }

    /**
     * The formatted meeting number, or "" when the context or meeting item is missing.
     */
    @NonNull
    public static String getMeetingNumberText() {
        CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
        if (confContext == null) {
            return "";
        }

        MeetingInfoProto meetingItem = confContext.getMeetingItem();
        if (meetingItem == null) {
            return "";
        }

        return ZmStringUtils.safeString(ZmStringUtils.formatConfNumber(meetingItem.getMeetingNumber()));
    }

    /**
     * Always "" inside a breakout room, so the main meeting's passcode is not returned there.
     */
    @NonNull
    public static String getMeetingPassword() {
        if (BOUtil.isInBOMeeting()) {
            return "";
        }

        CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
        if (confContext == null) {
            return "";
        }

        return ZmStringUtils.safeString(confContext.getRawMeetingPassword());
    }

    @NonNull
    public static String getJoinMeetingUrl() {
        CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
        if (confContext == null) {
            return "";
        }

        MeetingInfoProto meetingItem = confContext.getMeetingItem();
        if (meetingItem == null) {
            return "";
        }

        return ZmStringUtils.safeString(meetingItem.getJoinMeetingUrlForInvite());
    }

    /**
     * The attendee id as decimal text, "" without a current user.
     */
    @NonNull
    public static String getMyAttendeeId() {
        CmmUser myself = ConfMgr.getInstance().getMyself();
        if (myself == null) {
            return "";
        }

        return String.valueOf(myself.getAttendeeID());
    }

    /**
     * Does nothing without an activity or when FeatureCheckHelper disallows it. With isCopyOnly
     * the tip is a plain long Toast. Otherwise a tip for 4000 ms plus a spoken announcement is
     * queued on the activity's event task manager under the copyInviteLinkAndShowTip tag, so it
     * runs when the UI can show it.
     */
    public static void copyInviteLinkAndShowTip(@Nullable ZMActivity confActivity, boolean isWebinar, boolean isCopyOnly) {
        if (confActivity == null) {
            return;
        }

        if (!FeatureCheckHelper.isAllowed(confActivity)) {
            return;
        }

        String tip = confActivity.getString(R.string.zm_lbl_turn_on_auto_copy_invite_link_topic_155922);

        if (isCopyOnly) {
            Toast.makeText(confActivity, tip, Toast.LENGTH_LONG).show();
        } else {
            String eventTag = "copyInviteLinkAndShowTip";
            EventAction action = new EventAction(eventTag) {
                @Override
                public void run(@NonNull IUIElement listener) {
                    ZMLog.i(TAG, "copyInviteLinkAndShowTip");
                    if (confActivity != null) {
                        ToastTipHelper.show(confActivity.getSupportFragmentManager(), tip, 4000, isWebinar);

                        // announce text to accessibility

                        if (ZmAccessibilityUtils.isSpokenFeedbackEnabled(confActivity)) {
                            ZmAccessibilityUtils.announceForAccessibilityCompat(confActivity.getWindow().getDecorView(),
                                R.string.zm_lbl_turn_on_auto_copy_invite_link_topic_155922);
                        }
                    }
                }
            };

            confActivity.getNonNullEventTaskManagerOrThrowException().pushLater(eventTag, action);
        }
    }


    /**
     * Queues a 5000 ms practice-session-is-live tip and an accessibility announcement under the
     * showBroadcastingTip tag.
     */
    public static void showBroadcastingTip(@Nullable ZMActivity confActivity, boolean isWebinar) {
        if (confActivity == null) {
            return;
        }

        final String tip = confActivity.getString(R.string.zm_msg_tip_webinar_practice_is_live_166972);

        String eventTag = "showBroadcastingTip";
        EventAction action = new EventAction("copyInviteLinkAndShowTip") {
            @Override
            public void run(@NonNull IUIElement listener) {
                ZMLog.i(TAG, "showBroadcastingTip");
                if (confActivity != null) {
                    ToastTipHelper.show(confActivity.getSupportFragmentManager(), tip, 5000, isWebinar);

                    // announce text to accessibility

                    if (ZmAccessibilityUtils.isSpokenFeedbackEnabled(confActivity)) {
                        ZmAccessibilityUtils.announceForAccessibilityCompat(confActivity.getWindow().getDecorView(),
                            R.string.zm_msg_tip_webinar_practice_is_live_166972);
                    }
                }
            }
        };

        confActivity.getNonNullEventTaskManagerOrThrowException().pushLater(eventTag, action);

    }


    /**
     * Shows the default meeting title with no topic, no parameters and no meeting-info arrow or
     * click action.
     */
    public static void updateMeetingIdText(@Nullable ZMActivity zmActivity,
                                           @Nullable TextView meetingIdView,
                                           boolean isLightTheme) {
        updateMeetingInfoView(zmActivity, meetingIdView, "", null, false, isLightTheme);
    }


    /**
     * Turns meetingIdView into the meeting title chip. It is hidden when ConfParams disables it.
     * Otherwise it shows the topic, the default title, or the breakout room name. An encryption
     * icon goes on the left and an arrow on the right, or transparent placeholders. A spoken
     * description joins the text, the optional meeting-info labels and the encryption label.
     */
    public static void updateMeetingInfoView(@Nullable ZMActivity zmActivity,
                                             @Nullable TextView meetingIdView,
                                             String meetingTopic,
                                             @Nullable ConfParams params,
                                             boolean showMeetingInfo,
                                             boolean isLightTheme) {
        if (zmActivity == null || meetingIdView == null) {
            return;
        }

        CmmConfContext confContext = ConfMgr.getInstance().getConfContext();

        if (confContext == null) {
            return;
        }

        if (params != null && params.isMeetingIdTextDisabled()) {
            // disable this view
            meetingIdView.setVisibility(View.GONE);
            return;
        }

        meetingIdView.setVisibility(View.VISIBLE);

        if (!BOUtil.isInBOMeeting()) {
            if (!ZmStringUtils.isEmptyOrNull(meetingTopic)) {
                meetingIdView.setText(meetingTopic);
            } else {
                meetingIdView.setText(R.string.zm_meeting_title);
            }
        } else {
            meetingIdView.setText(BOUtil.getMyBOMeetingName(2));
        }


        StringBuilder contentDescription = new StringBuilder();
        contentDescription.append(meetingIdView.getText())
            .append(", ");

        if (showMeetingInfo) {
            contentDescription.append(zmActivity.getString(R.string.zm_lbl_meeting_info))
                .append(", ")
                .append(zmActivity.getString(R.string.zm_sip_sms_session_member_item_detail_desc_137657))
                .append(", ");
        }

        int downArrowId;
        int ecbId;
        int gcmId;
        if (!isLightTheme) {
            downArrowId = R.drawable.ic_drop_down_on_dark;
            ecbId = R.drawable.ic_encryption_ecb_on_dark;
            gcmId = R.drawable.ic_encryption_gcm_on_dark;
        } else {
            downArrowId = R.drawable.ic_drop_down;
            ecbId = R.drawable.ic_encryption_ecb;
            gcmId = R.drawable.ic_encryption_gcm;
        }

        // Before Android N the themed encryption icons are replaced by the plain ones in both
        // themes.
        if (!ZmOsUtils.isAtLeastN()) {
            ecbId = R.drawable.icon_ecb;
            gcmId = R.drawable.icon_gcm;
        }
        Drawable draweableOfDownArrow = zmActivity.getDrawable(showMeetingInfo ? downArrowId : R.drawable.zm_transparent);
        if (draweableOfDownArrow != null) {
            // setCompoundDrawables uses the drawable's bounds as given, so each drawable is sized
            // to its minimum width and height first.
            draweableOfDownArrow.setBounds(0, 0, draweableOfDownArrow.getMinimumWidth(), draweableOfDownArrow.getMinimumHeight());
        }

        int encryptionAlg = confContext.getConfEncryptionAlg();
        Drawable drawableOfEncryptionAlg;
        // Value 1 selects the ECB icon and label, 2 the GCM ones. Any other value shows a
        // transparent drawable and adds no encryption text.
        if (encryptionAlg == 1) {
            drawableOfEncryptionAlg = zmActivity.getDrawable(ecbId);
            contentDescription.append(zmActivity.getString(R.string.zm_lbl_encryption_ecb_155209));
        } else if (encryptionAlg == 2) {
            drawableOfEncryptionAlg = zmActivity.getDrawable(gcmId);
            contentDescription.append(zmActivity.getString(R.string.zm_lbl_encryption_gcm_155209));
        } else {
            drawableOfEncryptionAlg = zmActivity.getDrawable(R.drawable.zm_transparent);
        }

        if (drawableOfEncryptionAlg != null) {
            drawableOfEncryptionAlg.setBounds(0, 0, drawableOfEncryptionAlg.getMinimumWidth(), drawableOfEncryptionAlg.getMinimumHeight());
        }

        meetingIdView.setCompoundDrawables(drawableOfEncryptionAlg, null, draweableOfDownArrow, null);
        meetingIdView.setCompoundDrawablePadding(ZmUIUtils.dip2px(zmActivity, 10));

        // The listener is only set when meeting info is shown; a listener set by an earlier call
        // is not removed here.
        if (showMeetingInfo) {
            meetingIdView.setOnClickListener(v -> MeetingInfoFragment.show(zmActivity.getSupportFragmentManager()));
        }

        meetingIdView.setContentDescription(contentDescription.toString());
    }

    /**
     * Announces the selected country code only when spoken feedback is enabled and both view and
     * code are present.
     */
    public static void announceCountryCodeSelected(@Nullable View view, @Nullable String countryCode) {
        if (view == null || countryCode == null) {
            return;
        }
        Context context = view.getContext();
        if (context == null) {
            return;
        }
        if (!ZmAccessibilityUtils.isSpokenFeedbackEnabled(context)) {
            return;
        }
        String content = context.getString(R.string.zm_accessibility_region_country_code_selected_46328,
            countryCode);
        ZmAccessibilityUtils.announceForAccessibilityCompat(view, content);
    }

    /**
     * Opens meeting chat from a notification unless the sdk_no_chat preference is set. The sender
     * from the bundle is used as the chat target in webinars or when the message has a non-zero
     * receiver; otherwise 0 is passed. Single-pane layouts start the chat activity with request
     * code 1002, casting activity to ZMActivity.
     */
    public static void openChatFromNotification(Activity activity, Bundle bundle, FragmentManager fm) {
        if (PrefsUtil.readBooleanValue("sdk_no_chat", false)) {
            return;
        }

        if (activity == null) {
            return;
        }

        boolean isWebinar = false;
        ConfMgr confIntance = ConfMgr.getInstance();

        if (confIntance.isConfConnected()) {
            CmmConfContext confContext = confIntance.getConfContext();
            if (confContext != null) {
                isWebinar = confContext.isWebinar();
            }
        }

        long buddyIdx = 0;
        if (bundle != null) {
            long sender = bundle.getLong("sender");
            long receiver = bundle.getLong("receiver");
            // open the sender's chat in a webinar or when the message has a receiver
            if (isWebinar || receiver != 0) {
                buddyIdx = sender;
            }
        }

        if (LayoutModeHelper.isMultiPaneMode(activity)) {
            IMChatFragment.showAsFragment(fm, buddyIdx);
        } else {
            IMChatFragment.showAsActivity((ZMActivity) activity, 1002, buddyIdx);
        }
    }

    /**
     * With a context the link is always built from the context using the localized passcode label;
     * url is returned only when no context exists.
     */
    public static String getInviteLinkForCopy(String url) {
        CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
        if (confContext != null) {
            return confContext.getJoinMeetingUrlForInviteCopy(VideoBoxApplication.getNonNullInstance()
                .getString(R.string.zm_lbl_passcode_171920));
        }

        return url;
    }


    /**
     * Saved only while a conference context exists; otherwise the code is dropped.
     */
    public static void saveCountryCode(String countryCode) {
        CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
        if (confContext == null) {
            return;
        }
        ZMLog.i(TAG, "saveCountryCodeToLocal: country: " + countryCode);

        confContext.saveCountryCodeToLocal(countryCode);
    }


    /**
     * Returns "" without a context, otherwise whatever the context has saved, which is logged.
     */
    @Nullable
    public static String getSavedCountryCode() {
        CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
        if (confContext == null) {
            return "";
        }
        String savedCountryId = confContext.getSavedCountryCode();
        ZMLog.i(TAG, "getSavedCountryCode: savedCountryId: " + savedCountryId);

        return savedCountryId;
    }

    /**
     * Requires a webinar, a status object, and me as host or co-host, with the practice-session
     * feature on and a practice session in progress.
     */
    public static boolean isPracticeSessionActive() {
        CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
        if (confContext == null) {
            return false;
        }

        boolean isWebinar = confContext.isWebinar();
        if (!isWebinar) {
            return false;
        }

        CmmConfStatus confStatus = ConfMgr.getInstance().getConfStatusObj();
        if (confStatus == null) {
            return false;
        }

        CmmUser me = ConfMgr.getInstance().getMyself();

        if (me == null || !(me.isHost() || me.isCoHost())) {
            return false;
        }

        return confContext.isPracticeSessionFeatureOn() && confStatus.isInPracticeSession();
    }

    /**
     * Requires annotation not switched off, the share view in front, and the sharer supporting
     * annotation for 0.
     */
    public static boolean isAnnotationEnabled() {
        CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
        if (confContext == null) {
            return false;
        }

        ShareSessionMgr shareObj = ConfMgr.getInstance().getShareObj();
        return shareObj != null
            && !confContext.isAnnoationOff()
            && FeatureUtil.isInShareView()
            && shareObj.senderSupportAnnotation(0);
    }


    /**
     * The host can manage anyone, and a co-host anyone who is neither host nor co-host. The master
     * conference host can manage anyone. A breakout-room moderator can manage users who are not
     * moderators and not the master conference host. Everyone else gets false, as does any caller
     * not covered above when the status object is missing.
     */
    public static boolean canManageUser(@NonNull CmmUser myself, @NonNull CmmUser user) {
        // myself is already host
        if (myself.isHost()) {
            return true;
        }

        // a cohost can manage users who are neither host nor cohost
        if (myself.isCoHost() && !user.isHostCoHost()) {
            return true;
        }

        CmmConfStatus confStatus = ConfMgr.getInstance().getConfStatusObj();
        if (confStatus == null) {
            return false;
        }

        if (confStatus.isMasterConfHost(myself.getNodeId())) {
            return true;
        }

        if (myself.isBOModerator() && !user.isBOModerator()) {
            return !confStatus.isMasterConfHost(user.getNodeId());
        }

        return false;
    }

    /**
     * Always returns false.
     */
    public static boolean isNotSupported() {
        return false;
    }


    /**
     * Translates an internal leave reason into the code string sent through notifyConfLeaveReason.
     * Every unlisted reason, such as 2, 4, 10, 17 or 18, falls to 34. Example: 9 maps to 13 and 23
     * to 29.
     */
    public static int mapLeaveReasonCode(int leaveReason) {
        int newCode = 34;
        switch (leaveReason) {
            case 1:
                newCode = 14;
                break;
            case 3:
                newCode = 15;
                break;
            case 5:
                newCode = 22;
                break;
            case 6:
                newCode = 17;
                break;
            case 8:
                newCode = 18;
                break;
            case 9:
                newCode = 13;
                break;
            case 11:
                newCode = 16;
                break;
            case 12:
                newCode = 23;
                break;
            case 13:
                newCode = 20;
                break;
            case 14:
                newCode = 21;
                break;
            case 15:
                newCode = 7;
                break;
            case 16:
                newCode = 31;
                break;
            case 19:
                newCode = 24;
                break;
            case 20:
                newCode = 25;
                break;
            case 21:
                newCode = 26;
                break;
            case 22:
                newCode = 27;
                break;
            case 23:
                newCode = 29;
                break;
            default:
                newCode = 34;
                break;
        }

        return newCode;
    }


    /**
     * Snaps a device orientation in degrees to 90, 180 or 270 when it lies strictly within 10 of
     * one of them. It returns -1 between 10 and 350 otherwise, and 0 outside that range. Example:
     * 95 gives 90, 45 gives -1, 10 gives -1, and 355, 5 or any negative value give 0.
     */
    public static int getRotationAngle(int orientation) {
        int angle = 0;
        if (orientation <= 350 && orientation >= 10) {
            if (orientation > 80 && orientation < 100) {
                angle = 90;
            } else if (orientation > 170 && orientation < 190) {
                angle = 180;
            } else if (orientation > 260 && orientation < 280) {
                angle = 270;
            } else {
                angle = -1;
            }
        }
        return angle;
    }
}
