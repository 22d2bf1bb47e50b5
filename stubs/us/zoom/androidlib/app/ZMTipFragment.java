// Stands in for the meeting SDK's internals.
package us.zoom.androidlib.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import us.zoom.androidlib.widget.ZMTip;

public class ZMTipFragment extends ZMFragment {
    public ZMTip onCreateTip(Context context, LayoutInflater inflater, Bundle savedInstanceState) { return null; }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateTip(requireContext(), inflater, savedInstanceState);
    }

    public void show(FragmentManager fragmentManager, String tag) {
        fragmentManager.beginTransaction().add(android.R.id.content, this, tag).commit();
    }

    public void dismiss() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
