// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.ptapp;

public class IMHelper {
    public boolean isIMSignedOn() { return false; }
}
