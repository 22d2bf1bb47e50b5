// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.dialog;

import androidx.fragment.app.FragmentManager;
import com.belrozo.videobox.ConfActivityNormal;

public class AlertHelper {
    public static void showAlert(ConfActivityNormal a0, FragmentManager a1, int a2) { }
}
