/*
 * Shows a non-cancelable notice whose message is the desc string supplied at construction. Its
 * single confirm button dismisses the dialog and then calls PwdChangedDialogListener.onConfirm.
 * setupViews centers the window at five sixths of the screen's short side and fills the message.
 * Because the back key cannot close it, confirm is the only button that does.
 */
package com.drarano.cloudmeeting.meeting.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;

/**
 * 密码已修改提示
 *
 */
public class PwdChangedDialog extends BaseDialog {
    @BindView(R.id.bt_confirm)
    Button bt_confirm;
    @BindView(R.id.tv_expired)
    TextView tv_expired;
    private PwdChangedDialogListener listener;
    private String desc;

    public PwdChangedDialog(Context context,String desc, PwdChangedDialogListener listener) {
        super(context, R.style.update_dialog);
        this.listener = listener;
        this.desc = desc;
        setCancelable(false);
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_expired;
    }

    @Override
    protected void setupViews() {

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = MeetingUtils.getScreenShortSide() / 6 * 5;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // desc is shown as given; null or empty leaves the message blank.
        tv_expired.setText(desc);
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismiss runs before the callback, and a null listener only closes the dialog.
                dismiss();
                if (null != listener) listener.onConfirm();
            }
        });

    }

    public interface PwdChangedDialogListener {
        void onConfirm();
    }
}
