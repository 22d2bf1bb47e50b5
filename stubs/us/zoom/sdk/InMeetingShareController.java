// Stand-in for the meeting SDK: screen sharing in the meeting; it keeps the state, captures nothing.
package us.zoom.sdk;

import android.content.Intent;

public class InMeetingShareController {
    private final Listeners<InMeetingShareListener> listeners = new Listeners<>();
    private boolean sharing;

    public void addListener(InMeetingShareListener listener) {
        listeners.add(listener);
    }

    public void removeListener(InMeetingShareListener listener) {
        listeners.remove(listener);
    }

    /** No host here locks sharing. */
    public boolean isShareLocked() {
        return false;
    }

    public boolean isSharingScreen() {
        return sharing;
    }

    public void startShareScreenSession(Intent projectionData) {
        long me = ZoomSDK.getInstance().getInMeetingService().getMyUserId();
        if (me == 0 || sharing) return;
        sharing = true;
        notifyActiveUser(me);
    }

    public void stopShareScreen() {
        if (!sharing) return;
        sharing = false;
        notifyActiveUser(0);
    }

    private void notifyActiveUser(long userId) {
        ZoomSDK.post(() -> {
            for (InMeetingShareListener listener : listeners.snapshot()) {
                listener.onShareActiveUser(userId);
            }
        });
    }
}
