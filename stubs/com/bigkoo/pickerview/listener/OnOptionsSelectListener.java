// Borrowed minimal stand-in for Android-PickerView (com.bigkoo.pickerview; the messages part owns
// the full one), which no registry serves: the chosen option.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
