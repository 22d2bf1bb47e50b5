// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.confapp;

public class CustomizeInfo {
    public void setType(int a0) { }
}
