// Stands in for the meeting SDK's internals.
package org.webrtc.voiceengine;

public class a {
    public static int a() { return 0; }
}
