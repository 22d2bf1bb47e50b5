/*
 * Treats a call within 700 ms of the last accepted one as a rapid click; only accepted calls reset
 * the shared timestamp.
 */
package com.drarano.cloudmeeting.meeting.util;

public class ClickUtil {
    /**
     * 检测重复点击前一次的时间
     */
    private static long lastClickTime;

    /**
     * 点击重复返回true，不重复则刷新时间，并返回false
     */
    public static boolean isRapidClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 700) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
