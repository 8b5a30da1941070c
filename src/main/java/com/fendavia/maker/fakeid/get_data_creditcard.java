/*
 * Collects credit card details (a number, a holder name and two month/year dates chosen through
 * date picker dialogs), then passes them as text to final_view_credit. Both date buttons reset the
 * shared year, month and day fields to today before asking for a dialog, and onCreateDialog uses
 * those fields as the dialog's starting date. Each dialog's listener writes the chosen date back
 * into those fields, formats it as MM/yy into its own label and moves the inline DatePicker to it.
 * The submit button checks the four values in order and starts the next screen only when none is
 * empty.
 */
package com.fendavia.maker.fakeid;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class get_data_creditcard extends AppCompatActivity {

    /**
     * Dialog ids passed to showDialog; onCreateDialog maps 1 to the valid-from listener and 2 to
     * the valid-thru listener.
     */
    static final int DATE_DIALOG_ID = 1;
    static final int DATE_DIALOG_ID2 = 2;
    /**
     * Date shared by both dialogs and setCurrentDateOnView; month is zero-based as in Calendar, so
     * January is 0.
     */
    private int year;
    private int month;
    private int day;
    DatePicker pick_date;
    EditText number_creditcard;
    TextView view_valid_from;
    TextView view_valid_thru;
    EditText holder_name_creditcard;
    Button btnSubmitCredit;
    Button pick_valid_from;
    Button pick_valid_thru;
    Bitmap bitmap;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_data_creditcard);

        pick_date = (DatePicker)findViewById(R.id.date_pick);
        number_creditcard = (EditText)findViewById(R.id.number_creditcard);
        view_valid_from = (TextView)findViewById(R.id.view_valid_from);
        view_valid_thru = (TextView)findViewById(R.id.view_valid_thru);
        holder_name_creditcard = (EditText)findViewById(R.id.holder_name_creditcard);
        btnSubmitCredit = (Button)findViewById(R.id.btnSubmitCredit);
        pick_valid_from = (Button)findViewById(R.id.pick_valid_from);
        pick_valid_thru = (Button)findViewById(R.id.pick_valid_thru);

        pick_valid_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentDateOnView();
                // The Activity builds a managed dialog once per id and reuses it on later calls,
                // so today's date seeds it only the first time it is shown.
                showDialog(DATE_DIALOG_ID);
            }
        });

        pick_valid_thru.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentDateOnView();
                showDialog(DATE_DIALOG_ID2);
            }
        });

        btnSubmitCredit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = number_creditcard.getText().toString();
                String valid_from = view_valid_from.getText().toString();
                String valid_thru = view_valid_thru.getText().toString();
                String holderName = holder_name_creditcard.getText().toString();
                // Only the first empty value in this order gets an error, and the later ones are
                // not checked until it is filled; the date labels stay empty until a date is
                // picked.
                if (TextUtils.isEmpty(number)) {
                    number_creditcard.setError("Please Enter Number");
                }else if (TextUtils.isEmpty(valid_from)) {
                    view_valid_from.setError("Please Select Date");
                }else if (TextUtils.isEmpty(valid_thru)) {
                    view_valid_thru.setError("Please Select Date");
                }else if (TextUtils.isEmpty(holderName)) {
                    holder_name_creditcard.setError("Please Enter Holder Name");
                } else {
                    // The four values travel as string extras under these keys.
                    Intent credit = new Intent(get_data_creditcard.this, final_view_credit.class);
                    credit.putExtra("no_credit", number);
                    credit.putExtra("from_credit", valid_from);
                    credit.putExtra("thru_credit", valid_thru);
                    credit.putExtra("holder_credit", holderName);
                    startActivity(credit);
                }
            }
        });
    }

    /**
     * Resets the shared fields to today's date and moves the inline DatePicker there, passing no
     * change listener so the move triggers nothing.
     */
    public void setCurrentDateOnView() {

        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH) ;
        day = c.get(Calendar.DAY_OF_MONTH);

        // set current date into DatePicker
        pick_date.init(year, month , day, null);
        }

    @Override
    @SuppressWarnings("deprecation")
    protected Dialog onCreateDialog(int id) {
        // Any other id returns null, so no dialog is created for it.
        switch (id) {
            case DATE_DIALOG_ID:
                return new DatePickerDialog(this, datePickerListener, year,month,
                        day);
            case DATE_DIALOG_ID2:
                return new DatePickerDialog(this, datePickerListener2, year,month,
                        day);
        } return null;
        }

    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener()
    {
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {

            year = selectedYear;
            month = selectedMonth ;
            day = selectedDay;
            SimpleDateFormat sdf = new SimpleDateFormat("MM/yy");
            // Date(int, int, int) counts the year from 1900, so picking 2025 builds year 3925, but
            // MM/yy keeps only the last two digits; March 2025 arrives as month 2 and prints
            // 03/25.
            String formatedDate = sdf.format(new Date(year, month, day));

            view_valid_from.setText(formatedDate);

            // Keeps the inline DatePicker on the chosen date.
            pick_date.init(year, month, day, null);
            }

        };

    private DatePickerDialog.OnDateSetListener datePickerListener2 = new DatePickerDialog.OnDateSetListener()
    {
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {

            year = selectedYear;
            month = selectedMonth ;
            day = selectedDay;
            SimpleDateFormat sdf = new SimpleDateFormat("MM/yy");
            // Same formatting as the valid-from listener; December 2027 arrives as month 11 and
            // prints 12/27 into the valid-thru label.
            String formatedDate = sdf.format(new Date(year, month, day));

            view_valid_thru.setText(formatedDate);

            pick_date.init(year, month, day, null);
            }

        };
    }
