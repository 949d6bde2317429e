/*
 * Stand-in for XPopup's AttachPopupView (com.lxj.xpopup), which no registry serves: a popup whose window
 * sits just below the view it is attached to.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;


public class AttachPopupView extends BasePopupView {
    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getPopupGravity() {
        return Gravity.TOP | Gravity.START;
    }

}
