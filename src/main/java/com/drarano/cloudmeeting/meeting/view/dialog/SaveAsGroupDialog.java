/*
 * Asks for a group name in a non-cancelable, centered dialog and hands the typed name or a cancel
 * to SaveAsGroupDialogListener, in each case after dismissing. setupViews sizes the window,
 * attaches a text watcher to the name field and wires the two buttons. The watcher ties the
 * confirm button's enabled state to whether the field holds any text.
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
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;

public class SaveAsGroupDialog extends BaseDialog {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.bt_cancel)
    Button btCancel;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    @BindView(R.id.rl_share_screen_root)
    LinearLayout rlShareScreenRoot;

    private SaveAsGroupDialogListener listener;

    public SaveAsGroupDialog(Context context, SaveAsGroupDialogListener listener) {
        super(context, R.style.update_dialog);
        this.listener = listener;
        setCancelable(false);
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_save_as_group;
    }

    @Override
    protected void setupViews() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = MeetingUtils.getScreenShortSide() / 6 * 5;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // From now on every edit re-evaluates whether confirm may be pressed.
        etName.addTextChangedListener(textWatcher);

        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is read before dismiss, so the text as typed is what reaches
                // onGroupNameConfirmed.
                String name = etName.getText().toString();
                dismiss();
                if (null != listener) {
                    listener.onGroupNameConfirmed(name);
                }
            }
        });

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (null != listener) {
                    listener.onCancel();
                }
            }
        });
    }

    /**
     * Enables confirm only while the field holds at least one character. Clearing "A" to ""
     * disables it, while a single space still counts as text and enables it. Before the first edit
     * the button keeps the enabled state set by the layout.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String name = etName.getText().toString();
            btConfirm.setEnabled(!TextUtils.isEmpty(name));
        }
    };

    public interface SaveAsGroupDialogListener {
        void onGroupNameConfirmed(String groupName);

        void onCancel();
    }
}
