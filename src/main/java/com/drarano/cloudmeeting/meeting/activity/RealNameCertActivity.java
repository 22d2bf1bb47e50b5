/*
 * Verifies a phone number by SMS code, logs the user in, and then joins the meeting whose id
 * arrived in the launching intent. initViews2 sets up the screen: input watchers, the protocol and
 * ads dialogs, the storage permission or update check, a background local-IP lookup and the
 * meeting status listener. Getting a code is a chain of callbacks: server time gives a nonce and
 * timestamp, then the code is sent, then a handler-driven countdown locks the button. Submitting
 * calls validateLogin, then joinMeeting, which either joins through the meeting SDK or shows a
 * "cannot join" panel with a countdown back to HomeActivity. Meeting status callbacks save a join
 * record once in the meeting and return to HomeActivity when it is disconnecting.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarano.cloudmeeting.App;
import com.drarano.cloudmeeting.BaseActivity;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.UserSession;
import com.drarano.cloudmeeting.meeting.bean.db.JoinMeetingName;
import com.drarano.cloudmeeting.meeting.bean.db.JoinMeetingWithLoginItem;
import com.drarano.cloudmeeting.meeting.bean.event.LoginEvent;
import com.drarano.cloudmeeting.meeting.bean.net.CommonBean;
import com.drarano.cloudmeeting.meeting.bean.net.ServerTimeBean;
import com.drarano.cloudmeeting.meeting.bean.net.UserInfoBean;
import com.drarano.cloudmeeting.meeting.db.ContactDb;
import com.drarano.cloudmeeting.meeting.db.HistoryTable;
import com.drarano.cloudmeeting.meeting.db.JoinMeetingDao2;
import com.drarano.cloudmeeting.meeting.db.MeetingPasswordStore;
import com.drarano.cloudmeeting.meeting.net.ApiCallback;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;
import com.drarano.cloudmeeting.meeting.net.RequestConstants;
import com.drarano.cloudmeeting.meeting.util.AppUpdateChecker;
import com.drarano.cloudmeeting.meeting.util.MeetingConfig;
import com.drarano.cloudmeeting.meeting.util.MeetingCutDownManager;
import com.drarano.cloudmeeting.meeting.util.MeetingJoinManager;
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;
import com.drarano.cloudmeeting.meeting.util.MessageHandler;
import com.drarano.cloudmeeting.meeting.util.SpUtils;
import com.drarano.cloudmeeting.meeting.util.ToastUtils;
import com.drarano.cloudmeeting.meeting.util.listener.ClickCallback;
import com.drarano.cloudmeeting.meeting.util.runtimepermission.PermissionCallback;
import com.drarano.cloudmeeting.meeting.util.runtimepermission.PermissionManager;
import com.drarano.cloudmeeting.meeting.view.dialog.AdsDialog;
import com.drarano.cloudmeeting.meeting.view.dialog.ProtocolDialog;
import com.drarano.cloudmeeting.sdk.meeting.MeetingJoiner;
import com.belrozo.videobox.VideoBoxApplication;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import us.zoom.androidlib.utils.ZmNetworkUtils;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.JoinMeetingOptions;
import us.zoom.sdk.JoinMeetingParams;
import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomSDK;

/**
 * 授权登录：输入手机号码，获取验证码，登录
 */
