/*
 * Supplies a data-binding adapter that sets a TextView to one of two string resources, chosen by a
 * boolean reply flag.
 */
package net.belterio.jy.jyjy.tools;

import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import net.belterio.jy.jyjy.R;

/*
预览文本
 */
public class PreviewText {
    //给预览框赋值文本
    @BindingAdapter("reply")
    public static void setText(TextView textView,boolean isTrue){

      if (isTrue){
          textView.setText(textView.getContext().getString(R.string.reply_ok));
      }else {
          textView.setText(textView.getContext().getString(R.string.reply_no));
      }
    }

}
