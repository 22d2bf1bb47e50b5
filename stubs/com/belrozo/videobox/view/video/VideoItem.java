// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.view.video;

public class VideoItem {
    public VideoRenderer getRenderer() { return null; }
}
