/*
 * Shows a centered dialog with one tip text and one confirm button. It is not cancelable, so the
 * back key cannot close it and confirm is the only exit. That click dismisses first and then calls
 * ConfirmListener.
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

public class SureDialog extends BaseDialog {
    private String tip;
    private ConfirmListener confirmListener;
    @BindView(R.id.bt_confirm)
    Button bt_confirm;
    @BindView(R.id.tv_tip)
    TextView tv_tip;

    public SureDialog(Context context, String tip, ConfirmListener confirmListener) {
        super(context, R.style.update_dialog);
        this.tip = tip;
        this.confirmListener = confirmListener;
        this.setCancelable(false);
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_sure;
    }

    @Override
    protected void setupViews() {
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Same five-sixths width, truncated by integer division, as the other dialogs here.
        lp.width = MeetingUtils.getScreenShortSide() / 6 * 5;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        tv_tip.setText(tip);
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before the callback, so a null listener still closes the dialog.
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });

        // The label is always set to R.string.sure, replacing any text the button had before.
        bt_confirm.setText(R.string.sure);
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
