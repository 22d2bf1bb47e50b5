// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.view.video;

public class GalleryVideoScene extends VideoScene {
}
