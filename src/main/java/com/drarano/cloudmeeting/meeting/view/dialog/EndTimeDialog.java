/*
 * Non-cancelable reminder dialog whose message highlights keywords and whose buttons depend on an
 * error code and account details. setupViews sizes the window, converts the tip and keyword
 * strings to half width and renders the highlighted hint. It then wires the buttons, picks the
 * title text and decides whether the confirm button stays visible. Confirm and cancel both dismiss
 * before calling the optional OnEndTimeListener.
 */
package com.drarano.cloudmeeting.meeting.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.bean.net.MeetingAccountInfoBean;
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;

public class EndTimeDialog extends BaseDialog {

    @BindView(R.id.bt_confirm)
    Button bt_confirm;
    @BindView(R.id.ic_close)
    ImageView icClose;
    @BindView(R.id.bt_cancel)
    Button bt_cancel;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    private int errorCode;
    private String tip;
    private String[] tips;
    /**
     * Read for code 100050, and for 100051 when type is empty; in those cases it and its type
     * field must be non-null.
     */
    private MeetingAccountInfoBean.MeetingAccountInfo accountInfo;
    private String expireStatus;
    /**
     * When non-empty, it overrides accountInfo.type, but only in the 100051 branch.
     */
    private String type;

    public EndTimeDialog(Context context, int errorCode, MeetingAccountInfoBean.MeetingAccountInfo accountInfo, String tip, String[] tips, String expireStatus, String type, String renewFlag, OnEndTimeListener listener) {
        super(context, R.style.update_dialog);
        this.tip = tip;
        this.tips = tips;
        this.listener = listener;
        this.accountInfo = accountInfo;
        this.expireStatus = expireStatus;
        this.type = type;
        this.errorCode = errorCode;
        this.renewFlag = renewFlag;
        setCancelable(false);
    }


    private OnEndTimeListener listener;
    /**
     * Parsed with Boolean.valueOf: only "true", in any case, counts as renewable. Null or any
     * other text hides the confirm button for both codes.
     */
    private String renewFlag;

    public interface OnEndTimeListener {
        void onConfirm();

        void onCancel();
    }


    @Override
    protected void setupViews() {
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = (int) (MeetingUtils.getScreenShortSide() / 6 * 5.0);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);
        // The tip and each non-empty keyword go through the same half-width conversion before
        // highlighting, so matching compares strings in one form. Converted entries are written
        // back into the caller's tips array.
        tip = MeetingUtils.toHalfWidth(tip);
        if (tips != null && tips.length > 0) {
            for (int i = 0; i < tips.length; i++) {
                if (!TextUtils.isEmpty(tips[i])) {
                    tips[i] = MeetingUtils.toHalfWidth(tips[i]);
                }
            }
        }
        MeetingUtils.highlightKeywords(tvHint, getContext(), tip, tips, Color.parseColor("#1890ff"));
        icClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close dismisses without notifying the listener, unlike cancel.
                dismiss();
            }
        });
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        // Code 100050 sets the due reminder title. For example, type "4" or renewFlag "false"
        // hides confirm and leaves cancel alone, while type "2" with renewFlag "true" keeps both.
        // Any other code leaves the title untouched and shows both buttons.
        if (errorCode == 100050) {
            tvTip.setText(mContext.getString(R.string.due_reminder));
            if (accountInfo.type.equals("1") || accountInfo.type.equals("0") || accountInfo.type.equals("4") || !Boolean.valueOf(renewFlag)) {
                bt_confirm.setVisibility(View.GONE);
                // Once cancel is the only button, it gets fixed LayoutParams 150 dp wide with
                // wrapped height, replacing its previous params.
                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(MeetingUtils.dip2px(150.0F), LinearLayout.LayoutParams.WRAP_CONTENT);
                bt_cancel.setLayoutParams(params);
            }
        } else if (errorCode == 100051) {
            // Code 100051 sets the overdue title; the type checked is this.type when non-empty,
            // else accountInfo.type.
            tvTip.setText(mContext.getString(R.string.overdue_reminder));
            String type = TextUtils.isEmpty(this.type) ? accountInfo.type : this.type;
            if (type.equals("1") || type.equals("0") || type.equals("4") || !Boolean.valueOf(renewFlag)) {
                bt_confirm.setVisibility(View.GONE);
                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(MeetingUtils.dip2px(150.0F), LinearLayout.LayoutParams.WRAP_CONTENT);
                bt_cancel.setLayoutParams(params);
            }

            // Independently of type and renewFlag, expireStatus "4" also hides confirm; if the
            // earlier check already did, this just reapplies the same state.
            if(!TextUtils.isEmpty(expireStatus)&&"4".equals(expireStatus)){
                bt_confirm.setVisibility(View.GONE);
                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(MeetingUtils.dip2px(150.0F), LinearLayout.LayoutParams.WRAP_CONTENT);
                bt_cancel.setLayoutParams(params);
            }
        }
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_end_time;
    }

}
