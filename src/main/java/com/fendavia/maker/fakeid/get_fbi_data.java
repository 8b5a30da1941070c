/*
 * Collects a photo and a signature, each taken from the camera or the gallery, cut to shape by
 * CropImage and shown in the tapped image view, then stores both pictures in Constant and starts
 * the final screen. A pick is a round trip through onActivityResult that shares two fields:
 * picking holds the tapped view and mFileTemp holds the picture until the crop comes back.
 * Subclasses change the screen through layout() and the next step through finalView().
 */
package com.fendavia.maker.fakeid;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.fendavia.maker.fakeid.imagecropper.CropIntent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The FBI form: a photo and a signature, each taken from the camera or the gallery and cropped.
 * get_pan_data adds its fields to the same.
 */
public class get_fbi_data extends AppCompatActivity {
    /**
     * Request codes that onActivityResult switches on.
     */
    private static final int PICK_FROM_CAMERA = 1;
    private static final int CROP_FROM_CAMERA = 2;
    private static final int PICK_FROM_FILE = 3;

    public static final String TAG = "get_fbi_data";

    ImageView imgPhoto, imgSign;
    // The image that the picture being picked goes to.
    ImageView picking;
    /**
     * The camera writes this file, a gallery pick is copied over it, and CropImage reads it by
     * path.
     */
    private File mFileTemp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout());

        // takePicture hands the camera a Uri for this file only when storage is mounted; otherwise
        // the file sits in the app's private files directory.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(), get_adhar_data.TEMP_PHOTO_FILE_NAME);
        } else {
            mFileTemp = new File(getFilesDir(), get_adhar_data.TEMP_PHOTO_FILE_NAME);
        }

        // One dialog serves both images; the image's click listener records which one is picking
        // before showing it.
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.image_choose_alert);
        dialog.setTitle("Select Option");
        dialog.findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                photoPickerIntent.setType("image/*");
                startActivityForResult(photoPickerIntent, PICK_FROM_FILE);
                dialog.dismiss();
            }
        });

        View.OnClickListener choose = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picking = (ImageView) v;
                dialog.show();
            }
        };
        imgPhoto = (ImageView) findViewById(R.id.imgPhoto);
        imgSign = (ImageView) findViewById(R.id.imgSign);
        imgPhoto.setOnClickListener(choose);
        imgSign.setOnClickListener(choose);

        findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawing cache captures each view as it looks now, which is a placeholder if
                // nothing was picked. This happens before finalView, so Constant is set even when
                // a subclass returns null.
                imgPhoto.setDrawingCacheEnabled(true);
                imgSign.setDrawingCacheEnabled(true);
                Constant.user_img = imgPhoto.getDrawingCache();
                Constant.user_sign = imgSign.getDrawingCache();

                Intent i = finalView();
                if (i != null) {
                    startActivity(i);
                }
            }
        });
    }

    /**
     * Read once in onCreate before any findViewById; an overriding layout must still hold
     * imgPhoto, imgSign and btnSubmit.
     */
    int layout() {
        return R.layout.activity_get_fbi_data;
    }

    // The final screen to start, or null while a field is empty.
    Intent finalView() {
        // The base form has no text fields, so it never returns null.
        return new Intent(this, FBIFinalView.class);
    }

    private void takePicture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri mImageCaptureUri = null;
        String state = Environment.getExternalStorageState();
        try {
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                mImageCaptureUri = Uri.fromFile(mFileTemp);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
            intent.putExtra("return-data", true);
            startActivityForResult(intent, PICK_FROM_CAMERA);
        } catch (ActivityNotFoundException e) {
            Log.d(TAG, "Cannot Take Picture", e);
        }
    }

    private void startCropImage() {
        CropIntent intent = new CropIntent();
        intent.setImagePath(mFileTemp.getPath());
        // 3:1 for the signature, 3:4 for anything else, which here is the photo; from a 400x300
        // picture CropImage then gives 400x133 or 225x300.
        if (picking == imgSign) {
            intent.setAspect(3, 1);
        } else {
            intent.setAspect(3, 4);
        }
        startActivityForResult(intent.getIntent(this), CROP_FROM_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or crop, including a crop that could not be written, leaves picking's
        // image as it was.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case PICK_FROM_CAMERA:
                // The camera result is not read: the picture is already in mFileTemp.
                startCropImage();
                break;

            case PICK_FROM_FILE:
                try {
                    // The gallery returns a content Uri; its bytes are copied into mFileTemp
                    // because CropImage reads only a file path.
                    InputStream inputStream = getContentResolver().openInputStream(data.getData());
                    FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
                    get_adhar_data.copyStream(inputStream, fileOutputStream);
                    fileOutputStream.close();
                    inputStream.close();

                    startCropImage();
                } catch (Exception e) {
                    Log.e(TAG, "Error while creating temp file", e);
                }
                break;

            case CROP_FROM_CAMERA:
                Uri myUri = data.getExtras().getParcelable("output");
                try {
                    InputStream in = getContentResolver().openInputStream(myUri);
                    Bitmap b = BitmapFactory.decodeStream(in);
                    picking.setImageBitmap(b);
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
