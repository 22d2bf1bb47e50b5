// Stands in for the meeting SDK's internals.
package us.zoom.androidlib.util;

import java.util.ArrayList;
import java.util.List;

public class ListenerList {
    private final List<IListener> listeners = new ArrayList<>();

    public void add(IListener listener) { listeners.add(listener); }
    public void remove(IListener listener) { listeners.remove(listener); }
    public IListener[] getAll() { return listeners.toArray(new IListener[0]); }
}
