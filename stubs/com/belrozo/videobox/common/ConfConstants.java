// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.common;

public class ConfConstants {
    public static final int PLIST_MAX_RENDER_COUNT = 50;
}
