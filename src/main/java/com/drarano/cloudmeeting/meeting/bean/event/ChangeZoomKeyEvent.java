/*
 * Fieldless signal event; receivers act on its type alone.
 */
package com.drarano.cloudmeeting.meeting.bean.event;

/**
 * notes:SDK更改Key事件通知
 */
public class ChangeZoomKeyEvent {
    public ChangeZoomKeyEvent() {
    }
}
