/*
 * Collects a meeting number and a display name, then asks MeetingJoinManager to resolve the number
 * and joins through MeetingJoiner. A participant joins with a password read from JoinMeetingDao2,
 * while a host joins with tokens. One shared TextWatcher keeps the join button enabled only while
 * both inputs have text. The audio and video switches are read from the Zoom SDK's join settings
 * when the SDK is ready and written back, inverted, just before joining, because the SDK stores
 * "mute" and "turn off" flags. joinMeetingId is set in the join callbacks and read later by
 * onMeetingStatusChanged to save a history record, so saving relies on a join callback having run
 * first.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarano.cloudmeeting.App;
import com.drarano.cloudmeeting.BaseActivity;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.sdk.meeting.MeetingJoiner;
import com.drarano.cloudmeeting.UserSession;
import com.drarano.cloudmeeting.meeting.bean.db.JoinMeetingName;
import com.drarano.cloudmeeting.meeting.bean.db.JoinMeetingWithLoginItem;
import com.drarano.cloudmeeting.meeting.db.HistoryTable;
import com.drarano.cloudmeeting.meeting.db.JoinMeetingDao2;
import com.drarano.cloudmeeting.meeting.db.MeetingPasswordStore;
import com.drarano.cloudmeeting.meeting.util.MeetingCutDownManager;
import com.drarano.cloudmeeting.meeting.util.MeetingConfig;
import com.drarano.cloudmeeting.meeting.util.MeetingJoinManager;
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;
import com.drarano.cloudmeeting.meeting.util.ToastUtils;
import com.drarano.cloudmeeting.meeting.view.HeaderView;
import com.drarano.cloudmeeting.meeting.view.ItemView;
import com.drarano.cloudmeeting.meeting.view.autolistview.MeetingIDAutoCompleteTextView;

import us.zoom.androidlib.utils.ZmNetworkUtils;
import us.zoom.sdk.JoinMeetingOptions;
import us.zoom.sdk.JoinMeetingParams;
import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.MeetingSettingsHelper;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomSDK;

/**
 * 加入会议
 */
