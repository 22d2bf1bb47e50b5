// Stands in for the meeting SDK's internals.
package us.zoom.androidlib.app;

import androidx.fragment.app.Fragment;
import us.zoom.androidlib.util.IUIElement;

public class ZMFragment extends Fragment implements IUIElement {
}
