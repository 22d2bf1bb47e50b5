// Stands in for the meeting SDK's internals.
package us.zoom.androidlib.utils;

import java.util.Collection;

public class ZmCollectionsUtils {
    public static boolean isListEmpty(Collection<?> list) { return list == null || list.isEmpty(); }
}
