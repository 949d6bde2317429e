/*
 * Loads a user avatar into an ImageView with Glide, and falls back to the bundled head_img
 * resource when the URL is null or empty.
 */
package net.belterio.jy.jyjy.tools;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import net.belterio.jy.jyjy.R;

public class HeadImgAdapter {

    public static void setImage(ImageView imageView, String iconUrl) {
        if (TextUtils.isEmpty(iconUrl)) {
            Glide.with(imageView.getContext()).load(R.mipmap.head_img).into(imageView);
        } else {
            Glide.with(imageView.getContext()).load(iconUrl).into(imageView);
        }

    }
}
