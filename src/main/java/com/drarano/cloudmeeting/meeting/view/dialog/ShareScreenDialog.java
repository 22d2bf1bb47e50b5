/*
 * Shows a centered dialog where the user types a share target into an auto-complete text view and
 * taps share to pass the trimmed text to ShareListener. A text watcher enables the share button
 * only while that trimmed text is non-empty, and the click handler checks emptiness again before
 * the callback. A share click does not dismiss the dialog; cancel does. Because the dialog is
 * cancelable, the back key also closes it without any listener call.
 */
package com.drarano.cloudmeeting.meeting.view.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;
import com.drarano.cloudmeeting.meeting.view.autolistview.ShareScreenTextView;

public class ShareScreenDialog extends BaseDialog {
    private ShareListener shareListener;
    @BindView(R.id.cacv_share)
    ShareScreenTextView et_share;
    @BindView(R.id.bt_share)
    Button bt_share;
    @BindView(R.id.rl_share_screen_root)
    RelativeLayout rl_share_screen_root;
    @BindView(R.id.bt_cancel)
    Button bt_cancel;

    /**
     * Only afterTextChanged does work, so the button state is recomputed once per edit, after the
     * new text is in place.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            refreshShareButton();
        }
    };

    public ShareScreenDialog(Context context, ShareListener shareListener) {
        super(context, R.style.update_dialog);
        this.shareListener = shareListener;
        this.setCancelable(true);
    }


    @Override
    public int getLayout() {
        return R.layout.dialog_share_screen;
    }

    @Override
    protected void setupViews() {
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Integer division runs before the multiply, so the width is truncated to a multiple of
        // five: a short side of 1080 gives 180 * 5 = 900, and 1085 also gives 900.
        lp.width = MeetingUtils.getScreenShortSide() / 6 * 5;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // The watcher is attached only here, so the share button's enabled state is not computed
        // until the first edit; before that it keeps the state the view starts with.
        et_share.getAutoCompleteEditView().addTextChangedListener(inputWatcher);
        // 设置分享点击事件
        bt_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String shareTarget = et_share.getAutoCompleteEditView().getText().toString().trim();
                // Input made only of spaces trims to empty and fires no callback, and a null
                // listener turns the click into a no-op.
                if (shareListener != null && !TextUtils.isEmpty(shareTarget)) {
                    shareListener.onShare(shareTarget);
                }
            }
        });
        // 取消按钮
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Uses the same trim as the click handler, so button state and click behaviour agree on what
     * counts as empty.
     */
    private void refreshShareButton() {
        String shareTarget = et_share.getAutoCompleteEditView().getText().toString().trim();
        if (!TextUtils.isEmpty(shareTarget)){
            bt_share.setEnabled(true);
        } else {
            bt_share.setEnabled(false);
        }
    }

    /**
     * Receives the trimmed, non-empty text that is in the input when share is tapped.
     */
    public interface ShareListener {
        void onShare(String shareTarget);
    }

}
