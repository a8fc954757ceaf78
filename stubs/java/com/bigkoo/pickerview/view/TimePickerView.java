// Stand-in for Android-PickerView: a date picker with one wheel for each field that its type
// shows (year, month, day, hour, minute, second); returnData() hands the chosen date, kept within
// the range, to the select listener.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final Calendar date;
    private final Calendar startDate;
    private final Calendar endDate;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, Calendar startDate,
                          Calendar endDate, boolean[] type, int layoutRes, CustomListener customListener, boolean isDialog) {
        super(context, layoutRes, customListener, isDialog);
        this.listener = listener;
        this.date = date;
        this.startDate = startDate;
        this.endDate = endDate;
        for (int i = 0; i < FIELDS.length; i++) {
            if (i < type.length && type[i]) {
                // Months always run 1 to 12 and days up to the length of the initial month.
                // Android-PickerView narrows them in the range's first and last year and month;
                // this stub instead clamps the result in returnData().
                int min = i == 0 ? startDate.get(Calendar.YEAR) : i < 3 ? 1 : 0;
                int max = i == 0 ? endDate.get(Calendar.YEAR) : i == 1 ? 12
                        : i == 2 ? date.getActualMaximum(Calendar.DAY_OF_MONTH) : i == 3 ? 23 : 59;
                wheels[i] = addWheel(min, max, date.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            }
        }
        NumberPicker.OnValueChangeListener monthChanged = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (wheels[2] != null) {
                    wheels[2].setMaxValue(selected().getActualMaximum(Calendar.DAY_OF_MONTH));
                }
            }
        };
        for (int i = 0; i < 2; i++) {
            if (wheels[i] != null) {
                wheels[i].setOnValueChangedListener(monthChanged);
            }
        }
    }

    /** The date the wheels show; a field without a wheel keeps the initial date's value. */
    private Calendar selected() {
        Calendar calendar = (Calendar) date.clone();
        int day = wheels[2] != null ? wheels[2].getValue() : date.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] != null && i != 2) {
                calendar.set(FIELDS[i], wheels[i].getValue() - (i == 1 ? 1 : 0));
            }
        }
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return calendar;
    }

    public void returnData() {
        Calendar calendar = selected();
        if (calendar.before(startDate)) {
            calendar = startDate;
        } else if (calendar.after(endDate)) {
            calendar = endDate;
        }
        listener.onTimeSelect(calendar.getTime(), null);
    }
}
