// Stands in for the meeting SDK's internals.
package us.zoom.androidlib.util;

import us.zoom.androidlib.app.ZMActivity;

public class FingerprintUtil {
    public FingerprintUtil(ZMActivity a0) { }
    public boolean isSupportFingerprint() { return false; }
}
