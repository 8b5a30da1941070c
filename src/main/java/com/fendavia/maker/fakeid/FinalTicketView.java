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

public class FinalTicketView extends AppCompatActivity {
    /**
     * Each ticket field has its own text view, filled once from an intent extra in onCreate.
     */
    TextView view_theater, view_movie, show_date, show_time, view_price, view_screen, view_book_date;
    /**
     * The buttons are fields so that onRequestPermissionsResult can click btnTicketSave again
     * after a grant.
     */
    Button btnTicketSave, btnTicketShare;

    /**
     * Kept in a field because the anonymous listener reads this same instance to check it and show
     * it.
     */
    private InterstitialAd interstitial;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final_ticket_view);

        // Interstitial is shown as soon as it has loaded
        try {
            // Any exception while building or loading the ad is caught and ignored, so the ticket
            // still opens without an ad.
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(Constant.INTRESTITIAL_AD_PUB_ID);
            interstitial.loadAd(adRequest);
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // The ad is shown only when it reports itself loaded; a failed load does
                    // nothing and leaves the ticket on screen.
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


        view_theater = (TextView) findViewById(R.id.view_theater);

        view_movie = (TextView) findViewById(R.id.view_movie);

        show_date = (TextView) findViewById(R.id.show_date);

        show_time = (TextView) findViewById(R.id.show_time);

        view_price = (TextView) findViewById(R.id.view_price);

        view_screen = (TextView) findViewById(R.id.view_screen);

        view_book_date = (TextView) findViewById(R.id.view_book_date);

        btnTicketSave = (Button) findViewById(R.id.btnTicketSave);

        btnTicketShare = (Button) findViewById(R.id.btnTicketshare);

        // The seven extras are read once from the starting intent; an extra that was not set comes
        // back null.
        Intent i = getIntent();
        String th = i.getStringExtra("theater");
        String mo = i.getStringExtra("movie");
        String sh_dt = i.getStringExtra("showDate");
        String sh_ti = i.getStringExtra("showTime");
        String pr = i.getStringExtra("prices");
        String sc = i.getStringExtra("scr_no");
        String bo_dt = i.getStringExtra("book_date");

        // A null extra leaves its view empty, because TextView shows null text as an empty string.
        view_theater.setText(th);
        view_movie.setText(mo);
        show_date.setText(sh_dt);
        show_time.setText(sh_ti);
        // Only the price gets text appended, so "250" shows as "250 Rs." and a missing price shows
        // as "null Rs.".
        view_price.setText(pr + " Rs.");
        view_screen.setText(sc);
        view_book_date.setText(bo_dt);


        btnTicketShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Share captures the movieTicket layout, the same view the save button captures,
                // so both produce the same ticket image.
                View linear = FinalTicketView.this.findViewById(R.id.movieTicket);
                linear.setDrawingCacheEnabled(true);

                // The drawing cache holds the layout as last drawn, and createBitmap builds the
                // bitmap that is compressed into the file below.
                Bitmap bitmap = Bitmap.createBitmap(linear.getDrawingCache());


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
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Created By :- Jordan Sample");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
            }
        });
        btnTicketSave.setOnClickListener(new View.OnClickListener() {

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
                        View view = FinalTicketView.this.findViewById(R.id.movieTicket);
                        view.setDrawingCacheEnabled(true);
                        // buildDrawingCache(true) builds the cache with auto-scaling on before
                        // getDrawingCache reads it.
                        view.buildDrawingCache(true);
                        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());


                        String state = Environment.getExternalStorageState();
                        if (Environment.MEDIA_MOUNTED.equals(state)) {
                            // File drops the trailing slash, so this names the FakeID folder; it
                            // is set up only when storage is mounted, and mkdir creates just that
                            // one level.
                            newdir = new File(Environment.getExternalStorageDirectory() + "/FakeID/");
                            if (!newdir.exists()) {
                                newdir.mkdir();
                            }
                        }
                        // The title is read from the intent rather than from view_movie, so the
                        // file name uses the raw extra.
                        String movie = getIntent().getStringExtra("movie");
                        // The movie title goes into the file name; a missing title becomes "null"
                        // and a slash, which would name a folder, becomes "_".
                        String savename = ("Ticket" + movie).replace('/', '_');
                        // For example, the title "Up" with nextInt returning 15 gives
                        // "TicketUp15.jpg", and "A/B" gives "TicketA_B15.jpg"; a negative int
                        // keeps its minus sign.
                        Random n = new Random();
                        int n1 = n.nextInt();
                        savename = savename + n1 + ".jpg";
                        File file = new File(newdir + "/" + savename);
                        try {
                            // createNewFile leaves an existing file alone, and the stream below
                            // then overwrites it.
                            file.createNewFile();
                            FileOutputStream ostream = new FileOutputStream(file);
                            boolean compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, ostream);
                            if (compressed) {
                                Toast.makeText(getApplicationContext(), "Your Photo is Saved on Location "
                                        + newdir, Toast.LENGTH_SHORT).show();
                            } else {
                                // When compress returns false, only the path is logged, so the
                                // user sees no toast.
                                Log.e("Error", "Path" + file.getAbsolutePath());
                            }
                            ostream.close();

                        } catch (FileNotFoundException e) {

                            // Open and write failures land here and are reported with a not-saved
                            // toast.
                            e.printStackTrace();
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
                    View view = FinalTicketView.this.findViewById(R.id.movieTicket);
                    view.setDrawingCacheEnabled(true);
                    view.buildDrawingCache(true);
                    Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());

                    String state = Environment.getExternalStorageState();
                    if (Environment.MEDIA_MOUNTED.equals(state)) {
                        newdir = new File(Environment.getExternalStorageDirectory() + "/FakeID/");
                        if (!newdir.exists()) {
                            newdir.mkdir();
                        }
                    }
                    String movie = getIntent().getStringExtra("movie");
                    // Same name rule as the granted branch: a slash becomes "_" and a missing
                    // title becomes "null".
                    String savename = ("Ticket" + movie).replace('/', '_');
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
            btnTicketSave.performClick();
        }
    }
}
