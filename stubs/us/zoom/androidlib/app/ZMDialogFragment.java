// Stands in for the meeting SDK's internals.
package us.zoom.androidlib.app;

import android.app.Dialog;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.androidlib.util.EventTaskManager;
import us.zoom.androidlib.util.IUIElement;

public class ZMDialogFragment extends DialogFragment implements IUIElement {
    private final EventTaskManager eventTaskManager = new EventTaskManager(this);

    public static boolean shouldShow(FragmentManager fragmentManager, String tag, Bundle args) {
        return fragmentManager != null && fragmentManager.findFragmentByTag(tag) == null;
    }

    public int checkSelfPermission(String permission) { return ContextCompat.checkSelfPermission(requireContext(), permission); }
    public Dialog createEmptyDialog() { return new Dialog(requireContext()); }
    public void finishFragment(boolean animate) { dismissAllowingStateLoss(); }
    public EventTaskManager getEventTaskManager() { return eventTaskManager; }
    public void zm_requestPermissions(String[] permissions, int requestCode) { requestPermissions(permissions, requestCode); }
}
