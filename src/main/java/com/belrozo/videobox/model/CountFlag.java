/*
 * Pairs a public, mutable count with a checked flag whose starting value is the constructor's
 * check argument.
 */
package com.belrozo.videobox.model;

public final class CountFlag {

    public int count;

    public boolean checked;

    public CountFlag(int count, boolean check) {
        checked = false;
        this.count = count;
        this.checked = check;
    }
}
