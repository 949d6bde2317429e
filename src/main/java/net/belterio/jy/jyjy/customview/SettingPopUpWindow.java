/*
 * Bottom sheet with a title, one action row and a cancel row. Both texts are supplied at
 * construction, and the action row hands its text back to the listener. The views are looked up by
 * id after super.onCreate(), once the popup layout is in place, rather than through a binding.
 */
package net.belterio.jy.jyjy.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;

import net.belterio.jy.jyjy.R;

@SuppressLint("ViewConstructor")
public class SettingPopUpWindow extends BottomPopupView {

    private String type;
    private Context context;
    private String pop_up_title_text;
    private String menu_universal_text;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    private OnClickListener onClickListener;

    public SettingPopUpWindow(@NonNull Context context, String pop_up_title, String menu_universal, OnClickListener listener) {
        super(context);
        this.context = context;
        this.pop_up_title_text = pop_up_title;
        this.menu_universal_text = menu_universal;
        this.onClickListener = listener;

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView pop_up_title_tv = findViewById(R.id.pop_up_title_tv);
        TextView menu_universal_tv = findViewById(R.id.menu_universal_tv);
        LinearLayout cancel_tv = findViewById(R.id.cancel_tv);
        LinearLayout menu_universal = findViewById(R.id.menu_universal);
        pop_up_title_tv.setText(pop_up_title_text);
        menu_universal_tv.setText(menu_universal_text);

        // dismiss() runs before the callback. Passing menu_universal_text back lets one listener
        // tell apart sheets opened with different action labels.
        menu_universal.setOnClickListener(view -> {
            dismiss();
            onClickListener.logout(menu_universal_text);
        });
        // Cancel closes the sheet without notifying the listener.
        cancel_tv.setOnClickListener(view -> dismiss());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_bottom_popupwindow;
    }

    public interface OnClickListener {
        void logout(String text);
    }
}
