// Stand-in for the image selector's ImageConfig (library not served): single selection of one picture, cropped to the given mode.
package com.yongchun.library.model;

import com.isseiaoki.simplecropview.CropImageView;
import com.yongchun.library.view.ImageSelectorActivity;

public class ImageConfig {
    private final CropImageView.CropMode cropMode;

    public ImageConfig() {
        this(CropImageView.CropMode.SQUARE);
    }

    public ImageConfig(CropImageView.CropMode cropMode) {
        this.cropMode = cropMode;
    }

    public int getSelectMode() {
        return ImageSelectorActivity.MODE_SINGLE;
    }

    public int getMaxSelectCount() {
        return 1;
    }

    public boolean isShowCamera() {
        return false;
    }

    public boolean isEnablePreview() {
        return false;
    }

    public int getGridColumnCount() {
        return 3;
    }

    public CropImageView.CropMode getCropOptions() {
        return cropMode;
    }
}
