/*
 * Centered dialog that shows a user name and password passed in by the caller, with a copy action
 * and a close icon. setupViews sizes the window, fills both labels from the stored strings and
 * wires the two clicks. Copy dismisses the dialog and then notifies the optional OnCopyListener;
 * close only dismisses.
 */
package com.drarano.cloudmeeting.meeting.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;

public class CopyLoginInfoDialog extends BaseDialog {

    @BindView(R.id.tv_userName)
    TextView tv_userName;
    @BindView(R.id.tv_pwd)
    TextView tv_pwd;
    @BindView(R.id.tv_copy)
    TextView tv_copy;
    @BindView(R.id.iv_ads_close)
    ImageView iv_ads_close;

    private String userName;
    private String password;
    /**
     * May be null; the copy click checks before calling it.
     */
    private OnCopyListener copyListener;

    public CopyLoginInfoDialog(Context context, String userName, String password, OnCopyListener copyListener) {
        super(context, R.style.update_dialog);
        this.userName = userName;
        this.password = password;
        this.copyListener = copyListener;
    }

    public interface OnCopyListener {
        void onCopy();
    }

    @Override
    protected void setupViews() {
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Width is five sixths of the screen's shorter side, so a short side of 1080 gives 900.
        // Height wraps the content.
        p.width = (int) (MeetingUtils.getScreenShortSide() / 6 * 5.0);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);
        tv_userName.setText("账号：" + userName);
        tv_pwd.setText("密码：" + password);
        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying, so the listener runs after the dialog has begun
                // closing.
                dismiss();
                if (copyListener != null) {
                    copyListener.onCopy();
                }
            }
        });
        iv_ads_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing skips the listener, so the caller is not told of it.
                dismiss();
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_copy_logininfo;
    }
}
