/*
 * Shows a centered prompt with confirm, cancel and close-icon controls that each dismiss the
 * dialog and then notify UnregisterListener: confirm through onConfirm, the other two through
 * onCancel. Because it is cancelable, the back key also closes it, and that path calls neither
 * listener method.
 */
package com.drarano.cloudmeeting.meeting.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;

/**
 * 未注册提示
 */
public class UnregisterDialog extends BaseDialog {
    private UnregisterListener unregisterListener;

    @BindView(R.id.bt_cancel)
    Button bt_cancel;
    @BindView(R.id.bt_confirm)
    Button bt_confirm;
    @BindView(R.id.iv_close)
    ImageView iv_close;


    /**
     * With setCancelable(true) the listener hears only about the three clicks, not about a
     * back-key close.
     */
    public UnregisterDialog(Context context, UnregisterListener unregisterListener) {
        super(context, R.style.update_dialog);
        this.unregisterListener = unregisterListener;
        this.setCancelable(true);
    }


    @Override
    public int getLayout() {
        return R.layout.dialog_unregister_tip;
    }

    @Override
    protected void setupViews() {
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is truncated by integer division, e.g. a short side of 1080 gives 180 * 5 =
        // 900.
        lp.width = MeetingUtils.getScreenShortSide() / 6 * 5;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before the callback, so the dialog closes even when the listener is
                // null.
                dismiss();
                if (unregisterListener != null) {
                    unregisterListener.onConfirm();
                }
            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (unregisterListener != null) {
                    unregisterListener.onCancel();
                }
            }
        });
        // The close icon behaves the same as cancel and ends in onCancel.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (unregisterListener != null) {
                    unregisterListener.onCancel();
                }
            }
        });
    }


    /**
     * onCancel stands for both the cancel button and the close icon.
     */
    public interface UnregisterListener {
        void onConfirm();

        void onCancel();
    }

}
