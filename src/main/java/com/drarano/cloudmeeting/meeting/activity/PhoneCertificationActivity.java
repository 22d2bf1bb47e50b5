/*
 * Drives a two-step phone binding screen: the user enters a number, the screen fetches a server
 * nonce and timestamp, asks the server to text a code, then collects a four-digit code and submits
 * it with the number to bind the phone. The codeSent flag switches the main button from requesting
 * a code to submitting one, and showCodeInput is the only place that sets it. After a successful
 * bind, finishAction chooses between returning a result, opening the home screen and joining the
 * meeting whose id came in the intent. When joining, the activity also listens to meeting status:
 * entering a meeting records the join and closes the page, and disconnecting releases the meeting.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarano.cloudmeeting.App;
import com.drarano.cloudmeeting.BaseActivity;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.UserSession;
import com.drarano.cloudmeeting.sdk.meeting.MeetingJoiner;
import com.drarano.cloudmeeting.meeting.bean.db.JoinMeetingName;
import com.drarano.cloudmeeting.meeting.bean.db.JoinMeetingWithLoginItem;
import com.drarano.cloudmeeting.meeting.bean.net.BaseBean;
import com.drarano.cloudmeeting.meeting.bean.net.CommonBean;
import com.drarano.cloudmeeting.meeting.bean.net.ServerTimeBean;
import com.drarano.cloudmeeting.meeting.bean.net.User;
import com.drarano.cloudmeeting.meeting.db.JoinMeetingDao2;
import com.drarano.cloudmeeting.meeting.db.ContactDb;
import com.drarano.cloudmeeting.meeting.db.HistoryTable;
import com.drarano.cloudmeeting.meeting.db.MeetingPasswordStore;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;
import com.drarano.cloudmeeting.meeting.net.ApiCallback;
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;
import com.drarano.cloudmeeting.meeting.util.MeetingCutDownManager;
import com.drarano.cloudmeeting.meeting.util.MeetingJoinManager;
import com.drarano.cloudmeeting.meeting.util.SpUtils;
import com.drarano.cloudmeeting.meeting.util.ToastUtils;
import com.drarano.cloudmeeting.meeting.util.MeetingConfig;
import com.drarano.cloudmeeting.meeting.view.phonecode.PhoneCode;
import com.belrozo.videobox.VideoBoxApplication;

import org.json.JSONObject;

import us.zoom.androidlib.utils.ZmNetworkUtils;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.JoinMeetingOptions;
import us.zoom.sdk.JoinMeetingParams;
import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomSDK;

/**
 * @Description: 手机号认证
 */
public class PhoneCertificationActivity extends BaseActivity implements MeetingServiceListener {

