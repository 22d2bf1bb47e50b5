/*
 * Runs the phone-number login screen: the user enters a phone number, requests an SMS code, and
 * submits both to the login API. Startup in initData registers with EventBus, starts the
 * storage-permission check (update check when held, otherwise a request whose grant leads to a
 * battery-optimization prompt), resolves the local IP on a background thread, and shows the
 * protocol dialog or the ad image. Getting a code is a two-call chain, first a server nonce and
 * timestamp, then the code send; success starts a countdown driven by MessageHandler messages with
 * what 1001. A successful login posts LoginEvent, saves the phone and opens HomeActivity.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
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
import butterknife.OnClick;

import com.drarano.cloudmeeting.App;
import com.drarano.cloudmeeting.BaseActivity;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.bean.event.LoginEvent;
import com.drarano.cloudmeeting.meeting.bean.net.CommonBean;
import com.drarano.cloudmeeting.meeting.bean.net.ServerTimeBean;
import com.drarano.cloudmeeting.meeting.bean.net.User;
import com.drarano.cloudmeeting.meeting.bean.net.UserInfoBean;
import com.drarano.cloudmeeting.meeting.db.ContactDb;
import com.drarano.cloudmeeting.meeting.net.RequestConstants;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;
import com.drarano.cloudmeeting.meeting.net.ApiCallback;
import com.drarano.cloudmeeting.meeting.util.MessageHandler;
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;
import com.drarano.cloudmeeting.meeting.util.AppUpdateChecker;
import com.drarano.cloudmeeting.meeting.util.MeetingJoinManager;
import com.drarano.cloudmeeting.meeting.util.listener.ClickCallback;
import com.drarano.cloudmeeting.meeting.util.SpUtils;
import com.drarano.cloudmeeting.meeting.util.runtimepermission.PermissionCallback;
import com.drarano.cloudmeeting.meeting.util.runtimepermission.PermissionManager;
import com.drarano.cloudmeeting.meeting.util.ToastUtils;
import com.drarano.cloudmeeting.meeting.view.dialog.AdsDialog;
import com.drarano.cloudmeeting.meeting.view.dialog.ProtocolDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Implements MessageHandler.HandlerCallback so the handler field below delivers the countdown
 * ticks to handleMessage on this activity.
 */
public class LoginPhoneActivity extends BaseActivity implements MessageHandler.HandlerCallback {

    @BindView(R.id.btnLogin)
    Button btnLogin;

    @BindView(R.id.tv_get_code)
    TextView tvGetCode;

    @BindView(R.id.ll_hint)
    LinearLayout llHint;

    @BindView(R.id.et_code)
    EditText etCode;

    @BindView(R.id.tv_business_login)
    TextView tvBusinessLogin;

    @BindView(R.id.tv_account_login)
    TextView tvAccountLogin;

    @BindView(R.id.et_phone)
    EditText etPhone;

    @BindView(R.id.tv_register_protocol)
    TextView tvRegisterProtocol;

