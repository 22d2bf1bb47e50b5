// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.sip.server;

import java.util.HashMap;
import java.util.Map;

public class IPBXMessageDataAPI {
    public final Map<String, IPBXMessageSession> sessions = new HashMap<>();

    public IPBXMessageSession getSessionById(String sessionId) { return sessions.get(sessionId); }
}
