/*
 * Confirmation dialog that, when the user taps yes, leaves the current call and starts joining
 * another meeting identified by a number or ID kept in the fragment arguments. It must be created
 * through newInstance so those arguments exist; without them, or with neither identifier set, yes
 * only closes the dialog. The join itself is handed to JoinMeetingRunnable and posted 100 ms later
 * on the activity's decor view.
 */
package com.belrozo.videobox.dialog.meeting;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.belrozo.videobox.ptapp.PTApp;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

/**
 * 切换开始会议的确认提示框
 */
public class StartMeetingDialog extends ZMDialogFragment {
    /**
     * Argument keys written by newInstance and read back in joinCurrentMeeting; both sides must
     * use the same keys.
     */
    private static final String KEY_MEETING_NUMBER = "meetingNumber";
    private static final String KEY_MEETING_ID = "meetingId";
    
    public StartMeetingDialog() {
        setCancelable(true);
    }
    
    @NonNull
    public static StartMeetingDialog newInstance(long meetingNo, String meetingId) {
        StartMeetingDialog dialog = new StartMeetingDialog();
        Bundle args = new Bundle();
        args.putLong(KEY_MEETING_NUMBER, meetingNo);
        args.putString(KEY_MEETING_ID, meetingId);
        dialog.setArguments(args);
        return dialog;
    }
    
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        
        ZMAlertDialog.Builder builder = new ZMAlertDialog.Builder(context);
        builder.setTitle(R.string.zm_alert_switch_start_meeting)
               .setCancelable(true)
               .setNegativeButton(R.string.zm_btn_no, (dialog, which) -> { })
               .setPositiveButton(R.string.zm_btn_yes, (dialog, which) -> joinCurrentMeeting());
        
        return builder.create();
    }
    
    private void joinCurrentMeeting() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        // 0 stands for a missing number; either a non-zero number or a non-empty ID is enough to
        // continue.
        long meetingNo = args.getLong(KEY_MEETING_NUMBER, 0);
        String meetingId = args.getString(KEY_MEETING_ID);
        if (meetingNo == 0 && ZmStringUtils.isEmptyOrNull(meetingId)) {
            return;
        }
        // The current call is left synchronously and idle messages are dispatched before the join
        // is scheduled.
        PTApp.getInstance().forceSyncLeaveCurrentCall();
        PTApp.getInstance().dispatchIdleMessage();
        ZMActivity activity = (ZMActivity) getActivity();
        if (activity == null) {
            return;
        }
        activity.getWindow().getDecorView().postDelayed(new JoinMeetingRunnable(this, activity, meetingNo, meetingId), 100);
    }
}
