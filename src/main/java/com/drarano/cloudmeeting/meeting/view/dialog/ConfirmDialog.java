/*
 * Shows a centred yes-or-no dialog and reports the choice to a ConfirmListener. Confirm and cancel
 * each dismiss first and then call onConfirm or onCancel; the close icon only dismisses. It leaves
 * tvTip and tvHint as the layout defines them, and unlike the other dialogs it does not call
 * setCancelable(false).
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
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;

public class ConfirmDialog extends BaseDialog {

    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.ic_close)
    ImageView icClose;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.bt_cancel)
    Button bt_cancel;
    @BindView(R.id.bt_confirm)
    Button bt_confirm;

    /**
     * May be null; both button handlers check it before calling.
     */
    private ConfirmListener listener;

    public ConfirmDialog(@NonNull Context context, ConfirmListener listener) {
        super(context, R.style.update_dialog);
        this.listener = listener;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_confirm;
    }

    @Override
    protected void setupViews() {
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Five sixths of the short side, e.g. 1080 / 6 * 5 = 900 pixels.
        lp.width = MeetingUtils.getScreenShortSide() / 6 * 5;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        icClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No callback here, so a listener waiting for onConfirm or onCancel gets neither
                // when the icon is used.
                dismiss();
            }
        });

        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first means the dialog is already closing when the listener runs.
                dismiss();
                if (listener != null) listener.onConfirm();
            }
        });

        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null) listener.onCancel();
            }
        });
    }

    public interface ConfirmListener {
        void onConfirm();
        void onCancel();
    }
}
