/*
 * Does its whole job in onCreate and finishes without showing anything: it decodes the file, cuts
 * it, saves it as a JPEG in the cache directory and sets the result.
 */
package com.fendavia.maker.fakeid.imagecropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Cuts the largest centred part of the asked aspect out of the image at IMAGE_PATH, writes it
 * to a file and returns that file's Uri in the extra "output".
 */
public class CropImage extends Activity {
    public static final String IMAGE_PATH = "image-path";
    public static final String ASPECT_X = "aspectX";
    public static final String ASPECT_Y = "aspectY";
    public static final String TAG = "CropImage";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bitmap source = BitmapFactory.decodeFile(intent.getStringExtra(IMAGE_PATH));
        // A missing or unreadable file finishes with no result set, which the caller receives as
        // cancelled.
        if (source == null) {
            Log.e(TAG, "Cannot read " + intent.getStringExtra(IMAGE_PATH));
            finish();
            return;
        }
        // Either side of the aspect defaults to 1 when its extra is missing.
        int aspectX = intent.getIntExtra(ASPECT_X, 1);
        int aspectY = intent.getIntExtra(ASPECT_Y, 1);

        // Starts from full width and falls back to full height if the matching height does not
        // fit. For 400x300 at 3:4, 400*4/3 = 533 is too tall, so height becomes 300 and width
        // 300*3/4 = 225, cut from x (400-225)/2 = 87.
        int width = source.getWidth();
        int height = width * aspectY / aspectX;
        if (height > source.getHeight()) {
            height = source.getHeight();
            width = height * aspectX / aspectY;
        }
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                (source.getHeight() - height) / 2, width, height);

        // Every crop reuses this one cache file, so each crop overwrites the last one's output.
        File output = new File(getCacheDir(), "cropped.jpg");
        try {
            FileOutputStream out = new FileOutputStream(output);
            cropped.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            setResult(RESULT_OK, new Intent().putExtra("output", Uri.fromFile(output)));
        } catch (IOException e) {
            Log.e(TAG, "Cannot write " + output, e);
        }
        finish();
    }
}
