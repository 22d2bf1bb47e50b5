/*
 * Runs a multi-step flow that verifies a phone number by SMS code and then sets a new password, in
 * one of two modes read from the launching intent. Mode 0 prefills the signed-in user's mobile;
 * mode 1 lets the user type one and shows a tappable support number. Two flags track progress:
 * until codeSent is true the confirm button requests a code, after that the four-digit entry
 * verifies it, and once passwordMode is true the button validates and submits the password.
 * Requesting a code first fetches a nonce and timestamp from the server. A successful verification
 * supplies the user id, token, email and old password that the update and the follow-up login
 * depend on.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.drarano.cloudmeeting.meeting.bean.net.BaseBean;
import com.drarano.cloudmeeting.meeting.bean.net.CommonBean;
import com.drarano.cloudmeeting.meeting.bean.net.ServerTimeBean;
import com.drarano.cloudmeeting.meeting.bean.net.UserInfoBean;
import com.drarano.cloudmeeting.meeting.net.ApiCallback;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;
import com.drarano.cloudmeeting.meeting.util.SpUtils;
import com.drarano.cloudmeeting.meeting.util.ToastUtils;
import com.drarano.cloudmeeting.meeting.view.phonecode.PhoneCode;

import org.json.JSONObject;

/**
 * 设置或找回密码
 *
 */
public class SettingPwdActivity extends BaseActivity {

