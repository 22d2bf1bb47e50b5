/*
 * Singleton that turns meeting details from the app's screens into SDK join or start calls. Every
 * join path ends in the params-based joinMeeting, and every host path ends in startMeeting; the
 * other public methods only forward to them. Both fill in a display name and a topic. Both use the
 * passed activity, or the one stored by attach when it is null. Both close the link-join screen
 * after the hand-off.
 */
package com.drarano.cloudmeeting.sdk.meeting;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.drarano.cloudmeeting.App;
import com.drarano.cloudmeeting.UserSession;
import com.drarano.cloudmeeting.meeting.activity.JoinByURLActivity;
import com.drarano.cloudmeeting.meeting.util.MeetingConfig;

import us.zoom.sdk.JoinMeetingOptions;
import us.zoom.sdk.JoinMeetingParams;
import us.zoom.sdk.ZoomSDK;

/**
 * 入会/开会：把各页面拿到的会议信息交给会议SDK。
 * 最后一个参数是服务端的音频选项，会议界面不在本应用内，这里不用。
 */
public class MeetingJoiner {
    private static MeetingJoiner instance;
    private Activity activity; // 当前页面，调用方未传页面时使用

    public static synchronized MeetingJoiner getInstance() {
        if (instance == null) {
            instance = new MeetingJoiner();
        }
        return instance;
    }

    /**
     * Stores the fallback activity used when a caller passes null; setActivity does the same.
     */
    public void attach(Activity activity) {
        this.activity = activity;
    }

    public void setActivity(Activity activity) {
        attach(activity);
    }

    /** 以参会者身份入会 */
    public void joinMeeting(Activity activity, JoinMeetingParams params, JoinMeetingOptions options, boolean audioOption) {
        // An empty name is replaced first by the session's display name, then by the device model.
        params.displayName = displayName(params.displayName);
        // A non-empty custom id names the meeting for the topic; otherwise the meeting number
        // does. For example, an empty custom id with number 123 gives the topic "123", unless the
        // app has a topic set.
        String number = TextUtils.isEmpty(options.custom_meeting_id) ? params.meetingNo : options.custom_meeting_id;
        ZoomSDK.getInstance().getMeetingService().joinMeetingWithParams(context(activity), params, options, topic(number));
        // Runs right after the SDK call returns, without waiting for the join to finish.
        closeLinkScreen(activity);
    }

    public void join(Activity activity, JoinMeetingParams params, JoinMeetingOptions options, boolean audioOption) {
        joinMeeting(activity, params, options, audioOption);
    }

    public void joinWithParams(Activity activity, JoinMeetingParams params, JoinMeetingOptions options, boolean audioOption) {
        joinMeeting(activity, params, options, audioOption);
    }

    /** 以会议号和显示名入会 */
    public void joinMeeting(Activity activity, String virtualMeetingId, String meetingNo, String displayName, boolean audioOption) {
        JoinMeetingParams params = new JoinMeetingParams();
        params.meetingNo = meetingNo;
        params.displayName = displayName;
        JoinMeetingOptions options = new JoinMeetingOptions();
        // Takes driving mode from MeetingConfig.getConfig(), not from the default options that
        // ZoomSdkManager writes.
        options.no_driving_mode = MeetingConfig.getConfig().no_driving_mode;
        // The virtual id goes in as custom_meeting_id, so that the params-based joinMeeting picks
        // it for the topic.
        options.custom_meeting_id = virtualMeetingId;
        joinMeeting(activity, params, options, audioOption);
    }

    public void startInstantMeeting(Activity activity, String virtualMeetingId, String meetingNo, String displayName, boolean audioOption) {
        joinMeeting(activity, virtualMeetingId, meetingNo, displayName, audioOption);
    }

    /** 以主持人身份开始会议（服务端已给出主持人令牌） */
    public void startMeeting(Activity activity, String hostUserId, String virtualMeetingId, String meetingNo,
                             String zoomToken, String zak, boolean audioOption) {
        // Same choice as when joining: the virtual id if it is non-empty, otherwise the meeting
        // number.
        String number = TextUtils.isEmpty(virtualMeetingId) ? meetingNo : virtualMeetingId;
        // Passing null makes displayName fall back to the session name or the device model. The
        // options come from MeetingConfig.getOptionsCopy().
        ZoomSDK.getInstance().getMeetingService().startMeeting(context(activity), displayName(null), topic(number),
                MeetingConfig.getOptionsCopy());
        closeLinkScreen(activity);
    }

    public void joinAsHost(Activity activity, String hostUserId, String virtualMeetingId, String meetingNo,
                           String zoomToken, String zak, boolean audioOption) {
        startMeeting(activity, hostUserId, virtualMeetingId, meetingNo, zoomToken, zak, audioOption);
    }

    public void joinAsMember(Activity activity, String hostUserId, String virtualMeetingId, String meetingNo,
                             String zoomToken, String zak, boolean audioOption) {
        startMeeting(activity, hostUserId, virtualMeetingId, meetingNo, zoomToken, zak, audioOption);
    }

    public void joinWithToken(Activity activity, String hostUserId, String virtualMeetingId, String meetingNo,
                              String zoomToken, String zak, boolean audioOption) {
        startMeeting(activity, hostUserId, virtualMeetingId, meetingNo, zoomToken, zak, audioOption);
    }

    /** 链接入会页交给会议后关闭，不留空白页 */
    private static void closeLinkScreen(Activity activity) {
        // instanceof is false for null, so a null activity is never finished here.
        if (activity instanceof JoinByURLActivity) {
            activity.finish();
        }
    }

    private Activity context(Activity activity) {
        return activity != null ? activity : this.activity;
    }

    /**
     * Falls back step by step: the given name, then the session display name, then the device
     * model. A null name with an empty session name gives Build.MODEL.
     */
    private static String displayName(String name) {
        if (TextUtils.isEmpty(name)) {
            name = UserSession.getDisplayName();
        }
        return TextUtils.isEmpty(name) ? Build.MODEL : name;
    }

    /** 会议主题：页面设置过主题时用它，否则用会议号 */
    private static String topic(String meetingNumber) {
        // A topic set app-wide takes priority over the meeting number for every join and start.
        String topic = App.getInstance().getMeetingTopic();
        return TextUtils.isEmpty(topic) ? meetingNumber : topic;
    }
}
