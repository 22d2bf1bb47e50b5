// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.util;

public class LeaveConfEvent {
    public static final int SDK_MODULE_CALL = 1;
}
