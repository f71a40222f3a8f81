/*
 * Shows a translucent calendar dialog that starts on the date written on a given button. When a
 * different day is picked, it writes that day back onto the same button as unpadded
 * "year-month-day" text and closes.
 */
package net.briletra.diagnostic.Sf.BMWFUNCTION;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CalendarView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.briletra.diagnostic.R;

public class SfServiceReminderCalendar extends Dialog {
    Date tmpDate;
    long txtDate;
    String strDate = "";
    Button dateBtn;

    /**
     * The button is both the source of the starting date and the target of the chosen one.
     */
    public SfServiceReminderCalendar(Context mRoot, Button dateBtn) {
        super(mRoot, android.R.style.Theme_Translucent_NoTitleBar);
        this.dateBtn = dateBtn;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.popup_sf_calendar);

        CalendarView mCalendarView = findViewById(R.id.calendarView);

        // SimpleDateFormat parses leniently by default, so unpadded text such as "2001-3-7" also
        // parses with the "yyyy-MM-dd" pattern.
        strDate = dateBtn.getText().toString();

        SimpleDateFormat transFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            tmpDate = transFormat.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        txtDate = tmpDate.getTime();

        mCalendarView.setDate(txtDate); //input은 밀리세컨드로 계산된다. 준말로 위에 바꾸는 과정 거침
        final long nowDate = mCalendarView.getDate();

        mCalendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                // getDate is compared with the value read just after setDate, so write-back
                // happens only when the selection has moved to a different day.
                if (mCalendarView.getDate() != nowDate) {
                    String mMsg;
                    // CalendarView reports months from 0, hence the +1. For example, month 2 and
                    // day 7 of 2001 give "2001-3-7".
                    mMsg = Integer.toString(year) + "-" + Integer.toString(month + 1) + "-" + Integer.toString(dayOfMonth);
                    dismiss();
                    dateBtn.setText(mMsg);
                }
            }
        });
    }
}
