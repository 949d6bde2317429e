/*
 * Uses Glide to load one of two bundled images chosen by a flag: turn_down when isShow is true,
 * turn_right when it is false.
 */
package net.belterio.jy.jyjy.tools;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import net.belterio.jy.jyjy.R;

public class ImageClassAdapter {

    public static void setImage(ImageView imageView, boolean isShow) {
        if (isShow) {
            Glide.with(imageView.getContext()).load(R.mipmap.turn_down).into(imageView);
        } else {
            Glide.with(imageView.getContext()).load(R.mipmap.turn_right).into(imageView);
        }
    }
}
