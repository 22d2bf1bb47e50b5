// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.meeting;

public class TraceLogger {
    public static void trace(String a0) { }
}
