/*
 * Lets the user enter a meeting number and display name, and enables the join button only when
 * both are non-empty. On join, MeetingJoinManager resolves the number and calls back on either a
 * participant path, which builds JoinMeetingParams here, or a host path, which goes straight to
 * MeetingJoiner.joinAsHost. The audio and video switches mirror the SDK's "mute microphone" and
 * "turn off video" settings inverted, and are written back before each join. The field
 * joinMeetingId is set in those callbacks before any join call, and it is later used to record the
 * meeting once the SDK reports it is in the meeting.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarano.cloudmeeting.App;
import com.drarano.cloudmeeting.BaseActivity;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.sdk.meeting.MeetingJoiner;
import com.drarano.cloudmeeting.UserSession;
import com.drarano.cloudmeeting.meeting.bean.db.JoinMeetingItem;
import com.drarano.cloudmeeting.meeting.db.JoinMeetingDao;
import com.drarano.cloudmeeting.meeting.db.JoinMeetingDao2;
import com.drarano.cloudmeeting.meeting.util.MeetingCutDownManager;
import com.drarano.cloudmeeting.meeting.util.MeetingJoinManager;
import com.drarano.cloudmeeting.meeting.util.SpUtils;
import com.drarano.cloudmeeting.meeting.util.MeetingConfig;
import com.drarano.cloudmeeting.meeting.view.ItemView;
import com.drarano.cloudmeeting.meeting.view.autolistview.CustomAutoCompleteView;

import us.zoom.sdk.JoinMeetingOptions;
import us.zoom.sdk.JoinMeetingParams;
import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.MeetingSettingsHelper;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomSDK;

public class JoinMeetingActivity extends BaseActivity implements MeetingServiceListener {

    @BindView(R.id.tv_back)
    TextView tv_back;

    @BindView(R.id.et_meeting_id)
    CustomAutoCompleteView et_meeting_id;

    @BindView(R.id.et_account_name)
    EditText et_account_name;

    @BindView(R.id.bt_join)
    Button bt_join;

    @BindView(R.id.progressPanel)
    LinearLayout ll_progress;

    @BindView(R.id.item_optionAudioOn)
    ItemView item_optionAudioOn;
    @BindView(R.id.item_optionVideoOn)
    ItemView item_optionVideoOn;

    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    /**
     * Stays null until a join callback sets it; joinMeeting reads it for the custom meeting id,
     * the current-meeting record and the password lookup, and saveJoinedMeeting skips recording
     * while it is empty.
     */
    private String joinMeetingId;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_join_meeting;
    }

    @Override
    protected void initViews2() {
        // Both inputs share one watcher, so any edit to either field re-evaluates the join button.
        et_account_name.addTextChangedListener(textWatcher);
        et_meeting_id.getAutoCompleteEditView().addTextChangedListener(textWatcher);
    }
    @Override
    protected void initData() {

        // Pre-fills the name that joinMeeting saved last time, falling back to the device model
        // when nothing has been stored yet.
        String joinMeetingName = SpUtils.getString(this, "join_meeting_name", null);
        if (!TextUtils.isEmpty(joinMeetingName)) {
            et_account_name.setText(joinMeetingName);
        } else {
            et_account_name.setText(Build.MODEL);
        }

        setupMeetingSettings();
    }

    private void setupMeetingSettings() {
        // Skipped while the SDK has no meeting service yet; onZoomInitialized calls this again
        // once it does.
        if (ZoomSDK.getInstance().getMeetingService() != null) {
            MeetingSettingsHelper meetingSettingsHelper = ZoomSDK.getInstance().getMeetingSettingsHelper();
            // The switches show "on" states while the SDK stores "mute" and "off" flags, hence the
            // negation; for example, mute-on-join enabled shows the audio switch unchecked.
            item_optionAudioOn.setSwitchChecked(!meetingSettingsHelper.isMuteMyMicrophoneWhenJoinMeetingEnabled());
            item_optionVideoOn.setSwitchChecked(!meetingSettingsHelper.isTurnOffMyVideoWhenJoinMeetingEnabled());
            // Uses the same guard as the unregister call in onDestroy.
            MeetingCutDownManager.register(this, this);
        }
    }



    @OnClick({R.id.bt_join,
            R.id.ll_root
            ,R.id.tv_back
    })
    public void onViewClicked(View view) {
        int id = view.getId();
         if (id == R.id.tv_back) {
            finish();
        } else if (id == R.id.bt_join) {
            onJoinClicked();
        } else if (id==R.id.ll_root){
            // Tapping the background closes the meeting-number suggestion list.
            et_meeting_id.dismissDropDown();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ZoomSDK.getInstance().getMeetingService() != null) {
            MeetingCutDownManager.unregister(this);
        }
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            updateJoinButtonState();
        }
    };

    private void updateJoinButtonState() {
        String meetingNo = et_meeting_id.getAutoCompleteEditView().getText().toString();
        String displayName = et_account_name.getText().toString();

        // A number made only of spaces counts as non-empty here, even though onJoinClicked trims
        // it before use.
        if (!TextUtils.isEmpty(meetingNo) && !TextUtils.isEmpty(displayName)) {
            bt_join.setEnabled(true);
        } else {
            bt_join.setEnabled(false);
        }
    }

    public void joinMeeting( String meetingNo,String password,boolean acceptVoice) {
        String displayName = et_account_name.getText().toString();
        JoinMeetingParams params = new JoinMeetingParams();
        params.meetingNo = meetingNo;
        params.displayName = displayName;
        // The name is saved before the SDK join starts, so it is pre-filled next time even if the
        // join fails.
        SpUtils.putString(this, "join_meeting_name", displayName);
        JoinMeetingOptions opts = new JoinMeetingOptions();


        // Must run after joinMeetingId has been set by the join callback.
        App.getInstance().setCurrentMeeting(this.joinMeetingId, meetingNo);
        opts.no_driving_mode=MeetingConfig.getInstance().no_driving_mode;
        opts.custom_meeting_id=this.joinMeetingId;
        MeetingSettingsHelper meetingSettingsHelper = ZoomSDK.getInstance().getMeetingSettingsHelper();
        if (meetingSettingsHelper != null) {
            // Inverts the switch states back into SDK flags so the SDK join below picks up the
            // user's choice.
            meetingSettingsHelper.setMuteMyMicrophoneWhenJoinMeeting(!item_optionAudioOn.isSwitchChecked());
            meetingSettingsHelper.setTurnOffMyVideoWhenJoinMeeting(!item_optionVideoOn.isSwitchChecked());;
        }
        // password stored for this meeting and the current user
        params.password = JoinMeetingDao2.getPassword(meetingNo, this.joinMeetingId, UserSession.getInstance().getUserId());

        MeetingJoiner.getInstance().joinMeeting(this, params, opts,acceptVoice);
        et_meeting_id.dismissDropDown();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MeetingJoiner.getInstance().setActivity(this);
    }

    @Override
    public void onMeetingStatusChanged(MeetingStatus status, int errorCode, int internalErrorCode) {
        if (status.name().equals(MeetingStatus.MEETING_STATUS_INMEETING.name())) {
            String topic = ZoomSDK.getInstance().getInMeetingService().getCurrentMeetingTopic();
           // The history entry is written only when joinMeetingId is non-empty, which
           // saveJoinedMeeting checks.
           saveJoinedMeeting(topic);
        }
        // On disconnect, the app's meeting state, the countdown and the suggestion history are
        // reset together.
        if (status.name().equals(MeetingStatus.MEETING_STATUS_DISCONNECTING.name())) {
            App.getInstance().onMeetingDisconnected();
            MeetingCutDownManager.getInstance().resetCutDown();
            et_meeting_id.resetHistory();
        }
    }

    private void saveJoinedMeeting(String meetingTopic) {
        if (!TextUtils.isEmpty(this.joinMeetingId)) {
            JoinMeetingItem joinMeetingItem = new JoinMeetingItem();
            joinMeetingItem.setMeetingID(this.joinMeetingId);
            joinMeetingItem.setTopic(meetingTopic);
            // The entry time is stored as epoch milliseconds when the in-meeting status arrives.
            joinMeetingItem.setTime(System.currentTimeMillis());
            JoinMeetingDao.insert(joinMeetingItem);
        }
    }

    @Override
    public void onZoomInitialized(int i) {
        super.onZoomInitialized(i);
        // Runs the settings setup that initData may have skipped because the meeting service did
        // not exist yet.
        setupMeetingSettings();
    }

    private void onJoinClicked()
    {
        // The input is trimmed, so " 123 " is resolved as "123".
        final String inputNumber = et_meeting_id.getAutoCompleteEditView().getText().toString().trim();

        MeetingJoinManager.join(this, inputNumber, new MeetingJoinManager.JoinResultCallback() {
            @Override
            public void onJoinReady(String meetingId, String virtualMeetingId, String userId, String pmi, String userRole, String nickName, boolean optionAudioBoth) {
                // On the participant path the virtual id becomes joinMeetingId, while meetingId is
                // the number passed to the SDK; it must be set first because joinMeeting reads it.
                joinMeetingId = virtualMeetingId;
                joinMeeting(meetingId, nickName, optionAudioBoth);
                et_meeting_id.dismissDropDown();
            }

            @Override
            public void onHostJoinReady(String userId, String virtualMeetingId, String meetingId, String zoomToken, String zoomAccessToken, boolean optionAudioBoth) {
                // On the host path the trimmed input itself becomes joinMeetingId, and the audio
                // and video flags are applied here because joinMeeting is not called.
                joinMeetingId = inputNumber;

                MeetingSettingsHelper meetingSettingsHelper = ZoomSDK.getInstance().getMeetingSettingsHelper();
                if (meetingSettingsHelper != null) {
                    meetingSettingsHelper.setMuteMyMicrophoneWhenJoinMeeting(!item_optionAudioOn.isSwitchChecked());
                    meetingSettingsHelper.setTurnOffMyVideoWhenJoinMeeting(!item_optionVideoOn.isSwitchChecked());;
                }
                MeetingJoiner.getInstance().joinAsHost(JoinMeetingActivity.this, userId, virtualMeetingId, meetingId, zoomToken, zoomAccessToken, optionAudioBoth);
            }

            @Override
            public void onJoinError(int errorCode, String errorMessage) {
            }
        });
    }


}
