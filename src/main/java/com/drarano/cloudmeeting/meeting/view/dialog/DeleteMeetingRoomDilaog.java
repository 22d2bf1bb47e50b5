/*
 * Non-cancelable yes/no dialog that performs no work itself: confirm dismisses and calls
 * onConfirm, while the cancel button and the close icon both dismiss and call onCancel. setupViews
 * centers the window and sizes it from the screen's shorter side.
 */
package com.drarano.cloudmeeting.meeting.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;

public class DeleteMeetingRoomDilaog extends BaseDialog {

    @BindView(R.id.bt_confirm)
    Button bt_confirm;
    @BindView(R.id.ic_close)
    ImageView ic_close;
    @BindView(R.id.bt_cancel)
    Button bt_cancel;
    @BindView(R.id.tv_tip)
    TextView tv_tip;

    /**
     * Optional; each click handler checks for null before calling it.
     */
    private OnDeleteRoomListener listener;

    public DeleteMeetingRoomDilaog(Context context, OnDeleteRoomListener listener) {
        super(context, R.style.update_dialog);
        this.listener = listener;
        // With cancelable off, back and outside touches do nothing, so each exit through the
        // dialog's own controls reports either onConfirm or onCancel.
        setCancelable(false);
    }

    @Override
    protected void setupViews() {
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Five sixths of the shorter screen side, so 1200 gives 1000; height follows the content.
        p.width = (int) (MeetingUtils.getScreenShortSide() / 6 * 5.0);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs first, so the callback runs after the dialog has begun closing.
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
        ic_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is handled exactly like the cancel button.
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_delete_meeting_room;
    }


    public interface OnDeleteRoomListener {
        void onConfirm();

        void onCancel();
    }
}
