/*
 * Two-step account deletion screen. initData fills in the phone number from the user session and
 * locks the field when that number is valid. The first bt_sure press validates the number and
 * requests an SMS code with the country code; on success, showCodeSentState switches to code entry
 * and sets isCodeSent. The next press opens a confirm dialog, after which the code is checked, the
 * account is deleted, a LogoutEvent is posted and the screen closes. A sixty-second countdown
 * gates resending the code.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarano.cloudmeeting.BaseActivity;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.UserSession;
import com.drarano.cloudmeeting.meeting.bean.event.LogoutEvent;
import com.drarano.cloudmeeting.meeting.bean.net.CommonBean;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;
import com.drarano.cloudmeeting.meeting.net.ApiCallback;
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;
import com.drarano.cloudmeeting.meeting.util.SpUtils;
import com.drarano.cloudmeeting.meeting.util.ToastUtils;
import com.drarano.cloudmeeting.meeting.view.dialog.ConfirmDialog;
import com.drarano.cloudmeeting.meeting.view.phonecode.PhoneCode;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class UnregisterAccountActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_sub_title)
    TextView tv_sub_title;
    @BindView(R.id.tv_phone_title)
    TextView tv_phone_title;
    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;
    @BindView(R.id.et_phone_number)
    EditText et_phone_number;
    @BindView(R.id.phone_code)
    PhoneCode phoneCode;
    @BindView(R.id.bt_sure)
    Button bt_sure;
    @BindView(R.id.tv_get)
    TextView tv_get;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.progressPanel)
    LinearLayout progressPanel;
    @BindView(R.id.tv_country_code)
    TextView tvCountryCode;
    @BindView(R.id.ll_choose_country)
    LinearLayout llChooseCountry;
    /**
     * 代表区号
     */
    public String countryCode = "";
    /**
     * Number used for sending, checking and deleting. Each first-step press replaces it from the
     * edit box, while a resend reuses the last stored value.
     */
    private String phoneNumber = "";
    /**
     * False until a code request succeeds. It switches what bt_sure does and is never set back to
     * false.
     */
    private boolean isCodeSent;

    /**
     * Counts 60500 ms in 1000 ms ticks. The extra 500 ms makes the first tick read 60 s, since
     * about 60500 / 1000 gives 60, and the label then counts down before onFinish.
     */
    protected CountDownTimer countDownTimer = new CountDownTimer(60500, 1000) {
        @SuppressLint("DefaultLocale")
        @Override
        public void onTick(long millisUntilFinished) {
            // tv_get may be null by the time a tick fires, and then the tick is ignored.
            if (tv_get != null) {
                tv_get.setEnabled(false);
                tv_get.setTextColor(getResources().getColor(R.color.tab_unselected));
                tv_get.setText("重新获取 (" + millisUntilFinished / 1000 + "s)");
            }
        }

        @Override
        public void onFinish() {
            if (tv_get != null) {
                // Re-enables the resend link once the countdown ends.
                tv_get.setEnabled(true);
                tv_get.setTextColor(getResources().getColor(R.color.tab_selected));
                tv_get.setText("重新获取");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume rather than once, so a code stored by another screen while this one
        // was paused shows on return. Falls back to "86" when nothing is stored.
        countryCode = SpUtils.getString(this, "sp_country_code", "86");
        tvCountryCode.setText(countryCode);
    }

    /**
     * Last full four-digit code from phoneCode. It keeps that value even if the user later deletes
     * digits.
     */
    private String verifyCode;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_unregister_account;
    }

    @Override
    protected void initViews2() {
        phoneCode.setOnCodeChangeListener(new PhoneCode.OnCodeChangeListener() {
            @Override
            public void onCodeChanged(String code, int codeSize) {
                // Only a complete four-digit code enables bt_sure; three digits, for example,
                // disable it.
                if (codeSize == 4) {
                    verifyCode = code;
                    bt_sure.setEnabled(true);
                } else {
                    bt_sure.setEnabled(false);
                }
            }
        });
        // This watcher and the code listener both set bt_sure's enabled state, so whichever fires
        // last decides it.
        et_phone_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = et_phone_number.getText().toString();
                if (TextUtils.isEmpty(phone) || !MeetingUtils.isValidPhone(phone)) {
                    bt_sure.setEnabled(false);
                } else {
                    bt_sure.setEnabled(true);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The resend link stays hidden until a code has been sent.
        tv_get.setVisibility(View.GONE);
        phoneNumber = UserSession.getInstance().getUserInfo().mobile;
        et_phone_number.setText(phoneNumber);
        // A valid stored number cannot be edited, while an empty or invalid one stays editable.
        if (!TextUtils.isEmpty(phoneNumber) && MeetingUtils.isValidPhone(phoneNumber)) {
            et_phone_number.setEnabled(false);
        }
        // Enabled whatever the number is, so an invalid one reaches validatePhone and shows a
        // toast.
        bt_sure.setEnabled(true);
    }

    @OnClick({R.id.tv_back, R.id.bt_sure, R.id.tv_get, R.id.ll_choose_country})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.bt_sure:
                // Fast repeat presses are dropped, on top of the binding's own debouncing.
                if (MeetingUtils.isFastClick()) {
                    return;
                }
                // isCodeSent picks the step: before a code is sent, the press requests one;
                // afterwards, it asks the user to confirm deletion.
                if (isCodeSent) {
                    confirmUnregister();
                } else {
                    phoneNumber = et_phone_number.getText().toString();
                    if (validatePhone(phoneNumber)) {
                        requestVerifyCode(phoneNumber, countryCode);
                    }
                }
                break;
            case R.id.tv_get:
                // Resends to the number saved at the last first-step press, without validating the
                // edit box again.
                requestVerifyCode(phoneNumber, countryCode);
                break;
            case R.id.ll_choose_country:
                startActivity(new Intent(UnregisterAccountActivity.this, CountryListActivity.class));
                break;
        }
    }

    private void requestVerifyCode(String phoneNumber, String code) {
        // The second argument is the country code, not a verification code.
        MeetingApi.getInstance().sendVerifyCode(phoneNumber, code, new ApiCallback<CommonBean>() {
            @Override
            public void onSuccess(CommonBean result) {
                showCodeSentState();
            }

            @Override
            public void onError(int code, String msg, JSONObject errorData) {
                ToastUtils.show(msg);
            }
        });
    }

    private void showCodeSentState() {
        // Starts the resend countdown and marks the code as sent. The phone row is then hidden and
        // the code box shown with the keyboard.
        countDownTimer.start();
        isCodeSent = true;
        phoneCode.setVisibility(View.VISIBLE);
        phoneCode.showKeyboard();
        tv_get.setVisibility(View.VISIBLE);
        ll_phone.setVisibility(View.GONE);
        tv_title.setText("输入验证码");
        tv_sub_title.setText(String.format(getString(R.string.join_meeting_sub_tips_phone), countryCode, phoneNumber));
        bt_sure.setText("注销账号");
        // Keeps bt_sure disabled until four digits are entered, unless a full code is already
        // present.
        if (phoneCode.getCodeSize() != 4) {
            bt_sure.setEnabled(false);
        }
    }

    private boolean validatePhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("手机号码为空，无法设置");
            return false;
        } else if (!MeetingUtils.isValidPhone(phone)) {
            ToastUtils.show("手机号码异常");
            return false;
        }
        return true;
    }

    private void verifyCodeAndUnregister() {
        // Checks the code against the number without the country code. A success whose data is
        // null stops the flow silently.
        MeetingApi.getInstance().checkVerifyCode(phoneNumber, verifyCode, new ApiCallback<CommonBean>() {
            @Override
            public void onSuccess(CommonBean result) {
                if (result == null || result.data == null) {
                    return;
                }
                unregisterAccount();
            }

            @Override
            public void onError(int code, String msg, JSONObject errorData) {
                ToastUtils.show(msg);
            }
        });
    }

    private void unregisterAccount() {
        MeetingApi.getInstance().unregisterAccount(phoneNumber, new ApiCallback<CommonBean>() {
            @Override
            public void onSuccess(CommonBean result) {
                if (result == null || result.data == null) {
                    return;
                }
                // Posts a LogoutEvent built from 0 and an empty string to EventBus subscribers,
                // then closes this screen.
                EventBus.getDefault().post(new LogoutEvent(0, ""));
                ToastUtils.show("账号已注销");
                finish();
            }

            @Override
            public void onError(int code, String msg, JSONObject errorData) {
                ToastUtils.show(msg);
            }
        });
    }

    private void confirmUnregister() {
        ConfirmDialog dialog = new ConfirmDialog(this, new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // Nothing is sent to the server until the user confirms; cancelling leaves the
                // screen as it is.
                verifyCodeAndUnregister();
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }
}
