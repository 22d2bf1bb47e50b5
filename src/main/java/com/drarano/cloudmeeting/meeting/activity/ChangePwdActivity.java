/*
 * Lets the user change their password with three length-capped fields and a header whose right
 * button stays disabled until the form is filled. One text watcher is shared by all three fields
 * and re-checks them after every edit. The right button runs submitPasswordChange, which requires
 * the new and confirmation entries to match and sends the old and new password through
 * updateUserProfile. On success it logs in again with the session's email and the new password,
 * then closes the screen; the left button just closes it.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.BindView;

import com.drarano.cloudmeeting.BaseActivity;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.UserSession;
import com.drarano.cloudmeeting.meeting.bean.net.BaseBean;
import com.drarano.cloudmeeting.meeting.bean.net.UserInfoBean;
import com.drarano.cloudmeeting.meeting.net.ApiCallback;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;
import com.drarano.cloudmeeting.meeting.util.ToastUtils;
import com.drarano.cloudmeeting.meeting.view.HeaderView;

import org.json.JSONObject;

public class ChangePwdActivity extends BaseActivity {

    @BindView(R.id.head_view)
    HeaderView headView;

    @BindView(R.id.et_old_pwd)
    EditText et_old_pwd;

    @BindView(R.id.et_new_pwd)
    EditText et_new_pwd;

    @BindView(R.id.et_confirm_pwd)
    EditText et_confirm_pwd;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void initViews2() {
        headView.setOnClickLeftRightListener(new HeaderView.HeaderClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                submitPasswordChange();
            }
        });

        // One watcher instance serves all three fields, so an edit in any of them re-evaluates the
        // whole form.
        et_old_pwd.addTextChangedListener(pwdTextWatcher);
        et_new_pwd.addTextChangedListener(pwdTextWatcher);
        et_confirm_pwd.addTextChangedListener(pwdTextWatcher);
    }

    @Override
    protected void initData() {
        // Submit starts disabled and only pwdTextWatcher can enable it. Each field is capped at 32
        // characters, so together with the 6-character minimum in the watcher a new password ends
        // up between 6 and 32 characters.
        headView.setRightEnbale(false);
        et_old_pwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        et_new_pwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        et_confirm_pwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});

    }

    private void submitPasswordChange() {
        // All three values are trimmed, so leading and trailing spaces are dropped both for the
        // match check and for what is sent.
        final String oldPwd = et_old_pwd.getText().toString().trim();
        final String newPwd = et_new_pwd.getText().toString().trim();
        String confirmPwd = et_confirm_pwd.getText().toString().trim();

        // The watcher checks only emptiness and length, so a mismatch is caught here at submit
        // time, and nothing is sent when it fails.
        if (!newPwd.equals(confirmPwd)) {
            ToastUtils.showError("新密码与重新输入的密码不一致");
            return;
        }

        //更新用户资料 修改密码
        MeetingApi.getInstance().updateUserProfile("", newPwd, oldPwd, "", "", new ApiCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                //修改成功后再次通过邮箱重新登录
                updatePasswordByEmail(newPwd);

            }

            @Override
            public void onError(int errorId, String msg, JSONObject response) {
                ToastUtils.show(msg);
            }
        });

    }

    /**
     * This runs only after updateUserProfile reported success, so the new password is already in
     * effect; an error here shows its message and leaves the screen open instead of finishing.
     */
    private void updatePasswordByEmail(final String innewPwd) {
        MeetingApi.getInstance().universalLogin(UserSession.getInstance().getUserInfo().email, innewPwd, new ApiCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean result) {
                ToastUtils.show("密码修改成功");
                finish();
            }

            @Override
            public void onError(int errorId, String msg, JSONObject response) {
                ToastUtils.show(msg);
            }
        });
    }

    private TextWatcher pwdTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String first = et_old_pwd.getText().toString().trim();
            String second = et_new_pwd.getText().toString().trim();
            String third = et_confirm_pwd.getText().toString().trim();
            // The old password only has to be non-empty, while the new and confirmation entries
            // need at least 6 characters after trimming; for example "  abc12 " trims to 5
            // characters and keeps the button disabled.
            if (TextUtils.isEmpty(first) || TextUtils.isEmpty(second)
                    || TextUtils.isEmpty(third) || second.length() < 6 || third.length() < 6) {
                headView.setRightEnbale(false);
            } else {
                headView.setRightEnbale(true);
            }
        }
    };
}
