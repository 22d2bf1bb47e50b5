/*
 * A non-cancelable centred dialog for adding a group member by name and mobile number. Confirm
 * checks that the name is not empty and that checkPhoneNumber accepts the number; only then does
 * it close and pass both values to the listener. Cancel and the close icon both close the dialog
 * and call onCancel. A shared text watcher on both fields enables the confirm button once the name
 * is filled in and isValidPhone accepts the number.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;
import com.drarano.cloudmeeting.meeting.util.ToastUtils;

public class AddGroupMemberDialog extends BaseDialog {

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
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.ic_close)
    ImageView icClose;

    private AddGroupMemberListener listener;
    /**
     * Stored from the constructor and public for callers; the shown code does not read it.
     */
    public String groupId;

    public AddGroupMemberDialog(Context context,String groupId, AddGroupMemberListener listener) {
        super(context, R.style.update_dialog);
        this.listener = listener;
        this.groupId =groupId;
        // With cancelable off, back presses and outside taps do not close the dialog; only the
        // cancel, close and confirm paths below do.
        setCancelable(false);
    }

    @Override
    protected void setupViews() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The width is 5/6 of the screen's short side, divided first in integer maths: a short
        // side of 1000 gives 1000 / 6 = 166, then 830.
        layoutParams.width = MeetingUtils.getScreenShortSide() / 6 * 5;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        etAccount.addTextChangedListener(inputWatcher);
        etPwd.addTextChangedListener(inputWatcher);
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String userName = etAccount.getText().toString();
                String mobile = etPwd.getText().toString();

                // An empty name shows a toast and keeps the dialog open.
                if (TextUtils.isEmpty(userName)){
                    ToastUtils.show("请输入姓名");
                    return;
                }

                // When checkPhoneNumber rejects the number, nothing else happens here and the
                // dialog stays open.
                if(MeetingUtils.checkPhoneNumber(mobile)) {
                    // The dialog closes before the listener is called, so onConfirm runs with the
                    // dialog already dismissed.
                    AddGroupMemberDialog.this.dismiss();
                    if (listener != null) {
                        listener.onConfirm(userName,mobile);
                    }
                }
            }
        });
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        icClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_add_group_member;
    }

    public interface AddGroupMemberListener {
        void onConfirm(String userName, String mobile);

        void onCancel();
    }

    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        // Runs for edits in either field, and reads both fields afresh each time.
        @Override
        public void afterTextChanged(Editable editable) {
            String userName = etAccount.getText().toString();
            String mobile = etPwd.getText().toString();

            if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(mobile)&&MeetingUtils.isValidPhone(mobile)) {
                btConfirm.setEnabled(true);
            }
        }
    };
}
