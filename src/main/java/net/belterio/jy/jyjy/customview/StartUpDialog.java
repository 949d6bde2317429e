/*
 * A centered startup dialog whose body text turns two bracketed policy titles into colored links
 * that open web pages. onCreate binds the layout, runs changeColor to style the text, and wires
 * the two buttons to the listener. Cancel only reports to the listener and leaves the dialog open.
 * Confirm reports and then dismisses.
 */
package net.belterio.jy.jyjy.customview;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.lxj.xpopup.core.CenterPopupView;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.ui.view.WebViewDetailActivity;
import net.belterio.jy.jyjy.databinding.DialogStartupBinding;

public class StartUpDialog extends CenterPopupView {
    private DialogStartupBinding binding;

    private Context context;
    public StartUpDialog.OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public StartUpDialog(Context _context, StartUpDialog.OnClickListener onClickListener) {
        super(_context);
        context = _context;
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        binding = DataBindingUtil.bind(getPopupImplView());
        changeColor();
        // Cancel does not call dismiss, so the dialog stays on screen unless the listener closes
        // it.
        binding.cancelTv.setOnClickListener(view -> onClickListener.cancelClick());
        binding.containTv.setOnClickListener(view ->
                {
                    onClickListener.containClick();
                    dismiss();
                }

        );
    }


    // Colors the policy titles in the text and makes them open the matching web pages
    private void changeColor() {
        String text = context.getString(R.string.start_up_title);
        SpannableString spannableString = new SpannableString(text);
        // indexOf finds where the title starts, and +6 spans its six characters 《隐私政策》. The string
        // resource must contain each title exactly, or indexOf gives -1 and the range is invalid.
        // Flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE.
        spannableString.setSpan(new ForegroundColorSpan(context.getColor(R.color.color_17B9C5)), text.indexOf("《隐私政策》"), text.indexOf("《隐私政策》") + 6, 18);
        spannableString.setSpan(new ForegroundColorSpan(context.getColor(R.color.color_17B9C5)), text.indexOf("《用户协议》"), text.indexOf("《用户协议》") + 6, 18);
        // This clickable span covers the same range as the color span above, so the colored text
        // is also the tap target.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                WebViewDetailActivity.actionStart2(getContext(), "https://www.school-app.example/terms/privacy.html", "隐私政策");
            }
        }, text.indexOf("《隐私政策》"), text.indexOf("《隐私政策》") + 6, 18);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                WebViewDetailActivity.actionStart2(getContext(), "https://www.school-app.example/terms/agreement.html", "用户协议");
            }
        }, text.indexOf("《用户协议》"), text.indexOf("《用户协议》") + 6, 18);

        // ClickableSpan only receives taps when the TextView has LinkMovementMethod set.
        binding.text.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops a colored block from flashing behind a link when it is
        // tapped.
        binding.text.setHighlightColor(context.getColor(android.R.color.transparent));
        binding.text.setText(spannableString);

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_startup;
    }

    public interface OnClickListener {
        void cancelClick();

        void containClick();
    }

}
