/*
 * Event action carrying an int value, a timestamp and an extra int; when run it ignores the UI
 * element and passes the handler and the value to MeetingEventHandler.access$9600.
 */
package com.belrozo.videobox.dialog.meeting;

import androidx.annotation.NonNull;

import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;

final class ValueEventAction extends EventAction {
    final MeetingEventHandler handler;
    final int value;
    final long timestamp;
    final int extra;
    ValueEventAction(MeetingEventHandler handler, String actionName, int value, long timestamp, int extra) {
        super(actionName);
        this.handler = handler;
        this.value = value;
        this.timestamp = timestamp;
        this.extra = extra;
    }

    @Override
    public final void run(@NonNull IUIElement uiElement) {
        MeetingEventHandler.access$9600(this.handler, this.value);
    }
}
