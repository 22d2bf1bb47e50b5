// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.confapp;

public class VideoSessionMgr {
    public boolean hideNoVideoUserInWallView() { return false; }
}
