/*
 * A centered popup that shows the message passed to its constructor and closes from its close
 * button. The text is set in onCreate, so it is fixed once the popup is built.
 */
package net.belterio.jy.jyjy.customview;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;

import androidx.databinding.DataBindingUtil;

import com.lxj.xpopup.core.CenterPopupView;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.databinding.DialogCenterPopBinding;

public class SingleCenterPopupView extends CenterPopupView {

    private DialogCenterPopBinding binding;
    private String msg;

    public SingleCenterPopupView(Context _context, String msg1) {
        super(_context);
        msg = msg1;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        binding = DataBindingUtil.bind(getPopupImplView());
        binding.msg.setText(msg);
        // Without a movement method, text longer than the view would be cut off instead of
        // scrolling inside it.
        binding. msg.setMovementMethod(new ScrollingMovementMethod());
        binding.closeBtn.setOnClickListener(view -> dismiss());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_center_pop;
    }

}
