// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.view;

public class ViewModeHelper {
    public static boolean canSwitchViewMode() { return false; }
}
