// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.util;

public class ZMPolicyDataHelper {
    private static final ZMPolicyDataHelper INSTANCE = new ZMPolicyDataHelper();
    public static ZMPolicyDataHelper getInstance() { return INSTANCE; }
    public ZMPolicyDataHelper.BooleanQueryResult queryBooleanPolicy(int a0) { return null; }
    public static class BooleanQueryResult {
        public boolean getResult() { return false; }
        public boolean isSuccess() { return false; }
    }
}
