package com.fendavia.maker.fakeid;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class FBIFinalView extends AppCompatActivity {
    /**
     * The buttons are fields so that onRequestPermissionsResult can click btnFBISave again after a
     * grant.
     */
    Button btnFBIshare,btnFBISave;
    ImageView imgfbi,signfbi;

    LinearLayout fbiSave;

    /**
     * Kept in a field because the anonymous listener reads this same instance to check it and show
     * it.
     */
    private InterstitialAd interstitial;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fbifinal_view);

        // Interstitial is shown as soon as it has loaded
        try {
            // Any exception while building or loading the ad is caught and ignored, so the card
            // screen still opens without an ad.
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(Constant.INTRESTITIAL_AD_PUB_ID);
            interstitial.loadAd(adRequest);
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // The ad is shown only when it reports itself loaded; a failed load does
                    // nothing and leaves the card on screen.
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



        fbiSave = (LinearLayout) findViewById(R.id.fbiSave);

        btnFBISave = (Button) findViewById(R.id.btnFBIFinalSave);
        btnFBIshare = (Button) findViewById(R.id.btnFBIshare);
        imgfbi = (ImageView) findViewById(R.id.imgfbi);
        signfbi = (ImageView) findViewById(R.id.signfbi);
        // The views show whatever Constant.user_img and user_sign hold when this screen is
        // created; they are not refreshed if those fields change later.
        imgfbi.setImageBitmap(Constant.user_img);
        signfbi.setImageBitmap(Constant.user_sign);

        btnFBIshare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Share captures the fbiSave layout, the same view the save button captures, so
                // both produce the same card image.
                View linear = FBIFinalView.this.findViewById(R.id.fbiSave);
                linear.setDrawingCacheEnabled(true);

                // The drawing cache holds the layout as last drawn, and createBitmap builds the
                // bitmap that is compressed into the file below.
                Bitmap bitmap=Bitmap.createBitmap(linear.getDrawingCache());


                // Every share writes to this one fixed path and replaces the image from the
                // previous share.
                File imagePath = new File(Environment.getExternalStorageDirectory() + "/Android/screenshot.png");
                FileOutputStream fos;
                try {
                    fos = new FileOutputStream(imagePath);
                    // Quality 100 is the top of the 0 to 100 JPEG range.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                } catch (FileNotFoundException e) {
                    // If the file cannot be opened or written, the user is told and the listener
                    // returns before any share intent is built.
                    Log.e("GREC", e.getMessage(), e);
                    Toast.makeText(getApplicationContext(), "Your Photo is not Shared", Toast.LENGTH_SHORT).show();
                    return;
                } catch (IOException e) {
                    Log.e("GREC", e.getMessage(), e);
                    Toast.makeText(getApplicationContext(), "Your Photo is not Shared", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The share intent carries a file Uri to the fixed path, so the receiving app
                // reads the image from there.
                Uri uri = Uri.fromFile(imagePath);

                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                // The generic image type lets any app that accepts images appear in the chooser.
                sharingIntent.setType("image/*");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Created By :- Sample Studio");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
            }
        });
        btnFBISave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Runtime permission checks apply only from Android M on; older versions hold the
                // permission from install, so they save straight away.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                        // 2909 is the request code that onRequestPermissionsResult gets back; a grant
                        // taps Save again.
                        requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE}, 2909);
                    } else {

                            File newdir = null;
                            View view = FBIFinalView.this.findViewById(R.id.fbiSave);
                            view.setDrawingCacheEnabled(true);
                            // buildDrawingCache(true) builds the cache with auto-scaling on before
                            // getDrawingCache reads it.
                            view.buildDrawingCache(true);
                            Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());


                            String state = Environment.getExternalStorageState();
                            // The FakeID folder is set up only when external storage is mounted;
                            // mkdir creates just that one folder level.
                            if (Environment.MEDIA_MOUNTED.equals(state)) {
                                newdir = new File(Environment.getExternalStorageDirectory() + "/FakeID");
                                if (!newdir.exists()) {
                                    newdir.mkdir();
                                }
                            }
                            String savename = "FBI Agent";
                            Random n = new Random();
                            int n1 = n.nextInt();
                            // The name is the fixed prefix plus a random int, so nextInt returning
                            // -42 gives "FBI Agent-42.jpg"; a negative value keeps its minus sign.
                            savename = savename + n1 + ".jpg";
                            File file = new File(newdir + "/" + savename);
                            try {
                                // createNewFile leaves an existing file alone, and the stream
                                // below then overwrites it.
                                file.createNewFile();
                                FileOutputStream ostream = new FileOutputStream(file);
                                boolean compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, ostream);
                                // When compress returns false, only the path is logged, so the
                                // user sees no toast.
                                if (compressed) {
                                    Toast.makeText(getApplicationContext(), "Your Photo is Saved on Location "
                                            + newdir, Toast.LENGTH_SHORT).show();
                                } else {
                                    Log.e("Error", "Path" + file.getAbsolutePath());
                                }
                                ostream.close();

                            } catch (FileNotFoundException e) {

                                e.printStackTrace();
                                // Open and write failures land here and are reported with a
                                // not-saved toast.
                                Toast.makeText(getApplicationContext(), "Your Photo is not Saved", Toast.LENGTH_SHORT).show();
                            } catch (IOException e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "Your Photo is not Saved", Toast.LENGTH_SHORT).show();
                            }


                    }
                } else {
                    // Same capture, folder, naming and write steps as the granted branch above,
                    // with no permission check.
                    File newdir = null;
                    View view = FBIFinalView.this.findViewById(R.id.fbiSave);
                    view.setDrawingCacheEnabled(true);
                    view.buildDrawingCache(true);
                    Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());

                    String state = Environment.getExternalStorageState();
                    if (Environment.MEDIA_MOUNTED.equals(state)) {
                        newdir = new File(Environment.getExternalStorageDirectory() + "/FakeID");
                        if (!newdir.exists()) {
                            newdir.mkdir();
                        }
                    }
                    String savename = "FBI Agent";
                        Random n = new Random();
                        int n1 = n.nextInt();
                        savename = savename + n1 + ".jpg";

                        File file = new File(newdir + "/" + savename);
                        try {
                            file.createNewFile();
                            FileOutputStream ostream = new FileOutputStream(file);
                            boolean compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, ostream);
                            if (compressed) {
                                Toast.makeText(getApplicationContext(), "Your Photo is Saved on Location "
                                        + newdir, Toast.LENGTH_SHORT).show();
                            } else {
                                Log.e("Error", "Path" + file.getAbsolutePath());
                            }

                            ostream.close();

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

    /**
     * Only grantResults[0] decides whether save is replayed; it is the write permission, listed
     * first in the request, and the read result is not looked at.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Save waits for storage access; once it is granted, the tap that asked for it goes ahead.
        if (requestCode == 2909 && grantResults.length > 0 && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            // performClick runs the save listener again, and this time it passes the permission
            // check.
            btnFBISave.performClick();
        }
    }
}
