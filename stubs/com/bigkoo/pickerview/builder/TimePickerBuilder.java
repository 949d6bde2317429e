// Stand-in for Android-PickerView (com.bigkoo.pickerview): builds the time picker. Only the
// members the app calls.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.PickerAccess;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final TimePickerView view;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        view = PickerAccess.timePicker(context, listener);
    }

    public TimePickerBuilder setType(boolean[] type) {
        PickerAccess.setType(view, type);
        return this;
    }

    public TimePickerBuilder setSubmitText(String text) {
        PickerAccess.setSubmitText(view, text);
        return this;
    }

    public TimePickerBuilder setCancelText(String text) {
        PickerAccess.setCancelText(view, text);
        return this;
    }

    public TimePickerBuilder setContentTextSize(int size) {
        PickerAccess.setContentTextSize(view, size);
        return this;
    }

    public TimePickerBuilder setDecorView(ViewGroup decorView) {
        PickerAccess.setDecorView(view, decorView);
        return this;
    }

    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        PickerAccess.setOutSideCancelable(view, cancelable);
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) {
        PickerAccess.setSubmitColor(view, color);
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        PickerAccess.setCancelColor(view, color);
        return this;
    }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        PickerAccess.setLabels(view, new String[]{year, month, day, hours, mins, seconds});
        return this;
    }

    /** Labels beside each column in this stand-in, centred or not. */
    public TimePickerBuilder isCenterLabel(boolean centerLabel) {
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        PickerAccess.setRange(view, startDate, endDate);
        return this;
    }

    public TimePickerView build() {
        return view;
    }
}
