// Stands in for the meeting SDK's internals.
package us.zoom.androidlib.util;

import android.os.Handler;
import android.os.Looper;

public class EventTaskManager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final IUIElement owner;

    public EventTaskManager(IUIElement owner) { this.owner = owner; }
    public void pushLater(EventAction action) { handler.post(() -> action.run(owner)); }
    public void pushLater(String name, EventAction action) { pushLater(action); }
}
