// Stands in for the meeting SDK's internals.
package us.zoom.androidlib.app;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.util.EventTaskManager;
import us.zoom.androidlib.util.IUIElement;

public class ZMActivity extends FragmentActivity implements IUIElement {
    private static final List<ZMActivity> STACK = new ArrayList<>();
    private final EventTaskManager eventTaskManager = new EventTaskManager(this);
    private boolean active;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        STACK.add(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        active = true;
    }

    @Override
    protected void onPause() {
        active = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        STACK.remove(this);
        super.onDestroy();
    }

    public static ZMActivity getFrontActivity() { return STACK.isEmpty() ? null : STACK.get(STACK.size() - 1); }
    public static int getInProcessActivityCountInStack() { return STACK.size(); }
    public static ZMActivity getInProcessActivityInStackAt(int index) { return STACK.get(index); }
    public EventTaskManager getNonNullEventTaskManagerOrThrowException() { return eventTaskManager; }
    public boolean isActive() { return active; }
}
