/*
 * Sends meeting analytics events: each public method builds one EventParams through EventBuilder
 * and hands it to MonitorLogService.eventTrack, ignoring the returned result. The builder's type
 * fields identify the event, and the category is always 0. Parameters use shared int keys: bool
 * keys 18, 19, 20, 22, 25 and 27 for scheduling options, long keys 15 and 16 for start time and
 * duration, string 1 for the time zone, string 11 for the current meeting id and string 62 for a
 * webinar flag. The meeting-id and webinar lookups read ConfMgr's conference context at call time,
 * so an event sent without a context carries an empty id and the flag "0".
 */
package com.belrozo.videobox.tracking;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ShareOptionType;
import com.belrozo.videobox.ptapp.MeetingHelper;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.MonitorLogService;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.stats.event.EventHelper;
import com.belrozo.videobox.tracking.EventParams.EventBuilder;
import com.belrozo.videobox.util.ZoomMeetingUtils;
import com.belrozo.videobox.view.ScheduledMeetingItem;
import com.belrozo.videobox.view.video.GalleryVideoScene;
import com.belrozo.videobox.view.video.SpeakerVideoScene;
import com.belrozo.videobox.view.video.VideoScene;

import us.zoom.androidlib.utils.ZmStringUtils;

/**
 * 埋点信息上报
 *
 */
public final class MeetingEventTracker {
    
    /**日历内部类型*/
    public static final String WEB_CALENDAR_NAME = "web google calendar";
    
    /**
     * 默认召开会议
     */
    public static void trackDefaultMeeting() {
        // setEventType gives subCategory 0, eventType 2 and source -1. Bool key 12 is true here,
        // while the meeting-option events below set it to false.
        MonitorLogService.eventTrack(new EventBuilder().setEventType(2).putBool(12, true).build());
    }
    
    /**
     * 预定的会议
     *
     * @param scheduledMeeting
     */
    public static void trackScheduledMeeting(@NonNull ScheduledMeetingItem scheduledMeeting) {
        // Sends subCategory 0, eventType 0 and source 3. Keys 19 and 20 hold the negated video-off
        // flags, so true means video is not off, and key 22 combines join-before-host and PMI use
        // through EventHelper.getOptionFlag. The audio type for the current user's profile goes
        // into int key 21.
        MonitorLogService.eventTrack(new EventBuilder()
                .setTypes(0, 0, 3)
                .putBool(12, false)
                .putBool(18, scheduledMeeting.isRecurring())
                .putBool(19, !scheduledMeeting.isHostVideoOff())
                .putBool(20, !scheduledMeeting.isAttendeeVideoOff())
                .putBool(25, scheduledMeeting.getCanJoinBeforeHost())
                .putBool(27, scheduledMeeting.isUsePmiAsMeetingID())
                .putBool(22, EventHelper.getOptionFlag(scheduledMeeting.getCanJoinBeforeHost(), scheduledMeeting.isUsePmiAsMeetingID()))
                .putIntValue(ZoomMeetingUtils.getAudioTypeForMeetingItem(PTApp.getInstance().getCurrentUserProfile(), scheduledMeeting))
                .putLong(15, scheduledMeeting.getStartTime())
                .putLong(16, scheduledMeeting.getDuration())
                .putString(1, scheduledMeeting.getTimeZoneId())
                .build());
    }
    
    /**
     * 跟踪编辑会议
     *
     * @param scheduledMeeting
     */
    private static void trackScheduledMeetingEdit(@NonNull ScheduledMeetingItem scheduledMeeting) {
        // Same payload as trackScheduledMeeting except that the source is 4 instead of 3, so the
        // two events differ only by source.
        MonitorLogService.eventTrack(new EventBuilder()
                .setTypes(0, 0, 4)
                .putBool(12, false)
                .putBool(18, scheduledMeeting.isRecurring())
                .putBool(19, !scheduledMeeting.isHostVideoOff())
                .putBool(20, !scheduledMeeting.isAttendeeVideoOff())
                .putBool(25, scheduledMeeting.getCanJoinBeforeHost())
                .putBool(27, scheduledMeeting.isUsePmiAsMeetingID())
                .putBool(22, EventHelper.getOptionFlag(scheduledMeeting.getCanJoinBeforeHost(), scheduledMeeting.isUsePmiAsMeetingID()))
                .putIntValue(ZoomMeetingUtils.getAudioTypeForMeetingItem(PTApp.getInstance().getCurrentUserProfile(), scheduledMeeting))
                .putLong(15, scheduledMeeting.getStartTime())
                .putLong(16, scheduledMeeting.getDuration())
                .putString(1, scheduledMeeting.getTimeZoneId())
                .build());
    }
    
