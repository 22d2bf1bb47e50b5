/*
 * Registers a new account with a phone number and an SMS code. One text watcher on both inputs
 * keeps the register button enabled only while both fields hold text. Tapping the code link first
 * fetches a nounce and timestamp from the server, then asks for a code and starts a 59-to-0
 * countdown driven by delayed 1001 messages on handler. Registering sends the phone, the code and
 * the local IP found on a background thread in initData; on success it posts LoginEvent, stores
 * the phone and moves on to EditInfoForNewUserActivity. The phone and code fields are refreshed
 * from the inputs on each click, before any request reads them.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarano.cloudmeeting.BaseActivity;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.bean.event.LoginEvent;
import com.drarano.cloudmeeting.meeting.bean.net.CommonBean;
import com.drarano.cloudmeeting.meeting.bean.net.ServerTimeBean;
import com.drarano.cloudmeeting.meeting.bean.net.User;
import com.drarano.cloudmeeting.meeting.bean.net.UserInfoBean;
import com.drarano.cloudmeeting.meeting.db.ContactDb;
import com.drarano.cloudmeeting.meeting.net.ApiCallback;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;
import com.drarano.cloudmeeting.meeting.net.RequestConstants;
import com.drarano.cloudmeeting.meeting.util.MeetingJoinManager;
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;
import com.drarano.cloudmeeting.meeting.util.MessageHandler;
import com.drarano.cloudmeeting.meeting.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class RegisterUserActivity extends BaseActivity implements MessageHandler.HandlerCallback {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.btn_register)
    Button btnLogin;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    /**
     * Attached to both inputs, so editing either one re-checks both fields together.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String userName = etPhone.getText().toString();
            String userPwd = etCode.getText().toString();

            // Any failing check disables the button: either field empty, or the phone text failing
            // MeetingUtils.isValidPhone.
            if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(userPwd) || !MeetingUtils.isValidPhone(userName)) {
                btnLogin.setEnabled(false);
            } else {
                btnLogin.setEnabled(true);
            }
        }
    };

    /**
     * Holds this value until the background lookup in initData replaces it; doRegister falls back
     * to MeetingUtils.getDefaultIp only when the lookup has left this null or empty.
     */
    private String ip = "0.0.0.0";
    /**
     * Written by onViewClicked and read by requestVerifyCode and doRegister, so it must be
     * refreshed before either request starts.
     */
    public String phone = "";
    public String code = "";

    //验证码倒计时
    private int countdownSeconds = 59;
    /**
     * Delivers message 1001 back to handleMessage; each tick is scheduled one second ahead by
     * updateCountdown.
     */
    private MessageHandler handler = new MessageHandler(this);

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_register_user;
    }

    @Override
    protected void initViews2() {
        etPhone.addTextChangedListener(textWatcher);
        etCode.addTextChangedListener(textWatcher);
    }

    @Override
    protected void initData() {
        // The local IP lookup runs off the main thread and writes ip whenever it finishes; a
        // register tap before then sends the initial value.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ip = MeetingUtils.getLocalIp(RegisterUserActivity.this);
            }
        }).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending 1001 tick, so the countdown cannot touch the views after the activity
        // is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1001) {
            // Each tick lowers the counter before redrawing; updateCountdown decides whether to
            // schedule the next tick.
            countdownSeconds--;
            updateCountdown();
        }
    }

    /**
     * 验证码倒计时
     */
    private void updateCountdown() {
        // Zero still counts as a shown second: starting from 59 the link shows 59 down to 0, and
        // the tick after 0 brings the value to -1, which restores the label, re-enables the link
        // and resets its colour about 60 seconds after the code was sent.
        if (countdownSeconds >= 0) {
            tvGetCode.setText(String.format(getResources().getString(R.string.countdown_seconds), countdownSeconds));
            handler.sendEmptyMessageDelayed(1001, 1000);
        } else {
            tvGetCode.setText("获取验证码");
            tvGetCode.setEnabled(true);
            tvGetCode.setTextColor(getResources().getColor(R.color.btn_blue));
            handler.removeMessages(1001);
        }
    }

    /**
     * 请求验证码
     */
    private void requestVerifyCode() {
        // First of two requests: the server time call must return both a nounce and a timestamp,
        // and only then is the code request sent with them; a missing value shows a fixed failure
        // toast instead.
        MeetingApi.getInstance().getServerTime(phone, new ApiCallback<ServerTimeBean>() {
            @Override
            public void onSuccess(ServerTimeBean result) {
                if (result != null && result.data != null &&
                        !TextUtils.isEmpty(result.data.nounce) && !TextUtils.isEmpty(result.data.timestamp)) {
                    sendCodeRequest(phone, result.data.nounce, result.data.timestamp);
                } else {
                    ToastUtils.showShortToast("获取验证码失败");
                }
            }

            @Override
            public void onError(int code, String msg, JSONObject errorData) {
                ToastUtils.showShortToast(msg);
            }
        });
    }

    /**
     * 发送验证码请求
     */
    private void sendCodeRequest(String phone, String nounce, String timestamp) {
        // The phone parameter shadows the field, but both hold the number captured at click time;
        // the empty string sits in the same position where doRegister also passes an empty string.
        MeetingApi.getInstance().sendLoginVerificationCode("register", phone, "", timestamp, nounce, new ApiCallback<CommonBean>() {
            @Override
            public void onSuccess(CommonBean result) {
                onCodeSent();
            }

            @Override
            public void onError(int code, String msg, JSONObject errorData) {
                ToastUtils.showShortToast(msg);
            }
        });
    }

    /**
     * 验证码发送成功
     */
    private void onCodeSent() {
        // The link stays disabled while the countdown runs, so no second code request can start
        // until updateCountdown re-enables it.
        tvGetCode.setEnabled(false);
        tvGetCode.setTextColor(getResources().getColor(R.color.black_999));
        countdownSeconds = 59;
        updateCountdown();
        ToastUtils.showShortToast("验证码已发送，请注意查收");
    }

    @OnClick({R.id.tv_get_code, R.id.btn_register, R.id.tv_agreement, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_get_code:
                // Rapid repeat taps are dropped before the phone number is read, so a burst of
                // taps sends at most one request.
                if (MeetingUtils.isFastClick()) {
                    return;
                }
                phone = etPhone.getText().toString();
                // No request is made when the number fails MeetingUtils.checkPhoneNumber.
                if (MeetingUtils.checkPhoneNumber(phone)) {
                    requestVerifyCode();
                }
                break;
            case R.id.btn_register:
                if (MeetingUtils.isFastClick()) {
                    return;
                }
                phone = etPhone.getText().toString();
                code = etCode.getText().toString();

                if (MeetingUtils.checkPhoneNumber(phone)) {
                    doRegister();
                }
                break;
            case R.id.tv_agreement:
                MeetingJoinManager.openWeb(this, "示例平台注册协议", RequestConstants.regAgreementUrl);
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(LoginEvent event) {
        // Any LoginEvent closes this screen; doRegister posts the same event on success.
        if (event != null) {
            this.finish();
        }
    }

    /**
     * 验证码注册登录
     */
    private void doRegister() {
        MeetingApi.getInstance().validateLogin("register", phone, "", code, TextUtils.isEmpty(ip) ? MeetingUtils.getDefaultIp(this) : ip, new ApiCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean result) {
                if (result != null && result.data != null) {
                    User user = result.data;

                    // The event is posted before the phone is saved as the account phone and the
                    // profile-editing screen is opened; a response without data does nothing at
                    // all.
                    EventBus.getDefault().post(new LoginEvent());
                    ContactDb.saveAccountPhone(phone, phone);

                    Intent intent = new Intent(RegisterUserActivity.this, EditInfoForNewUserActivity.class);
                    startActivity(intent);

                    RegisterUserActivity.this.finish();
                }
            }

            @Override
            public void onError(int code, String msg, JSONObject errorData) {
                // Errors that carry no message show no toast.
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showShortToast(msg);
                }
            }
        });
    }
}
