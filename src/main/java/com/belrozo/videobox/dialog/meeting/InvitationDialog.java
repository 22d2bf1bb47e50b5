/*
 * Shows an incoming call invitation carried in the argument bundle, titled with the caller's
 * screen name, with a group message when both the group ID and name are present. Accepting either
 * joins directly through the host ConfActivity or, when ConfStateHelper says it cannot, hands the
 * invitation to IntegrationActivity and leaves the current conference. The Decline button cancels
 * the dialog, so Decline and Back both reach declineInvitation through onCancel. The invitation
 * field set in onCreateDialog is also what dismissDialog compares, so it closes only the dialog
 * for a given meeting.
 */
package com.belrozo.videobox.dialog.meeting;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.IntegrationActivity;
import com.belrozo.videobox.conference.helper.ConfLeaveHelper;
import com.belrozo.videobox.conference.helper.ConfStateHelper;
import com.belrozo.videobox.ptapp.PTAppProtos;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

public class InvitationDialog extends ZMDialogFragment {

    private final static String KEY_INVITATION = "invitation";
    /**
     * Null until onCreateDialog reads it from the arguments; onCancel and dismissDialog both check
     * for null.
     */
    @Nullable
    private PTAppProtos.InvitationItem invitation;

    public InvitationDialog() {
        setCancelable(true);
    }

    /**
     * The invitation is stored serialized in the arguments, so it survives fragment recreation and
     * is read back in onCreateDialog.
     */
    public static void showDialog(@NonNull ConfActivity confActivity, @NonNull PTAppProtos.InvitationItem invitationItem) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_INVITATION, invitationItem);
        InvitationDialog dialog = new InvitationDialog();
        dialog.setArguments(args);
        dialog.show(confActivity.getSupportFragmentManager(), InvitationDialog.class.getName());
    }

    /**
     * Closes the dialog only when its invitation has this meeting number. A dialog for meeting 123
     * stays open on a call with 456, and a missing dialog or null invitation is ignored.
     */
    public static void dismissDialog(@NonNull ConfActivity confActivity, long meetingNumber) {
        FragmentManager fragmentManager = confActivity.getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        InvitationDialog dialog = (InvitationDialog) fragmentManager.findFragmentByTag(InvitationDialog.class.getName());
        if (dialog == null) {
            return;
        }
        if (dialog.invitation != null && dialog.invitation.getMeetingNumber() == meetingNumber) {
            dialog.dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // With no arguments the invitation stays null, so cancelling this empty dialog declines
        // nothing.
        if (args == null) {
            return createEmptyDialog();
        }
        invitation = (PTAppProtos.InvitationItem) args.getSerializable(KEY_INVITATION);
        // A missing invitation yields a dialog with no title, message or buttons.
        if (invitation == null) {
            return new ZMAlertDialog.Builder(getActivity())
                    .create();
        }

        String message;
        // Both the group ID and the group name must be non-empty to use the group message with its
        // name and member count; otherwise the one-to-one message is shown.
        if (!TextUtils.isEmpty(invitation.getGroupID()) && !TextUtils.isEmpty(invitation.getGroupName())) {
            message = getResources().getString(R.string.zm_msg_calling_new_group_54639, invitation.getGroupName(), invitation.getGroupmembercount());
        } else {
            message = getResources().getString(R.string.zm_msg_calling_new_11_54639);
        }

        return new ZMAlertDialog.Builder(getActivity())
                .setTitle(invitation.getFromUserScreenName())
                .setMessage(message)
                .setNegativeButton(R.string.zm_btn_decline, (@NonNull DialogInterface dialog, int which) -> {
                    // Calls cancel rather than dismiss so that onCancel runs and sends the
                    // decline; a plain dismiss would close the dialog without declining.
                    dialog.cancel();
                })
                .setPositiveButton(R.string.zm_btn_accept, (dialog, witch) -> acceptInvitation(invitation))
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (invitation == null) {
            return;
        }
        declineInvitation(invitation);
    }

    private void acceptInvitation(PTAppProtos.InvitationItem invitation) {
        ConfActivity activity = (ConfActivity) getActivity();
        if (activity == null) {
            return;
        }
        // In the hand-off case the invitation is passed to IntegrationActivity before the current
        // conference is left.
        if (ConfStateHelper.canAcceptDirectly()) {
            activity.onClickAccept(invitation);
        } else {
            IntegrationActivity.acceptInvitation(activity, invitation);
            ConfLeaveHelper.leaveConference(activity);
        }

    }

    private void declineInvitation(final PTAppProtos.InvitationItem invitation) {
        ConfActivity activity = (ConfActivity) getActivity();
        if (activity == null) {
            return;
        }
        // Passes the application context rather than the activity.
        IntegrationActivity.declineInvitation(activity.getApplicationContext(), invitation);
    }
}
