/*
 * Settings screen for four switches that control how the user joins a meeting: connect audio
 * automatically, microphone on, video on, and driving mode. initData reads the saved values
 * through SpUtils and sets each switch. Each switch change goes to the Zoom MeetingSettingsHelper,
 * or for driving mode to MeetingConfig's default options, and is also written back under the same
 * SpUtils key. The auto-connect switch stores its own state. The other three store the inverse, so
 * a switch that is on stores false. onZoomInitialized calls initData so the helper is fetched once
 * the SDK is ready.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.widget.CompoundButton;

import butterknife.BindView;

import com.drarano.cloudmeeting.BaseActivity;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.util.MeetingConfig;
import com.drarano.cloudmeeting.meeting.util.SpUtils;
import com.drarano.cloudmeeting.meeting.view.HeaderView;
import com.drarano.cloudmeeting.meeting.view.ItemView;

import us.zoom.sdk.MeetingSettingsHelper;
import us.zoom.sdk.ZoomSDK;

/**
 * 会议设置页面
 */

public class MeetingSettingActivity extends BaseActivity {


    @BindView(R.id.head_view)
    HeaderView headerView;

    @BindView(R.id.item_auto_connect_audio)
    ItemView item_auto_connect_audio;
    @BindView(R.id.item_mute_my_mic)
    ItemView item_mute_my_mic;
    @BindView(R.id.item_turn_off_video)
    ItemView item_turn_off_video;
    @BindView(R.id.item_no_drive_mode)
    ItemView item_no_drive_mode;
    /**
     * Stays null until initData gets it from ZoomSDK. While it is null, the audio, mic and video
     * listeners neither apply nor save a change.
     */
    private MeetingSettingsHelper settingsHelper;


    @Override
    protected void initViews2() {
        // The left header button closes the screen. The right button does nothing.
        headerView.setOnClickLeftRightListener(new HeaderView.HeaderClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        item_auto_connect_audio.setOnSwitchCheckChangedListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (settingsHelper != null) {
                    settingsHelper.setAutoConnectVoIPWhenJoinMeeting(isChecked);
                    SpUtils.putBoolean(MeetingSettingActivity.this, "isAutoConnectVoIPWhenJoinMeetingEnabled", isChecked);
                }
            }
        });

        // 开关显示的是"开启"状态，保存的是相反的值
        item_mute_my_mic.setOnSwitchCheckChangedListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (settingsHelper != null) {
                    // A checked switch means the microphone stays on, so it is applied and saved
                    // as not muted. For example, isChecked true stores false.
                    settingsHelper.setMuteMyMicrophoneWhenJoinMeeting(!isChecked);
                    SpUtils.putBoolean(MeetingSettingActivity.this, "isMuteMyMicrophoneWhenJoinMeetingEnabled", !isChecked);
                }
            }
        });
        item_turn_off_video.setOnSwitchCheckChangedListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (settingsHelper != null) {
                    // Same inversion as the mic switch: checked means video on, so false is passed
                    // and stored under the turn-off key.
                    settingsHelper.setTurnOffMyVideoWhenJoinMeeting(!isChecked);
                    SpUtils.putBoolean(MeetingSettingActivity.this, "isTurnOffMyVideoWhenJoinMeetingEnabled", !isChecked);
                }

            }
        });

        item_no_drive_mode.setOnSwitchCheckChangedListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unlike the other switches, this one has no settingsHelper check. It writes
                // MeetingConfig's default options and the preference whether or not the SDK is
                // ready.
                MeetingConfig.getDefaultOptions().no_driving_mode = !isChecked;
                SpUtils.putBoolean(MeetingSettingActivity.this, "no_driving_mode", !isChecked);

            }
        });


    }


    @Override
    protected void initData() {
        settingsHelper = ZoomSDK.getInstance().getMeetingSettingsHelper();
        // Defaults for a first run: auto-connect true, mute false, video-off false and driving
        // mode false. After the inversions below, all four switches start checked.
        boolean isAutoConnectVoIPWhenJoinMeetingEnabled = SpUtils.getBoolean(this, "isAutoConnectVoIPWhenJoinMeetingEnabled", true);
        boolean isMuteMyMicrophoneWhenJoinMeetingEnabled = SpUtils.getBoolean(this, "isMuteMyMicrophoneWhenJoinMeetingEnabled", false);
        boolean isTurnOffMyVideoWhenJoinMeetingEnabled = SpUtils.getBoolean(this, "isTurnOffMyVideoWhenJoinMeetingEnabled", false);
        boolean noDrivingMode = SpUtils.getBoolean(this, "no_driving_mode", false);
        // The switches, including driving mode, are set from preferences only after the SDK has
        // returned a helper.
        if (settingsHelper != null) {
            item_auto_connect_audio.setSwitchChecked(isAutoConnectVoIPWhenJoinMeetingEnabled);
            item_mute_my_mic.setSwitchChecked(!isMuteMyMicrophoneWhenJoinMeetingEnabled);
            item_turn_off_video.setSwitchChecked(!isTurnOffMyVideoWhenJoinMeetingEnabled);
            item_no_drive_mode.setSwitchChecked(!noDrivingMode);
        }

    }

    @Override
    public void onZoomInitialized(int errorCode) {
        // Calls initData after the base handling, so settingsHelper is refetched from the
        // now-initialised SDK and the switches are refreshed.
        super.onZoomInitialized(errorCode);
        initData();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_meeting_setting_new;
    }
}
