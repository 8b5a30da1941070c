/*
 * Drives the picture pick flow with a known image: a 400x300 PNG with a green middle, picked from
 * a faked gallery or written as the camera's output. It is then run through CropImage and checked
 * in the form as the centred 225x300 cut. Each round trip is simulated by hand: the requested
 * intent is read from the shadow activity and a result is handed back with receiveResult.
 * PanFbiFormsTest reuses pickFromGallery and assertGreen.
 */
package com.fendavia.maker.fakeid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.fendavia.maker.fakeid.imagecropper.CropImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoTest {

    @Before
    public void setUp() {
        Phone.setUp();
        // Registers MediaStoreProvider under the media store authority, so calls to that authority
        // reach it.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create(MediaStore.AUTHORITY);
    }

    /** The phone's media store, as far as a camera intent with a file:// output asks it: it scans the file. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // The arg is taken as a file path and returned as a file Uri under EXTRA_STREAM.
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Queries, inserts and edits do nothing; only call answers.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A 400x300 picture, red at both sides and green from x 80 to 320: a centred 3:4 cut is all green. */
    private static byte[] picture() {
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.RED);
        Paint green = new Paint();
        green.setColor(Color.GREEN);
        // Green spans x 80 to 320, and the 3:4 cut spans 87 to 312, so the cut lies entirely
        // inside it.
        canvas.drawRect(80, 0, 320, 300, green);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the colours are exact before cropping.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static ShadowActivity.IntentForResult choose(Activity form, int image, int button) {
        // Tapping the image opens the choice dialog, and the button in it starts the camera or the
        // gallery for a result.
        Phone.tap(form, image);
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        return shadowOf(form).getNextStartedActivityForResult();
    }

    /** Runs the crop screen that the form started and hands its result back to the form. */
    private static void crop(Activity form) {
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(CropImage.class.getName(), request.intent.getComponent().getClassName());
        // CropImage does all its work in onCreate, so starting it is enough to have its result
        // set.
        CropImage crop = Phone.start(CropImage.class, request.intent);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        shadowOf(form).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        // Drops the intents the form started along the way, so a later check of started activities
        // sees only what comes next.
        shadowOf(form).clearNextStartedActivities();
    }

    private static void assertCentredThreeByFour(Bitmap shown) {
        // 225x300 is the largest 3:4 cut of 400x300. The pixels at x 2 and 222 lie near both edges
        // of the cut, at 89 and 309 in the picture, and both are green.
        assertEquals(225, shown.getWidth());
        assertEquals(300, shown.getHeight());
        assertGreen(shown, 2, 150);
        assertGreen(shown, 222, 150);
    }

    /** Taps the image, picks picture() from the gallery and runs it through the crop screen. */
    static void pickFromGallery(Activity form, int image) {
        ShadowActivity.IntentForResult pick = choose(form, image, R.id.gallery);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The shadow resolver serves picture()'s bytes for this Uri, and the form copies them into
        // its scratch file before cropping.
        shadowOf(form.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(picture()));
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        crop(form);
    }

    /** The pixel at (x, y) is from picture()'s green middle. */
    static void assertGreen(Bitmap shown, int x, int y) {
        // Green above 200 and red below 50 allow for JPEG loss while ruling out the red sides.
        assertTrue(Color.green(shown.getPixel(x, y)) > 200 && Color.red(shown.getPixel(x, y)) < 50);
    }

    @Test
    public void galleryPictureIsCroppedIntoTheForm() {
        Activity form = Phone.start(Licence.class, new Intent());
        pickFromGallery(form, R.id.userImg);
        assertCentredThreeByFour(Phone.bitmap(form, R.id.userImg));
    }

    @Test
    public void cameraPictureIsCroppedIntoTheForm() throws Exception {
        Activity form = Phone.start(get_adhar_data.class, new Intent());
        ShadowActivity.IntentForResult capture = choose(form, R.id.imgAdhar, R.id.camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());

        // Acts as the camera: the picture is written to the file the form asked for.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        FileOutputStream camera = new FileOutputStream(output.getPath());
        camera.write(picture());
        camera.close();
        // The camera result carries no intent, so the picture is read from that file.
        shadowOf(form).receiveResult(capture.intent, Activity.RESULT_OK, null);
        crop(form);

        assertCentredThreeByFour(Phone.bitmap(form, R.id.imgAdhar));
    }
}
