/*
 * Singleton that starts SDK initialization with the application context and acts as the SDK's
 * initialization listener. On success, it copies saved join settings into the SDK settings helper
 * and the default meeting options. It then forwards the result codes to the current listener,
 * whether or not initialization succeeded.
 */
package com.drarano.cloudmeeting.sdk;

import android.content.Context;

import com.drarano.cloudmeeting.meeting.util.MeetingConfig;
import com.drarano.cloudmeeting.meeting.util.SpUtils;

import us.zoom.sdk.MeetingSettingsHelper;
import us.zoom.sdk.ZoomError;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKInitializeListener;

/**
 * 会议SDK初始化管理：初始化SDK，恢复会议设置，把结果转给当前页面
 */
public class ZoomSdkManager implements ZoomSDKInitializeListener {
    private static ZoomSdkManager instance;
    private Context context;
    private ZoomSdkListener listener;

    public static synchronized ZoomSdkManager getInstance() {
        if (instance == null) {
            instance = new ZoomSdkManager();
        }
        return instance;
    }

    public void init(Context context, ZoomSdkListener listener) {
        // Keeps the application context rather than the caller's, because the singleton reads it
        // later to load saved settings.
        this.context = context.getApplicationContext();
        this.listener = listener;
        // The SDK reports back through onZoomSDKInitializeResult on this object, which reads the
        // context stored above.
        ZoomSDK.getInstance().initialize(this.context, this);
    }

    /** 页面销毁时只清空回调，SDK保持初始化 */
    public void reset() {
        listener = null;
    }

    @Override
    public void onZoomSDKInitializeResult(int errorCode, int internalErrorCode) {
        if (errorCode == ZoomError.ZOOM_ERROR_SUCCESS) {
            // 恢复会议设置页保存的开关
            MeetingSettingsHelper helper = ZoomSDK.getInstance().getMeetingSettingsHelper();
            // Each switch is read from preferences with its own default: auto-connect audio on,
            // mute off, video-off off.
            helper.setAutoConnectVoIPWhenJoinMeeting(SpUtils.getBoolean(context, "isAutoConnectVoIPWhenJoinMeetingEnabled", true));
            helper.setMuteMyMicrophoneWhenJoinMeeting(SpUtils.getBoolean(context, "isMuteMyMicrophoneWhenJoinMeetingEnabled", false));
            helper.setTurnOffMyVideoWhenJoinMeeting(SpUtils.getBoolean(context, "isTurnOffMyVideoWhenJoinMeetingEnabled", false));
            // Written into the shared default options, so later starts that use MeetingConfig see
            // the saved driving-mode choice.
            MeetingConfig.getDefaultOptions().no_driving_mode = SpUtils.getBoolean(context, "no_driving_mode", false);
        }
        // With no listener, for example after reset, the result is dropped once the settings have
        // been applied.
        if (listener != null) {
            listener.onZoomSDKInitializeResult(errorCode, internalErrorCode);
        }
    }
}
