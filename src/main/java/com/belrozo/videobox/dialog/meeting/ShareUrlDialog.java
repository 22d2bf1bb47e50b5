/*
 * Asks for a URL in an inflated text field. Share starts a web view share with the text as
 * entered, while Cancel and cancelling stop sharing. An empty or whitespace-only entry shows an
 * invalid-URL alert instead and starts nothing.
 */
package com.belrozo.videobox.dialog.meeting;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.confapp.component.ZMConfComponentMgr;
import com.belrozo.videobox.dialog.AlertHelper;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

public class ShareUrlDialog extends ZMDialogFragment {
    /**
     * The arguments bundle is empty; the URL comes only from the text field.
     */
    public static void showDialog(FragmentManager fragmentManager) {
        Bundle args = new Bundle();

        ShareUrlDialog dialog = new ShareUrlDialog();

        dialog.setArguments(args);
        dialog.show(fragmentManager, ShareUrlDialog.class.getName());
    }

    public ShareUrlDialog() {
        setCancelable(true);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated with no parent and without attaching; the builder then hosts the view through
        // setView.
        View content = inflater.inflate(R.layout.zm_inputurl, null, false);

        // Declared final so the Share button lambda can read the field when it is tapped.
        final EditText urlInput = (EditText)content.findViewById(R.id.inputurl);

        ZMAlertDialog.Builder builder = new ZMAlertDialog.Builder(getActivity())
                .setTitle(R.string.zm_btn_share_url)
                .setView(content)
                .setPositiveButton(R.string.zm_btn_share, (DialogInterface dialog, int which) -> {
                    // The text is trimmed only for the empty check. The untrimmed string is what
                    // goes to startShareWebview, so " a.com " is shared with its spaces.
                    String url = urlInput.getText().toString();
                    // Assumes a ConfActivityNormal host. A null activity skips only the alert; the
                    // share branch does not need it.
                    ConfActivityNormal activity = (ConfActivityNormal) getActivity();
                    if ("".equals(url.trim())) {
                        if (activity != null) {
                            AlertHelper.showAlert(activity, activity.getSupportFragmentManager(),
                                    R.string.zm_alert_invlid_url);
                        }
                    } else {
                        ZMConfComponentMgr.getInstance().startShareWebview(url, false);
                    }
                })
                .setNegativeButton(R.string.zm_btn_cancel, (DialogInterface dialog, int which) -> {
                    ZMConfComponentMgr.getInstance().stopShare();
                });
        ZMAlertDialog dialog = builder.create();
        // Touches outside are ignored, so the dialog closes through Share, Cancel or Back.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Cancelling, for example with Back, stops sharing just like the Cancel button.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        ZMConfComponentMgr.getInstance().stopShare();
    }
}