    /**
     * 根据会议号跟踪会议
     *
     * @param id
     */
    private static void trackMeetingByNumber(long id) {
        // Returns without sending anything when the meeting helper is unavailable.
        MeetingHelper helper = PTApp.getInstance().getMeetingHelper();
        if (helper == null) {
            return;
        }
        MeetingInfoProtos.MeetingInfoProto meetingItem = helper.getMeetingItemByNumber(id);
        // A meeting number with no matching item also sends nothing.
        if (meetingItem == null) {
            return;
        }
        // Sends the same types and keys as trackScheduledMeeting, source 3, but reads them from
        // the MeetingInfoProto; the event counts as recurring when the proto's type equals
        // MeetingType.REPEAT.
        MonitorLogService.eventTrack(new EventBuilder()
                .setTypes(0, 0, 3)
                .putBool(12, false)
                .putBool(18, MeetingInfoProtos.MeetingInfoProto.MeetingType.REPEAT.equals(meetingItem.getType()))
                .putBool(19, !meetingItem.getHostVideoOff())
                .putBool(20, !meetingItem.getAttendeeVideoOff())
                .putBool(25, meetingItem.getCanJoinBeforeHost())
                .putBool(27, meetingItem.getUsePmiAsMeetingID())
                .putBool(22, EventHelper.getOptionFlag(meetingItem.getCanJoinBeforeHost(), meetingItem.getUsePmiAsMeetingID()))
                .putIntValue(ZoomMeetingUtils.getAudioTypeForMeetingInfo(PTApp.getInstance().getCurrentUserProfile(), meetingItem))
                .putLong(15, meetingItem.getStartTime())
                .putLong(16, meetingItem.getDuration())
                .putString(1, meetingItem.getTimeZoneId())
                .build());
    }
    
    /**
     * 跟踪创建会议时音频选项
     *
     * @param audio
     * @param data
     */
    public static void trackMuteOption(boolean audio, boolean data) {
        // The audio flag picks the source, 0 when true and 1 when false, and is also stored under
        // bool key 14; data goes under key 27.
        MonitorLogService.eventTrack(new EventBuilder()
                .setTypes(0, 0, audio ? 0 : 1)
                .putBool(12, false)
                .putBool(14, audio)
                .putBool(27, data)
                .build());
    }
    
    /**
     * 跟踪创建会议时房间参数
     *
     * @param roomSystem
     * @param audio
     * @param video
     */
    private static void trackRoomOption(boolean roomSystem, boolean audio, boolean video) {
        // Here roomSystem picks the subCategory, 0 when true and 2 otherwise, with eventType 0 and
        // source 2; audio and video go under bool keys 13 and 14.
        MonitorLogService.eventTrack(new EventBuilder()
                .setTypes(roomSystem ? 0 : 2, 0, 2)
                .putBool(12, false)
                .putBool(13, audio)
                .putBool(14, video)
                .build());
    }
    