    @BindView(R.id.et_cert_phone)
    EditText etCertPhone;
    @BindView(R.id.btn_cert_phone)
    Button btnCertPhone;
    @BindView(R.id.ll_cert_phone)
    LinearLayout llCertPhone;
    @BindView(R.id.tv_title_cert_phone)
    TextView tvTitleCertPhone;
    @BindView(R.id.tv_sub_title_cert_phone)
    TextView tvSubTitleCertPhone;
    @BindView(R.id.pc_cert_phone)
    PhoneCode pcCertPhone;
    @BindView(R.id.ll_cert_phone_input)
    LinearLayout llCertPhoneInput;
    @BindView(R.id.tv_get_cert_phone)
    TextView tvGetCertPhone;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_country_code)
    TextView tvCountryCode;
    @BindView(R.id.ll_choose_country)
    LinearLayout llChooseCountry;
    /**
     * Read from the intent in initData. 0 selects the first-time certification titles and 1 the
     * change-number titles; any other value leaves the layout's own titles in place.
     */
    public int certType = 0;
    /**
     * Read from the intent. After a successful bind, 0 returns RESULT_OK, 1 opens HomeActivity and
     * 2 joins meetingId; any other value keeps the page open.
     */
    public int finishAction = 0;



    /**
     * Fallback display name that joinMeeting uses when the join callback supplies an empty nick
     * name. It is static, so a value set anywhere in the process is shared by every instance.
     */
    public static String displayName = "";
    // 是否已经发送过验证码
    private boolean codeSent = false;

    /**
     * Keeps the main button enabled only while the typed number is non-empty and passes
     * MeetingUtils.isValidPhone, so the first step can't be submitted with a malformed number.
     */
    private TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String phone = etCertPhone.getText().toString();
            boolean enabled =
                    !TextUtils.isEmpty(phone)
                            && MeetingUtils.isValidPhone(phone);
            btnCertPhone.setEnabled(enabled);
        }
    };

    /**
     * Set in initData from the session's account email, or null when no user is logged in. When
     * non-empty, it is the key under which ContactDb stores the newly bound phone.
     */
    String accountPhone = null;
    /**
     * Meeting id from the intent, used to join after binding and as the first half of the join
     * record key.
     */
    String meetingId = "";

    @Override
    protected void initViews2() {
        updateTitleText();
        etCertPhone.addTextChangedListener(phoneTextWatcher);
        // In the code step the button is enabled only when exactly four digits are present; for
        // example, count 3 disables it and count 4 enables it.
        pcCertPhone.setOnCodeChangeListener(new PhoneCode.OnCodeChangeListener() {
            @Override
            public void onCodeChanged(String code, int count) {
                if (count == 4) {
                    btnCertPhone.setEnabled(true);
                } else {
                    btnCertPhone.setEnabled(false);
                }
            }
        });
        MeetingUtils.showKeyboard(etCertPhone);
    }

    /**
     * Cancels any running resend countdown, then sets the title and subtitle for certType.
     * certType must already be read from the intent for the wording to match.
     */
    private void updateTitleText() {
        countDownTimer.cancel();
        if (certType == 0) {
            tvTitleCertPhone.setText("手机号认证");
            tvSubTitleCertPhone.setText(getString(R.string.phone_cert_hints));
        } else if (certType == 1) {
            tvTitleCertPhone.setText("更换号码");
            tvSubTitleCertPhone.setText(getString(R.string.phone_cert_hints_newphone));
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_phonecertification;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler after the superclass has run its
        // setup.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        if (UserSession.getInstance().getUser() == null) {
            accountPhone = null;
        } else {
            accountPhone = UserSession.getAccountEmail();
        }
        if (getIntent() != null) {
            // Missing extras fall back to 0, meaning first-time certification and a finish that
            // returns a result.
            certType = getIntent().getIntExtra("PhoneCertificationActivity_Type", 0);
            finishAction = getIntent().getIntExtra("Phone_Cert_Finish_Action", 0);
            meetingId = getIntent().getStringExtra("meetingID");
        }
        initMeetingSdk();
    }

    /**
     * Registers this activity for meeting status callbacks only when the Zoom SDK is ready;
     * otherwise no status changes arrive here. onDestroy unregisters it.
     */
    private void initMeetingSdk() {
        if (isZoomInitialized()) {
            ZoomSDK.getInstance().getMeetingSettingsHelper();
            MeetingCutDownManager.register(this, this);
        }
    }


    @Override
    public void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode, int internalErrorCode) {
        // Statuses are matched by enum name. Reaching the in-meeting state takes the current topic
        // from the SDK and writes the join record before closing this page.
        if (meetingStatus.name().equals("MEETING_STATUS_INMEETING")) {
            InMeetingService inMeetingService = ZoomSDK.getInstance().getInMeetingService();
            String meetingTopic = inMeetingService.getCurrentMeetingTopic();
            recordJoinAndFinish(meetingTopic);
        }
        // Disconnecting resets the shared cut-down timer and releases the app's meeting state.
        if (meetingStatus.name().equals("MEETING_STATUS_DISCONNECTING")) {
            MeetingCutDownManager.getInstance().resetCutDown();
            App.getInstance().releaseMeeting();
        }

    }

    /**
     * 记录入会信息并关闭页面
     */
    private void recordJoinAndFinish(String meetingTopic) {
        // Nothing is recorded without a meeting id, but the page still closes. The record key is
        // meetingId followed by userId (for example, ABC and 42 give ABC42), and the same key
        // stores the meeting password.
        if (!TextUtils.isEmpty(meetingId)) {
            String userId = UserSession.getInstance().getUserId();
            InMeetingService inMeetingService = ZoomSDK.getInstance().getInMeetingService();
            String meetingPassword = inMeetingService.getMeetingPassword();
            JoinMeetingDao2.insert(new JoinMeetingWithLoginItem(meetingId + userId, meetingId, userId, meetingTopic, System.currentTimeMillis(), meetingPassword));
            MeetingPasswordStore.savePassword(meetingId + userId, meetingPassword);
        }
        finish();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.btn_cert_phone, R.id.tv_get_cert_phone, R.id.tv_back, R.id.ll_choose_country})
    public void onViewClicked(View view) {
        // All four bound views share this handler and are told apart by id.
        switch (view.getId()) {
            case R.id.btn_cert_phone:
                String phone;
                String code;
                // Before a code has been sent, the button requests one; afterwards it submits the
                // number with the four-digit code. Both paths revalidate the number first, which
                // shows a toast and stops on failure.
                if (!codeSent) {
                    phone = etCertPhone.getText().toString();
                    if (validatePhone(phone)) {
                        requestVerifyCode(phone);
                    }
                } else {
                    phone = etCertPhone.getText().toString();
                    code = pcCertPhone.getPhoneCode();
                    if (validatePhone(phone)) {
                        verifyCode(phone, code);
                    }
                }
                break;
            // Resend clears the old digits and refocuses the code boxes before asking for a new
            // code. The link is clickable only after the countdown has finished.
            case R.id.tv_get_cert_phone:
                phone = etCertPhone.getText().toString();
                pcCertPhone.clearCode();
                pcCertPhone.showKeyboard();
                if (validatePhone(phone)) {
                    requestVerifyCode(phone);
                }
                break;
            case R.id.tv_back:
                finish();
                break;

            case R.id.ll_choose_country:
                // The chosen country code is picked up in onResume when this page comes back to
                // the front.
                startActivity(new Intent(this, CountryListActivity.class));
                break;
            default:
        }
    }

    private void verifyCode(String phone, String code) {
        // 绑定手机号
        MeetingApi.getInstance().bindMobile(phone, code, new ApiCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                // A null response saves nothing and leaves the page as it is.
                if (response != null) {
                    // Clears the had_authentication preference once the bind succeeds.
                    SpUtils.putBoolean(PhoneCertificationActivity.this, "had_authentication", false);
                    if (!TextUtils.isEmpty(accountPhone)) {
                        ContactDb.saveAccountPhone(accountPhone, phone);
                    }
                    switch (finishAction) {
                        case 0:
                            if (!TextUtils.isEmpty(phone)) {
                                // Action 0 copies the new number into the cached user and saves it
                                // before returning RESULT_OK to the caller.
                                User user = UserSession.getInstance().getUser();
                                user.mobile = phone;
                                UserSession.getInstance().saveUser(user);
                            }
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                            break;
                        case 1:
                            goHome(phone);
                            break;
                        case 2:
                            joinByMeetingId();
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg, JSONObject response) {
                ToastUtils.showToast(msg);
            }
        });
    }

    private void joinByMeetingId() {
        // Looks up the meeting with the upper-cased id. An ordinary participant joins through
        // joinMeeting and a host through MeetingJoiner.joinAsHost; join errors are not handled
        // here. Inside these callbacks, the meetingId parameter hides the field of the same name.
        MeetingJoinManager.join(this, meetingId.toUpperCase(), new MeetingJoinManager.JoinResultCallback() {
            @Override
            public void onJoinReady(String meetingId, String virtualMeetingId, String userId, String pmi, String userRole, String nickName, boolean optionAudioBoth) {
                joinMeeting(meetingId, virtualMeetingId, nickName, optionAudioBoth);
            }

            @Override
            public void onHostJoinReady(String userId, String virtualMeetingId, String meetingId, String zoomToken, String zoomAccessToken, boolean optionAudioBoth) {
                MeetingJoiner.getInstance().joinAsHost(PhoneCertificationActivity.this, userId, virtualMeetingId, meetingId, zoomToken, zoomAccessToken, optionAudioBoth);
            }

            @Override
            public void onJoinError(int code, String message) {

            }
        });
    }

    /**
     * Joins with the SDK-level meeting number. The second argument is the virtual meeting id from
     * the join callback, which goes to JoinMeetingDao2.getPassword with the user id to obtain the
     * password. With no data network, it only shows a toast.
     */
    private void joinMeeting(String meetingNo, String password, String displayName, boolean expresstype) {
        if (!ZmNetworkUtils.hasDataNetwork(VideoBoxApplication.getInstance())) {
            ToastUtils.showToast("网络异常，请检查您的网络");
        } else {
            JoinMeetingParams params = new JoinMeetingParams();
            params.meetingNo = meetingNo;
            if (!TextUtils.isEmpty(displayName)) {
                //名字
                params.displayName = displayName;
            } else {
                params.displayName = PhoneCertificationActivity.displayName;
            }
            JoinMeetingOptions joinMeetingOptions = new JoinMeetingOptions();
            // Here meetingId is the activity's field, the id from the intent. The app maps that id
            // to the SDK meeting number and passes it as the custom meeting id.
            App.getInstance().setMeetingMapping(meetingId, meetingNo);
            joinMeetingOptions.no_driving_mode = MeetingConfig.getInstance().no_driving_mode;
            joinMeetingOptions.custom_meeting_id = meetingId;

            // The password lookup and the join happen only when the SDK is initialized, but the
            // display name below is recorded either way.
            if (isZoomInitialized()) {
                params.password = JoinMeetingDao2.getPassword(meetingNo, password, UserSession.getInstance().getUserId());
                MeetingJoiner.getInstance().joinWithParams(this, params, joinMeetingOptions, expresstype);
            }
            // 记录显示名称
            String accountEmail = UserSession.getAccountEmail();
            // Stores the name used for this join under the account email; skipped when no email is
            // known.
            if (!TextUtils.isEmpty(accountEmail)) {
                JoinMeetingName joinMeetingName = new JoinMeetingName();
                joinMeetingName.accountEmail = accountEmail;
                joinMeetingName.joinMeetingName = params.displayName;
                HistoryTable.save(joinMeetingName);
            }
        }

    }


    /**
     * 去主页
     *
     * @param phone 手机号码
     */
    private void goHome(String phone) {
        Intent mainIntent = new Intent(this, HomeActivity.class);
        startActivity(mainIntent);
        finish();
    }

    /**
     * 验证手机号合法性
     *
     * @param phone 手机号
     * @return true为合法，否则非法
     */
    private boolean validatePhone(String phone) {

        // Empty input and an invalid number get different toasts, and each caller simply stops on
        // false.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请输入手机号");
            return false;
        }
        if (!MeetingUtils.isValidPhone(phone)) {
            ToastUtils.showToast("请输入正确的手机号");
            return false;
        }
        return true;

    }

    /**
     * 发送验证码
     *
     * @param phone 手机号
     */
    private void requestVerifyCode(final String phone) {
        // Sending a code takes two calls: the server first returns a nonce and timestamp, and the
        // send request is made only when both are non-empty; otherwise a failure toast appears.
        MeetingApi.getInstance().getServerTime(phone, new ApiCallback<ServerTimeBean>() {
            @Override
            public void onSuccess(ServerTimeBean response) {
                if (response != null && response.data != null && !TextUtils.isEmpty(response.data.nounce) && !TextUtils.isEmpty(response.data.timestamp)) {
                    sendVerifyCode(phone, response.data.nounce, response.data.timestamp);
                } else {
                    ToastUtils.showToast("获取验证码失败");
                }
            }

            @Override
            public void onError(int errorCode, String msg, JSONObject response) {
                ToastUtils.showToast(msg);
            }
        });
    }

    // 发送验证码
    private void sendVerifyCode(final String phone, String nounce, String timestamp) {
        // Uses the country code that onResume last read. A successful send starts the resend lock
        // and switches to the code step.
        MeetingApi.getInstance().sendBindMobileCode(phone, countryCode, timestamp, nounce, new ApiCallback<CommonBean>() {
            @Override
            public void onSuccess(CommonBean response) {
                startCountdown(phone);
            }

            @Override
            public void onError(int errorCode, String msg, JSONObject response) {
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * Starts the resend lock, then shows the code step.
     */
    private void startCountdown(String phone) {
        countDownTimer.start();
        showCodeInput(phone);
    }

    // 60秒不可重新发送定时器
    protected CountDownTimer countDownTimer = new CountDownTimer(60500, 1000) {
        // The timer runs 60500 ms in 1000 ms steps. The first tick gets about 60500 ms, which
        // integer-divides to 60, so the label counts down from 60 s rather than 59. Each tick
        // keeps the link disabled and grey.
        @SuppressLint("DefaultLocale")
        @Override
        public void onTick(long millisUntilFinished) {
            tvGetCertPhone.setEnabled(false);
            tvGetCertPhone.setTextColor(getResources().getColor(R.color.tab_unselected));
            tvGetCertPhone.setText("重新获取 (" + millisUntilFinished / 1000 + "s)");
        }

        // When time runs out, the link is re-enabled in the selected colour so a new code can be
        // requested.
        @Override
        public void onFinish() {
            tvGetCertPhone.setEnabled(true);
            tvGetCertPhone.setTextColor(getResources().getColor(R.color.tab_selected));
            tvGetCertPhone.setText("重新获取");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 取消验证码发送不可点击计时
        if (countDownTimer != null) {
            // Stops pending ticks from updating views of a destroyed activity.
            countDownTimer.cancel();
        }
        // Stops meeting status callbacks from reaching a finished activity.
        MeetingCutDownManager.unregister(this);
    }

    /**
     * Dialing prefix sent with the code request and shown in the subtitle. It is reread from
     * preferences on every resume, defaulting to 86.
     */
    public String countryCode = "";


    @Override
    protected void onResume() {
        super.onResume();
        countryCode = SpUtils.getString(this, "sp_country_code", "86");
        tvCountryCode.setText(countryCode);
    }

    /**
     * Sets codeSent so the main button submits next, hides the number row, and shows the
     * four-digit boxes and the resend link. The subtitle combines the country code and the number.
     */
    private void showCodeInput(String phone) {
        codeSent = true;
        pcCertPhone.setVisibility(View.VISIBLE);
        pcCertPhone.showKeyboard();
        tvGetCertPhone.setVisibility(View.VISIBLE);
        llCertPhoneInput.setVisibility(View.GONE);
        tvTitleCertPhone.setText("输入验证码");
        tvSubTitleCertPhone.setText(String.format(getString(R.string.join_meeting_sub_tips_phone), countryCode, phone));
        btnCertPhone.setText("提交");
        // Keeps the submit button disabled unless all four digits are already filled in.
        if (pcCertPhone.getCodeSize() != 4) {
            btnCertPhone.setEnabled(false);
        }
    }
}
