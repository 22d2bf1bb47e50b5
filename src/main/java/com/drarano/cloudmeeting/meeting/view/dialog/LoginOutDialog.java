/*
 * A confirm/cancel dialog showing a tip text with a caller-chosen confirm label; either button
 * closes it and then reports the choice to the listener. The constructor disables cancelling and
 * setupViews does not turn it back on, so back press does not close it. The two buttons are the
 * only ways out, and each ends in exactly one listener call when a listener is set.
 */
package com.drarano.cloudmeeting.meeting.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;

public class LoginOutDialog extends BaseDialog {
    private String tip;
    /**
     * Public, but read only in setupViews; a value changed after the views are set up does not
     * reach the button.
     */
    public String confirmText;

    @BindView(R.id.bt_confirm)
    Button bt_confirm;
    @BindView(R.id.bt_cancel)
    Button bt_cancel;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    private OnLoginOutListener listener;

    public LoginOutDialog(Context context, String tip, String confirmText, OnLoginOutListener listener) {
        super(context, R.style.update_dialog);
        this.tip = tip;
        this.listener = listener;
        this.confirmText=confirmText;
        setCancelable(false);
    }

    @Override
    protected void setupViews() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // Same truncating math as the other dialogs: 1080 / 6 * 5 = 900 pixels.
        params.width = MeetingUtils.getScreenShortSide() / 6 * 5;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        tv_tip.setText(tip);
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs before the callback, so the listener sees the dialog already
                // closed.
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        // Overrides whatever label the layout gives the confirm button.
        bt_confirm.setText(confirmText);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

    }

    public interface OnLoginOutListener {
        void onConfirm();
        void onCancel();
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_loginout;
    }
}
