// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.ptapp.mm;

public class ZoomBuddy {
    public String getFirstName() { return null; }
    public String getLastName() { return null; }
}
