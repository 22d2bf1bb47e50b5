/*
 * Drives the account-and-password login screen. initData first moves records from two older local
 * tables into the combined login-record table, then loads that table to decide whether the records
 * entry is shown. A shared text watcher enables the login button only while both fields have text.
 * A popup lets the user pick or delete a saved record, and the login button sends the trimmed
 * credentials to universalLogin. On success, accounts of type "1" must first return a non-empty
 * meeting-room list; every successful path then chooses between phone certification and the home
 * screen, using the server's is_mobile flag and any phone stored for mUserName.
 */
package com.drarano.cloudmeeting.meeting.fragment;

import android.content.Intent;
import android.os.Bundle;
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

import com.drarano.cloudmeeting.BaseFragment;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.activity.HomeActivity;
import com.drarano.cloudmeeting.meeting.activity.PhoneCertificationActivity;
import com.drarano.cloudmeeting.meeting.activity.SettingPwdActivity;
import com.drarano.cloudmeeting.meeting.bean.db.LoginBusinessUser;
import com.drarano.cloudmeeting.meeting.bean.db.LoginUserInAllType;
import com.drarano.cloudmeeting.meeting.bean.db.LoginUserItem;
import com.drarano.cloudmeeting.meeting.bean.net.MeetingAccountInfoBean;
import com.drarano.cloudmeeting.meeting.bean.net.UserInfoBean;
import com.drarano.cloudmeeting.meeting.db.BusinessUserDao;
import com.drarano.cloudmeeting.meeting.db.ContactDb;
import com.drarano.cloudmeeting.meeting.db.LoginAllTypeDbUtils;
import com.drarano.cloudmeeting.meeting.db.LoginRecordDbUtils;
import com.drarano.cloudmeeting.meeting.net.ApiCallback;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;
import com.drarano.cloudmeeting.meeting.util.ListUtils;
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;
import com.drarano.cloudmeeting.meeting.util.ToastUtils;
import com.drarano.cloudmeeting.meeting.view.PopupLoginAllTypeRecords;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

