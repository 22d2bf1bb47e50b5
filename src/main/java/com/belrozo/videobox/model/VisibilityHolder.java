/*
 * Wraps one visibility flag; the constructor and getter are private, so only the class itself can
 * create or read one.
 */
package com.belrozo.videobox.model;

public final class VisibilityHolder {

    private boolean visible;

    private VisibilityHolder(boolean v) {
        this.visible = v;
    }

    private boolean isVisible() {
        return this.visible;
    }
}
