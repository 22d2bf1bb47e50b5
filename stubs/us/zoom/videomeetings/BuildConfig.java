// Stands in for the meeting SDK's internals.
package us.zoom.videomeetings;

public class BuildConfig {
    public static final int BUILD_TARGET = 0;
}
