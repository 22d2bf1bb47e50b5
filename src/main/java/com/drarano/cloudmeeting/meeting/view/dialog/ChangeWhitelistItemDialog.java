/*
 * Edits a name and phone number in a dialog that makes no network call: it prefills both fields,
 * checks the input on confirm, and hands the values to WhitelistItemListener.onItemConfirmed. Both
 * the close icon and the cancel button dismiss and report onCancel. There is no submitting guard,
 * since nothing is awaited.
 */
package com.drarano.cloudmeeting.meeting.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;
import com.drarano.cloudmeeting.meeting.util.ToastUtils;

public class ChangeWhitelistItemDialog extends BaseDialog {

    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.ic_close)
    ImageView icClose;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.bt_cancel)
    Button btCancel;
    @BindView(R.id.bt_confirm)
    Button btConfirm;

    /**
     * May be null; every call on it is guarded.
     */
    private WhitelistItemListener listener;
    //姓名
    private String name;
    //手机号码
    private String phone;


    public ChangeWhitelistItemDialog(@NonNull Context context, String name, String phone, WhitelistItemListener listener) {
        super(context, R.style.update_dialog);
        this.listener = listener;
        this.name = name;
        this.phone = phone;
        setCancelable(false);
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_changewhitelist_item;
    }

    @Override
    protected void setupViews() {
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = MeetingUtils.getScreenShortSide() / 6 * 5;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // Null values leave the fields empty.
        etName.setText(name);
        etPhone.setText(phone);

        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The values are read from the fields, so edits replace the constructor arguments,
                // which stay unchanged.
                String phone = etPhone.getText().toString();
                String name = etName.getText().toString();

                // Name is checked before phone, so an empty name is reported even when the phone
                // is also wrong.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToast("请输入姓名");
                    return;
                }

                //号码检测
                if (MeetingUtils.checkPhoneNumber(phone)) {
                    // Reached only when checkPhoneNumber returns true; otherwise the dialog stays
                    // open and nothing is reported.
                    dismiss();

                    if (listener != null) {
                        listener.onItemConfirmed(name, phone);
                    }
                }
            }
        });

        icClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the close icon of the group dialogs, this one also notifies onCancel.
                dismiss();
                if (listener != null) {
                    listener.onCancel();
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
    }

    /**
     * onItemConfirmed receives the text as typed, with a non-empty name and a phone accepted by
     * checkPhoneNumber.
     */
    public interface WhitelistItemListener {
        void onItemConfirmed(String name, String phone);
        void onCancel();
    }
}