    /**
     * 跟踪会议信息
     *
     * @param meetingInfo
     * @param source
     */
    public static void trackMeetingInfo(@NonNull MeetingInfoProtos.MeetingInfoProto meetingInfo, String source) {
        // setEventType gives subCategory 0, eventType 1 and source -1, followed by the same option
        // keys the scheduling events use.
        EventBuilder eventBuilder = new EventBuilder()
                .setEventType(1)
                .putBool(12, false)
                .putBool(18, MeetingInfoProtos.MeetingInfoProto.MeetingType.REPEAT.equals(meetingInfo.getType()))
                .putBool(19, !meetingInfo.getHostVideoOff())
                .putBool(20, !meetingInfo.getAttendeeVideoOff())
                .putBool(25, meetingInfo.getCanJoinBeforeHost())
                .putBool(27, meetingInfo.getUsePmiAsMeetingID())
                .putBool(22, EventHelper.getOptionFlag(meetingInfo.getCanJoinBeforeHost(), meetingInfo.getUsePmiAsMeetingID()))
                .putIntValue(ZoomMeetingUtils.getAudioTypeForMeetingInfo(PTApp.getInstance().getCurrentUserProfile(), meetingInfo))
                .putLong(15, meetingInfo.getStartTime())
                .putLong(16, meetingInfo.getDuration())
                .putString(1, meetingInfo.getTimeZoneId());
        // Key 26 is added only for a non-null, non-empty source, so an event without a source has
        // no entry for that key rather than an empty string.
        if (!ZmStringUtils.isEmptyOrNull(source)) {
            eventBuilder.putString(26, source);
        }
        
        MonitorLogService.eventTrack(eventBuilder.build());
    }
    
    /**
     * 跟踪首选音频选项
     *
     * @param call
     */
    public static void trackAudioOption(boolean call) {
        // Sends subCategory 1 and eventType 4, with source 6 when call is true and 7 otherwise.
        MonitorLogService.eventTrack(new EventBuilder()
                .setTypes(1, 4, call ? 6 : 7)
                .putBool(12, true)
                .build());
    }
    
    /**
     * 跟踪通话选项
     *
     * @param call
     */
    private static void trackCallOption(boolean call) {
        // Shares subCategory 1 and eventType 4 with trackAudioOption but uses sources 8 and 9, so
        // the two events differ by source alone.
        MonitorLogService.eventTrack(new EventBuilder()
                .setTypes(1, 4, call ? 8 : 9)
                .putBool(12, true)
                .build());
    }
    
    /**
     * 跟踪设置改变
     *
     * @param value
     * @param index
     */
    public static void trackSettingChange(boolean value, boolean index) {
        // value picks source 15 or 16 under subCategory 1 and eventType 8; index is stored
        // separately under bool key 35.
        MonitorLogService.eventTrack(new EventBuilder()
                .setTypes(1, 8, value ? 15 : 16)
                .putBool(35, index)
                .build());
    }
    
    /**
     * 跟踪会议操作代码
     *
     * @param navigationBar
     */
    public static void trackActionCode(int navigationBar) {
        // The caller's code becomes the source unchanged, with subCategory 1 and eventType 5.
        MonitorLogService.eventTrack(new EventBuilder()
                .setTypes(1, 5, navigationBar)
                .build());
    }
    
    /**
     * 跟踪分享按钮点击
     *
     * @param type
     */
    private static void trackShareOption(@NonNull ShareOptionType type) {
        // Nothing is sent when the local user or that user's audio status object is missing.
        CmmUser userById = ConfMgr.getInstance().getMyself();
        if (userById == null) {
            return;
        }
        ConfAppProtos.CmmAudioStatus status = userById.getAudioStatusObj();
        if (status == null) {
            return;
        }
        long audioType = status.getAudiotype();
        // Bool key 13 is true for every audio type other than 2, and key 38 holds the share
        // option's toString text.
        MonitorLogService.eventTrack(new EventBuilder()
                .setTypes(1, 10, 19)
                .putBool(13, audioType != 2)
                .putString(38, type.toString())
                .build());
    }
    
    /**
     * 跟踪视频视图
     *
     * @param view
     */
    public static void trackVideoView(VideoScene view) {
        // -1 marks a scene that matches neither type below, which includes a null view because
        // instanceof is false for null; such scenes send no event.
        int source = -1;
        // A SpeakerVideoScene maps to source 17 and a GalleryVideoScene to 18, and subclasses of
        // either match as well.
        if (view instanceof SpeakerVideoScene) {
            source = 17;
        } else if (view instanceof GalleryVideoScene) {
            source = 18;
        }
        if (source != -1) {
            MonitorLogService.eventTrack(new EventBuilder()
                    .setTypes(1, 9, source)
                    .build());
        }
    }
    
