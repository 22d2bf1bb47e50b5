// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.ptapp;

public class PTSettingHelper {
    public String getMaskSensitiveInfo(String a0) { return null; }
    public boolean isEnableMaskInfo() { return false; }
}
