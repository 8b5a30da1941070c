package com.fendavia.maker.fakeid;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.fendavia.maker.fakeid.imagecropper.CropIntent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Licence extends AppCompatActivity {

    final Context context = this;
    public static final String TAG = "MainActivity";

    private static final int CROP_FROM_CAMERA = 2;
    private static final int PICK_FROM_CAMERA = 1;
    private static final int PICK_FROM_FILE = 3;

    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    private File mFileTemp;
    ImageView userImg;
    EditText get_name,get_comp,get_occp,get_ids;
    Bitmap bitmap;
    Button btnSubmit;
    Button camera, gallery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_licence);


        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.image_choose_alert);
        dialog.setTitle("Select Option");

        userImg = (ImageView) findViewById(R.id.userImg);
        userImg.setImageResource(R.drawable.user);

        get_name = (EditText)findViewById(R.id.get_name);
        get_comp = (EditText)findViewById(R.id.get_com);
        get_occp = (EditText)findViewById(R.id.get_occ);
        get_ids = (EditText)findViewById(R.id.get_id);

        btnSubmit = (Button)findViewById(R.id.btnSubmit);

        userImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
                camera = (Button) dialog.findViewById(R.id.camera);
                gallery = (Button) dialog.findViewById(R.id.gallery);

                camera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        takePicture();
                        dialog.dismiss();
                    }
                });


                gallery.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openGallery();
                        dialog.dismiss();
                    }
                });
            }
        });

        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
        } else {
            mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
        }


        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                String user_name = get_name.getText().toString();
                String get_com = get_comp.getText().toString();
                String get_occ = get_occp.getText().toString();
                String get_id = get_ids.getText().toString();

                userImg.setDrawingCacheEnabled(true);

                Constant.user_img = userImg.getDrawingCache();

                if (TextUtils.isEmpty(user_name)) {
                    get_name.setError("Enter Name");
                } else if (TextUtils.isEmpty(get_com)) {
                    get_comp.setError("Enter Company Name");
                } else if (TextUtils.isEmpty(get_occ)) {
                    get_occp.setError("Enter Occupation");
                } else if (TextUtils.isEmpty(get_id)) {
                    get_ids.setError("Enter ID");
                } else {
                    Intent i = new Intent(Licence.this,FInalView.class);
                    i.putExtra("name",user_name);
                    i.putExtra("com",get_com);
                    i.putExtra("occ",get_occ);
                    i.putExtra("id",get_id);
                    startActivity(i);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode != RESULT_OK) {

            return;
        }

        switch (requestCode) {
            case PICK_FROM_CAMERA:

                startCropImage();

                break;

            case CROP_FROM_CAMERA:

                Uri croppedUri = data.getExtras()
                        .getParcelable("output");

                try {
                    InputStream in = getContentResolver().openInputStream(
                            croppedUri);
                    Bitmap b = BitmapFactory.decodeStream(in);
                    userImg.setImageBitmap(b);
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }


                break;

            case PICK_FROM_FILE:

                try {

                    InputStream inputStream = getContentResolver()
                            .openInputStream(data.getData());
                    FileOutputStream fileOutputStream = new FileOutputStream(
                            mFileTemp);
                    copyStream(inputStream, fileOutputStream);
                    fileOutputStream.close();
                    inputStream.close();

                    startCropImage();

                } catch (Exception e) {

                    Log.e(TAG, "Error While Creating Temp File", e);

                }

                break;
        }
    }

    private void takePicture() {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        Uri mImageCaptureUri = null;
        try {
            String state = Environment.getExternalStorageState();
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

    public static void copyStream(InputStream input, OutputStream output)
            throws IOException {

        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    private void openGallery() {

        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        startActivityForResult(photoPickerIntent, PICK_FROM_FILE);
    }

    private void startCropImage() {

        CropIntent intent = new CropIntent();
        intent.setImagePath(mFileTemp.getPath());
        intent.setAspect(3, 4);
        startActivityForResult(intent.getIntent(Licence.this),
                CROP_FROM_CAMERA);
    }
}
