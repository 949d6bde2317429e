// Stand-in for Android-PickerView (com.bigkoo.pickerview): lets the builders set the pickers'
// options, which the pickers keep package-private.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public final class PickerAccess {
    private PickerAccess() {
    }

    public static TimePickerView timePicker(Context context, OnTimeSelectListener listener) {
        return new TimePickerView(context, listener);
    }

    public static OptionsPickerView<Object> optionsPicker(Context context, OnOptionsSelectListener listener) {
        return new OptionsPickerView<>(context, listener);
    }

    public static void setType(TimePickerView view, boolean[] type) {
        view.type = type.clone();
    }

    public static void setLabels(TimePickerView view, String[] labels) {
        view.labels = labels;
    }

    public static void setRange(TimePickerView view, Calendar start, Calendar end) {
        view.startDate = start;
        view.endDate = end;
    }

    public static void setSubmitText(BasePickerView view, String text) {
        view.submitText = text;
    }

    public static void setCancelText(BasePickerView view, String text) {
        view.cancelText = text;
    }

    public static void setTitleText(BasePickerView view, String text) {
        view.titleText = text;
    }

    public static void setTitleSize(BasePickerView view, int size) {
        view.titleSize = size;
    }

    public static void setTitleColor(BasePickerView view, int color) {
        view.titleColor = color;
    }

    public static void setContentTextSize(BasePickerView view, int size) {
        view.contentTextSize = size;
    }

    public static void setDecorView(BasePickerView view, ViewGroup decorView) {
        view.decorView = decorView;
    }

    public static void setOutSideCancelable(BasePickerView view, boolean cancelable) {
        view.outSideCancelable = cancelable;
    }

    public static void setSubmitColor(BasePickerView view, int color) {
        view.submitColor = color;
    }

    public static void setCancelColor(BasePickerView view, int color) {
        view.cancelColor = color;
    }
}
