package com.drarano.cloudmeeting.meeting.util;

import com.drarano.cloudmeeting.App;

/* Utility class for screen density conversion
 */
public class DensityUtils {

    /**
     * Convert device-independent pixels (dp) to pixels (px)
     *
     * @param dpValue a value in dp
     * @return the corresponding px value
     */
    public static int dip2px(float dpValue) {
        float scale = App.getInstance().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