public class LoginByAccountFragment extends BaseFragment {
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.tv_records)
    TextView tvRecords;
    @BindView(R.id.iv_records_up)
    ImageView ivRecordsUp;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_see_password)
    CheckBox ivSeePassword;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.tv_find_pwd)
    TextView tvFindPwd;

    /**
     * Set only by the login click; onLoginSuccess reads it later for the phone lookup and save, so
     * it holds the name that was sent.
     */
    private String mUserName; // 用户名
    private String mPassword;

    private PopupLoginAllTypeRecords recordsPopup;
    /**
     * Always reassigned from the database, on load and after a popup delete, rather than edited in
     * place.
     */
    public List<LoginUserInAllType> recordList = new ArrayList<>();
    
    /**
     * Shared by both EditTexts, so an edit in either field recomputes the button state from both
     * current texts.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String userName = etAccount.getText().toString();
            String password = etPassword.getText().toString();
            // Unlike the login click, this check does not trim: a password of "  " enables the
            // button, but the click trims it to "" and shows the prompt toast instead of logging
            // in.
            boolean isEnable = !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password);
            btnLogin.setEnabled(isEnable);
        }
    };

    public static LoginByAccountFragment newInstance() {

        Bundle args = new Bundle();

        LoginByAccountFragment fragment = new LoginByAccountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        // Migration runs before the query so that just-moved legacy records are counted when
        // deciding whether tv_records is visible.
        migrateLegacyRecords();

        // 查询本地记录
        recordList = LoginAllTypeDbUtils.getItems();
        tvRecords.setVisibility(ListUtils.isEmpty(recordList) ? View.GONE : View.VISIBLE);

    }

    /**
     * Copies each non-null legacy login record and business user into the combined table, then
     * empties both legacy tables. A null list or a null entry is skipped. Because the sources are
     * cleared, a later call copies only rows that were added since.
     */
    private void migrateLegacyRecords() {
        List<LoginUserItem> legacyRecords = LoginRecordDbUtils.getItems();
        List<LoginBusinessUser> legacyBusinessUsers = BusinessUserDao.getItems();

        if (legacyRecords != null) {
            for (LoginUserItem item : legacyRecords) {
                if (item == null) {
                    continue;
                }
                LoginAllTypeDbUtils.saveItem(new LoginUserInAllType(item));
            }
        }

        if (legacyBusinessUsers != null) {
            for (LoginBusinessUser item : legacyBusinessUsers) {
                if (item == null) {
                    continue;
                }
                LoginAllTypeDbUtils.saveItem(new LoginUserInAllType(item));
            }
        }

        // Both clears run even when both lists were null or empty.
        LoginRecordDbUtils.clearAll();
        BusinessUserDao.clearAll();
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_by_account;
    }

    @Override
    protected void initViews() {
        etAccount.addTextChangedListener(mTextWatcher);
        etPassword.addTextChangedListener(mTextWatcher);
        // Checked shows the password as plain text and unchecked masks it; the caret is then put
        // back at the end of the text.
        ivSeePassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                etPassword.setSelection(etPassword.getText().length());
            }
        });
    }
    
    /**
     * One handler for four ids, branching on the view id.
     */
    @OnClick({R.id.btnLogin, R.id.tv_records, R.id.tv_find_pwd, R.id.iv_records_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_records:
                // With no saved records the tap does nothing, and the toggles stay as they are.
                if (!ListUtils.isEmpty(recordList)) {
                    showRecordsPopup();
                    updateRecordsVisibility(true);
                }
                break;

            case R.id.iv_records_up:
                dismissRecordsPopup();
                updateRecordsVisibility(false);
                break;
            case R.id.tv_find_pwd: {
                // The password field is cleared before opening the reset screen, which receives
                // type 1.
                etPassword.setText("");
                Intent intent = new Intent(getActivity(), SettingPwdActivity.class);
                intent.putExtra("SETTINGPWDACTIVITY_TYPE", 1);
                startActivity(intent);
            }

            break;
            case R.id.btnLogin:
                mUserName = etAccount.getText().toString().trim();
                mPassword = etPassword.getText().toString().trim();
                // Both values are already trimmed, so input made only of whitespace counts as
                // empty here.
                if (!TextUtils.isEmpty(mUserName) && !TextUtils.isEmpty(mPassword)) {
                    login(mUserName, mPassword);
                } else {
                    ToastUtils.showShortToast("输入账号和密码");

                }
                break;

            default:
                break;
        }
    }

    /**
     * The popup is built once, on first use, and reused afterwards; each call shows it anchored to
     * etAccount.
     */
    private void showRecordsPopup() {
        if (recordsPopup == null) {
            recordsPopup = new PopupLoginAllTypeRecords(getActivity(), recordList, new PopupLoginAllTypeRecords.OnRecordActionListener() {
                @Override
                public void onRecordClick(LoginUserInAllType item) {
                    // A record missing its email or password is ignored, so neither field is
                    // changed.
                    if (item == null || TextUtils.isEmpty(item.email) || TextUtils.isEmpty(item.password)) {
                        return;
                    }
                    etAccount.setText(item.email);
                    // Moves the cursor to the end of the filled-in account.
                    etAccount.setSelection(item.email.length());
                    etPassword.setText(item.password);
                }

                @Override
                public void onRecordDelete(LoginUserInAllType item) {
                    // Reloads from the database instead of editing the list. Only when nothing
                    // remains are both toggles hidden and the popup closed.
                    recordList = LoginAllTypeDbUtils.getItems();
                    if (ListUtils.isEmpty(recordList)) {
                        tvRecords.setVisibility(View.GONE);
                        ivRecordsUp.setVisibility(View.GONE);
                        recordsPopup.dismiss();
                    }
                }
            });
            // Any dismissal, including one from a tap outside the popup, resets the toggles to the
            // collapsed state.
            recordsPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    updateRecordsVisibility(false);
                }
            });
        }
        recordsPopup.showPopupWindow(etAccount);
    }

    private void dismissRecordsPopup() {
        if (recordsPopup != null && recordsPopup.isShowing()) {
            recordsPopup.dismiss();
        }
    }

    /**
     * With records, expanded=true hides tv_records and shows the up arrow, and false does the
     * reverse; with no records both are hidden whatever expanded is.
     */
    private void updateRecordsVisibility(boolean expanded) {
        if (ListUtils.isEmpty(recordList)) {
            tvRecords.setVisibility(View.GONE);
            ivRecordsUp.setVisibility(View.GONE);
        } else {
            tvRecords.setVisibility(expanded ? View.GONE : View.VISIBLE);
            ivRecordsUp.setVisibility(expanded ? View.VISIBLE : View.GONE);
        }
    }

    private void login(String userName, String password) {

        MeetingApi.getInstance().universalLogin(userName, password, new ApiCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean user) {
                // Only a non-null response with data continues. A data.type of "1" adds the
                // meeting-room check; any other type, including null, goes straight to
                // onLoginSuccess.
                if (user != null && user.data != null) {

                    if ("1".equals(user.data.type)){

                        checkAccountInfo(user);
                    }else {
                        onLoginSuccess(user);
                    }

                } else {
                    ToastUtils.showShortToast("登录失败，请重试");
                }
            }

            @Override
            public void onError(int errCode, String errMsg, JSONObject jsonObject) {

                // The server's errMsg is shown as it is, and the screen stays open.
                ToastUtils.showShortToast(errMsg);
            }
        });
    }


    /**
     * 校验云会议账号信息
     *
     * @param user
     */
    private void checkAccountInfo(UserInfoBean user) {
        // A type "1" login counts as successful only if the room list has at least one entry. An
        // empty or missing list shows an error toast and leaves the user on this screen.
        MeetingApi.getInstance().getMeetingRoomList(new ApiCallback<MeetingAccountInfoBean>() {
            @Override
            public void onSuccess(MeetingAccountInfoBean data) {
                if (data.data == null || data.data.size() <= 0) {
                    ToastUtils.showShortToast("账号异常，请重试");
                    return;
                }

                onLoginSuccess(user);
            }

            @Override
            public void onError(int errCode, String errMsg, JSONObject jsonObject) {
                ToastUtils.showShortToast(errMsg);
            }
        });
    }

    /**
     * Example: is_mobile "0" with a phone stored for mUserName goes to the home screen, and with
     * none it opens phone certification; is_mobile "1" saves the phone and goes home. The activity
     * is finished only on the home paths, so certification opens on top of this screen.
     */
    private void onLoginSuccess(UserInfoBean user) {
        if (getActivity() == null) {
            return;
        }

        //登录成功后，账号未绑定手机且本地无手机号时进入手机认证页面，否则直接进入首页

        if (TextUtils.isEmpty(user.data.is_mobile) || ("0".equals(user.data.is_mobile))) {
            String phoneCert = MeetingUtils.getBoundPhone(mUserName);
            if (TextUtils.isEmpty(phoneCert)) {
                startPhoneCertification();
            } else {
                gotoHome();
                getActivity().finish();
            }
        } else {
            // Passes mUserName as both arguments.
            ContactDb.saveAccountPhone(mUserName, mUserName);
            gotoHome();
            getActivity().finish();
        }
    }

    private void startPhoneCertification() {
        Intent intent = new Intent(getActivity(), PhoneCertificationActivity.class);
        // Both extras are fixed values whose meaning is defined by PhoneCertificationActivity.
        intent.putExtra("PhoneCertificationActivity_Type", 0);
        intent.putExtra("Phone_Cert_Finish_Action", 1);
        startActivity(intent);
    }

    private void gotoHome() {
        Intent intent = new Intent(getActivity(), HomeActivity.class);
        startActivity(intent);
    }

}
