/*
 * Toggles only the light-status-bar bit of the decor view's system UI flags and keeps the other
 * flags; when that bit is set, the status bar uses dark icons.
 */
package com.drarano.cloudmeeting.meeting.util;

import android.app.Activity;
import android.view.View;

public class StatusBarUtils {

    /**
     * 状态栏深色字体(dark为true)或浅色字体
     */
    public static void setStatusBarDark(boolean dark, Activity activity) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
