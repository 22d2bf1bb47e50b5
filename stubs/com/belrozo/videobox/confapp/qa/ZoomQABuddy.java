// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.confapp.qa;

public class ZoomQABuddy {
    public boolean isGuest() { return false; }
}
