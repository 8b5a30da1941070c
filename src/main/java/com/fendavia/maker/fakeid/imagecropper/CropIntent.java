package com.fendavia.maker.fakeid.imagecropper;

import android.content.Context;
import android.content.Intent;

/**
 * Builds the intent that starts CropImage on the image at a path, cut to an aspect.
 */
public class CropIntent {
    private String imagePath;
    /**
     * The aspect is 1:1 unless setAspect is called, which matches CropImage's own default.
     */
    private int aspectX = 1;
    private int aspectY = 1;

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setAspect(int aspectX, int aspectY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
    }

    public Intent getIntent(Context context) {
        Intent intent = new Intent(context, CropImage.class);
        // These extras use CropImage's keys, which it reads back in onCreate.
        intent.putExtra(CropImage.IMAGE_PATH, imagePath);
        intent.putExtra(CropImage.ASPECT_X, aspectX);
        intent.putExtra(CropImage.ASPECT_Y, aspectY);
        return intent;
    }
}
