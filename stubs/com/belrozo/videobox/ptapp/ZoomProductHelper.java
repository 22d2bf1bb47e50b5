// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.ptapp;

public class ZoomProductHelper {
    public int getCurrentVendor() { return 0; }
    public void setCurrentVendor(int a0) { }
    public void vendorSwitchTo(int a0) { }
}
