// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.util;

import com.belrozo.videobox.confapp.qa.ZoomQABuddy;

public class QABuddyHelper {
    public static ZoomQABuddy getBuddyByNodeId(long a0) { return null; }
}
