/*
 * Drives a phone-number login screen where the user picks a country code, requests a verification
 * code, then submits phone and code to log in or register. Getting a code takes two network calls:
 * getServerTime supplies nounce and timestamp, and sendLoginCode needs both of them. A successful
 * send starts a countdown, driven by delayed handler messages, that keeps the get-code view
 * disabled. Login sends phone, countryCode, code and a local IP fetched on a background thread in
 * initData, then routes by the returned loginType and finishes the host activity. phoneNumber and
 * verifyCode are shared fields, refreshed from the inputs before each request reads them.
 */
package com.drarano.cloudmeeting.meeting.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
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

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.BaseFragment;
import com.drarano.cloudmeeting.meeting.activity.CountryListActivity;
import com.drarano.cloudmeeting.meeting.activity.EditInfoForNewUserActivity;
import com.drarano.cloudmeeting.meeting.activity.HomeActivity;
import com.drarano.cloudmeeting.meeting.bean.event.LoginEvent;
import com.drarano.cloudmeeting.meeting.bean.net.CommonBean;
import com.drarano.cloudmeeting.meeting.bean.net.ServerTimeBean;
import com.drarano.cloudmeeting.meeting.bean.net.UserInfoBean;
import com.drarano.cloudmeeting.meeting.db.ContactDb;
import com.drarano.cloudmeeting.meeting.net.ApiCallback;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;
import com.drarano.cloudmeeting.meeting.net.RequestConstants;
import com.drarano.cloudmeeting.meeting.util.MessageHandler;
import com.drarano.cloudmeeting.meeting.util.MeetingJoinManager;
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;
import com.drarano.cloudmeeting.meeting.util.SpUtils;
import com.drarano.cloudmeeting.meeting.util.ToastUtils;
import com.drarano.cloudmeeting.meeting.util.listener.ClickCallback;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class LoginByPhoneFragment extends BaseFragment implements MessageHandler.HandlerCallback {

    /**
     * These fields are package-private because LoginByPhoneFragment_ViewBinding assigns them
     * directly, and its unbind resets them to null.
     */
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.tv_register_protocol)
    TextView tvRegisterProtocol;
    @BindView(R.id.tv_country_code)
    TextView tvCountryCode;
    @BindView(R.id.ll_choose_country)
    LinearLayout llChooseCountry;
    /**
     * Copies of the input text, refreshed by the watcher and the click handlers; requestVerifyCode
     * and login read these fields rather than the views.
     */
    String phoneNumber;
    String verifyCode;
    /**
     * Delivers the countdown's delayed message 1001 back to handleMessage; onDestroy clears it.
     */
    private MessageHandler handler = new MessageHandler(this);
    /**
     * Overwritten from preferences in every onResume, so the empty initial value only lasts until
     * the first resume.
     */
    public String countryCode = "";
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Runs after either field changes, since the same watcher is attached to both. Login is
        // enabled only while both fields are non-empty, so a filled phone with an empty code
        // leaves it disabled.
        @Override
        public void afterTextChanged(Editable s) {
            phoneNumber = etPhoneNumber.getText().toString();
            verifyCode = etVerifyCode.getText().toString();
            boolean enable = !TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(verifyCode);
            btnLogin.setEnabled(enable);
        }
    };


    @Override
    public void handleMessage(Message msg) {
        // Each 1001 tick lowers the counter by one second before redrawing; updateCountdown
        // decides whether to schedule the next tick.
        if (msg.what == 1001) {
            countdownSeconds--;
            updateCountdown();
        }
    }

    public static LoginByPhoneFragment newInstance() {
        Bundle args = new Bundle();
        LoginByPhoneFragment fragment = new LoginByPhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        //获取登录ip
        new Thread(new Runnable() {
            @Override
            public void run() {
                ipAddress = fetchIpAddress();
            }
        }).start();
    }

    @Override
    protected void initViews() {
        etPhoneNumber.addTextChangedListener(mTextWatcher);
        etVerifyCode.addTextChangedListener(mTextWatcher);
        //注册协议
        MeetingUtils.setClickableSpan(tvRegisterProtocol, getActivity(), getString(R.string.register_login_protocol2), getString(R.string.clcikable_register_text), new ClickCallback() {
            @Override
            public void onClick(View view) {
                MeetingJoinManager.openWeb(getActivity(), "示例平台注册协议", RequestConstants.regAgreementUrl);
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on each resume, so a code stored under sp_country_code while another screen was
        // on top shows here on return; 86 is used when none is stored.
        countryCode = SpUtils.getString(getActivity(), "sp_country_code", "86");
        tvCountryCode.setText(countryCode);
    }

    @OnClick({R.id.ll_choose_country, R.id.btnLogin, R.id.tv_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //选择国家
            case R.id.ll_choose_country:
                startActivity(new Intent(getActivity(), CountryListActivity.class));
                break;
            //登录注册
            case R.id.btnLogin:
                phoneNumber = etPhoneNumber.getText().toString();
                verifyCode = etVerifyCode.getText().toString();
                // The format is checked here because the watcher only checks for non-empty text.
                if (!MeetingUtils.isValidPhone(phoneNumber)) {
                    ToastUtils.showToast("手机格式错误");
                } else {
                    login();
                }
                break;
            //获取验证码
            case R.id.tv_get_code:
                // A tap for which MeetingUtils.isFastClick() returns true is ignored, so a burst
                // of taps does not start several code requests.
                if (!MeetingUtils.isFastClick()) {
                    phoneNumber = etPhoneNumber.getText().toString();
                    if (TextUtils.isEmpty(phoneNumber)) {
                        ToastUtils.showTip("请输入手机号");
                    } else if (!MeetingUtils.isValidPhone(phoneNumber)) {
                        ToastUtils.showTip("手机格式错误");
                    } else {
                        requestVerifyCode();
                    }
                }
                break;
        }
    }

    private void requestVerifyCode() {
        // The server-time response must carry both nounce and timestamp; otherwise no code is sent
        // and a failure toast shows.
        MeetingApi.getInstance().getServerTime(phoneNumber, new ApiCallback<ServerTimeBean>() {
            @Override
            public void onSuccess(ServerTimeBean response) {
                if (response != null && response.data != null && !TextUtils.isEmpty(response.data.nounce) && !TextUtils.isEmpty(response.data.timestamp)) {
                    sendVerifyCode(phoneNumber, response.data.nounce, response.data.timestamp);
                } else {
                    ToastUtils.showToast("获取验证码失败");
                }
            }

            @Override
            public void onError(int code, String message, JSONObject response) {
                ToastUtils.showToast(message);
            }
        });
    }

    private void sendVerifyCode(String phoneNumber, String nounce, String timestamp) {
        // Uses the countryCode loaded at the last resume. Only success starts the countdown;
        // errors just show the server message.
        MeetingApi.getInstance().sendLoginCode(phoneNumber, countryCode, timestamp, nounce, new ApiCallback<CommonBean>() {
            @Override
            public void onSuccess(CommonBean response) {
                // 验证码发送成功
                onVerifyCodeSent();
            }

            @Override
            public void onError(int code, String message, JSONObject response) {
                ToastUtils.showToast(message);
            }
        });
    }

    /**
     * Disables and greys the get-code view and restarts the counter at 59, then draws the first
     * frame, which schedules the ticks.
     */
    private void onVerifyCodeSent() {
        tvGetCode.setEnabled(false);
        tvGetCode.setTextColor(getResources().getColor(R.color.black_999));
        countdownSeconds = 59;
        updateCountdown();
        ToastUtils.showToast("验证码已发送，请注意查收");
    }

    private int countdownSeconds = 59;

    /**
     * Trace: 59 is shown and a tick is scheduled, and each tick decrements, so 59 down to 0 are
     * shown about a second apart. The tick that reaches -1 restores the button and removes pending
     * ticks. Nothing runs when the fragment has no activity, which also stops the chain.
     */
    private void updateCountdown() {
        if (getActivity() != null) {
            if (countdownSeconds >= 0) {
                tvGetCode.setText(String.format(getResources().getString(R.string.countdown_seconds), countdownSeconds));
                handler.sendEmptyMessageDelayed(1001, 1000);
            } else {
                // 倒计时结束，恢复按钮状态
                tvGetCode.setText("获取验证码");
                tvGetCode.setEnabled(true);
                tvGetCode.setTextColor(getResources().getColor(R.color.btn_blue));
                handler.removeMessages(1001);
            }
        }
    }

    /**
     * Written by the background thread started in initData and read by login.
     */
    private String ipAddress = "0.0.0.0";

    private String fetchIpAddress() {
        return MeetingUtils.getLocalIp(getActivity());
    }


    private void login() {
        MeetingApi.getInstance().validateLogin(
                "login", phoneNumber, countryCode, verifyCode, TextUtils.isEmpty(ipAddress) ? MeetingUtils.getDefaultIp(getActivity()) : ipAddress, new ApiCallback<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean response) {
                        if (response != null && response.data != null) {
                            // 通知登录成功
                            EventBus.getDefault().post(new LoginEvent());
                            // The event is posted and the phone saved before the activity check,
                            // so both happen even if the fragment was detached while the request
                            // ran.
                            ContactDb.saveAccountPhone(phoneNumber, phoneNumber);
                            if (getActivity() == null) {
                                return;
                            }

                            // A loginType of register marks a new account, which goes to profile
                            // editing; any other value goes to the home screen. The host activity
                            // is finished either way, so back does not return to login.
                            if ("register".equals(response.data.loginType)) {
                                // 新用户，跳转至编辑信息界面
                                Intent intent = new Intent(getActivity(), EditInfoForNewUserActivity.class);
                                startActivity(intent);
                            } else {
                                // 老用户，跳转至首页
                                Intent intent = new Intent(getActivity(), HomeActivity.class);
                                startActivity(intent);
                            }

                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onError(int code, String message, JSONObject response) {
                        // Errors that carry no message show nothing.
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.showToast(message);
                        }
                    }
                }
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending countdown ticks so none reach handleMessage after the views are gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_by_phone;
    }

}
