/*
 * Shows a small progress dialog whose look is driven by integer states. updateState stores the
 * text and posts the state to a MessageHandler built with this dialog as its callback, and
 * handleMessage applies that state to the bound views. States 0 and 1 show the spinner, state 2
 * swaps it for a warning icon, and state 3 dismisses; states 1 and 2 queue state 3 after a delay,
 * so the dialog closes itself.
 */
package com.drarano.cloudmeeting.meeting.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.util.MainThreadRunner;
import com.drarano.cloudmeeting.meeting.util.MessageHandler;
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;

public class LoadingDialog extends BaseDialog implements MessageHandler.HandlerCallback {

    private TextView messageView;
    private ProgressBar progressBar;
    private ImageView warnIcon;
    private Context context;
    private String message;
    private Window window;
    /**
     * Built with this dialog as its callback; handleMessage reacts to the what codes posted
     * through it.
     */
    private MessageHandler handler = new MessageHandler(this);

    /**
     * Leaves context and message null and keeps the default cancel-on-touch-outside, so the text
     * view shows its layout text until updateState is called.
     */
    public LoadingDialog(Context context) {
        super(context, R.style.MNprogressDialogStyle);
    }

    public LoadingDialog(Context context, String message) {
        super(context, R.style.MNprogressDialogStyle);
        this.context = context;
        this.message = message;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void setupViews() {
        messageView = (TextView) findViewById(R.id.tv);
        progressBar = (ProgressBar) findViewById(R.id.pb);
        warnIcon = (ImageView) findViewById(R.id.iv_warn);

        // A null or empty message keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }

        window = getWindow();
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_progress;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only the height changes, to the value of MeetingUtils.dip2px(60.0F); the width and other
        // attributes keep the style's values.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = MeetingUtils.dip2px(60.0F);
        getWindow().setAttributes(params);
    }

    /**
     * The message is stored before posting, so handleMessage shows it with the state; a second
     * call made before the first is handled overwrites it, and both states then show the newest
     * text.
     */
    public void updateState(int state, String newMessage) {
        message = newMessage;
        handler.sendEmptyMessage(state);
    }

    @Override
    public void handleMessage(Message msg) {
        // States that arrive before setupViews has bound the views are dropped.
        if (messageView == null) return;
        messageView.setText(message);

        switch (msg.what) {
            case 0:
                if (window != null) {
                    // Clears the window animation while loading; states 1 and 2 put the dialog
                    // style's animation back before the dialog is dismissed.
                    window.setWindowAnimations(0);
                }
                progressBar.setVisibility(View.VISIBLE);
                warnIcon.setVisibility(View.GONE);
                break;
            case 2:
                if (window != null) {
                    window.setWindowAnimations(R.style.MNprogressDialogStyle);
                }
                progressBar.setVisibility(View.GONE);
                warnIcon.setVisibility(View.VISIBLE);
                warnIcon.setBackgroundResource(android.R.drawable.ic_dialog_alert);
                // The warning stays up for 3000 ms, then state 3 dismisses the dialog.
                handler.sendEmptyMessageDelayed(3, 3000);
                break;
            case 1:
                if (window != null) {
                    window.setWindowAnimations(R.style.MNprogressDialogStyle);
                }
                progressBar.setVisibility(View.VISIBLE);
                // The spinner shows for 300 ms, then state 3 dismisses; the warning icon's
                // visibility is left as it was.
                handler.sendEmptyMessageDelayed(3, 300);
                break;
            case 3:
                MainThreadRunner.runOnMainThread(new Runnable() {

                    @Override
                    public void run() {
                        dismiss();
                    }
                });
                break;
        }
    }

}
