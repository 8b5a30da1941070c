package com.fendavia.maker.fakeid;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class final_view_credit extends AppCompatActivity {
    LinearLayout creditCard;
    TextView number, validFrom, validThru, holderName;
    Button btnCreditSave, btnCreditShare;
    private InterstitialAd interstitial;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final_view_credit);
        try {
            // Build the ad request.
            AdRequest adRequest = new AdRequest.Builder().build();
            // Prepare the Interstitial Ad
            interstitial = new InterstitialAd(this);
            // Insert the Ad Unit ID
            interstitial.setAdUnitId(Constant.INTRESTITIAL_AD_PUB_ID);

            // Request for Ads
            interstitial.loadAd(adRequest);

            // Set an AdListener so we know when an ad is done loading.
            interstitial.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {

                    // Show Interstitial Ad
                    if (interstitial.isLoaded()) {
                        interstitial.show();
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                }

            });

        } catch (Exception e) {

        }
        creditCard = (LinearLayout) findViewById(R.id.creditCard);
        number = (TextView) findViewById(R.id.number);
        validFrom = (TextView) findViewById(R.id.validFrom);
        validThru = (TextView) findViewById(R.id.validThru);
        holderName = (TextView) findViewById(R.id.holderName);
        btnCreditSave = (Button) findViewById(R.id.btnCreditSave);
        btnCreditShare = (Button) findViewById(R.id.btnCreditshare);
        Intent i = getIntent();
        String no = i.getStringExtra("no_credit");
        String from = i.getStringExtra("from_credit");
        String thru = i.getStringExtra("thru_credit");
        String holder = i.getStringExtra("holder_credit");
        number.setText(no);
        validFrom.setText(from);
        validThru.setText(thru);
        holderName.setText(holder);

        btnCreditShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View screen = findViewById(R.id.creditCard);
                screen.setDrawingCacheEnabled(true);
                Bitmap mbitmap = Bitmap.createBitmap(screen.getDrawingCache());
                File imagePath = new File(Environment.getExternalStorageDirectory() + "/Android/screenshot.png");

                FileOutputStream fos;
                try {
                    fos = new FileOutputStream(imagePath);
                    mbitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                } catch (FileNotFoundException e) {
                    Log.e("GREC", e.getMessage(), e);
                    Toast.makeText(getApplicationContext(), "Your Photo is not Shared", Toast.LENGTH_SHORT).show();
                    return;
                } catch (IOException e) {
                    Log.e("GREC", e.getMessage(), e);
                    Toast.makeText(getApplicationContext(), "Your Photo is not Shared", Toast.LENGTH_SHORT).show();
                    return;
                }
                Uri myUri = Uri.fromFile(imagePath);

                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("image/*");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Created By :- Sample Studio");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, myUri);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
            }
        });

        btnCreditSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                        // request the storage permissions; a grant taps Save again
                    requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            android.Manifest.permission.READ_EXTERNAL_STORAGE}, 2909);
                    } else {
                    File pictureDirectory = null;

                    View screen = findViewById(R.id.creditCard);
                    screen.setDrawingCacheEnabled(true);
                    screen.buildDrawingCache(true);
                    Bitmap mbitmap = Bitmap.createBitmap(screen.getDrawingCache());

                    String state = Environment.getExternalStorageState();
                    if (Environment.MEDIA_MOUNTED.equals(state)) {
                        pictureDirectory = new File(Environment.getExternalStorageDirectory()
                                + "/FakeID");
                        if (!pictureDirectory.exists()) {
                            pictureDirectory.mkdir();
                        }
                    }


                    String first = getIntent().getStringExtra("holder_credit");
                    Random n = new Random();
                    int num = n.nextInt();
                    String photoName = ("Credit Card" + first + num + ".jpg").replace('/', '_');
                    // Save picture to file
                    File picFile = new File(pictureDirectory+"/"+photoName);
                    try {
                        picFile.createNewFile();
                        FileOutputStream picOut = new FileOutputStream(picFile);
                        boolean success = mbitmap.compress(Bitmap.CompressFormat.JPEG, 100, picOut);

                        if (success) {
                            Toast.makeText(getApplicationContext(),
                                    "Your Photo is Saved on Location " + pictureDirectory,
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            Log.e("Error", "Path" + picFile.getAbsolutePath());
                        }
                        picOut.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Your Photo is not Saved", Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Your Photo is not Saved", Toast.LENGTH_SHORT).show();
                    }
                }
                }
                else {
                    File pictureDirectory = null;

                    View screen = findViewById(R.id.creditCard);
                    screen.setDrawingCacheEnabled(true);
                    screen.buildDrawingCache(true);
                    Bitmap mbitmap = Bitmap.createBitmap(screen.getDrawingCache());

                    String state = Environment.getExternalStorageState();
                    if (Environment.MEDIA_MOUNTED.equals(state)) {
                        pictureDirectory = new File(Environment.getExternalStorageDirectory()
                                + "/FakeID");
                        if (!pictureDirectory.exists()) {
                            pictureDirectory.mkdir();
                        }
                    }


                    String first = getIntent().getStringExtra("holder_credit");
                    Random n = new Random();
                    int num = n.nextInt();
                    String photoName = ("Credit Card" + first + num + ".jpg").replace('/', '_');
                    // Save picture to file
                    File picFile = new File(pictureDirectory+"/"+photoName);
                    try {
                        picFile.createNewFile();
                        FileOutputStream picOut = new FileOutputStream(picFile);
                        boolean success = mbitmap.compress(Bitmap.CompressFormat.JPEG, 100, picOut);

                        if (success) {
                            Toast.makeText(getApplicationContext(),
                                    "Your Photo is Saved on Location " + pictureDirectory,
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            Log.e("Error", "Path" + picFile.getAbsolutePath());
                        }
                        picOut.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Your Photo is not Saved", Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Your Photo is not Saved", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Save waits for storage access; once it is granted, the tap that asked for it goes ahead.
        if (requestCode == 2909 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            btnCreditSave.performClick();
        }
    }
}
