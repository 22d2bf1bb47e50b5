// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.sip.server;

import java.util.HashMap;
import java.util.Map;

public class IPBXMessageSession {
    public final Map<String, IPBXFile> files = new HashMap<>();

    public IPBXFile getFileById(String fileId) { return files.get(fileId); }
}
