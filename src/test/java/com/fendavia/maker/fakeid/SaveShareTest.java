/*
 * Checks the Save and Share buttons of every final screen listed in SCREENS. Save must request
 * storage access with request code 2909 and write nothing until it is granted; it must then leave
 * exactly one JPEG of the card container's size in the FakeID folder and show a toast. Share must
 * write a screenshot under Android and offer it through a Share via chooser with a SEND intent.
 * When that folder is missing, it must instead toast a failure and start nothing.
 */
package com.fendavia.maker.fakeid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {

    /** Each final screen with its card container, Save button and Share button. */
    private static final Object[][] SCREENS = {
            {FInalView.class, R.id.capturedImg, R.id.btnSave, R.id.btnIDshare},
            {final_view_adhar.class, R.id.adhar_capture, R.id.btnAdharSave, R.id.btnAdharshare},
            {FinalViewPAN.class, R.id.panSave, R.id.btnPANSave, R.id.btnPANshare},
            {final_view_credit.class, R.id.creditCard, R.id.btnCreditSave, R.id.btnCreditshare},
            {FBIFinalView.class, R.id.fbiSave, R.id.btnFBIFinalSave, R.id.btnFBIshare},
            {FinalTicketView.class, R.id.movieTicket, R.id.btnTicketSave, R.id.btnTicketshare},
    };

    @Before
    public void setUp() {
        Phone.setUp();
        // Fills the pictures a submitted form leaves in Constant, since these tests open the final
        // screens directly.
        Constant.user_img = Bitmap.createBitmap(90, 120, Bitmap.Config.ARGB_8888);
        Constant.user_sign = Bitmap.createBitmap(120, 40, Bitmap.Config.ARGB_8888);
    }

    private static Activity start(Object[] screen) {
        // Only a name extra is given, because the screens are checked for their output files, not
        // their text.
        return Phone.start(((Class<?>) screen[0]).asSubclass(Activity.class), new Intent().putExtra("name", "Asha"));
    }

    /** The file is a JPEG of the card container's size. */
    private static void assertCard(File file, Activity card, int container) throws Exception {
        View view = card.findViewById(container);
        BufferedImage image = ImageIO.read(file);
        // The written image must match the container view's measured size in both dimensions.
        assertEquals(view.getWidth(), image.getWidth());
        assertEquals(view.getHeight(), image.getHeight());
        assertEquals("JPEG", ImageIO.getImageReaders(ImageIO.createImageInputStream(file)).next().getFormatName());
    }

    /** Save asks for storage access first, and writes the card once the user grants it. */
    @Test
    public void saveWritesTheCardUnderFakeIDOnceStorageIsGranted() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "FakeID");
        String[] storage = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        int granted = PackageManager.PERMISSION_GRANTED;
        for (int i = 0; i < SCREENS.length; i++) {
            Object[] screen = SCREENS[i];
            Activity card = start(screen);
            shadowOf(card.getApplication()).denyPermissions(storage);
            Phone.tap(card, (int) screen[2]);
            assertEquals(2909, shadowOf(card).getLastRequestedPermission().requestCode);
            // folder.list() is null while FakeID does not exist yet.
            assertTrue(folder.list() == null || folder.list().length == 0);
            shadowOf(card.getApplication()).grantPermissions(storage);
            // The grant alone does nothing: the result callback is delivered by hand and the
            // looper idled to run the save.
            card.onRequestPermissionsResult(2909, storage, new int[]{granted, granted});
            Phone.idle();
            File[] saved = folder.listFiles();
            assertEquals(1, saved.length);
            assertCard(saved[0], card, (int) screen[1]);
            String toast = ShadowToast.getTextOfLatestToast().toString();
            // Toasts add up over the loop, one per screen, so screen i leaves i + 1 shown.
            assertEquals(i + 1, ShadowToast.shownToastCount());
            assertTrue(toast.equals("Photo Saved") || toast.equals("Your Photo is Saved on Location " + folder));
            // Deleting the file keeps the next screen's count of one saved file true.
            saved[0].delete();
        }
    }

    /** Share offers the screenshot, or says that it could not write it and offers nothing. */
    @Test
    public void shareWritesTheScreenshotAndOffersIt() throws Exception {
        File screenshot = new File(Environment.getExternalStorageDirectory(), "Android/screenshot.png");
        for (Object[] screen : SCREENS) {
            Activity card = start(screen);
            // Removing the Android folder makes the screenshot write fail, which exercises the
            // not-shared path. The delete only works while the folder is empty, which
            // screenshot.delete at the end of each pass ensures.
            screenshot.getParentFile().delete();
            Phone.tap(card, (int) screen[3]);
            assertNull(shadowOf(card).getNextStartedActivity());
            assertEquals("Your Photo is not Shared", ShadowToast.getTextOfLatestToast());
            screenshot.getParentFile().mkdir();
            Phone.tap(card, (int) screen[3]);
            assertCard(screenshot, card, (int) screen[1]);
            Intent chooser = shadowOf(card).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            assertEquals("Share via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("image/*", send.getType());
            assertEquals(Uri.fromFile(screenshot), send.getParcelableExtra(Intent.EXTRA_STREAM));
            screenshot.delete();
        }
    }
}
