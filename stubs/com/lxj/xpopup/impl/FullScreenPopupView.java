/*
 * Stand-in for XPopup's FullScreenPopupView (com.lxj.xpopup), which no registry serves: a popup whose window
 * sits over the whole screen.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;

public class FullScreenPopupView extends BasePopupView {
    public FullScreenPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getPopupGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected boolean isFullScreenPopup() {
        return true;
    }
}
