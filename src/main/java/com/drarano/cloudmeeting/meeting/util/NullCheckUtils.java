package com.drarano.cloudmeeting.meeting.util;

/**
 * Utility class for null value checks
 */
public class NullCheckUtils {
    /**
     * Check whether a value is null
     * @param var the value to check
     * @param <V> the type of the value
     * @return true if the value is null, otherwise false
     */
    public static final <V> boolean isNull(V var) {
        return var == null;
    }
}
