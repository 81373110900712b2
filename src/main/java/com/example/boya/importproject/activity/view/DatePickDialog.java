package com.example.boya.importproject.activity.view;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Calendar;

/**
 * A date picker that reports the picked year, month (1 to 12) and day.
 */
public class DatePickDialog {
    private final Context context;
    private final IDateDailogListener listener;

    public interface IDateDailogListener {
        void setDate(int year, int month, int day);
    }

    public DatePickDialog(Context context, IDateDailogListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Opens on today. */
    public void showDialog() {
        create(Calendar.getInstance()).show();
    }

    /** Opens on the given time, which is also the latest date that can be picked. */
    public void showDialog(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        DatePickerDialog dialog = create(calendar);
        dialog.getDatePicker().setMaxDate(time);
        dialog.show();
    }

    private DatePickerDialog create(Calendar calendar) {
        return new DatePickerDialog(context, (view, year, month, day) -> listener.setDate(year, month + 1, day),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }
}
