/*
 * Extends the FBI form with name, father's name, birth date and PAN number fields on its own
 * layout. It replaces finalView so that submit only proceeds once all four are filled, while the
 * photo, signature and Constant handling stay in the parent.
 */
package com.fendavia.maker.fakeid;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Calendar;

/**
 * The PAN form: the FBI form's photo and signature, with name, father's name, birth date and
 * PAN number.
 */
public class get_pan_data extends get_fbi_data {
    EditText name_pan, fatherName_pan, number_pan;
    TextView view_birth_date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must come first: it sets the layout from layout(), and the lookups below
        // would find nothing before that.
        super.onCreate(savedInstanceState);
        name_pan = (EditText) findViewById(R.id.name_pan);
        fatherName_pan = (EditText) findViewById(R.id.fatherName_pan);
        number_pan = (EditText) findViewById(R.id.number_pan);
        view_birth_date = (TextView) findViewById(R.id.view_birth_date);

        findViewById(R.id.btn_pick_birth_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                new DatePickerDialog(get_pan_data.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // DatePicker months start at zero, hence month + 1: picking 21 May 1990
                        // arrives as month 4 and is shown as 21-5-1990.
                        view_birth_date.setText(day + "-" + (month + 1) + "-" + year);
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }

    @Override
    int layout() {
        return R.layout.activity_get_pan_data;
    }

    @Override
    Intent finalView() {
        String name = name_pan.getText().toString();
        String fname = fatherName_pan.getText().toString();
        String year = view_birth_date.getText().toString();
        String number = number_pan.getText().toString();

        // Only the first empty field, checked in this order, gets an error; the birth date stays
        // empty until a date is picked.
        if (TextUtils.isEmpty(name)) {
            name_pan.setError("Enter Name");
        } else if (TextUtils.isEmpty(fname)) {
            fatherName_pan.setError("Enter Father Name");
        } else if (TextUtils.isEmpty(year)) {
            view_birth_date.setError("Select Date");
        } else if (TextUtils.isEmpty(number)) {
            number_pan.setError("Enter PAN Number");
        } else {
            // The four values travel as extras under these keys, while the pictures go through
            // Constant, which the parent sets before calling this.
            Intent i = new Intent(this, FinalViewPAN.class);
            i.putExtra("pan_name", name);
            i.putExtra("pan_fname", fname);
            i.putExtra("pan_year", year);
            i.putExtra("pan_number", number);
            return i;
        }
        return null;
    }
}
