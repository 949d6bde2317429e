// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: the callback
// of the time picker with the chosen date.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
