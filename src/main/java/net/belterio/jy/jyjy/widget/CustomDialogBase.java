package net.belterio.jy.jyjy.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog in the given theme whose content the caller sets.
 */
public class CustomDialogBase extends Dialog {

    public CustomDialogBase(Context context, int theme) {
        super(context, theme);
    }
}
