/*
 * A focus listener whose callback does nothing, so attaching it leaves focus changes without
 * effect.
 */
package net.belterio.jy.jyjy.listener;

import android.view.View;

public class EditOnFocusListener implements View.OnFocusChangeListener {
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
    }
}
