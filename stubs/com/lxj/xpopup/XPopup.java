/*
 * Stand-in for XPopup's entry point (com.lxj.xpopup.XPopup), which no registry serves: a Builder
 * with the options the app sets, custom popups, and a bottom list of plain rows.
 */
package com.lxj.xpopup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {

    public static class Builder {
        private final Context context;
        private Boolean dismissOnTouchOutside;
        private Boolean dismissOnBackPressed;
        private View atView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnTouchOutside(Boolean value) {
            dismissOnTouchOutside = value;
            return this;
        }

        public Builder dismissOnBackPressed(Boolean value) {
            dismissOnBackPressed = value;
            return this;
        }

        public Builder atView(View view) {
            atView = view;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.setPopupOptions(dismissOnTouchOutside, dismissOnBackPressed, atView);
            return popupView;
        }

        /** A bottom popup listing the rows; a tap reports the row and closes the popup. */
        public BasePopupView asBottomList(String title, String[] data, OnSelectListener listener) {
            // Rows are plain TextViews with fixed pixel padding on a white panel, not the
            // library's own list layout.
            BottomList list = new BottomList(context, title, data, listener);
            return asCustom(list);
        }
    }

    static class BottomList extends BottomPopupView {
        BottomList(@NonNull Context context, String title, String[] data, OnSelectListener listener) {
            super(context);
            LinearLayout rows = new LinearLayout(context);
            rows.setOrientation(LinearLayout.VERTICAL);
            rows.setBackgroundColor(Color.WHITE);
            if (title != null && !title.isEmpty()) {
                TextView head = new TextView(context);
                head.setText(title);
                head.setPadding(32, 24, 32, 24);
                rows.addView(head);
            }
            for (int i = 0; i < data.length; i++) {
                final int position = i;
                TextView row = new TextView(context);
                row.setText(data[i]);
                row.setTextColor(0xFF222222);
                row.setPadding(32, 32, 32, 32);
                row.setOnClickListener(v -> {
                    dismiss();
                    if (listener != null) {
                        listener.onSelect(position, data[position]);
                    }
                });
                rows.addView(row);
            }
            addView(rows);
        }
    }
}
