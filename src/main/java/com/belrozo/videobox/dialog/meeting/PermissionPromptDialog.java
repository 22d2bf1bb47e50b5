/*
 * The Got it button and cancelling both call requestPermission, which asks the host ConfActivity
 * to request permissions. Touches outside the dialog are ignored, so the user closes it with the
 * button or Back, and both routes lead to the request.
 */
package com.belrozo.videobox.dialog.meeting;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ConfActivity;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

/**
 * Explains the meeting permissions and then requests them.
 */
public class PermissionPromptDialog extends ZMDialogFragment {
    /**
     * No arguments are needed; the dialog's behaviour does not depend on any passed data.
     */
    public static void showDialog(FragmentManager fragmentManager) {
        PermissionPromptDialog dialog = new PermissionPromptDialog();
        dialog.show(fragmentManager, PermissionPromptDialog.class.getName());
    }


    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ZMAlertDialog dialog = new ZMAlertDialog.Builder(getActivity())
                .setCancelable(true)
                .setTitle(R.string.zm_title_permission_prompt)
                .setMessage(R.string.zm_msg_meeting_permission)
                .setPositiveButton(R.string.zm_btn_got_it, (DialogInterface dialog1, int witch) -> {
                    requestPermission();
                })
                .create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        requestPermission();
    }

    /**
     * Assumes the host is a ConfActivity; a detached fragment has no activity, and then nothing is
     * requested.
     */
    private void requestPermission() {
        ConfActivity activity = (ConfActivity) getActivity();
        if (activity == null) {
            return;
        }
        activity.doRequestPermission();
    }
}
