// Stand-in for Android-PickerView's option callback (com.bigkoo.pickerview.listener), which no
// registry serves. Borrowed minimal version by the start part; the messages part owns the
// pickerview stand-in.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
