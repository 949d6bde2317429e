package net.belterio.jy.jyjy.tools;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Loads a picture from its url into a bound image view.
 */
public class GlideImageAdapter {
    public static void setImage(ShapeableImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}