    /**
     * 跟踪默认事件
     *
     */
    public static void trackDefaultEvent() {
        // A fixed event with subCategory 0, eventType and source both 49, and no parameters.
        MonitorLogService.eventTrack(new EventBuilder()
                .setTypes(0, 49, 49)
                .build());
    }
    
    /**
     * 跟踪动作代码
     *
     * @param actionCode
     */
    public static void trackActionValue(int actionCode) {
        // Works like trackActionCode but sends eventType 50 instead of 5.
        MonitorLogService.eventTrack(new EventBuilder()
                .setTypes(1, 50, actionCode)
                .build());
    }
    
    /**
     * 获取当前会议ID
     *
     * @return
     */
    private static String getCurrentMeetingId() {
        // Returns "" when there is no conference context, and callers then send that as the
        // meeting id.
        if (ConfMgr.getInstance().getConfContext() != null) {
            return ConfMgr.getInstance().getConfContext().getMeetingId();
        }
        return "";
    }
    
    /**
     * 获取Webinar标志
     *
     * @return
     */
    @NonNull
    private static String getWebinarFlag() {
        CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
        // Returns "1" only when a conference context exists and reports a webinar; a missing
        // context counts as not a webinar.
        return confContext != null && confContext.isWebinar() ? "1" : "0";
    }
    
    /**
     * 跟踪聊天设置
     *
     * @param value
     */
    public static void trackChatSetting(boolean value) {
        // Every setting toggle below follows this pattern: subCategory 11, an eventType for the
        // setting (51 here), and source 51 when enabled or 52 when disabled, plus the webinar flag
        // and meeting id.
        int reason = value ? 51 : 52;
        MonitorLogService.eventTrack(new EventBuilder()
                .setTypes(11, 51, reason)
                .putString(62, getWebinarFlag())
                .putString(11, getCurrentMeetingId())
                .build());
    }
    
    /**
     * 跟踪分享设置
     *
     * @param value
     */
    public static void trackShareSetting(boolean value) {
        // Same pattern as trackChatSetting, with eventType 52 for sharing.
        int reason = value ? 51 : 52;
        MonitorLogService.eventTrack(new EventBuilder()
                .setTypes(11, 52, reason)
                .putString(62, getWebinarFlag())
                .putString(11, getCurrentMeetingId())
                .build());
    }
    
    /**
     * 跟踪记录设置
     *
     * @param value
     */
    public static void trackRecordSetting(boolean value) {
        // Recording uses eventType 10 under the same toggle pattern.
        int reason = value ? 51 : 52;
        MonitorLogService.eventTrack(new EventBuilder()
                .setTypes(11, 10, reason)
                .putString(62, getWebinarFlag())
                .putString(11, getCurrentMeetingId())
                .build());
    }
    
    /**
     * 跟踪投票设置
     *
     * @param value
     */
    private static void trackPollSetting(boolean value) {
        int reason = value ? 51 : 52;
        MonitorLogService.eventTrack(new EventBuilder()
                .setTypes(11, 54, reason)
                .putString(62, getWebinarFlag())
                .putString(11, getCurrentMeetingId())
                .build());
    }
    
    /**
     * 跟踪备注设置
     *
     * @param value
     */
    public static void trackNotesSetting(boolean value) {
        int reason = value ? 51 : 52;
        MonitorLogService.eventTrack(new EventBuilder()
                .setTypes(11, 53, reason)
                .putString(62, getWebinarFlag())
                .putString(11, getCurrentMeetingId())
                .build());
    }
    
    /**
     * 跟踪字幕设置
     *
     * @param value
     */
    public static void trackCaptionSetting(boolean value) {
        int reason = value ? 51 : 52;
        MonitorLogService.eventTrack(new EventBuilder()
                .setTypes(11, 63, reason)
                .putString(62, getWebinarFlag())
                .putString(11, getCurrentMeetingId())
                .build());
    }
    
