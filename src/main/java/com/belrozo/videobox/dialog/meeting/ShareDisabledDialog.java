/*
 * Tells the user that screen sharing is disabled. The OK button and cancelling both stop
 * presenting through PTAppDelegation.stopPresentToRoom(true). showDialog adds the fragment only
 * when the base-class shouldShow check passes for this class's tag. dismiss is routed through the
 * base-class finishFragment.
 */
package com.belrozo.videobox.dialog.meeting;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ptapp.delegate.PTAppDelegation;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

public class ShareDisabledDialog extends ZMDialogFragment {
    public static void showDialog(FragmentManager fragmentManager) {
        // The same class-name tag is passed to shouldShow and to showNow, so the check and the
        // added fragment refer to the same entry.
        if (!shouldShow(fragmentManager, ShareDisabledDialog.class.getName(), null)) {
            return;
        }
        ShareDisabledDialog dialog = new ShareDisabledDialog();
        // showNow commits the transaction at once, so the fragment can be found by its tag as soon
        // as this returns.
        dialog.showNow(fragmentManager, ShareDisabledDialog.class.getName());
    }

    private void makeCancelable() {
        setCancelable(true);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ZMAlertDialog dialog = new ZMAlertDialog.Builder(getActivity())
                .setTitle(R.string.zm_title_share_screen_disabled_117294)
                .setMessage(R.string.zm_hint_share_screen_disabled_117294)
                .setCancelable(true)
                .setPositiveButton(R.string.zm_btn_ok, (DialogInterface dialog1, int witch) -> {
                    stopPresenting();
                })
                .create();
        // Touches outside are ignored, so the dialog closes through OK or Back, and both stop
        // presenting.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        PTAppDelegation.getInstance().stopPresentToRoom(true);
    }

    /**
     * Replaces the dialog fragment's own dismiss with the base-class finishFragment(false) for
     * every dismiss call on this dialog.
     */
    @Override
    public void dismiss() {
        finishFragment(false);
    }

    private static void stopPresenting() {
        PTAppDelegation.getInstance().stopPresentToRoom(true);
    }
}
