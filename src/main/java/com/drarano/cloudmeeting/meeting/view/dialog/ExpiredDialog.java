/*
 * A centered dialog that shows a description text and one confirm button, which closes the dialog
 * and then tells an optional listener. Its width is five sixths of the screen's short side and its
 * height follows the content.
 */
package com.drarano.cloudmeeting.meeting.view.dialog;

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

public class ExpiredDialog extends BaseDialog {
    @BindView(R.id.bt_confirm)
    Button bt_confirm;
    @BindView(R.id.tv_expired)
    TextView tv_expired;
    private String desc;
    private OnConfirmListener listener;

    protected ExpiredDialog() {
        // Passes no context and theme 0 to the base dialog.
        super(null, 0);
    }

    @Override
    protected void setupViews() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // Truncating integer math: a 1080-pixel short side gives 1080 / 6 = 180, times 5 = 900
        // pixels.
        params.width = MeetingUtils.getScreenShortSide() / 6 * 5;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        tv_expired.setText(desc);
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss comes first, so the listener runs with the dialog already closed; with
                // no listener the click only closes it.
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });

    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_expired;
    }
}
