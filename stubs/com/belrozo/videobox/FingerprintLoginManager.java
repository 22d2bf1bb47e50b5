// Stands in for the meeting SDK's internals.
package com.belrozo.videobox;

public class FingerprintLoginManager {
    private static final FingerprintLoginManager INSTANCE = new FingerprintLoginManager();
    public static FingerprintLoginManager getInstance() { return INSTANCE; }
    public boolean isAuthEnabled() { return false; }
    public boolean isLockEnabled() { return false; }
}
