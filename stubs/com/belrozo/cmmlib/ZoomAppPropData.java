// Stands in for the meeting SDK's internals.
package com.belrozo.cmmlib;

public class ZoomAppPropData {
    private static final ZoomAppPropData INSTANCE = new ZoomAppPropData();
    public static ZoomAppPropData getInstance() { return INSTANCE; }
    public String queryWithKey(String key, String defaultValue) { return null; }
    public void setKeyValue(String a0, String a1) { }
}
