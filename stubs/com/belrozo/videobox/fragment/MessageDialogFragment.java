// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.fragment;

import android.app.Dialog;
import android.os.Bundle;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.ZMAlertDialog;

public class MessageDialogFragment extends ZMDialogFragment {
    public static MessageDialogFragment newInstance(int message) {
        MessageDialogFragment fragment = new MessageDialogFragment();
        Bundle args = new Bundle();
        args.putInt("message", message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new ZMAlertDialog.Builder(requireActivity()).setMessage(requireArguments().getInt("message")).setPositiveButton(android.R.string.ok, null).create();
    }
}
