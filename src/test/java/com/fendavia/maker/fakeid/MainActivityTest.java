/*
 * Checks that the package's launch intent resolves to MainActivity, and that each of its six
 * buttons starts the matching form.
 */
package com.fendavia.maker.fakeid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensEachForm() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.fendavia.maker.fakeid");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = Phone.start(MainActivity.class, launch);

        // The two arrays must stay aligned index for index.
        int[] buttons = {R.id.btnSchoolID, R.id.btnAdhar, R.id.btnPAN, R.id.btnCreditCard, R.id.btnFBI,
                R.id.btnMovieTicket};
        Class<?>[] forms = {Licence.class, get_adhar_data.class, get_pan_data.class, get_data_creditcard.class,
                get_fbi_data.class, MovieTicket.class};
        // Each tap queues one intent and getNextStartedActivity removes it, so the i-th pop
        // belongs to the i-th button.
        for (int i = 0; i < buttons.length; i++) {
            Phone.tap(main, buttons[i]);
            assertEquals(forms[i].getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
