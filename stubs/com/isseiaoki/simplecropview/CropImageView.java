// Stand-in for SimpleCropView's CropImageView (library not served): only its CropMode, the crop frame's aspect ratio.
package com.isseiaoki.simplecropview;

public class CropImageView {
    public enum CropMode {
        SQUARE(1, 1);

        public final int ratioX;
        public final int ratioY;

        CropMode(int ratioX, int ratioY) {
            this.ratioX = ratioX;
            this.ratioY = ratioY;
        }
    }
}
