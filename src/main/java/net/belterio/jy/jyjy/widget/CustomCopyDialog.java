package net.belterio.jy.jyjy.widget;

import android.app.Dialog;
import android.content.Context;

import net.belterio.jy.jyjy.common.AppCustomViews;

/**
 * The "copy" dialog that AppCustomViews shows over a long-pressed text; it keeps the
 * AppCustomViews that owns it.
 */
public class CustomCopyDialog extends Dialog {
    private final AppCustomViews customViews;

    public CustomCopyDialog(Context context, int theme, AppCustomViews customViews) {
        super(context, theme);
        this.customViews = customViews;
    }
}