public class RealNameCertActivity extends BaseActivity implements MessageHandler.HandlerCallback, MeetingServiceListener {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title_cert_phone)
    TextView tvTitleCertPhone;
    @BindView(R.id.tv_sub_title_cert_phone)
    TextView tvSubTitleCertPhone;

    @BindView(R.id.et_cert_phone)
    EditText etCertPhone;

    @BindView(R.id.ll_cert_phone_input)
    LinearLayout llCertPhoneInput;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.btn_cert_phone)
    Button btnCertPhone;
    @BindView(R.id.ll_cert_phone)
    LinearLayout llCertPhone;
    @BindView(R.id.tv_real_name_agreement)
    TextView tvRealNameAgreement;

    @BindView(R.id.tv_real_name_no_join)
    TextView tvRealNameNoJoin;
    @BindView(R.id.tv_real_name_cutdown)
    TextView tvRealNameCutdown;
    @BindView(R.id.ll_real_name_no_join)
    LinearLayout llRealNameNoJoin;

    @BindView(R.id.tv_country_code)
    TextView tvCountryCode;
    @BindView(R.id.ll_choose_country)
    LinearLayout llChooseCountry;

    /**
     * Starts empty; onResume loads it from preferences, defaulting to "86". It is sent with both
     * the code request and the login.
     */
    public String countryCode = "";
    /**
     * Overwritten by the background lookup in initViews2. If a submit happens before that
     * finishes, this initial value is sent; the default-IP fallback is used only when the field is
     * empty.
     */
    private String ipAddress = "0.0.0.0";
    public String phoneNumber = "";
    public String verifyCode = "";
    /**
     * Seconds left before another code may be requested. onCodeSent resets it to 59, and each 1001
     * message lowers it by one.
     */
    private int codeCountdownSeconds = 59;
    /**
     * Posts delayed messages back to handleMessage on this activity; onDestroy clears them all.
     */
    private MessageHandler handler = new MessageHandler(this);
    private AdsDialog adsDialog;
    /**
     * Set from virtualMeetingId in either join callback. It forms the key for the join record and
     * the password cache, and saveJoinRecord does nothing while it is empty.
     */
    private String customMeetingId;
    /**
     * 拒绝加入会议后返回首页的倒计时
     */
    private int homeCountdownSeconds = 5;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        // Both fields share this watcher, so an edit in either re-checks both. Example: a valid
        // phone with an empty code leaves the submit button disabled.
        @Override
        public void afterTextChanged(Editable editable) {
            String phone = etCertPhone.getText().toString();
            String code = etCode.getText().toString();
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code) || !MeetingUtils.isValidPhone(phone)) {
                btnCertPhone.setEnabled(false);
            } else {
                btnCertPhone.setEnabled(true);
            }
        }
    };
    /**
     * Holds one permission. It is checked in initViews2 and requested in requestPermission, and
     * onRequestPermissionsResult reads only the first result.
     */
    public static final String[] writeStoragePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Filled from the intent in initData. getStringExtra returns null when the extra is missing,
     * and TextUtils.isEmpty in joinMeeting treats null as empty.
     */
    public String meeting_id = "";
    public String meeting_host_id = "";

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_real_name_cert;
    }

    @Override
    protected void initViews2() {
        etCertPhone.addTextChangedListener(textWatcher);
        etCode.addTextChangedListener(textWatcher);
        // Makes part of the agreement text clickable; tapping it opens the registration agreement
        // page in a web view.
        MeetingUtils.setClickableSpan(tvRealNameAgreement, this, getString(R.string.real_name_agreement),
                getString(R.string.real_name_agreement_click), new ClickCallback() {
                    @Override
                    public void onClick(View view) {
                        MeetingJoinManager.openWeb(RealNameCertActivity.this, "示例云会议注册协议", RequestConstants.regAgreementUrl);
                    }
                });
        // With the permission already held, the update check runs now. Otherwise it waits for the
        // grant in onRequestPermissionsResult.
        if (PermissionManager.getInstance().hasPermissions(this, writeStoragePermissions)) {
            AppUpdateChecker updateChecker = new AppUpdateChecker(RealNameCertActivity.this);
            updateChecker.checkUpdate(false);
        } else {
            requestPermission();
        }
        // Finds the local IP off the main thread and writes ipAddress when it completes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ipAddress = MeetingUtils.getLocalIp(RealNameCertActivity.this);
            }
        }).start();
        // Any ads are shown only after the protocol has been accepted, or straight away if it was
        // accepted before.
        checkProtocolAgreement();
        initMeetingListener();
        MeetingUtils.showKeyboard(etCertPhone);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on each resume, so a code chosen in CountryListActivity is shown on return.
        countryCode = SpUtils.getString(RealNameCertActivity.this, "sp_country_code", "86");
        tvCountryCode.setText(countryCode);
    }

    /**
     * 显示广告页
     */
    private void showAdsDialog() {
        // Ads appear only when the flag is true and the URL is non-empty. Dismissing clears the
        // flag, so they show once. The dialog object is created once and reused.
        boolean showAds = SpUtils.getBoolean(RealNameCertActivity.this, "sp_need_show_ads", false);
        String adsUrl = SpUtils.getString(RealNameCertActivity.this, "sp_ads_url", "");
        if (showAds) {
            try {
                if (!TextUtils.isEmpty(adsUrl)) {
                    if (adsDialog == null) {
                        adsDialog = new AdsDialog(this, adsUrl);
                        adsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // 仅显示一次
                                SpUtils.putBoolean(RealNameCertActivity.this, "sp_need_show_ads", false);
                            }
                        });
                    }
                    adsDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 检查用户协议
     */
    private void checkProtocolAgreement() {
        // True means "not yet agreed"; the default of true makes the dialog appear on first
        // launch. Confirm stores false and moves on to the ads, while cancel exits the app.
        boolean isFirst = SpUtils.getBoolean(RealNameCertActivity.this, "agree_protocol", true);
        if (isFirst) {
            ProtocolDialog protocolDialog = new ProtocolDialog(this, new ProtocolDialog.ProtocolDialogListener() {
                @Override
                public void onConfirm() {
                    App.getInstance().onProtocolAgreed();
                    SpUtils.putBoolean(RealNameCertActivity.this, "agree_protocol", false);
                    showAdsDialog();
                }

                @Override
                public void onCancel() {
                    App.getInstance().exitApp();
                }
            });
            protocolDialog.show();
        } else {
            showAdsDialog();
        }
    }

    //处理倒计时消息
    @Override
    public void handleMessage(Message msg) {
        // Each tick lowers the matching counter, then the update method decides whether to post
        // the next tick one second later.
        switch (msg.what) {
            case 1001:
                codeCountdownSeconds--;
                updateCodeCountdown();
                break;
            case 1002:
                homeCountdownSeconds--;
                updateHomeCountdown();
                break;
            default:
                break;
        }
    }

    /**
     * 1. 获取验证码唯一值，nounce，timestamp
     * 2. 发送验证码
     */
    private void requestNonce() {
        //获取时间戳，用于获取验证码
        MeetingApi.getInstance().getServerTime(phoneNumber, new ApiCallback<ServerTimeBean>() {
            @Override
            public void onSuccess(ServerTimeBean bean) {
                // The nonce and the timestamp must both be non-empty; otherwise a failure toast is
                // shown and no code is sent.
                if (bean != null && bean.data != null && !TextUtils.isEmpty(bean.data.nounce)
                        && !TextUtils.isEmpty(bean.data.timestamp)) {
                    sendSmsCode(phoneNumber, bean.data.nounce, bean.data.timestamp);
                } else {
                    ToastUtils.showToast("获取验证码失败");
                }
            }

            @Override
            public void onError(int errorCode, String message, JSONObject jsonObject) {
                ToastUtils.showToast(message);
            }
        });
    }

    /**
     * 发送验证码
     */
    private void sendSmsCode(String phoneNumber, String nounce, String timestamp) {
        // Uses countryCode as it stands when the call is made, together with the nonce and
        // timestamp from requestNonce.
        MeetingApi.getInstance().sendLoginCode(phoneNumber, countryCode, timestamp, nounce, new ApiCallback<CommonBean>() {
            @Override
            public void onSuccess(CommonBean baseBean) {
                onCodeSent();
            }

            @Override
            public void onError(int errorCode, String message, JSONObject jsonObject) {
                ToastUtils.showToast(message);
            }
        });
    }

    /**
     * 验证码发送，开始倒计时
     */
    private void onCodeSent() {
        // Disables and greys the button before the countdown so a second request can't be made
        // until it ends.
        tvGetCode.setEnabled(false);
        tvGetCode.setTextColor(getResources().getColor(R.color.black_999));
        codeCountdownSeconds = 59;
        updateCodeCountdown();
        ToastUtils.showToast("验证码已发送，请注意查收");
    }

    /**
     * 更新验证码发送按钮倒计时
     */
    private void updateCodeCountdown() {
        // Trace: 59 is shown at once and the next tick is posted. Each second the count drops, and
        // 0 still shows and posts. At -1 the button resets, so the lock lasts about 60 seconds.
        if (codeCountdownSeconds >= 0) {
            tvGetCode.setText(String.format(getResources().getString(R.string.countdown_seconds), codeCountdownSeconds));
            handler.sendEmptyMessageDelayed(1001, 1000);
        } else {
            tvGetCode.setText("获取验证码");
            tvGetCode.setEnabled(true);
            tvGetCode.setTextColor(getResources().getColor(R.color.btn_blue));
            // Drops any 1001 message still queued so the countdown stops.
            handler.removeMessages(1001);
        }
    }

    /**
     * 更新返回Home界面按钮倒计时
     */
    private void updateHomeCountdown() {
        // Trace: 5 down to 0 are shown, one per second; at -1 HomeActivity opens, about six
        // seconds after the panel appears.
        if (homeCountdownSeconds >= 0) {
            tvRealNameCutdown.setText(getString(R.string.cutdown_to_home, "" + homeCountdownSeconds));
            handler.sendEmptyMessageDelayed(1002, 1000);
        } else {
            startActivity(new Intent(RealNameCertActivity.this, HomeActivity.class));
            finish();
        }
    }

    /**
     * A grant leads to the battery-optimization request. Denial does nothing here; the toast for
     * it comes from onRequestPermissionsResult.
     */
    private void requestPermission() {
        PermissionManager.getInstance().requestPermissions(this, writeStoragePermissions, new PermissionCallback() {
            @Override
            public void onGranted() {
                requestIgnoreBatteryOptimization(RealNameCertActivity.this);
            }

            @Override
            public void onDenied(String permission) {
            }
        });
    }

    /**
     * The code and submit branches return early on a fast repeat click before reading any input.
     */
    @OnClick({R.id.tv_back, R.id.ll_choose_country, R.id.tv_get_code, R.id.btn_cert_phone, R.id.tv_title_cert_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                App.getInstance().exitApp();
                break;
            case R.id.ll_choose_country:
                //国家列表
                Intent intent = new Intent(this, CountryListActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_get_code:
                if (MeetingUtils.isFastClick()) {
                    return;
                }
                // The phone number is read at click time into the field that requestNonce uses
                // later.
                phoneNumber = etCertPhone.getText().toString();
                if (MeetingUtils.checkPhoneNumber(phoneNumber)) {
                    requestNonce();
                }
                break;
            case R.id.btn_cert_phone:
                if (MeetingUtils.isFastClick()) {
                    return;
                }
                phoneNumber = etCertPhone.getText().toString();
                verifyCode = etCode.getText().toString();
                // Only the phone number is checked here; the submit button stays disabled until
                // the watcher sees a valid phone number and a non-empty code.
                if (MeetingUtils.checkPhoneNumber(phoneNumber)) {
                    submitPhoneCertification();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 提交手机号认证信息
     */
    private void submitPhoneCertification() {
        // The IP falls back to the default only when the lookup left it empty.
        MeetingApi.getInstance().validateLogin("", phoneNumber, countryCode, verifyCode, TextUtils.isEmpty(ipAddress) ? MeetingUtils.getDefaultIp(this) : ipAddress, new ApiCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean baseBean) {
                // A response with no data does nothing and shows no message.
                if (baseBean != null && baseBean.data != null) {
                    EventBus.getDefault().post(new LoginEvent());
                    //缓存新用户到联系人列表
                    ContactDb.saveAccountPhone(phoneNumber, phoneNumber);
                    joinMeeting();
                }
            }

            @Override
            public void onError(int errorCode, String message, JSONObject jsonObject) {
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.showToast(message);
                }
            }
        });
    }

    /**
     * 保存加入会议记录，并缓存会议密码
     *
     * @param meetingTopic 会议主题
     */
    private void saveJoinRecord(String meetingTopic) {
        // Records and passwords are keyed by customMeetingId followed by userId. Example: "V12"
        // and "u9" give "V12u9". The password comes from the in-meeting service.
        if (!TextUtils.isEmpty(customMeetingId)) {
            String userId = UserSession.getInstance().getUserId();
            InMeetingService inMeetingService = ZoomSDK.getInstance().getInMeetingService();
            String meetingPassword = inMeetingService.getMeetingPassword();
            JoinMeetingDao2.insert(new JoinMeetingWithLoginItem(customMeetingId + userId, customMeetingId, userId, meetingTopic, System.currentTimeMillis(), meetingPassword));
            // 临时缓存会议密码
            MeetingPasswordStore.savePassword(customMeetingId + userId, meetingPassword);
        }
    }

    @Override
    public void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode, int internalErrorCode) {
        // Status names are compared as strings. Entering a meeting saves a record under its
        // current topic.
        if (meetingStatus.name().equals("MEETING_STATUS_INMEETING")) {
            //保存会议记录
            saveJoinRecord(ZoomSDK.getInstance().getInMeetingService().getCurrentMeetingTopic());
        }
        // On disconnect the app is told the meeting ended, the listener is removed and
        // HomeActivity replaces this screen.
        if (meetingStatus.name().equals("MEETING_STATUS_DISCONNECTING")) {
            App.getInstance().onMeetingEnded();
            MeetingCutDownManager.unregister(this);
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removing every queued message stops both countdowns, so neither touches views nor opens
        // HomeActivity after destruction.
        handler.removeCallbacksAndMessages(null);
        // The same SDK check as initMeetingListener, so the listener is unregistered only where it
        // could have been registered.
        if (isZoomInitialized()) {
            MeetingCutDownManager.unregister(this);
        }
    }

    /**
     * 初始化会议监听
     */
    private void initMeetingListener() {
        if (isZoomInitialized()) {
            MeetingCutDownManager.register(this, this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and click handlers from the inflated layout; they must not be
        // used before this.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Either extra may be null when it is absent.
            meeting_id = intent.getStringExtra("meeting_id");
            meeting_host_id = intent.getStringExtra("meeting_host_id");
        }
    }


    /**
     * 加入会议(保证已登录)
     */
    private void joinMeeting() {
        if (!TextUtils.isEmpty(meeting_id)) {
            // There are two success paths. onJoinReady joins as a participant through
            // joinMeetingNow, and onHostJoinReady joins through joinAsMember with the returned
            // tokens. Both first store virtualMeetingId so the record and password lookups can
            // find it.
            MeetingJoinManager.join(this, meeting_id, new MeetingJoinManager.JoinResultCallback() {
                @Override
                public void onJoinReady(String meetingId, String virtualMeetingId, String userId, String pmi, String userRole, String nickName, boolean optionAudioBoth) {
                    customMeetingId = virtualMeetingId;
                    joinMeetingNow(meetingId, nickName, optionAudioBoth);
                }

                @Override
                public void onHostJoinReady(String userId, String virtualMeetingId, String meetingId, String zoomToken, String zoomAccessToken, boolean optionAudioBoth) {
                    customMeetingId = virtualMeetingId;
                    MeetingJoiner.getInstance().joinAsMember(RealNameCertActivity.this, userId, virtualMeetingId, meetingId, zoomToken, zoomAccessToken, optionAudioBoth);
                }

                @Override
                public void onJoinError(int errorCode, String message) {
                    // Only this error code shows the panel and starts the home countdown; other
                    // errors are ignored here.
                    if (errorCode == 100076) {
                        //该用户未实名制
                        llRealNameNoJoin.setVisibility(View.VISIBLE);
                        tvRealNameNoJoin.setText(message);
                        updateHomeCountdown();
                    }
                }
            });
        } else {
            ToastUtils.showToast("会议ID为空");
        }
    }

    /**
     * 加入会议
     */
    private void joinMeetingNow(String mid, String displayName, boolean audioMuted) {
        // With no data network, only a toast is shown and nothing is joined or saved.
        if (!ZmNetworkUtils.hasDataNetwork(VideoBoxApplication.getInstance())) {
            ToastUtils.showToast("网络异常，请检查您的网络");
        } else {
            JoinMeetingParams params = new JoinMeetingParams();
            params.meetingNo = mid;
            // An empty nickname is replaced by the session's default display name.
            params.displayName = TextUtils.isEmpty(displayName) ? UserSession.getDefaultDisplayName() : displayName;
            JoinMeetingOptions opts = new JoinMeetingOptions();
            opts.no_driving_mode = MeetingConfig.getInstance().no_driving_mode;
            opts.custom_meeting_id = customMeetingId;
            // 缓存有密码使用缓存的
            params.password = JoinMeetingDao2.getPassword(mid, customMeetingId, UserSession.getInstance().getUserId());
            MeetingJoiner.getInstance().join(this, params, opts, audioMuted);
            // save join meeting with login name
            String accountEmail = UserSession.getAccountEmail();
            if (!TextUtils.isEmpty(accountEmail)) {
                JoinMeetingName joinName = new JoinMeetingName();
                joinName.accountEmail = accountEmail;
                joinName.joinMeetingName = params.displayName;
                HistoryTable.save(joinName);
            }
        }
    }

    /**
     * 申请忽略电池优化
     */

    private void requestIgnoreBatteryOptimization(Activity activity) {
        // isIgnoringBatteryOptimizations and the ignore-optimizations settings action exist only
        // from API 23 (M).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
                boolean isIgnoring = powerManager.isIgnoringBatteryOptimizations(activity.getPackageName());
                if (!isIgnoring) {
                    ToastUtils.showToast("为保障会议正常进行，请忽略电池优化。");
                    Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    startActivity(intent);
                }
            } catch (Exception e) {

            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one permission is requested, so only the first result is read: 0 is
        // PERMISSION_GRANTED and -1 is PERMISSION_DENIED. An empty array, as after an interrupted
        // request, does nothing.
        if (grantResults.length > 0) {
            if (grantResults[0] == 0) {
                AppUpdateChecker updateChecker = new AppUpdateChecker(RealNameCertActivity.this);
                updateChecker.checkUpdate(false);
            } else if (grantResults[0] == -1) {
                ToastUtils.showToast("为正常使用，请允许相关权限");
            }
        }
    }
}
