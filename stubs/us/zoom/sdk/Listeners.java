// Stand-in for the meeting SDK: a listener set (null and repeats ignored) handed out as a snapshot.
package us.zoom.sdk;

import java.util.ArrayList;
import java.util.List;

class Listeners<T> {
    private final List<T> list = new ArrayList<>();

    synchronized void add(T listener) {
        if (listener != null && !list.contains(listener)) list.add(listener);
    }

    synchronized void remove(T listener) {
        list.remove(listener);
    }

    synchronized List<T> snapshot() {
        return new ArrayList<>(list);
    }
}