    /**
     * 跟踪反应设置
     *
     * @param value
     */
    private static void trackReactionSetting(boolean value) {
        int reason = value ? 51 : 52;
        MonitorLogService.eventTrack(new EventBuilder()
                .setTypes(11, 54, reason)
                .putString(62, getWebinarFlag())
                .putString(11, getCurrentMeetingId())
                .build());
    }
    
    /**
     * 跟踪分离设置
     *
     * @param value
     */
    public static void trackBreakoutSetting(boolean value) {
        int reason = value ? 51 : 52;
        MonitorLogService.eventTrack(new EventBuilder()
                .setTypes(11, 55, reason)
                .putString(62, getWebinarFlag())
                .putString(11, getCurrentMeetingId())
                .build());
    }
    
    /**
     * 跟踪等候室设置
     *
     * @param value
     */
    public static void trackWaitingRoomSetting(boolean value) {
        int reason = value ? 51 : 52;
        MonitorLogService.eventTrack(new EventBuilder()
                .setTypes(11, 56, reason)
                .putString(62, getWebinarFlag())
                .putString(11, getCurrentMeetingId())
                .build());
    }
    
    /**
     * 跟踪参与计数
     *
     * @param value
     */
    public static void trackParticipantCount(int value) {
        // Unlike the toggles, the participant count itself is sent as the source, under eventType
        // 29; a count of 12 is logged as source 12.
        MonitorLogService.eventTrack(new EventBuilder()
                .setTypes(11, 29, value)
                .putString(62, getWebinarFlag())
                .putString(11, getCurrentMeetingId())
                .build());
    }
    
    /**
     * 跟踪LockSetting
     *
     * @param value
     */
    public static void trackLockSetting(boolean value) {
        int reason = value ? 51 : 52;
        MonitorLogService.eventTrack(new EventBuilder()
                .setTypes(11, 57, reason)
                .putString(62, getWebinarFlag())
                .putString(11, getCurrentMeetingId())
                .build());
    }
    
    /**
     * 跟踪MuteAllSetting
     *
     * @param value
     */
    public static void trackMuteAllSetting(boolean value) {
        int reason = value ? 51 : 52;
        MonitorLogService.eventTrack(new EventBuilder()
                .setTypes(11, 58, reason)
                .putString(62, getWebinarFlag())
                .putString(11, getCurrentMeetingId())
                .build());
    }
    
    /**
     * 跟踪 LeaveMeeting
     */
    public static void trackLeaveMeeting() {
        // Leaving sends subCategory 13, eventType 60 and source 61, with the meeting id but no
        // webinar flag.
        MonitorLogService.eventTrack(new EventBuilder()
                .setTypes(13, 60, 61)
                .putString(11, getCurrentMeetingId())
                .build());
    }
    
    /**
     * 跟踪 EndMeeting
     */
    public static void trackEndMeeting() {
        // End and join share subCategory 14 and source 61 and differ by eventType, 61 for end and
        // 62 for join.
        MonitorLogService.eventTrack(new EventBuilder()
                .setTypes(14, 61, 61)
                .putString(11, getCurrentMeetingId())
                .build());
    }
    
    /**
     * 跟踪 JoinMeeting
     */
    public static void trackJoinMeeting() {
        MonitorLogService.eventTrack(new EventBuilder()
                .setTypes(14, 62, 61)
                .putString(11, getCurrentMeetingId())
                .build());
    }
    
    /**
     * 跟踪 StartShare
     */
    public static void trackStartShare() {
        // Starting a share sends subCategory 13 with eventType 5, while stopping one sends
        // subCategory 12 with eventType 59; both carry the webinar flag.
        MonitorLogService.eventTrack(new EventBuilder()
                .setTypes(13, 5, 61)
                .putString(62, getWebinarFlag())
                .putString(11, getCurrentMeetingId())
                .build());
    }
    
    /**
     * 跟踪 StopShare
     */
    public static void trackStopShare() {
        MonitorLogService.eventTrack(new EventBuilder()
                .setTypes(12, 59, 61)
                .putString(62, getWebinarFlag())
                .putString(11, getCurrentMeetingId())
                .build());
    }
}
