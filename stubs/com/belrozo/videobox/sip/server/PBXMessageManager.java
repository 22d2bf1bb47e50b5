// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.sip.server;

import java.util.ArrayList;
import java.util.List;

public class PBXMessageManager {
    private static final PBXMessageManager INSTANCE = new PBXMessageManager();
    public final List<IPBXMessageEventSinkUI.Listener> listeners = new ArrayList<>();
    private final IPBXMessageAPI messageAPI = new IPBXMessageAPI();
    private final IPBXMessageDataAPI messageDataAPI = new IPBXMessageDataAPI();

    public static PBXMessageManager getInstance() { return INSTANCE; }
    public void addListener(IPBXMessageEventSinkUI.Listener listener) { listeners.add(listener); }
    public void removeListener(IPBXMessageEventSinkUI.Listener listener) { listeners.remove(listener); }
    public IPBXMessageAPI getMessageAPI() { return messageAPI; }
    public IPBXMessageDataAPI getMessageDataAPI() { return messageDataAPI; }
}
