/*
 * Event action that, when run, ignores the UI element and calls refreshUI on the
 * MeetingEventHandler it was built with; the name goes to EventAction.
 */
package com.belrozo.videobox.dialog.meeting;

import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;

final class ReloadEventAction extends EventAction {
    final MeetingEventHandler handler;
    ReloadEventAction(MeetingEventHandler handler, String actionName) {
        super(actionName);
        this.handler = handler;
    }

    @Override
    public final void run(IUIElement uiElement) {
        this.handler.refreshUI();
    }
}
