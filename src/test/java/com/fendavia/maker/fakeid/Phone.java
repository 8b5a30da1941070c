/*
 * Shared Robolectric helpers for the tests. Actions that can post work, a tap or a date pick, idle
 * the main looper afterwards so callers can read the outcome at once. Activities start fully set
 * up, and next turns the next queued start into a running activity with the same intent.
 */
package com.fendavia.maker.fakeid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** Taps and reads the app's screens under Robolectric, with storage as a phone has it. */
class Phone {

    static void setUp() {
        // The forms put their scratch picture file on external storage only when storage reads as
        // mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The Android folder is where the share action writes its screenshot; SaveShareTest
        // deletes and recreates it to test both outcomes.
        new File(Environment.getExternalStorageDirectory(), "Android").mkdir();
    }

    static <T extends Activity> T start(Class<T> activity, Intent intent) {
        // setup takes the activity through create, start and resume to visible.
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** Starts the activity that the given one asked for, as Android would. */
    static Activity next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String error(Activity activity, int id) {
        CharSequence error = ((TextView) activity.findViewById(id)).getError();
        // Returns null when the field has no error.
        return error == null ? null : error.toString();
    }

    static Bitmap bitmap(Activity activity, int id) {
        // Throws ClassCastException if the image view holds a drawable that is not a bitmap.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    /** Picks a date on the date dialog that is showing. */
    static void pickDate(int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, as in DatePicker.
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
