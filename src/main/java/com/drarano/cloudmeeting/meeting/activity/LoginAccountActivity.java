/*
 * Drives an account-and-password sign-in screen that runs in one of two modes, chosen by the int
 * extra "LoginAccountActivity_Type". Mode 0 loads saved personal login records and mode 1 loads
 * saved business users; the mode also sets the title, the hint, which links show and which records
 * popup is offered. A text watcher enables the login button only while both fields hold text. A
 * tap on it sends the trimmed credentials to universalLogin, and a reply of type "1" must first
 * pass getMeetingRoomList before routeAfterLogin opens either home or phone certification. Any
 * LoginEvent posted on EventBus closes the screen.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarano.cloudmeeting.BaseActivity;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.bean.db.LoginBusinessUser;
import com.drarano.cloudmeeting.meeting.bean.db.LoginUserItem;
import com.drarano.cloudmeeting.meeting.bean.event.LoginEvent;
import com.drarano.cloudmeeting.meeting.bean.net.MeetingAccountInfoBean;
import com.drarano.cloudmeeting.meeting.bean.net.UserInfoBean;
import com.drarano.cloudmeeting.meeting.db.BusinessUserDao;
import com.drarano.cloudmeeting.meeting.db.ContactDb;
import com.drarano.cloudmeeting.meeting.db.LoginRecordDbUtils;
import com.drarano.cloudmeeting.meeting.net.ApiCallback;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;
import com.drarano.cloudmeeting.meeting.util.ListUtils;
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;
import com.drarano.cloudmeeting.meeting.util.ToastUtils;
import com.drarano.cloudmeeting.meeting.view.PopupLoginBusinessRecords;
import com.drarano.cloudmeeting.meeting.view.PopupLoginRecords;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

public class LoginAccountActivity extends BaseActivity {

    /**
     * Login mode read in initData: 0 is personal and 1 is business. Any other value skips both
     * setup branches, so neither record list is loaded.
     */
    public int loginType = 0;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.tv_records)
    TextView tvRecords;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.iv_see_password)
    CheckBox ivSeePassword;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.tv_new_user)
    TextView tvNewUser;
    @BindView(R.id.tv_find_pwd)
    TextView tvFindPwd;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_records_up)
    ImageView ivRecordsUp;

    /**
     * Saved personal records, loaded only in mode 0 and reread after a record is deleted; null in
     * mode 1.
     */
    private List<LoginUserItem> loginUserItems;
    private PopupLoginRecords recordsPopup;

    /**
     * Created on the first records tap in mode 1 and reused after that.
     */
    private PopupLoginBusinessRecords businessRecordsPopup;
    private List<LoginBusinessUser> businessUsers;
    /**
     * Trimmed account from the last login tap. routeAfterLogin reads it after the network replies,
     * so it must be set before requestLogin runs.
     */
    private String mUserName;
    private String mPassword;

    /**
     * One watcher serves both fields, so a change in either rechecks both. It checks untrimmed
     * text, so a space-only entry enables the button; the trimmed check in onViewClicked then
     * rejects it with a toast.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        public void afterTextChanged(Editable s) {
            String account = etAccount.getText().toString();
            String pwd = etPwd.getText().toString();
            if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(pwd)) {
                btnLogin.setEnabled(true);
            } else {
                btnLogin.setEnabled(false);
            }

        }
    };

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_account_login;
    }

    /**
     * Wires both fields to the shared watcher. The button keeps the state set by the layout until
     * the first text change.
     */
    @Override
    protected void initViews2() {
        etAccount.addTextChangedListener(mTextWatcher);
        etPwd.addTextChangedListener(mTextWatcher);

        ivSeePassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows plain text and unchecked masks it. Swapping the transformation
                // moves the cursor, so the next line puts it back at the end.
                etPwd.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                etPwd.setSelection(etPwd.getText().length());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in initData, so LoginEvent posts stop reaching this screen
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(LoginEvent loginEvent) {
        if (loginEvent != null) {
            finish();
        }
    }

    @Override
    protected void initData() {
        // The guard keeps a repeated initData from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Intent intent = getIntent();
        if (intent != null) {
            loginType = intent.getIntExtra("LoginAccountActivity_Type", 0);
        }

        switch (loginType) {
            case 0:
                loginUserItems = LoginRecordDbUtils.getItems();
                tvTitle.setText("账号密码登录");
                etAccount.setHint("请输入手机号/邮箱");

                tvNewUser.setVisibility(View.VISIBLE);
                tvFindPwd.setVisibility(View.VISIBLE);
                // The records label shows only when at least one saved record exists.
                tvRecords.setVisibility(ListUtils.isEmpty(loginUserItems) ? View.GONE : View.VISIBLE);
                break;
            case 1:
                businessUsers = BusinessUserDao.getItems();
                tvTitle.setText("企业账号登录");
                etAccount.setHint("请输入企业账号");
                tvFindPwd.setVisibility(View.GONE);
                tvNewUser.setVisibility(View.GONE);
                tvRecords.setVisibility(ListUtils.isEmpty(businessUsers) ? View.GONE : View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.tv_back, R.id.btnLogin, R.id.tv_records, R.id.iv_records_up, R.id.tv_find_pwd, R.id.tv_new_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;

            case R.id.btnLogin:
                // Both values are trimmed. For example, account " a " with password " " becomes
                // "a" and "", which shows the toast instead of logging in.
                mUserName = etAccount.getText().toString().trim();
                mPassword = etPwd.getText().toString().trim();
                if (!TextUtils.isEmpty(mUserName) && !TextUtils.isEmpty(mPassword)) {
                    requestLogin(mUserName, mPassword);
                } else {
                    ToastUtils.showShortToast("请输入账号和密码");
                }
                break;
            // Opens the popup for the current mode and swaps the label for the up arrow. With no
            // records, the tap does nothing.
            case R.id.tv_records:
                switch (loginType) {
                    case 0:
                        if (!ListUtils.isEmpty(loginUserItems)) {
                            showPersonalRecords();
                            setRecordsViewVisible(true);
                        }
                        break;
                    case 1:
                        if (!ListUtils.isEmpty(businessUsers)) {
                            showBusinessRecords();
                            setRecordsViewVisible(true);
                        }
                        break;
                    default:
                        break;
                }
                break;
            // Closes whichever popup is showing and restores the down label.
            case R.id.iv_records_up:
                dismissRecordPopups();
                setRecordsViewVisible(false);
                break;


            case R.id.tv_find_pwd:
                // Clears the password before opening the reset screen with type 1.
                etPwd.setText("");
                Intent intent = new Intent(this, SettingPwdActivity.class);
                intent.putExtra("SETTINGPWDACTIVITY_TYPE", 1);
                startActivity(intent);
                break;

            case R.id.tv_new_user:
                startActivity(new Intent(this, RegisterUserActivity.class));
                break;
        }
    }

    /**
     * A success reply with null body or null data counts as a failure, and errors show only the
     * server message as a toast. Accounts whose data.type is "1" go through verifyAccountInfo
     * first; all others go straight to routeAfterLogin.
     */
    private void requestLogin(String account, String pwd) {
        int loginType = this.loginType;
        MeetingApi.getInstance().universalLogin(account, pwd, new ApiCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean userInfo) {
                if (userInfo != null && userInfo.data != null) {
                    if ("1".equals(userInfo.data.type)) {
                        verifyAccountInfo(userInfo);
                    } else {
                        routeAfterLogin(userInfo);
                    }
                } else {
                    ToastUtils.showShortToast("登录失败，请重试");
                }
            }

            @Override
            public void onError(int code, String message, JSONObject jsonObject) {
                ToastUtils.showShortToast(message);
            }
        });
    }

    /**
     * Lets a type "1" account through only when getMeetingRoomList returns at least one entry. A
     * null or empty list shows an account-error toast and leaves the user on this screen.
     */
    private void verifyAccountInfo(UserInfoBean userInfo) {
        MeetingApi.getInstance().getMeetingRoomList(new ApiCallback<MeetingAccountInfoBean>() {
            @Override
            public void onSuccess(MeetingAccountInfoBean meetingAccountInfoBean) {
                if (meetingAccountInfoBean.data != null && meetingAccountInfoBean.data.size() > 0) {
                    routeAfterLogin(userInfo);
                } else {
                    ToastUtils.showShortToast("账号异常，请重试");
                }
            }

            @Override
            public void onError(int code, String message, JSONObject jsonObject) {
                ToastUtils.showShortToast(message);
            }
        });
    }

    /**
     * Called only after data was checked to be non-null. An is_mobile that is null, empty or "0"
     * counts as unbound; any other value counts as bound.
     */
    private void routeAfterLogin(UserInfoBean userInfo) {
        // Without a bound mobile, the user must certify a phone unless one is already stored for the account
        if (TextUtils.isEmpty(userInfo.data.is_mobile) || "0".equals(userInfo.data.is_mobile)) {
            String bindPhone = MeetingUtils.getPhoneNumberByAccount(mUserName);
            if (!TextUtils.isEmpty(bindPhone)) {
                openHome();
                // Finishing after opening home keeps back navigation from returning to login.
                finish();
            } else {
                // This branch does not finish, so the screen stays in the stack until a LoginEvent
                // or a back tap closes it.
                openPhoneCertification();
            }
        } else {
            // For a bound account, mUserName is saved in both argument positions before going
            // home.
            ContactDb.saveAccountPhone(mUserName, mUserName);
            openHome();
            finish();
        }
    }

    private void openPhoneCertification() {
        // Passes int extras: type 0 and finish action 1.
        Intent intent = new Intent(this, PhoneCertificationActivity.class);
        intent.putExtra("PhoneCertificationActivity_Type", 0);
        intent.putExtra("Phone_Cert_Finish_Action", 1);
        startActivity(intent);
    }

    private void openHome() {
        startActivity(new Intent(this, HomeActivity.class));
    }

    private void showPersonalRecords() {
        // Built on the first tap and then reused, always anchored under the account field.
        if (recordsPopup == null) {
            recordsPopup = new PopupLoginRecords(this, loginUserItems, new PopupLoginRecords.OnLoginRecordActionListener() {
                @Override
                public void onRecordClick(LoginUserItem item) {
                    // A record fills the fields only when it has both an email and a password.
                    // Setting the text fires the watcher, which enables the login button.
                    if (item != null && !TextUtils.isEmpty(item.email) && !TextUtils.isEmpty(item.password)) {
                        etAccount.setText(item.email);
                        etAccount.setSelection(item.email.length());
                        etPwd.setText(item.password);
                    }
                }

                @Override
                public void onRecordDelete(LoginUserItem item) {
                    // Rereads the saved records after a deletion. Once none remain, it hides the
                    // label and arrow and closes the popup.
                    loginUserItems = LoginRecordDbUtils.getItems();
                    if (ListUtils.isEmpty(loginUserItems)) {
                        tvRecords.setVisibility(View.GONE);
                        ivRecordsUp.setVisibility(View.GONE);
                        recordsPopup.dismiss();
                    }
                }
            });
            // However the popup closes, the label returns to its down state.
            recordsPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setRecordsViewVisible(false);
                }
            });
        }
        recordsPopup.showPopupWindow(etAccount);
    }

    private void dismissRecordPopups() {
        // Each popup is checked for null, since either may never have been created.
        if (recordsPopup != null && recordsPopup.isShowing()) {
            recordsPopup.dismiss();
        }
        if (businessRecordsPopup != null && businessRecordsPopup.isShowing()) {
            businessRecordsPopup.dismiss();
        }
    }

    /**
     * Same flow as showPersonalRecords for mode 1, backed by BusinessUserDao and the business
     * popup.
     */
    private void showBusinessRecords() {
        if (businessRecordsPopup == null) {
            businessRecordsPopup = new PopupLoginBusinessRecords(this, businessUsers, new PopupLoginBusinessRecords.OnBusinessRecordActionListener() {
                @Override
                public void onRecordClick(LoginBusinessUser item) {
                    if (item != null && !TextUtils.isEmpty(item.email) && !TextUtils.isEmpty(item.password)) {
                        etAccount.setText(item.email);
                        etAccount.setSelection(item.email.length());
                        etPwd.setText(item.password);
                    }
                }

                @Override
                public void onRecordDelete(LoginBusinessUser item) {
                    businessUsers = BusinessUserDao.getItems();
                    if (ListUtils.isEmpty(businessUsers)) {
                        tvRecords.setVisibility(View.GONE);
                        ivRecordsUp.setVisibility(View.GONE);
                        businessRecordsPopup.dismiss();
                    }
                }
            });
            businessRecordsPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setRecordsViewVisible(false);
                }
            });
        }
        businessRecordsPopup.showPopupWindow(etAccount);
    }

    /**
     * isUpEnable true shows the up arrow and hides the label, for an open popup; false does the
     * reverse. If the current mode's list is empty, both are hidden whatever the argument. Mode 1
     * checks businessUsers and every other mode checks loginUserItems.
     */
    private void setRecordsViewVisible(boolean isUpEnable) {
        if (loginType == 1) {
            if (ListUtils.isEmpty(businessUsers)) {
                tvRecords.setVisibility(View.GONE);
                ivRecordsUp.setVisibility(View.GONE);
            } else {
                tvRecords.setVisibility(isUpEnable ? View.GONE : View.VISIBLE);
                ivRecordsUp.setVisibility(isUpEnable ? View.VISIBLE : View.GONE);
            }
        } else {
            if (ListUtils.isEmpty(loginUserItems)) {
                tvRecords.setVisibility(View.GONE);
                ivRecordsUp.setVisibility(View.GONE);
            } else {
                tvRecords.setVisibility(isUpEnable ? View.GONE : View.VISIBLE);
                ivRecordsUp.setVisibility(isUpEnable ? View.VISIBLE : View.GONE);
            }
        }
    }

}
