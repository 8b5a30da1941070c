/*
 * Fills in the school ID, Aadhaar, credit card and movie ticket forms through Phone. Each test
 * checks that an empty field gets its error and blocks the next screen, then that a complete form
 * opens its final screen with the entered values in its labels. Pickers are driven through their
 * dialogs, so the zero-based month is part of each expectation.
 */
package com.fendavia.maker.fakeid;

import static com.fendavia.maker.fakeid.Phone.error;
import static com.fendavia.maker.fakeid.Phone.next;
import static com.fendavia.maker.fakeid.Phone.pickDate;
import static com.fendavia.maker.fakeid.Phone.start;
import static com.fendavia.maker.fakeid.Phone.tap;
import static com.fendavia.maker.fakeid.Phone.text;
import static com.fendavia.maker.fakeid.Phone.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CardFormsTest {

    /**
     * Gives each test mounted external storage; see Phone.setUp.
     */
    @Before
    public void setUp() {
        Phone.setUp();
    }

    @Test
    public void schoolIdFormGivesTheCard() throws Exception {
        Activity form = start(Licence.class, new Intent());
        type(form, R.id.get_name, "Asha");
        type(form, R.id.get_com, "City School");
        tap(form, R.id.btnSubmit);
        // Occupation is the first empty field here, so its error is the one set, and no activity
        // may have started.
        assertEquals("Enter Occupation", error(form, R.id.get_occ));
        assertNull(shadowOf(form).getNextStartedActivity());

        type(form, R.id.get_occ, "7");
        type(form, R.id.get_id, "42");
        tap(form, R.id.btnSubmit);
        // The final screen is built from the queued intent, so values must reach it as extras or
        // shared state.
        Activity card = next(form);
        assertEquals(FInalView.class, card.getClass());
        assertEquals("Name : Asha", text(card, R.id.username));
        assertEquals("School Name : City School", text(card, R.id.company));
        assertEquals("Standard : 7", text(card, R.id.occupation));
        assertEquals("ID : 42", text(card, R.id.userid));
        // The card shows a picture even though none was picked.
        assertNotNull(Phone.bitmap(card, R.id.final_image));
    }

    @Test
    public void aadhaarFormGivesTheCard() throws Exception {
        Activity form = start(get_adhar_data.class, new Intent());
        type(form, R.id.name_adhar, "Ravi Kumar");
        type(form, R.id.fatherName_adhar, "Mohan Kumar");
        tap(form, R.id.btnAdharSubmit);
        // Name and father's name are filled, so the missing birth date is the error reported.
        assertEquals("Select Date", error(form, R.id.view_birth_date));

        tap(form, R.id.btn_pick_birth_date);
        // Month 4 is May, so the card shows 21-5-1990, with a trailing space in the label.
        pickDate(1990, 4, 21);
        tap(form, R.id.btnFemale);
        tap(form, R.id.btnAdharSubmit);
        Activity card = next(form);
        assertEquals(final_view_adhar.class, card.getClass());
        assertEquals("Name : Ravi Kumar", text(card, R.id.final_name));
        assertEquals("Father Name : Mohan Kumar", text(card, R.id.final_fname));
        assertEquals("Birth Year : 21-5-1990 ", text(card, R.id.final_year));
        assertEquals("Gender : Female", text(card, R.id.final_gen));
        assertNotNull(Phone.bitmap(card, R.id.final_image));
    }

    @Test
    public void creditCardFormGivesTheCardWithMonthAndYear() throws Exception {
        Activity form = start(get_data_creditcard.class, new Intent());
        type(form, R.id.number_creditcard, "4111 1111 1111 1111");
        tap(form, R.id.pick_valid_from);
        // Month 2 is March, so valid from reads 03/24, and month 11 makes valid thru read 12/29;
        // only the month and a two-digit year are shown.
        pickDate(2024, 2, 9);
        tap(form, R.id.pick_valid_thru);
        pickDate(2029, 11, 31);
        assertEquals("03/24", text(form, R.id.view_valid_from));
        assertEquals("12/29", text(form, R.id.view_valid_thru));
        tap(form, R.id.btnSubmitCredit);
        // The holder name is the only field still empty.
        assertEquals("Please Enter Holder Name", error(form, R.id.holder_name_creditcard));

        type(form, R.id.holder_name_creditcard, "A HOLDER");
        tap(form, R.id.btnSubmitCredit);
        Activity card = next(form);
        assertEquals(final_view_credit.class, card.getClass());
        assertEquals("4111 1111 1111 1111", text(card, R.id.number));
        assertEquals("03/24", text(card, R.id.validFrom));
        assertEquals("12/29", text(card, R.id.validThru));
        assertEquals("A HOLDER", text(card, R.id.holderName));
    }

    @Test
    public void movieTicketFormGivesTheTicket() throws Exception {
        Activity form = start(MovieTicket.class, new Intent());
        type(form, R.id.theater_name, "Regal");
        type(form, R.id.movie_name, "Sholay");
        type(form, R.id.price, "250");
        ((Spinner) form.findViewById(R.id.screen_number)).setSelection(2);
        tap(form, R.id.btn_pick_show_date);
        pickDate(2026, 11, 24);
        tap(form, R.id.btnTicketSubmit);
        // With both the show time and the booking date unset, the test expects the show time
        // error.
        assertEquals("Enter Show Time", error(form, R.id.view_show_time));

        tap(form, R.id.btn_pick_showTime);
        // The time dialog is driven directly: 18 and 5 are shown as 18:05, with the minutes padded
        // to two digits.
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(18, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        tap(form, R.id.btn_pick_book_date);
        pickDate(2026, 11, 20);
        tap(form, R.id.btnTicketSubmit);
        Activity ticket = next(form);
        assertEquals(FinalTicketView.class, ticket.getClass());
        assertEquals("Regal", text(ticket, R.id.view_theater));
        assertEquals("Sholay", text(ticket, R.id.view_movie));
        assertEquals("250 Rs.", text(ticket, R.id.view_price));
        // Spinner position 2, set above, is shown as Screen 3.
        assertEquals("Screen 3", text(ticket, R.id.view_screen));
        // Ticket dates use the same day-month-year form as birth dates, with a trailing space.
        assertEquals("24-12-2026 ", text(ticket, R.id.show_date));
        assertEquals("18:05", text(ticket, R.id.show_time));
        assertEquals("20-12-2026 ", text(ticket, R.id.view_book_date));
    }
}
