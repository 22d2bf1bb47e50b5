/*
 * A non-cancelable centred dialog that binds a sub-account by account name and password through
 * MeetingApi. Confirm checks only that the account is not empty, then sends the bind request.
 * Success shows a toast, hides the keyboard, closes the dialog and passes both values to the
 * listener; an error shows the server's description and leaves the dialog open. Cancel hides the
 * keyboard, closes the dialog and calls onCancel.
 */
package com.drarano.cloudmeeting.meeting.view.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.bean.net.AccountBingdingInfoBean;
import com.drarano.cloudmeeting.meeting.net.ApiCallback;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;
import com.drarano.cloudmeeting.meeting.util.ToastUtils;

import org.json.JSONObject;

public class AddMeetingRoomDialog extends BaseDialog {

    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.bt_cancel)
    Button btCancel;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    @BindView(R.id.rl_share_screen_root)
    LinearLayout rlShareScreenRoot;

    private AddMeetingRoomListener listener;

    public AddMeetingRoomDialog(Context context, AddMeetingRoomListener listener) {
        super(context, R.style.update_dialog);
        this.listener = listener;
        // With cancelable off, the dialog closes only through cancel or a successful bind.
        setCancelable(false);
    }

    @Override
    protected void setupViews() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The width is 5/6 of the screen's short side, divided first in integer maths: a short
        // side of 1000 gives 830.
        layoutParams.width = MeetingUtils.getScreenShortSide() / 6 * 5;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        // Only the account field is watched, so changes to the password alone do not re-run the
        // enable check.
        etAccount.addTextChangedListener(inputWatcher);
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String account = etAccount.getText().toString();
                String pwd = etPwd.getText().toString();

                // An empty account shows a toast and sends no request; an empty password is still
                // sent as is.
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.show("请输入账号");
                    return;
                }

                addRoomAccount(account, pwd);
            }
        });
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden for both fields before dismissing, so it does not stay on
                // screen after the dialog closes.
                MeetingUtils.hideKeyboard(etPwd);
                MeetingUtils.hideKeyboard(etAccount);
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    private void addRoomAccount(String roomAccount, String roomPwd) {
        // The request completes asynchronously, and the dialog stays open and editable until one
        // of the callbacks runs.
        MeetingApi.getInstance().bindSubAccount(roomAccount, roomPwd, new ApiCallback<AccountBingdingInfoBean>() {
            @Override
            public void onSuccess(AccountBingdingInfoBean accountBingdingInfoBean) {
                ToastUtils.show("添加成功");
                MeetingUtils.hideKeyboard(etPwd);
                MeetingUtils.hideKeyboard(etAccount);
                // The dialog closes before the listener gets the account and password it was
                // confirmed with.
                dismiss();
                if (listener != null) {
                    listener.onConfirm(roomAccount, roomPwd);
                }
            }

            @Override
            public void onError(int code, String description, JSONObject errorData) {
                // On failure only the description is shown, and the dialog stays open so the user
                // can retry.
                ToastUtils.show(description);
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_add_meeting_room;
    }

    public interface AddMeetingRoomListener {
        void onConfirm(String meetingRoomName, String password);

        void onCancel();
    }

    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String account = etAccount.getText().toString();
            String pwd = etPwd.getText().toString();

            // Enables confirm once the account is not empty.
            if (!TextUtils.isEmpty(account)) {
                btConfirm.setEnabled(true);
            }
        }
    };
}
