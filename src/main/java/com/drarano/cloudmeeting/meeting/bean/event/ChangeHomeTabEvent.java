/*
 * Event carrying the index of the home tab to switch to.
 */
package com.drarano.cloudmeeting.meeting.bean.event;

public class ChangeHomeTabEvent {
    public int tabIndex = -1; // 要切换到的home的tab项

    public ChangeHomeTabEvent(int tabIndex) {
        this.tabIndex = tabIndex;
    }
}
