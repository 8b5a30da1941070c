package com.fendavia.maker.fakeid;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;

public class MovieTicket extends AppCompatActivity {

    Spinner screen_number;
    EditText theater_name,movie_name,price;
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    DatePicker date_picker;
    TimePicker time_picker;
    Button btnSubmit,btn_pick_show_date,btn_pick_showTime,btn_pick_book_date;
    TextView view_show_date,view_show_time,view_selected_bookdate;

    static final int DATE_DIALOG_ID = 1;
    static final int DATE2_DIALOG_ID = 2;
    static final int TIME_DIALOG_ID = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_ticket);

        view_show_date = (TextView)findViewById(R.id.view_show_date);
        view_show_time= (TextView)findViewById(R.id.view_show_time);
        view_selected_bookdate = (TextView)findViewById(R.id.view_selected_bookdate);
        date_picker = (DatePicker)findViewById(R.id.date_picker);
        time_picker = (TimePicker)findViewById(R.id.time_picker);

        theater_name = (EditText)findViewById(R.id.theater_name);
        movie_name = (EditText)findViewById(R.id.movie_name);
        price = (EditText)findViewById(R.id.price);
        screen_number = (Spinner)findViewById(R.id.screen_number);
        btnSubmit = (Button)findViewById(R.id.btnTicketSubmit);
        btn_pick_show_date = (Button)findViewById(R.id.btn_pick_show_date);
        btn_pick_showTime = (Button)findViewById(R.id.btn_pick_showTime);
        btn_pick_book_date = (Button)findViewById(R.id.btn_pick_book_date);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String theater = theater_name.getText().toString();
                String movie = movie_name.getText().toString();
                String prices = price.getText().toString();
                String scr_no = screen_number.getSelectedItem().toString();
                String showDate = view_show_date.getText().toString();
                String showTime = view_show_time.getText().toString();
                String book_date = view_selected_bookdate.getText().toString();

                if (TextUtils.isEmpty(theater)) {
                    theater_name.setError("Enter Theatre Name");
                } else if (TextUtils.isEmpty(movie)) {
                    movie_name.setError("Enter Movie Name");
                } else if (TextUtils.isEmpty(prices)) {
                    price.setError("Enter Price");
                } else if (TextUtils.isEmpty(showDate)) {
                    view_show_date.setError("Enter Show Date");
                }else if (TextUtils.isEmpty(showTime)) {
                    view_show_time.setError("Enter Show Time");
                }else if (TextUtils.isEmpty(book_date)) {
                    view_selected_bookdate.setError("Enter Book Date");
                } else{
                    Intent intent = new Intent(getApplicationContext(),FinalTicketView.class);
                    intent.putExtra("theater",theater);
                    intent.putExtra("movie",movie);
                    intent.putExtra("prices",prices);
                    intent.putExtra("scr_no",scr_no);
                    intent.putExtra("showDate",showDate);
                    intent.putExtra("showTime",showTime);
                    intent.putExtra("book_date",book_date);
                    startActivity(intent);
                }
            }
        });


        btn_pick_show_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                setCurrentDateOnView();
                showDialog(DATE_DIALOG_ID);
            }
        });

        btn_pick_book_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                setCurrentDateOnView();
                showDialog(DATE2_DIALOG_ID);
            }
        });

        btn_pick_showTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                setCurrentTimeOnView();
                showDialog(TIME_DIALOG_ID);
            }
        });
    }

    public void setCurrentDateOnView() {

        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        // set current date into date picker
        date_picker.init(year, month, day, null);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DATE_DIALOG_ID:
                // set date picker as current date
                return new DatePickerDialog(this, datePickerListener, year, month,day);

            case DATE2_DIALOG_ID:
                // set date picker as current date
                return new DatePickerDialog(this, datePickerListener2, year, month,day);

            case TIME_DIALOG_ID:
                // set time picker as current time
                return new TimePickerDialog(this, timePickerListener, hour, minute,false);

        }
        return null;
    }

    private DatePickerDialog.OnDateSetListener datePickerListener
            = new DatePickerDialog.OnDateSetListener() {
// when dialog box is closed, below method will be called.
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {

            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;

            // set selected date into textview
            view_show_date.setText(new StringBuilder().append(day)
                    .append("-").append(month + 1).append("-").append(year)
                    .append(" "));

            // set selected date into date picker also
            date_picker.init(year, month, day, null);

        }
    };

    private DatePickerDialog.OnDateSetListener datePickerListener2
            = new DatePickerDialog.OnDateSetListener() {
// when dialog box is closed, below method will be called.
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {

            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;

            // set selected date into textview
            view_selected_bookdate.setText(new StringBuilder().append(day)
                    .append("-").append(month + 1).append("-").append(year)
                    .append(" "));

            // set selected date into date picker also
            date_picker.init(year, month, day, null);

        }
    };


    public void setCurrentTimeOnView() {

        final Calendar c = Calendar.getInstance();
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);

        // set current time into timepicker
        time_picker.setCurrentHour(hour);
        time_picker.setCurrentMinute(minute);

    }

    private TimePickerDialog.OnTimeSetListener timePickerListener =
            new TimePickerDialog.OnTimeSetListener() {
                public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {
                    hour = selectedHour;
                    minute = selectedMinute;

                    // set selected time into textview
                    view_show_time.setText(new StringBuilder().append(pad(hour))
                            .append(":").append(pad(minute)));
                    // set selected time into timepicker
                    time_picker.setCurrentHour(hour);
                    time_picker.setCurrentMinute(minute);

                }
            };

    private static String pad(int c) {
        if (c >= 10)
            return String.valueOf(c);
        else
            return "0" + String.valueOf(c);
    }

}
