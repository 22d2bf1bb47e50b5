/*
 * Groups a label, a timestamp and an enabled flag as public mutable fields; the constructor takes
 * the label first.
 */
package com.belrozo.videobox.model;

public final class TimedItem {

    public long timestamp;

    public boolean enabled;

    public String label;

    public TimedItem(String label, long ts, boolean enabled) {
        this.timestamp = ts;
        this.enabled = enabled;
        this.label = label;
    }
}
