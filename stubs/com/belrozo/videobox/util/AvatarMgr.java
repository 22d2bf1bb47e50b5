// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.util;

public class AvatarMgr {
    public static void sdkSinkBuddyPic(String jid, boolean needDownload) { }
}
