/*
 * Starts a meeting as host after MeetingJoinManager.joinAsHost resolves the request. It uses the
 * user's personal meeting number, or an empty number when the PMI switch is off. The video switch
 * starts from the SDK's turn-off-video setting and is written back only on the token-based host
 * path. A joining flag blocks repeat starts until a callback arrives, and the screen registers
 * with MeetingCutDownManager when the SDK is initialized.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarano.cloudmeeting.App;
import com.drarano.cloudmeeting.BaseActivity;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.sdk.meeting.MeetingJoiner;
import com.drarano.cloudmeeting.UserSession;
import com.drarano.cloudmeeting.meeting.util.MeetingCutDownManager;
import com.drarano.cloudmeeting.meeting.util.MeetingJoinManager;
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;
import com.drarano.cloudmeeting.meeting.view.HeaderView;
import com.drarano.cloudmeeting.meeting.view.ItemView;

import org.greenrobot.eventbus.EventBus;

import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.MeetingSettingsHelper;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomSDK;

public class PreStartMeetingActivity extends BaseActivity implements MeetingServiceListener {


    @BindView(R.id.head_view)
    HeaderView headerView;
    @BindView(R.id.item_videoOn)
    ItemView item_videoOn;
    @BindView(R.id.item_optionUsePMI)
    ItemView item_optionUsePMI;
    @BindView(R.id.bt_start_meeting)
    Button bt_start_meeting;
    /**
     * The number passed to joinAsHost; an empty string means the personal meeting number is not
     * used.
     */
    private String meetingNo;
    /**
     * Set in joinMeetingWithNo and cleared in every callback, including the error callback.
     */
    private boolean joining = false;//防止用户多次点击重复加入会议

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_pre_start_meeting;
    }

    @Override
    protected void initViews2() {
        headerView.setOnClickLeftRightListener(new HeaderView.HeaderClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @Override
    protected void initData() {
        MeetingSettingsHelper meetingSettingsHelper = ZoomSDK.getInstance().getMeetingSettingsHelper();
        if (meetingSettingsHelper != null) {
            // The switch shows on when the SDK's turn-off-video setting is off.
            item_videoOn.setSwitchChecked(!meetingSettingsHelper.isTurnOffMyVideoWhenJoinMeetingEnabled());
        }
        // The formatted PMI is shown only when both the user info and its pmi exist.
        if (UserSession.getInstance().getUserInfo() != null && !TextUtils.isEmpty(UserSession.getInstance().getUserInfo().pmi)) {
            item_optionUsePMI.setLeftSubText(MeetingUtils.formatConfNumber(UserSession.getInstance().getUserInfo().pmi));
        }
        if (isZoomInitialized()) {
            MeetingCutDownManager.register(this, this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (isZoomInitialized()) {
            MeetingCutDownManager.unregister(this);
        }
    }


    /**
     * UI监听
     */

    @OnClick({R.id.bt_start_meeting})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            //立即开始
            case R.id.bt_start_meeting:
                // Guarded by MeetingUtils.isFastClick as well as by the debouncing listener.
                if (!MeetingUtils.isFastClick()) {
                    startMeeting();
                }
                break;
        }

    }


    public void startMeeting() {
        // Without an initialized SDK, this calls MeetingUtils.checkSystemTime and returns without
        // joining.
        if (!ZoomSDK.getInstance().isInitialized()) {
            MeetingUtils.checkSystemTime(this);
            return;
        }
        // With the PMI switch on but no known pmi, nothing happens. With the switch off, an empty
        // number is passed.
        if (item_optionUsePMI.isSwitchChecked()) {
            if (UserSession.getInstance().getUserInfo() != null && !TextUtils.isEmpty(UserSession.getInstance().getUserInfo().pmi)) {
                joinMeetingWithNo(UserSession.getInstance().getUserInfo().pmi, false);
            }
        } else {
            joinMeetingWithNo("", false);
        }
    }


    @Override
    public void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode, int internalErrorCode) {
        if (meetingStatus.name().equals("MEETING_STATUS_INMEETING")) {
        }
        // Disconnecting resets the countdown and clears App's current meeting; the in-meeting
        // status does nothing.
        if (meetingStatus.name().equals("MEETING_STATUS_DISCONNECTING")) {
            MeetingCutDownManager.getInstance().resetCutDown();
            App.getInstance().clearCurrentMeeting();
        }
    }

    @Override
    public void onZoomInitialized(int code) {
        super.onZoomInitialized(code);
    }

    /**
     * 使用pmi发起会议，pmi为空时不使用个人会议号
     */
    private void joinMeetingWithNo(String pmi, boolean b) {
        // Returns early while a previous request is still outstanding.
        if (joining) {
            return;
        }
        joining = true;


        meetingNo = pmi;

        MeetingJoinManager.joinAsHost(this, meetingNo, new MeetingJoinManager.JoinResultCallback() {

            @Override
            public void onJoinReady(String meetingId, String virtualMeetingId, String userId, String pmi, String userRole, String nickName, boolean optionAudioBoth) {
                // Plain host path: starts an instant meeting with the virtual id, the meeting id
                // and the role, then clears the flag.
                MeetingJoiner.getInstance().startInstantMeeting(PreStartMeetingActivity.this, virtualMeetingId, meetingId, userRole, optionAudioBoth);
                joining = false;
            }

            @Override
            public void onHostJoinReady(String userId, String virtualMeetingId, String meetingId, String zoomToken, String zoomAccessToken, boolean optionAudioBoth) {
                // Token path: the flag is cleared first, the video switch is pushed into the SDK,
                // and then the token join runs.
                joining = false;
                MeetingSettingsHelper meetingSettingsHelper = ZoomSDK.getInstance().getMeetingSettingsHelper();
                if (meetingSettingsHelper != null) {
                    meetingSettingsHelper.setTurnOffMyVideoWhenJoinMeeting(!item_videoOn.isSwitchChecked());
                }
                MeetingJoiner.getInstance().joinWithToken(PreStartMeetingActivity.this, userId, virtualMeetingId, meetingId, zoomToken, zoomAccessToken, optionAudioBoth);
            }

            @Override
            public void onJoinError(int errorCode, String errorMsg) {
                joining = false;
            }
        });
    }
}