public class PreJoinActivity extends BaseActivity implements MeetingServiceListener {
    @BindView(R.id.head_view)
    HeaderView headerView;
    @BindView(R.id.edtConfNumber)
    MeetingIDAutoCompleteTextView edtConfNumber;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.bt_join_meeting)
    Button bt_join_meeting;
    /**
     * Shown on when audio should be on, which is the inverse of the SDK's mute-on-join flag.
     */
    @BindView(R.id.item_optionAudioOn)
    ItemView item_optionAudioOn;
    @BindView(R.id.item_optionVideoOn)
    ItemView item_optionVideoOn;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    /**
     * History key for the current join: the virtual meeting id for participants and the typed
     * input for hosts. saveJoinRecord does nothing while it is null or empty.
     */
    private String joinMeetingId;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_pre_join;
    }

    @Override
    protected void initViews2() {
        // The left header button closes the screen and the right one does nothing.
        headerView.setOnClickLeftRightListener(new HeaderView.HeaderClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        headerView.setLeftTitleColor(Color.parseColor("#1990FF"));
        // A single watcher is attached to both inputs, so editing either one re-checks the button
        // state.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateJoinButtonState();
            }
        };
        edtConfNumber.getAutoCompleteEditView().addTextChangedListener(textWatcher);
        et_name.addTextChangedListener(textWatcher);
        edtConfNumber.showKeyboard();
    }

    @Override
    protected void initData() {
        initView();
        applyMeetingSettings();
    }

    private void initView() {
        String userName = UserSession.getUserName();
        et_name.setText(userName);
        // The button is disabled after the name is prefilled, so it stays off until the user next
        // edits a field, even when a name was filled in.
        bt_join_meeting.setEnabled(false);
    }

    /**
     * Called from initData and again from onZoomInitialized, so the switches and the countdown
     * registration are applied once the SDK is ready. Before the SDK is ready, nothing happens
     * here.
     */
    private void applyMeetingSettings() {
        if (isZoomInitialized()) {
            MeetingSettingsHelper meetingSettingsHelper = ZoomSDK.getInstance().getMeetingSettingsHelper();
            if (item_optionAudioOn != null && item_optionVideoOn != null && meetingSettingsHelper != null) {
                // The SDK flags are negatives: with mute-on-join enabled (true), the audio switch
                // shows off.
                item_optionAudioOn.setSwitchChecked(!meetingSettingsHelper.isMuteMyMicrophoneWhenJoinMeetingEnabled());
                item_optionVideoOn.setSwitchChecked(!meetingSettingsHelper.isTurnOffMyVideoWhenJoinMeetingEnabled());
            }
            MeetingCutDownManager.register(this, this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters under the same initialized check that guarded registration.
        if (isZoomInitialized()) {
            MeetingCutDownManager.unregister(this);
        }
    }

    @OnClick({R.id.bt_join_meeting, R.id.ll_root})
    public void onViewClicked(View view) {
        // A join is also throttled by MeetingUtils.isFastClick on top of the debouncing listener.
        // A tap on the root layout only closes the meeting-number suggestion list.
        switch (view.getId()) {
            case R.id.bt_join_meeting:
                if (!MeetingUtils.isFastClick()) {
                    requestJoinAuth();
                }
                break;
            case R.id.ll_root:
                edtConfNumber.dismissDropDown();
                break;
        }
    }

    /**
     * The button is enabled only when both lengths are non-zero, and the lengths are not trimmed.
     * For example, the name "A" with an empty number gives false.
     */
    private void updateJoinButtonState() {
        boolean buttonEnable = true;
        buttonEnable &= et_name.getText().length() > 0;
        buttonEnable &= (edtConfNumber.getAutoCompleteEditView().getText().length() > 0);
        bt_join_meeting.setEnabled(buttonEnable);
    }

    /**
     * Called from the participant join callback. It returns with a toast when there is no data
     * network, and an empty name falls back to the name field. The SDK join runs only when Zoom is
     * initialized, while the display name is saved to HistoryTable whenever an account email
     * exists.
     */
    private void joinMeeting(String meetingNo, String custom_meeting_id, String name, boolean no_driving_mode) {
        if (!ZmNetworkUtils.hasDataNetwork(App.getInstance())) {
            ToastUtils.showToast("网络异常，请检查您的网络");
            return;
        }
        JoinMeetingParams params = new JoinMeetingParams();
        params.meetingNo = meetingNo;
        params.displayName = TextUtils.isEmpty(name) ? et_name.getText().toString() : name;
        JoinMeetingOptions options = new JoinMeetingOptions();
        // Records the current meeting on App before joining; onMeetingStatusChanged clears it when
        // the meeting disconnects.
        App.getInstance().setCurrentMeeting(custom_meeting_id, meetingNo);
        options.no_driving_mode = MeetingConfig.getInstance().no_driving_mode;
        options.custom_meeting_id = custom_meeting_id;

        if (isZoomInitialized()) {
            MeetingSettingsHelper meetingSettingsHelper = ZoomSDK.getInstance().getMeetingSettingsHelper();
            if (meetingSettingsHelper != null) {
                // The switch states are pushed into the SDK here, right before the join, with
                // their meaning inverted.
                meetingSettingsHelper.setMuteMyMicrophoneWhenJoinMeeting(!item_optionAudioOn.isSwitchChecked());
                meetingSettingsHelper.setTurnOffMyVideoWhenJoinMeeting(!item_optionVideoOn.isSwitchChecked());
            }
            //如果密码记录有，此时就需要取记录密码
            String userEmail = UserSession.getInstance().getAccountId();
            // Looks up a stored password by meeting number, virtual id and account id, so a
            // previously saved password is reused.
            params.password = JoinMeetingDao2.getPassword(meetingNo, custom_meeting_id, userEmail);
            MeetingJoiner.getInstance().joinMeeting(this, params, options, no_driving_mode);
        }
        //如果有账号 保存会议名称
        String userEmail = UserSession.getAccountEmail();
        if (!TextUtils.isEmpty(userEmail)) {
            JoinMeetingName meetingName = new JoinMeetingName();
            meetingName.accountEmail = userEmail;
            meetingName.joinMeetingName = params.displayName;
            HistoryTable.save(meetingName);
        }
        edtConfNumber.dismissDropDown();
    }


    @Override
    public void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode, int internalErrorCode) {
        // Statuses are compared by enum name. Entering the meeting saves a record with the SDK's
        // current topic.
        if (meetingStatus.name().equals("MEETING_STATUS_INMEETING")) {
            String topic = ZoomSDK.getInstance().getInMeetingService().getCurrentMeetingTopic();//获得当前会议主题
            saveJoinRecord(topic);
        }
        // Disconnecting clears the current meeting and resets the countdown. The view is
        // null-checked because the views may already be unbound when this callback arrives.
        if (meetingStatus.name().equals("MEETING_STATUS_DISCONNECTING")) {
            App.getInstance().clearCurrentMeeting();
            MeetingCutDownManager.getInstance().resetCutDown();
            if (edtConfNumber != null) {
                edtConfNumber.resetHistory();
            }
        }
    }

    /**
     * The record key is joinMeetingId concatenated with the account id, so "123" and "abc" give
     * "123abc". The record also stores the topic, the current time and the in-meeting password,
     * and the same key saves that password in MeetingPasswordStore.
     */
    private void saveJoinRecord(String content) {
        if (!TextUtils.isEmpty(joinMeetingId)) {
            String accounts = UserSession.getInstance().getAccountId();
            String password = ZoomSDK.getInstance().getInMeetingService().getMeetingPassword();//会议密码
            JoinMeetingWithLoginItem item = new JoinMeetingWithLoginItem(joinMeetingId + accounts, joinMeetingId, accounts, content, System.currentTimeMillis(), password);
            JoinMeetingDao2.insert(item);
            MeetingPasswordStore.savePassword((joinMeetingId + accounts), password);
        }
    }

    @Override
    public void onZoomInitialized(int code) {
        super.onZoomInitialized(code);
        // Re-applies the settings now that the SDK is ready, which covers an initData that ran
        // before initialization.
        applyMeetingSettings();
    }

    /**
     * 根据输入的会议号查询会议信息后加入会议
     */
    private void requestJoinAuth() {

        // The input is trimmed here and upper-cased when passed on, so " ab12 " is sent as "AB12".
        // The typed name is also copied to PhoneCertificationActivity.displayName.
        String inputNumber = edtConfNumber.getAutoCompleteEditView().getText().toString().trim();
        PhoneCertificationActivity.displayName = et_name.getText().toString();

        MeetingJoinManager.joinWithNumber(this, inputNumber.toUpperCase(), et_name.getText().toString(), new MeetingJoinManager.JoinResultCallback() {
            @Override
            public void onJoinReady(String meetingId, String virtualMeetingId, String userId, String pmi, String userRole, String nickName, boolean optionAudioBoth) {
                // Participant path: the virtual id becomes the history key, and the callback's
                // nickName becomes the display name, falling back to the name field if it is
                // empty.
                joinMeetingId = virtualMeetingId;
                joinMeeting(meetingId, virtualMeetingId, nickName, optionAudioBoth);

            }

            @Override
            public void onHostJoinReady(String userId, String virtualMeetingId, String meetingId, String zoomToken, String zoomAccessToken, boolean optionAudioBoth) {
                // Host path: the typed number is the history key. The switch settings are written
                // to the SDK here because joinMeeting is not called on this path.
                joinMeetingId = inputNumber;
                MeetingSettingsHelper meetingSettingsHelper = ZoomSDK.getInstance().getMeetingSettingsHelper();
                if (meetingSettingsHelper != null) {
                    meetingSettingsHelper.setMuteMyMicrophoneWhenJoinMeeting(!item_optionAudioOn.isSwitchChecked());
                    meetingSettingsHelper.setTurnOffMyVideoWhenJoinMeeting(!item_optionVideoOn.isSwitchChecked());
                }
                MeetingJoiner.getInstance().joinWithToken(PreJoinActivity.this, userId, virtualMeetingId, meetingId, zoomToken, zoomAccessToken, optionAudioBoth);
            }

            @Override
            public void onJoinError(int errorCode, String errorMsg) {

            }
        });
    }
}
