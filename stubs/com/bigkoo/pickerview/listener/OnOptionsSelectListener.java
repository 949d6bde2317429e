// Stand-in for Android-PickerView (com.bigkoo.pickerview): the callback of the options picker with
// the chosen index of each column (this stand-in has one column; the others are 0).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
