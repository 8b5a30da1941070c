/*
 * Runs the PAN and FBI forms end to end: each is opened from the launcher, a gallery picture is
 * picked and cropped into both images, and any fields are filled. The final card is then checked
 * for the entered text and for green pixels from the cropped pictures. Native graphics mode makes
 * bitmaps hold the drawn pixels that assertGreen reads.
 */
package com.fendavia.maker.fakeid;

import static com.fendavia.maker.fakeid.Phone.bitmap;
import static com.fendavia.maker.fakeid.Phone.error;
import static com.fendavia.maker.fakeid.Phone.next;
import static com.fendavia.maker.fakeid.Phone.tap;
import static com.fendavia.maker.fakeid.Phone.text;
import static com.fendavia.maker.fakeid.Phone.type;
import static com.fendavia.maker.fakeid.PhotoTest.assertGreen;
import static com.fendavia.maker.fakeid.PhotoTest.pickFromGallery;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PanFbiFormsTest {

    @Before
    public void setUp() {
        Phone.setUp();
    }

    /**
     * Going through MainActivity also checks that its button starts this form.
     */
    private static Activity openFromLauncher(int button) throws Exception {
        Activity main = Phone.start(MainActivity.class, new Intent());
        tap(main, button);
        return next(main);
    }

    @Test
    public void panFormGivesTheCard() throws Exception {
        Activity form = openFromLauncher(R.id.btnPAN);
        pickFromGallery(form, R.id.imgPhoto);
        pickFromGallery(form, R.id.imgSign);
        // The signature is cut at 3:1 from the 400x300 picture, giving width 400 and height 400/3
        // = 133.
        assertEquals(400, bitmap(form, R.id.imgSign).getWidth());
        assertEquals(133, bitmap(form, R.id.imgSign).getHeight());
        type(form, R.id.name_pan, "Ravi Kumar");
        type(form, R.id.fatherName_pan, "Mohan Kumar");
        type(form, R.id.number_pan, "ABCDE1234F");
        tap(form, R.id.btnSubmit);
        // Every other field is filled, so the empty birth date alone blocks submit.
        assertEquals("Select Date", error(form, R.id.view_birth_date));
        assertNull(shadowOf(form).getNextStartedActivity());

        tap(form, R.id.btn_pick_birth_date);
        Phone.pickDate(1990, 4, 21);
        tap(form, R.id.btnSubmit);
        Activity card = next(form);
        assertEquals(FinalViewPAN.class, card.getClass());
        assertEquals("Ravi Kumar", text(card, R.id.pan_name));
        assertEquals("Mohan Kumar", text(card, R.id.pan_father));
        assertEquals("21-5-1990", text(card, R.id.pan_date));
        assertEquals("ABCDE1234F", text(card, R.id.pan_number));
        // The card's photo and signature still show the green middle of the picked picture at
        // these points.
        assertGreen(bitmap(card, R.id.imgPAN), 45, 60);
        assertGreen(bitmap(card, R.id.signPAN), 60, 20);
    }

    @Test
    public void fbiFormGivesTheCard() throws Exception {
        Activity form = openFromLauncher(R.id.btnFBI);
        pickFromGallery(form, R.id.imgPhoto);
        pickFromGallery(form, R.id.imgSign);
        // The FBI form has no text fields, so submit goes straight to the card.
        tap(form, R.id.btnSubmit);
        Activity card = next(form);
        assertEquals(FBIFinalView.class, card.getClass());
        assertGreen(bitmap(card, R.id.imgfbi), 45, 60);
        assertGreen(bitmap(card, R.id.signfbi), 60, 20);
    }
}
