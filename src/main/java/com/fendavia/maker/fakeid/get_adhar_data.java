package com.fendavia.maker.fakeid;

import android.app.DatePickerDialog;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fendavia.maker.fakeid.imagecropper.CropIntent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;

public class get_adhar_data extends AppCompatActivity {
    EditText name_adhar, fatherName_adhar;
    Button btnSubmit, btn_pick_birth_date, camera, gallery;
    DatePicker adhar_birth_date_picker;
    ImageView imgAdhar;
    TextView view_birth_date;
    static final int DATE_DIALOG_ID = 1;
    private int year;
    private int month;
    private int day;
    Bitmap bitmap;
    RadioGroup gender;
    RadioButton btnMale, btnFemale;
    final Context context = this;
    private static final int PICK_FROM_CAMERA = 1;
    private static final int CROP_FROM_CAMERA = 2;
    private static final int PICK_FROM_FILE = 3;
    private Uri mImageCaptureUri;
    private File mFileTemp;

    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    public static final String CROPPED_IMAGE_FILEPATH = "/sdcard/cropped.jpg";

    public static final String TAG = "get_adhar_data";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_adhar_data);

        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
        } else {
            mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
        }
        // custom dialog
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.image_choose_alert);
        dialog.setTitle("Select Option");
         adhar_birth_date_picker = (DatePicker) findViewById(R.id.adhar_birth_date_picker);
        imgAdhar = (ImageView) findViewById(R.id.imgAdhar);
        imgAdhar.setImageResource(R.drawable.user);
        name_adhar = (EditText) findViewById(R.id.name_adhar);
        fatherName_adhar = (EditText) findViewById(R.id.fatherName_adhar);
        view_birth_date = (TextView) findViewById(R.id.view_birth_date);
        btnSubmit = (Button) findViewById(R.id.btnAdharSubmit);
        btn_pick_birth_date = (Button) findViewById(R.id.btn_pick_birth_date);
        btnMale = (RadioButton) findViewById(R.id.btnMale);
        btnFemale = (RadioButton) findViewById(R.id.btnFemale);
        gender = (RadioGroup) findViewById(R.id.gender);
        imgAdhar.setOnClickListener(new View.OnClickListener() {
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
        btn_pick_birth_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentDateOnView();
                showDialog(DATE_DIALOG_ID);
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = name_adhar.getText().toString();
                String fname = fatherName_adhar.getText().toString();
                String year = view_birth_date.getText().toString();

                // gettting gender
                int selectedId = gender.getCheckedRadioButtonId();
                RadioButton radioButton = (RadioButton) findViewById(selectedId);
                String gen = radioButton.getText().toString();

                //getting image
                imgAdhar.setDrawingCacheEnabled(true);
                Constant.user_img = imgAdhar.getDrawingCache();

                if (TextUtils.isEmpty(name)) {
                    name_adhar.setError("Enter Name");
                } else if (TextUtils.isEmpty(fname)) {
                    fatherName_adhar.setError("Enter Father Name");
                } else if (TextUtils.isEmpty(year)) {
                    view_birth_date.setError("Select Date");
                } else

                {
                    Intent i = new Intent(get_adhar_data.this, final_view_adhar.class);
                    i.putExtra("adhar_name", name);
                    i.putExtra("adhar_fname", fname);
                    i.putExtra("adhar_year", year);
                    i.putExtra("adhar_gen", gen);
                    startActivity(i);
                }
            }
        });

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
        startActivityForResult(intent.getIntent(this), CROP_FROM_CAMERA);
    }

    // display current date
    public void setCurrentDateOnView() {
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);

        adhar_birth_date_picker.init(year, month, day, null);

    }

    // datepicker listener
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                                  int selectedMonth, int selectedDay) {
            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;
            view_birth_date.setText( day + "-" + (month + 1) + "-"
                    + year + " ");
            adhar_birth_date_picker.init(year, month, day, null);
        }
    };

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            case DATE_DIALOG_ID:
                // set date picker as current date
                dialog = new DatePickerDialog(this, datePickerListener, year, month, day);
                break;
        }
        return dialog;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case PICK_FROM_CAMERA:
            /*
             * After taking a picture, do the crop
             */

                startCropImage();

                break;

            case PICK_FROM_FILE:
            /*
             * After selecting image from gallery, do the crop
             */
                try {

                    InputStream inputStream = getContentResolver().openInputStream(data.getData());
                    FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
                    copyStream(inputStream, fileOutputStream);
                    fileOutputStream.close();
                    inputStream.close();

                    startCropImage();

                } catch (Exception e) {

                    Log.e(TAG, "Error while creating temp file", e);
                }

                break;

            case CROP_FROM_CAMERA:
            /*
             * After cropping the picture, show it
             */
                Uri myUri = data.getExtras().getParcelable("output");
                try {

                    InputStream in = this.getContentResolver().openInputStream(myUri);
                    Bitmap b = BitmapFactory.decodeStream(in);
                    imgAdhar.setImageBitmap(b);
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                break;
        }
    }

}
