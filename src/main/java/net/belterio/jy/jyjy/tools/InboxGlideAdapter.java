/*
 * Uses Glide to load a bundled message icon for an inbox entry, chosen by comparing headimgType
 * with four Constants values.
 */
package net.belterio.jy.jyjy.tools;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.api.Constants;

public class InboxGlideAdapter {

    public static void setInboxImage(ImageView imageView, String headimgType) {
        // A null type, or one that matches none of the constants, loads nothing, so the view keeps
        // the image it already had. The null check must come first because equals is called on
        // headimgType.
        if (headimgType != null) {
            if (headimgType.equals(Constants.HeadImg_school_admin)) {
                Glide.with(imageView.getContext()).load(R.mipmap.message_icon_schooladmin).into(imageView);
            } else if (headimgType.equals(Constants.HeadImg_background_robot)) {
                Glide.with(imageView.getContext()).load(R.mipmap.message_icon_robbot).into(imageView);
            } else if (headimgType.equals(Constants.HeadImg_youshu_admin)) {
                Glide.with(imageView.getContext()).load(R.mipmap.message_icon_system).into(imageView);
            } else if (headimgType.equals(Constants.HeadImg_normal_default)) {
                Glide.with(imageView.getContext()).load(R.mipmap.message_icon_user).into(imageView);
            }
        }

    }
}
