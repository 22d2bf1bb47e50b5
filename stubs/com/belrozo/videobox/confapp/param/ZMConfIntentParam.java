// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.confapp.param;

public class ZMConfIntentParam {
    public static String ACTION_RETURN_TO_CONF;
    public static String ACTION_RETURN_TO_CONF_SHARE;
    public static String ACTION_RETURN_TO_PLIST;
}
