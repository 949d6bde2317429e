// Stand-in for Android-PickerView's option picker (com.bigkoo.pickerview.view), which no registry
// serves: a dialog with the title and one row per option; tapping a row reports its index and
// closes the dialog. Borrowed minimal version by the start part; the messages part owns the
// pickerview stand-in.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String title;
    private final int titleSize;
    private final int titleColor;
    private final List<T> options = new ArrayList<>();
    private int selected;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, int titleSize, int titleColor) {
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.titleSize = titleSize;
        this.titleColor = titleColor;
    }

    public void setPicker(List<T> options) {
        this.options.clear();
        this.options.addAll(options);
    }

    public void setSelectOptions(int option) {
        selected = option;
    }

    public void show() {
        Dialog dialog = new Dialog(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        TextView head = new TextView(context);
        head.setText(title);
        head.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        head.setTextColor(titleColor);
        head.setPadding(32, 24, 32, 24);
        column.addView(head);
        for (int i = 0; i < options.size(); i++) {
            final int index = i;
            TextView row = new TextView(context);
            row.setText(String.valueOf(options.get(i)));
            row.setPadding(32, 24, 32, 24);
            row.setTextColor(i == selected ? Color.rgb(0x17, 0xB9, 0xC5) : Color.DKGRAY);
            row.setOnClickListener(v -> {
                listener.onOptionsSelect(index, 0, 0, v);
                dialog.dismiss();
            });
            column.addView(row);
        }
        dialog.setContentView(column);
        dialog.show();
    }
}
