/*
 * Dialog shown when joining requires registration, with the webinar message when the conference
 * context reports a webinar and the meeting message otherwise. Register, cancel and a dialog
 * cancel all leave the conference through leaveConfAndExit; register does so before looking up the
 * registration URL in the meeting item and opening it if present.
 */
package com.belrozo.videobox.dialog.meeting;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.meeting.util.ConfActivityHelper;
import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

public class WebinarRegisterDialog extends ZMDialogFragment {
    
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CmmConfContext context = ConfMgr.getInstance().getConfContext();
        // The meeting message is kept when the context is null or is not a webinar.
        int message = R.string.zm_msg_meeting_need_register;
        if (context != null && context.isWebinar()) {
            message = R.string.zm_msg_webinar_need_register;
        }
        ZMAlertDialog.Builder builder = new ZMAlertDialog.Builder(getActivity())
                .setTitle(message)
                .setPositiveButton(R.string.zm_btn_register, (dialog1, which) -> {
                    openRegisterUrl();
                })
                .setNegativeButton(R.string.zm_btn_cancel, (dialog12, which) -> {
                    ConfActivityHelper.leaveConfAndExit((ConfActivity) getActivity());
                });
        Dialog dialog = builder.create();
        // Outside touches do not cancel the dialog, so a stray tap does not trigger onCancel and
        // leave the conference.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
    
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        ConfActivityHelper.leaveConfAndExit((ConfActivity) getActivity());
    }
    
    /**
     * 打开注册URL
     */
    private void openRegisterUrl() {
        // The conference is left first; if the activity, conference context or meeting item is
        // then null, the method ends without opening anything.
        ConfActivityHelper.leaveConfAndExit((ConfActivity) getActivity());
   
        ConfActivityNormal confActivityNormal = (ConfActivityNormal) getActivity();
        if (confActivityNormal == null) {
            return;
        }
        CmmConfContext context = ConfMgr.getInstance().getConfContext();
        if (context == null) {
            return;
        }
        MeetingInfoProtos.MeetingInfoProto meetingItem = context.getMeetingItem();
        if (meetingItem == null) {
            return;
        }
        String registerUrl = meetingItem.getWebinarRegUrl();
        // An empty or null URL opens nothing.
        if (!ZmStringUtils.isEmptyOrNull(registerUrl)) {
            ZmUIUtils.openURL(confActivityNormal, registerUrl);
        }
    }
    
}
