// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.common;

public enum LeaveConfAction {
    SHOW_JOIN_ERROR;
}