    /**
     * Any intent value other than 0 or 1 leaves the title and hint untouched, since the switch in
     * initData has no default branch.
     */
    private int settingType = 0;// 0=设置密码 1=忘记密码
    @BindView(R.id.bt_sure)
    Button bt_sure;
    @BindView(R.id.phone_code)
    PhoneCode phoneCode;
    @BindView(R.id.tv_country_code)
    TextView tvCountryCode;
    @BindView(R.id.tv_get)
    TextView tv_get;
    /**
     * Filled in onResume from preferences, defaulting to 86, and sent with the SMS request and
     * shown in the code-step hint.
     */
    public String countryCode = "";
    @BindView(R.id.progressPanel)
    LinearLayout progressPanel;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_phone_title)
    TextView tv_phone_title;
    @BindView(R.id.tv_sub_title)
    TextView tv_sub_title;
    @BindView(R.id.ll_choose_country)
    LinearLayout llChooseCountry;
    @BindView(R.id.et_phone_number)
    EditText et_phone_number;
    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;
    @BindView(R.id.ll_input_pwd)
    LinearLayout ll_input_pwd;
    @BindView(R.id.et_pwd)
    EditText et_pwd;

    /**
     * Token, userID and email are all filled by a successful code verification and consumed later
     * by resetPassword and submitNewPassword.
     */
    String token;

    /**
     * In this class codeSent and passwordMode only ever change from false to true, so the confirm
     * button's meaning advances in one direction.
     */
    private boolean codeSent;
    private boolean passwordMode;
    private String verifyCode;
    String userID;
    private String phoneNumber;
    String email = "";

    /**
     * Runs for 60.5 seconds with a 1-second interval; the extra half second makes the first tick
     * read 60 rather than 59, since 60500 / 1000 is 60 in integer division. While it runs, the
     * resend link stays disabled and greyed.
     */
    protected CountDownTimer countDownTimer = new CountDownTimer(60500, 1000) {

        @SuppressLint("DefaultLocale")
        @Override
        public void onTick(long millisUntilFinished) {
            // The timer runs independently of the view, so tv_get is checked before use; onDestroy
            // cancels the timer.
            if (tv_get != null) {
                tv_get.setEnabled(false);
                tv_get.setTextColor(getResources().getColor(R.color.tab_unselected));
                tv_get.setText("重新获取" + " (" + millisUntilFinished / 1000 + "s)");
            }
        }

        @Override
        public void onFinish() {

            if (tv_get != null) {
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
        // Cancelling stops further onTick and onFinish callbacks that would otherwise touch views
        // of a destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_setpwd;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so a code saved while the country list was in front shows up
        // when the user returns.
        countryCode = SpUtils.getString(this, "sp_country_code", "86");
        tvCountryCode.setText(countryCode);
    }

    @Override
    protected void initViews2() {
        phoneCode.setOnCodeChangeListener(new PhoneCode.OnCodeChangeListener() {
            @Override
            public void onCodeChanged(String text, int length) {
                // Verification starts automatically once four digits are present; shorter input
                // only updates the entry.
                if (length == 4) {
                    verifyCode = text;
                    verifyPhoneCode();
                }
            }
        });

        et_pwd.addTextChangedListener(passwordWatcher);
        ivSeePassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Switching the transformation method resets the cursor, so it is moved back to
                // the end of the text.
                et_pwd.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance()
                        :PasswordTransformationMethod.getInstance());
                et_pwd.setSelection(et_pwd.getText().length());
            }
        });

        ivSeePasswordConfirm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                etPwdConfirm.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance()
                        :PasswordTransformationMethod.getInstance());
                etPwdConfirm.setSelection(etPwdConfirm.getText().length());
            }
        });

        // Both password fields accept at most 32 characters.
        et_pwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        etPwdConfirm.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});

        et_phone_number.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit of the number re-evaluates the button, so an empty or invalid number
                // keeps the next step disabled.
                String s1 = et_phone_number.getText().toString();
                // 手机号有效才允许点击下一步
                if (!TextUtils.isEmpty(s1) && MeetingUtils.isValidPhone(s1)) {
                    bt_sure.setEnabled(true);
                } else {
                    bt_sure.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            settingType = intent.getIntExtra("SETTINGPWDACTIVITY_TYPE", 0);
        }

        // Both modes start on the phone step with the code entry and the resend link hidden;
        // showVerifyCodeStep reveals them after a successful send.
        phoneCode.setVisibility(View.GONE);
        tv_get.setVisibility(View.GONE);
        switch (settingType) {
            case 0:
                tv_title.setText("身份验证");
                tv_sub_title.setText(getString(R.string.set_pwd_hint));
                // Mode 0 stores the session mobile in phoneNumber so that a code can be requested
                // for it.
                phoneNumber = UserSession.getInstance().getUserInfo().mobile;
                et_phone_number.setText(phoneNumber);
                tv_phone_title.setText("您要验证的号码为：");
                bt_sure.setEnabled(true);
                break;
            case 1:
                tv_title.setText("找回密码");
                tv_sub_title.setText(buildFindPwdHint());
                tv_sub_title.setMovementMethod(LinkMovementMethod.getInstance());
                tv_phone_title.setText("手机号");
                bt_sure.setEnabled(false);
                break;
        }
    }

    @OnClick({2131296438, 2131298710, 2131298739, 2131297535, 2131297656})
    public void onViewClicked(View view) {
        // Only four views are handled here; any other click that reaches this method does nothing.
        switch (view.getId()) {
            case R.id.tv_get:
                // The resend path reuses the phoneNumber stored by the earlier request rather than
                // re-reading the field.
                requestSmsCode();
                break;
            case R.id.ll_choose_country:
                // 进入国家列表
                startActivity(new Intent(this, CountryListActivity.class));
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.bt_sure:
                // 防连点
                if (MeetingUtils.isFastClick()) {
                    return;
                }

                // The flags pick the step: password submission first, then code verification,
                // otherwise the initial code request.
                if (passwordMode) {
                    // Both values are trimmed before they are compared, so "abc123 " and "abc123"
                    // count as equal.
                    String password = et_pwd.getText().toString().trim();
                    String confirm = etPwdConfirm.getText().toString().trim();
                    if (!MeetingUtils.isValidPassword(password)) {
                        ToastUtils.show(getString(R.string.set_pwd_hint2));
                        return;
                    }
                    if (!password.equals(confirm)) {
                        ToastUtils.show("两次输入的密码不一致");
                        return;
                    }
                    resetPassword();
                } else if (codeSent) {
                    verifyPhoneCode();
                } else {
                    // The number is re-read from the field here; in mode 0 this replaces the
                    // prefilled number if the user edited it.
                    phoneNumber = et_phone_number.getText().toString();
                    if (validatePhoneNumber(phoneNumber)) {
                        requestSmsCode();
                    }
                }
                break;
        }
    }

    private void resetPassword() {
        // userID is set only by a successful code verification, so this stops an update attempted
        // before that step completed.
        if (TextUtils.isEmpty(userID)) {
            ToastUtils.show("用户信息获取失败");
            return;
        }
        final String newPassword = et_pwd.getText().toString().trim();
        // Besides the new password, the call passes the old password and token taken from the
        // verification response, and empty strings in the remaining slots.
        MeetingApi.getInstance().updateUser(userID, "", "", newPassword, originalPassword, "", "",
                token, new ApiCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean response) {
                        // After the update succeeds, the new password is used to log in with the
                        // email from verification. Only a successful login shows the message and
                        // closes the screen.
                        submitNewPassword(newPassword);
                    }

                    @Override
                    public void onError(int code, String msg, JSONObject errorJson) {
                        ToastUtils.show(msg);
                    }
                });
    }

    private void submitNewPassword(String encode) {
        MeetingApi.getInstance().login(email, encode, new ApiCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean bean) {
                switch (settingType) {
                    case 0:
                        ToastUtils.show("密码设置成功");
                        break;
                    case 1:
                        ToastUtils.show("密码修改成功");
                        break;
                }
                finish();
            }

            @Override
            public void onError(int code, String msg, JSONObject errorJson) {
                ToastUtils.show(msg);
            }
        });
    }

    private SpannableString buildFindPwdHint() {
        String hintStr = getString(R.string.find_pwd_hint);
        // The number is taken from a string resource with a trailing resource text removed, and
        // must appear verbatim in the hint for the span to land on it.
        final String telephone = getString(R.string.find_pwd_contact_tel)
                .replace(getString(R.string.find_pwd_contact_tel_end), "");
        SpannableString spanTel = new SpannableString(hintStr);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.btn_blue));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                // ACTION_DIAL opens the dialer with the number filled in rather than placing the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + telephone);
                intent.setData(data);
                startActivity(intent);
            }
        };
        // The clickable range starts at the first occurrence of the number in the hint and spans
        // 14 characters; for example, a number found at index 10 is linked over indexes 10 to 23.
        spanTel.setSpan(clickableSpan, hintStr.indexOf(telephone), hintStr.indexOf(telephone)
                + 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanTel;
    }

    private void requestSmsCode() {
        // The server-time call supplies the nonce and timestamp that the SMS request needs; if
        // either is empty, no code is requested.
        MeetingApi.getInstance().getServerTime(phoneNumber, new ApiCallback<ServerTimeBean>() {
            @Override
            public void onSuccess(ServerTimeBean bean) {
                if (bean != null && bean.data != null && !TextUtils.isEmpty(bean.data.nounce)
                        && !TextUtils.isEmpty(bean.data.timestamp)) {
                    sendVerifyCode(phoneNumber, countryCode, bean.data.nounce, bean.data.timestamp);
                } else {
                    ToastUtils.show("获取验证码失败");
                }
            }

            @Override
            public void onError(int code, String msg, JSONObject errorJson) {
                ToastUtils.show(msg);
            }
        });
    }

    private void sendVerifyCode(String mobile, String countryCode, String nonce, String timeStamp) {
        // The API takes the timestamp before the nonce, the reverse of this method's parameter
        // order.
        MeetingApi.getInstance().sendPasswordCode(mobile, countryCode, timeStamp, nonce, new ApiCallback<CommonBean>() {
            @Override
            public void onSuccess(CommonBean bean) {
                showVerifyCodeStep();
            }

            @Override
            public void onError(int code, String msg, JSONObject errorJson) {
                ToastUtils.show(msg);
            }
        });
    }

    private void showVerifyCodeStep() {
        // The countdown restarts on each successful send, which disables the resend link for
        // another minute.
        countDownTimer.start();
        // The confirm button is hidden during this step, so verification is driven by the
        // four-digit listener; the button returns only once verifyPhoneCode succeeds.
        bt_sure.setVisibility(View.GONE);
        codeSent = true;
        phoneCode.setVisibility(View.VISIBLE);
        phoneCode.showKeyboard();
        tv_get.setVisibility(View.VISIBLE);
        ll_phone.setVisibility(View.GONE);
        tv_title.setText("输入验证码");
        tv_sub_title.setText(String.format(getString(R.string.join_meeting_sub_tips_phone), countryCode, phoneNumber));
        bt_sure.setText("确定");
        if (phoneCode.getCodeSize() != 4) {
            bt_sure.setEnabled(false);
        }
    }

    /**
     * Shows a toast and returns false for an empty number or for one that MeetingUtils rejects.
     */
    private boolean validatePhoneNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.show("手机号码为空，无法设置");
            return false;
        }

        if (!MeetingUtils.isValidPhone(phoneNumber)) {
            ToastUtils.show("手机号码异常");
            return false;
        }

        return true;
    }

    /**
     * Attached only to the first password field, so typing in the confirmation field does not
     * re-evaluate the button.
     */
    TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSureButton();
        }
    };

    private String originalPassword = "";
    private String type = "";

    private void verifyPhoneCode() {
        // A response without data leaves the screen on the code step and shows no message.
        MeetingApi.getInstance().validatePassword(phoneNumber, verifyCode, new ApiCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean bean) {
                if (bean != null && bean.data != null) {
                    userID = bean.data.id;
                    email = bean.data.email;
                    token = bean.data.token;
                    type = bean.data.type;
                    // Setting passwordMode routes the next confirm tap to password validation in
                    // onViewClicked.
                    passwordMode = true;
                    originalPassword = bean.data.password;
                    switch (settingType) {
                        case 0:
                            tv_title.setText("设置密码");
                            break;
                        case 1:
                            tv_title.setText("重置密码");
                            break;
                    }
                    tv_get.setVisibility(View.GONE);
                    phoneCode.setVisibility(View.GONE);
                    tv_sub_title.setVisibility(View.GONE);
                    ll_phone.setVisibility(View.GONE);
                    ll_input_pwd.setVisibility(View.VISIBLE);
                    // The button starts disabled and is enabled by updateSureButton once the
                    // password is long enough.
                    bt_sure.setEnabled(false);
                    bt_sure.setVisibility(View.VISIBLE);
                    bt_sure.setText("完成");

                    MeetingUtils.showKeyboard(et_pwd);
                }
            }

            @Override
            public void onError(int code, String msg, JSONObject errorJson) {
                ToastUtils.show(msg);
            }
        });
    }

    @BindView(R.id.et_pwd_confirm)  EditText etPwdConfirm;
    @BindView(R.id.iv_see_password) CheckBox ivSeePassword;
    @BindView(R.id.iv_see_password_confirm) CheckBox ivSeePasswordConfirm;

    private void updateSureButton() {
        String password = et_pwd.getText().toString();
        // At least six characters are needed: "abc12" keeps the button disabled, while "abc123"
        // enables it. isValidPassword checks the password again on tap.
        if (TextUtils.isEmpty(password) || password.length() <= 5) {
            bt_sure.setEnabled(false);
        } else {
            bt_sure.setEnabled(true);
        }
    }
}
