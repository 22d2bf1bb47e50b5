/*
 * Shows a meeting's topic, formatted meeting ID and start time in a dialog that ignores back press
 * and outside touches. Its close icon dismisses the dialog and then notifies the caller's
 * CancelCallback.
 */
package com.drarano.cloudmeeting.meeting.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.bean.net.MeetingInfoBean;
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;

public class WaitingDialog extends BaseDialog {
    @BindView(R.id.iv_ads_close)
    ImageView iv_ads_close;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_meeting_id)
    TextView tv_meeting_id;
    @BindView(R.id.tv_meeting_time)
    TextView tv_meeting_time;

    private String title;
    private String startTime;
    private String meetingID;
    public CancelCallback cancelCallback;

    /**
     * infoBean and its data must be non-null. A start time ending in ".0" is cut at its last
     * colon, so "10:30:00.0" becomes "10:30".
     */
    public WaitingDialog(Context context, MeetingInfoBean infoBean, CancelCallback cancelCallback) {
        super(context, R.style.update_dialog);
        this.title = infoBean.data.topic;
        this.startTime = infoBean.data.start_time;
        if(!TextUtils.isEmpty(startTime) && startTime.endsWith(".0")){
            startTime = startTime.substring(0,startTime.lastIndexOf(":"));
        }
        this.meetingID = infoBean.data.meeting_id;
        this.cancelCallback = cancelCallback;
    }

    @Override
    protected void setupViews() {
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Integer division comes first: a short side of 1080 gives 1080/42 = 25, times 33 = 825
        // pixels, and the height is the full long side.
        lp.width = MeetingUtils.getScreenShortSide() / 42 * 33;
        lp.height = MeetingUtils.getScreenLongSide();
        dialogWindow.setAttributes(lp);
        // An empty title leaves the layout's own text in place, and an empty start time hides its
        // row.
        if (!TextUtils.isEmpty(title))
            tv_title.setText(title);

        tv_meeting_id.setText("会议ID: " + MeetingUtils.formatConfNumber(meetingID));
        if (!TextUtils.isEmpty(startTime))
            tv_meeting_time.setText("会议时间: " + startTime);
        else
            tv_meeting_time.setVisibility(View.GONE);

        iv_ads_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling back, and skips the callback when none was passed.
                dismiss();
                if (cancelCallback != null) {
                    cancelCallback.onCancel();
                }
            }
        });
        // With both of these disabled, back press and outside touches do nothing, so the close
        // icon is the user's way out.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_waiting;
    }


    //回调接口，
    public interface CancelCallback {
        /**
         * Called after the close icon has dismissed the dialog.
         */
        void onCancel();
    }
}
