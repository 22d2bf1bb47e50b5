// Stands in for the meeting SDK's internals.
package us.zoom.androidlib.widget;

import android.graphics.drawable.Drawable;

public class ZMSimpleMenuItem {
    private final int action;
    private final String label;
    private boolean selected;

    public ZMSimpleMenuItem(int action, String label) { this.action = action; this.label = label; }
    public ZMSimpleMenuItem(String label, Drawable icon) { this(0, label); }
    public int getAction() { return action; }
    public String getLabel() { return label; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
