/*
 * Asks the user to end the other meeting or back out. The positive button reports leave reason "1"
 * and ends the conference through ConfLeaveHelper.endConference. The negative button and
 * cancelling both report reason "20" and leave through ConfLeaveHelper.leaveConference.
 */
package com.belrozo.videobox.dialog.meeting;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.conference.helper.ConfLeaveHelper;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

public class EndOtherMeetingDialog extends ZMDialogFragment {
    /**
     * The arguments bundle is empty; the class-name tag is the only identifying data.
     */
    public static void showDialog(FragmentManager fragmentManager) {
        Bundle args = new Bundle();
        EndOtherMeetingDialog dialog = new EndOtherMeetingDialog();
        dialog.setArguments(args);
        dialog.show(fragmentManager, EndOtherMeetingDialog.class.getName());
    }

    public EndOtherMeetingDialog() {
        setCancelable(true);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new ZMAlertDialog.Builder(getActivity())
                .setTitle(R.string.zm_alert_meeting_alert)
                .setMessage(R.string.zm_msg_conffail_single_meeting_restricted_confirm)
                .setPositiveButton(R.string.zm_btn_end_other_meeting, (dialog, witch) -> {
                    // Assumes the host activity is a ConfActivity. Once the fragment is detached
                    // the activity is null, and both the report and the end call are skipped.
                    ConfActivity activity = (ConfActivity) getActivity();
                    if (activity != null) {
                        ConfMgr.getInstance().notifyConfLeaveReason("1", true);
                        ConfLeaveHelper.endConference();
                    }
                })
                .setNegativeButton(R.string.zm_btn_cancel, (dialog, witch) -> {
                    ConfActivity activity = (ConfActivity) getActivity();
                    if (activity != null) {
                        ConfMgr.getInstance().notifyConfLeaveReason("20", true);
                        ConfLeaveHelper.leaveConference(activity);
                    }
                })
                .create();
    }

    /**
     * Cancelling, for example with Back, repeats the Cancel button's reason and leave call, so
     * backing out has the same effect as tapping Cancel.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        ConfActivity activity = (ConfActivity) getActivity();
        if (activity != null) {
            ConfMgr.getInstance().notifyConfLeaveReason("20", true);
            ConfLeaveHelper.leaveConference(activity);
        }
    }
}
