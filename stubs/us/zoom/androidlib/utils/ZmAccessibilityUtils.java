// Stands in for the meeting SDK's internals.
package us.zoom.androidlib.utils;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

public class ZmAccessibilityUtils {
    public static void announceForAccessibilityCompat(View view, int text) { announceForAccessibilityCompat(view, view.getContext().getString(text)); }
    public static void announceForAccessibilityCompat(View view, CharSequence text) { if (view != null) view.announceForAccessibility(text); }
    public static boolean isHighTextContrastEnabled(Context context) { return false; }

    public static boolean isSpokenFeedbackEnabled(Context context) {
        AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        return am != null && am.isEnabled() && am.isTouchExplorationEnabled();
    }
}
