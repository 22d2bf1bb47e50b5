/*
 * Confirms leaving the current meeting to start or join another one. The isStart argument chooses
 * the title, the message and the positive button label. Confirming passes urlAction and screenName
 * from the arguments to ConfActivity.switchCall, while Cancel does nothing. There is no static
 * factory, so the caller must build the argument bundle with the three public keys.
 */
package com.belrozo.videobox.dialog.meeting;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.ConfActivity;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

public class SwitchCallDialog extends ZMDialogFragment {
    /**
     * Public so that callers can build the arguments. A missing string reads as null, and a
     * missing isStart reads as false, which selects the join wording.
     */
    public static final String KEY_SCREEN_NAME = "screenName";
    public static final String KEY_URL_ACTION = "urlAction";
    public static final String KEY_IS_START = "isStart";

    public SwitchCallDialog() {
        setCancelable(true);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // A detached fragment or missing arguments yields the base-class empty dialog.
        if (activity == null) {
            return createEmptyDialog();
        }
        Bundle args = getArguments();
        if (args == null) {
            return createEmptyDialog();
        }
        // Declared final so the positive button lambda can capture them.
        final String screenName = args.getString(KEY_SCREEN_NAME);
        final String urlAction = args.getString(KEY_URL_ACTION);
        boolean isStart = args.getBoolean(KEY_IS_START, false);
        return new ZMAlertDialog.Builder(activity)
                .setTitle(isStart
                        ? R.string.zm_alert_switch_call_start_new_meeting_title_160917
                        : R.string.zm_alert_switch_call_join_new_meeting_title_160917)
                .setMessage(isStart
                        ? R.string.zm_alert_switch_call_start_new_meeting_message_160917
                        : R.string.zm_alert_switch_call_join_new_meeting_message_160917)
                .setCancelable(true)
                .setNegativeButton(R.string.zm_btn_cancel_160917, (dialog, which) -> {
                })
                .setPositiveButton(
                        isStart
                                ? R.string.zm_btn_leave_start_160917
                                : R.string.zm_btn_leave_join_160917,
                        (dialog, witch) -> {
                            // The activity is read again at click time; if it is null, the switch
                            // is skipped.
                            ConfActivity confActivity = (ConfActivity) getActivity();
                            if (confActivity != null) {
                                confActivity.switchCall(urlAction, screenName);
                            }
                        }
                )
                .create();
    }
}
