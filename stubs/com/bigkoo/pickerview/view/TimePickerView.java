// Stand-in for Android-PickerView (com.bigkoo.pickerview): the date/time picker. One column per
// field switched on in setType (year, month, day, hour, minute, second), limited to the range;
// submit hands the chosen time, kept inside the range, to the listener.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    boolean[] type = {true, true, true, false, false, false};
    /**
     * Columns have no unit label unless labels are set. The library instead falls back to its own
     * year, month, day, hour, minute and second label strings for any label left null.
     */
    String[] labels = {"", "", "", "", "", ""};
    Calendar startDate;
    Calendar endDate;
    private final NumberPicker[] columns = new NumberPicker[6];
    private Calendar chosen;

    TimePickerView(Context context, OnTimeSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void buildColumns(LinearLayout row) {
        chosen = Calendar.getInstance();
        clamp(chosen);
        for (int i = 0; i < FIELDS.length; i++) {
            if (!type[i]) {
                continue;
            }
            final int field = FIELDS[i];
            NumberPicker column = addColumn(row, labels[i]);
            column.setOnValueChangedListener((picker, oldVal, newVal) -> {
                chosen.set(field, field == Calendar.MONTH ? newVal - 1 : newVal);
                clamp(chosen);
                refresh();
            });
            columns[i] = column;
        }
        refresh();
    }

    /** Sets each column's limits and value from the chosen time. */
    private void refresh() {
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker column = columns[i];
            if (column == null) {
                continue;
            }
            int field = FIELDS[i];
            int min = chosen.getActualMinimum(field);
            int max = chosen.getActualMaximum(field);
            if (field == Calendar.YEAR) {
                min = startDate != null ? startDate.get(Calendar.YEAR) : 1900;
                max = endDate != null ? endDate.get(Calendar.YEAR) : 2100;
            }
            int offset = field == Calendar.MONTH ? 1 : 0;
            column.setMinValue(0);
            column.setMaxValue(max + offset);
            column.setMinValue(min + offset);
            column.setMaxValue(max + offset);
            column.setValue(chosen.get(field) + offset);
        }
    }

    private void clamp(Calendar c) {
        if (startDate != null && c.before(startDate)) {
            c.setTimeInMillis(startDate.getTimeInMillis());
        }
        if (endDate != null && c.after(endDate)) {
            c.setTimeInMillis(endDate.getTimeInMillis());
        }
    }

    @Override
    protected void onSubmit(View submitView) {
        if (listener != null) {
            listener.onTimeSelect(chosen.getTime(), submitView);
        }
    }
}