    /**
     * Attached to both input fields, so editing either one re-evaluates the login button from the
     * current contents of both.
     */
    TextWatcher loginTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String phone = etPhone.getText().toString();
            String code = etCode.getText().toString();
            // The button is enabled only when both fields are non-empty and
            // MeetingUtils.isValidPhone accepts the phone; for example a valid phone with an empty
            // code keeps it disabled.
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code) || !MeetingUtils.isValidPhone(phone)) {
                btnLogin.setEnabled(false);
            } else {
                btnLogin.setEnabled(true);
            }
        }
    };

    /**
     * Snapshots of the inputs taken in onViewClicked; login and requestVerifyCode read these
     * fields rather than the EditTexts, so they must be assigned before those calls.
     */
    public String phone = "";
    public String code = "";

    /**
     * Overwritten by the background thread started in initData; login falls back to
     * MeetingUtils.getDefaultIp only when the value is empty, which this initial value is not.
     */
    private String ip = "0.0.0.0";

    /**
     * Created on the first call to showAdsIfNeeded and reused on later calls.
     */
    private AdsDialog adsDialog;

    @Override
    protected void initViews2() {
        etPhone.addTextChangedListener(loginTextWatcher);
        etCode.addTextChangedListener(loginTextWatcher);
        // Makes the clickable part of the protocol text pass the agreement title and
        // RequestConstants.regAgreementUrl to MeetingJoinManager.openWeb.
        MeetingUtils.setClickableSpan(tvRegisterProtocol, this, getString(R.string.register_login_protocol), getString(R.string.clcikable_register_text), new ClickCallback() {
            @Override
            public void onClick(View widget) {
                MeetingJoinManager.openWeb(LoginPhoneActivity.this, "青禾云会议注册协议", RequestConstants.regAgreementUrl);
            }
        });
    }

    /**
     * 请求权限
     */
    public static final String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private void requestPermission() {
        // On grant only the battery-optimization prompt runs here; a denial does nothing in this
        // callback.
        PermissionManager.getInstance().requestPermissions(this, storagePermissions, new PermissionCallback() {
            @Override
            public void onGranted() {
                checkBatteryOptimization(LoginPhoneActivity.this);
            }

            @Override
            public void onDenied(String deniedPermission) {
            }
        });
    }

    private void checkBatteryOptimization(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // PowerManager.isIgnoringBatteryOptimizations only available in API 23+
            try {
                PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE); // Get PowerManager service
                // When the package is not exempt, a toast explains why and the system screen
                // asking to ignore battery optimization is opened for this package.
                if (!powerManager.isIgnoringBatteryOptimizations(activity.getPackageName())) { // Check if app is ignoring battery optimizations
                    ToastUtils.showToast("为保障会议正常进行，请忽略电池优化。");
                    Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS); // Create intent for battery optimization settings
                    intent.setData(Uri.parse("package:" + activity.getPackageName())); // Set package data
                    startActivity(intent); // Start activity

                }
            } catch (Exception e) { // Catch general exceptions

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is inspected, matching the single storage permission in
        // storagePermissions; granted runs checkUpdate(false), denied shows a toast.
        if (grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                new AppUpdateChecker(LoginPhoneActivity.this).checkUpdate(false);
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                ToastUtils.showToast("为正常使用，请允许相关权限");
            }
        }
    }

    /**
     * Finishes this screen whenever a LoginEvent arrives, including the one this activity posts
     * itself after a successful login.
     */
    @Subscribe
    public void onEventMainThread(LoginEvent event) {
        if (event != null) {
            finish();
        }
    }

    /**
     * 展示广告图
     */
    private void showAdsIfNeeded() {
        // Ads show only when the stored flag is true and a URL is stored; dismissing the dialog
        // writes the flag false, so later calls show nothing while it stays false.
        boolean needShowAds = SpUtils.getBoolean(this, "sp_need_show_ads", false);
        String adsUrl = SpUtils.getString(this, "sp_ads_url", "");
        if (needShowAds) {
            try {
                // 展示广告图
                if (!TextUtils.isEmpty(adsUrl)) {
                    if (adsDialog == null) {
                        adsDialog = new AdsDialog(LoginPhoneActivity.this, adsUrl);
                        adsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                SpUtils.putBoolean(LoginPhoneActivity.this, "sp_need_show_ads", false);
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
     * 检测是否同意协议
     */
    private void checkProtocol() {
        // The flag defaults to true and is stored as false once the user confirms, so the protocol
        // dialog appears while it is true, including the first launch, and afterwards this goes
        // straight to the ad check.
        boolean isAgree = SpUtils.getBoolean(this, "agree_protocol", true);
        if (!isAgree) {
            showAdsIfNeeded();
            return;
        }

        // Cancelling only calls App.rejectProtocol and leaves the flag true, so the dialog is
        // shown again the next time initData runs.
        ProtocolDialog protocolDialog = new ProtocolDialog(this, new ProtocolDialog.ProtocolDialogListener() {
            @Override
            public void onConfirm() {
                // 同意协议，进行后续处理
                App.getInstance().agreeProtocol();
                SpUtils.putBoolean(LoginPhoneActivity.this, "agree_protocol", false);

                showAdsIfNeeded();
            }

            @Override
            public void onCancel() {
                // 不同意协议
                App.getInstance().rejectProtocol();
            }
        });

        protocolDialog.show();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_phone_login;
    }

    @Override
    protected void initData() {
        // Guarded because EventBus rejects registering the same subscriber twice; onDestroy
        // unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // With storage permission already held the update check runs at once; otherwise the
        // request flow runs first.
        if (PermissionManager.getInstance().hasPermissions(this, storagePermissions)) {
            new AppUpdateChecker(LoginPhoneActivity.this).checkUpdate(false);
        } else {
            requestPermission();
        }

        // Resolving the local IP is kept off the main thread; a login submitted before it finishes
        // sends the initial value of ip.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ip = MeetingUtils.getLocalIp(LoginPhoneActivity.this);
            }
        }).start();

        checkProtocol();
    }

    /**
     * 进行登录操作
     */
    private void login() {
        // Sends action "login" with an empty third argument and the SMS code; the IP argument is
        // the resolved local IP, or the default IP when that is empty.
        MeetingApi.getInstance().validateLogin("login", phone, "", code, TextUtils.isEmpty(ip) ? MeetingUtils.getDefaultIp(this) : ip, new ApiCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean r) {
                // A response without data is ignored without a message; with data, LoginEvent is
                // posted before HomeActivity starts, and the phone is passed as both arguments of
                // saveAccountPhone.
                if (r != null && r.data != null) {
                    User data = r.data;
                    //发送登录成功的通知
                    EventBus.getDefault().post(new LoginEvent());
                    // 将用户手机号保存到数据库
                    ContactDb.saveAccountPhone(phone, phone);

                    Intent intent = new Intent(LoginPhoneActivity.this, HomeActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onError(int error, String msg, JSONObject json) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showToast(msg);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        // 页面销毁，移除handler未处理的消息，例如倒计时任务
        handler.removeCallbacksAndMessages(null);
    }

    @OnClick({R.id.tv_register, R.id.btnLogin, R.id.tv_get_code,
            R.id.tv_business_login, R.id.tv_account_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_register:
                // 进入用户注册流程
                startActivity(new Intent(this, RegisterUserActivity.class));
                break;
            case R.id.btnLogin:
                // Both login and get-code clicks read the fields at click time and proceed only
                // when MeetingUtils.checkPhoneNumber passes; when isFastClick returns true the
                // click is dropped.
                if (MeetingUtils.isFastClick()) return;

                phone = etPhone.getText().toString();
                code = etCode.getText().toString();
                if (MeetingUtils.checkPhoneNumber(phone)) {
                    login();
                }
                break;
            case R.id.tv_get_code:
                if (MeetingUtils.isFastClick()) return;
                phone = etPhone.getText().toString();
                if (MeetingUtils.checkPhoneNumber(phone)) {
                    requestVerifyCode();
                }

                break;
            // Both alternate logins open LoginAccountActivity, told apart by the
            // LoginAccountActivity_Type extra: 1 here, 0 for account login.
            case R.id.tv_business_login:
                Intent intent1 = new Intent(this, LoginAccountActivity.class);
                intent1.putExtra("LoginAccountActivity_Type", 1);
                startActivity(intent1);

                break;
            case R.id.tv_account_login:
                Intent intent = new Intent(this, LoginAccountActivity.class);
                intent.putExtra("LoginAccountActivity_Type", 0);
                startActivity(intent);

                break;

        }
    }

    // 消息处理类
    private MessageHandler handler = new MessageHandler(this);

    // 倒计时变量
    private int countdownSeconds = 59; // 验证码倒计时时间

    @Override
    public void handleMessage(Message msg) {
        // Each 1001 message lowers the remaining seconds by one before redrawing, so every tick
        // shows one less than the previous value.
        switch (msg.what) {
            case 1001: // 更新倒计时消息
                countdownSeconds--;
                updateCountdown();
                break;
        }
    }

    /**
     * 更新倒计时
     */
    private void updateCountdown() {
        // Trace from startCountdown: 59 is shown at once and a tick is queued; ticks then show 58,
        // 57 and so on down to 0, and the tick that makes it -1 resets the button, about 60
        // seconds after the code was sent. Each shown value queues exactly one next tick.
        if (countdownSeconds >= 0) {
            // 更新验证码按钮文本
            tvGetCode.setText(String.format(getResources().getString(R.string.countdown_seconds), countdownSeconds));
            // 每秒发送一次消息更新倒计时
            handler.sendEmptyMessageDelayed(1001, 1000);
        } else {
            // 倒计时结束，重置按钮状态
            tvGetCode.setText("获取验证码");
            tvGetCode.setEnabled(true);
            tvGetCode.setTextColor(getResources().getColor(R.color.btn_blue));

            // 清除倒计时消息，避免重复发送
            handler.removeMessages(1001);
        }
    }

    /**
     * 请求验证码
     */
    private void requestVerifyCode() {
        // Fetches a nonce and timestamp for the phone first; the code is requested only when both
        // come back non-empty, otherwise a failure toast is shown.
        MeetingApi.getInstance().getServerTime(phone, new ApiCallback<ServerTimeBean>() {
            @Override
            public void onSuccess(ServerTimeBean r) {
                if (r != null && r.data != null) {
                    if (!TextUtils.isEmpty(r.data.nounce) && !TextUtils.isEmpty(r.data.timestamp)) {
                        sendVerifyCode(phone, r.data.nounce, r.data.timestamp);
                        return;
                    }
                }
                ToastUtils.showToast("获取验证码失败");
            }

            @Override
            public void onError(int error, String msg, JSONObject json) {
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode(String phone, String nound, String timestamp) {
        // The timestamp is passed before the nonce here, while this method receives the nonce
        // first; only success starts the countdown, so a failed send leaves the button enabled for
        // another try.
        MeetingApi.getInstance().sendLoginCode(phone, "", timestamp, nound, new ApiCallback<CommonBean>() {
            @Override
            public void onSuccess(CommonBean r) {
                startCountdown();
            }

            @Override
            public void onError(int error, String msg, JSONObject json) {
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * 开始倒计时
     */
    private void startCountdown() {
        // 禁用验证码按钮，并设置灰色样式
        tvGetCode.setEnabled(false);
        // Disabling the button first stops it from triggering another request while the countdown
        // runs.
        tvGetCode.setTextColor(getResources().getColor(R.color.black_999));
        // 初始化倒计时时间
        countdownSeconds = 59;
        // 立即更新倒计时
        updateCountdown();

        ToastUtils.showToast("验证码已发送，请注意查收");
    }
}
