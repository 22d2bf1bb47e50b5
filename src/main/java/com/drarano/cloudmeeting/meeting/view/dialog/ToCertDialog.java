/*
 * Shows a centered prompt with a tip and a confirm button whose label the caller chooses. Confirm
 * calls onConfirm, while the cancel button and the close icon both call onCancel, each after
 * dismissing. It is not cancelable, so with a non-null listener each way of closing through these
 * three controls reports exactly one callback.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;

public class ToCertDialog extends BaseDialog {
    private String tip;
    private ToCertListener toCertListener;
    private String confirmText;
    @BindView(R.id.bt_confirm)
    Button bt_confirm;
    @BindView(R.id.bt_cancel)
    Button bt_cancel;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.ic_close)
    ImageView icClose;
    @BindView(R.id.rl_share_screen_root)
    LinearLayout rlShareScreenRoot;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * tip and confirmText are only stored here and are applied to the views in setupViews.
     */
    public ToCertDialog(Context context, String tip, String confirmText, ToCertListener toCertListener) {
        super(context, R.style.update_dialog);
        this.tip = tip;
        this.confirmText = confirmText;
        this.toCertListener = toCertListener;
    this.setCancelable(false);
    }
    @Override
    public int getLayout() {
        return R.layout.dialog_tocert;
    }
    @Override
    protected void setupViews() {
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Five-sixths of the short side with integer division first, e.g. 720 gives 120 * 5 = 600.
        lp.width = MeetingUtils.getScreenShortSide() / 6 * 5;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        tv_tip.setText(tip);
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (toCertListener != null) {
                    toCertListener.onConfirm();
                }
            }
        });
        // Uses the constructor's confirmText as the label, overriding the text the button had
        // before.
        bt_confirm.setText(confirmText);
        // Cancel and the close icon share the same handling, so onCancel cannot tell which one was
        // used.
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (toCertListener != null) {
                    toCertListener.onCancel();
                }
            }
        });
        icClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (toCertListener != null) {
                    toCertListener.onCancel();
                }
            }
        });
    }
    /**
     * Exactly one of these runs per click on confirm, cancel or the close icon, after the dialog
     * is dismissed.
     */
    public interface ToCertListener {
        void onConfirm();

        void onCancel();
    }
}
