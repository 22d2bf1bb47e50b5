// Stands in for the meeting SDK's internals.
package us.zoom.androidlib.util;

public abstract class EventAction {
    private final String name;

    public EventAction() { this(null); }
    public EventAction(String name) { this.name = name; }
    public String getName() { return name; }
    public abstract void run(IUIElement uiElement);
}
