// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.util;

public class PresenceMgr {
    public static void sinkSDKBuddyPresence(String jid, boolean online, int status, boolean presenceOn, int phoneRoomPresence, int desktopPresence) { }
}
