// Stand-in for Android-PickerView (com.bigkoo.pickerview): the options picker, one column of
// items shown by their text; submit hands the chosen index to the listener.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private List<T> items = new ArrayList<>();
    private int selected;
    private NumberPicker column;

    OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setPicker(List<T> items) {
        this.items = items == null ? new ArrayList<>() : items;
    }

    public void setSelectOptions(int option1) {
        selected = option1;
    }

    @Override
    protected void buildColumns(LinearLayout row) {
        column = addColumn(row, null);
        if (items.isEmpty()) {
            return;
        }
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(items.get(i));
        }
        column.setMinValue(0);
        column.setMaxValue(names.length - 1);
        column.setDisplayedValues(names);
        column.setValue(Math.max(0, Math.min(selected, names.length - 1)));
    }

    @Override
    protected void onSubmit(View submitView) {
        if (listener != null && !items.isEmpty()) {
            listener.onOptionsSelect(column.getValue(), 0, 0, submitView);
        }
    }
}
