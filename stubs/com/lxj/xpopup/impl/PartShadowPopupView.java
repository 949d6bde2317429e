/*
 * Stand-in for XPopup's PartShadowPopupView (com.lxj.xpopup), which no registry serves: a popup whose window
 * sits just below the view it is attached to.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getPopupGravity() {
        return Gravity.TOP | Gravity.START;
    }

}
