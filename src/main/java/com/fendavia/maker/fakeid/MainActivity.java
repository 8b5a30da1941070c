/*
 * Launcher screen with one button per form: each tap starts that form's activity with a plain
 * intent and no extras, and the activity keeps no state of its own.
 */
package com.fendavia.maker.fakeid;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The layout must hold all six button ids, since open calls setOnClickListener on whatever
        // findViewById returns and a null would throw.
        open(R.id.btnSchoolID, Licence.class);
        open(R.id.btnAdhar, get_adhar_data.class);
        open(R.id.btnPAN, get_pan_data.class);
        open(R.id.btnCreditCard, get_data_creditcard.class);
        open(R.id.btnFBI, get_fbi_data.class);
        open(R.id.btnMovieTicket, MovieTicket.class);
    }

    // The button with this id starts the given form.
    private void open(int buttonId, final Class<?> form) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, form));
            }
        });
    }
}
