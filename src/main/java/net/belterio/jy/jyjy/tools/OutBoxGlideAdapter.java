/*
 * Provides a data-binding adapter that uses Glide to load one of two mipmap icons into an
 * ImageView, chosen by a message target count.
 */
package net.belterio.jy.jyjy.tools;

import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;

import net.belterio.jy.jyjy.R;

/**
 * 发件箱图片适配
 * 在layout中显示图片的xml里声明
 * app:setOutbox="@{data.messageTargetNum}"  data是你声明的
 */
public class OutBoxGlideAdapter {

    @BindingAdapter("setOutbox")
    public static void setOutboxImage(ImageView view, int num){
        // Only exactly 1 selects the user icon; 0, 2 or any other value shows the organize icon.
        if (num==1){
            Glide.with(view.getContext())
                    .load(R.mipmap.message_icon_user).into(view);
        }else {
            Glide.with(view.getContext())
                    .load(R.mipmap.message_icon_organize).into(view);
        }
    }
}
