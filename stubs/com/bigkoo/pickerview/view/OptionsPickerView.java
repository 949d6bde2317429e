package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * Stand-in for Android-PickerView's option picker (com.bigkoo.pickerview is served by no registry):
 * one column of options in a dialog, starting at the selected one; confirming reports the picked
 * position to the listener.
 */
public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String title;
    private final int titleSize;
    private final int titleColor;
    private List<T> options;
    private int selected;
    private AlertDialog dialog;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, int titleSize, int titleColor) {
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.titleSize = titleSize;
        this.titleColor = titleColor;
    }

    public void setPicker(List<T> options) {
        this.options = options;
    }

    public void setSelectOptions(int option1) {
        this.selected = option1;
    }

    public void show() {
        CharSequence[] items = new CharSequence[options.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(options.get(i));
        }
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        titleView.setTextColor(titleColor);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        titleView.setPadding(padding, padding, padding, padding);
        dialog = new AlertDialog.Builder(context)
                .setCustomTitle(titleView)
                .setSingleChoiceItems(items, selected < 0 || selected >= items.length ? 0 : selected,
                        (d, which) -> selected = which)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (items.length > 0) {
                        listener.onOptionsSelect(selected < 0 || selected >= items.length ? 0 : selected, 0, 0, null);
                    }
                })
                .create();
        dialog.show();
    }
}
