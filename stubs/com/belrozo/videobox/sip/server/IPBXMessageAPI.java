// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.sip.server;

public class IPBXMessageAPI {
    public int downloadFile(String sessionId, String fileId) { return -1; }
}
