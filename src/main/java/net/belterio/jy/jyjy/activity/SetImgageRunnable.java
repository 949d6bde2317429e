/*
 * Holds an ImageView and a Bitmap so that run() puts the bitmap on the view; Android views may
 * only be changed on their UI thread.
 */
package net.belterio.jy.jyjy.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 将加载好的图片设置到ImageView上
 */

class SetImgageRunnable implements Runnable {
    ImageView imginfox = null;
    Bitmap laodImgtmpx = null;
    TextView newspictitle = null;

    public SetImgageRunnable(ImageView imginfo, Bitmap laodImgtmp, TextView newspictitle_) {

        imginfox = imginfo;
        laodImgtmpx = laodImgtmp;
        newspictitle = newspictitle_;

    }

    @Override
    public void run() {

        // If either value is null, run does nothing.
        if (laodImgtmpx != null && imginfox != null) {
            imginfox.setImageBitmap(laodImgtmpx);
        }
    }
}
