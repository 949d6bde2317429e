/*
 * A centered consent dialog for a changed privacy text that remembers the policy version it was
 * opened with. onCreate binds the layout, styles three policy titles as links in changeColor, and
 * wires refuse and agree. Both buttons report to the listener and then dismiss. Agree passes the
 * stored version back through containClick, so the caller gets back the same number it supplied.
 */
package net.belterio.jy.jyjy.customview;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.lxj.xpopup.core.CenterPopupView;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.ui.view.WebViewDetailActivity;
import net.belterio.jy.jyjy.databinding.DialogStartup2Binding;
import net.belterio.jy.jyjy.tools.NolineClickcSpan;

public class StartUpDialog2 extends CenterPopupView {
    private DialogStartup2Binding binding;

    private Context context;

    public StartUpDialog2.OnClickListener onClickListener;
    /**
     * Set only by the constructor and returned unchanged to the listener when the user agrees.
     */
    private int privacyVersion;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public StartUpDialog2(Context _context, int version, StartUpDialog2.OnClickListener onClickListener) {
        super(_context);
        context = _context;
        privacyVersion = version;
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        binding = DataBindingUtil.bind(getPopupImplView());
        changeColor();
        binding.refuseBtn.setOnClickListener(view -> {
            onClickListener.cancelClick();
            dismiss();
        });
        binding.agreeBtn.setOnClickListener(view ->
                {
                    onClickListener.containClick(privacyVersion);
                    dismiss();
                }

        );
    }


    // Colors the privacy title and makes the policy titles open the matching web pages
    private void changeColor() {
        String text = context.getString(R.string.privacy_text_change);
        SpannableString spannableString = new SpannableString(text);
        // Only the privacy title gets an explicit color span here. The other two titles get only
        // the click spans below.
        spannableString.setSpan(new ForegroundColorSpan(context.getColor(R.color.color_17B9C5)), text.indexOf("《隐私政策》"), text.indexOf("《隐私政策》") + 6, 18);
        // The leading 《 keeps this search from matching inside 《儿童隐私政策》, which contains 隐私政策》 but
        // not 《隐私政策》.
        spannableString.setSpan(new NolineClickcSpan() {
            @Override
            public void onClick(@NonNull View view) {
                WebViewDetailActivity.actionStart2(getContext(), "https://www.school-app.example/terms/privacy.html", "隐私政策");
            }
        }, text.indexOf("《隐私政策》"), text.indexOf("《隐私政策》") + 6, 18);
        spannableString.setSpan(new NolineClickcSpan() {
            @Override
            public void onClick(@NonNull View view) {
                WebViewDetailActivity.actionStart2(getContext(), "https://www.school-app.example/terms/agreement.html", "用户协议");
            }
        }, text.indexOf("《用户协议》"), text.indexOf("《用户协议》") + 6, 18);
        spannableString.setSpan(new NolineClickcSpan() {
            @Override
            public void onClick(@NonNull View view) {
                WebViewDetailActivity.actionStart2(getContext(), "https://www.school-app.example/terms/children.html", "儿童隐私政策");
            }
        }, text.indexOf("《儿童隐私政策》"), text.indexOf("《儿童隐私政策》") + 8, 18);

        // The click spans respond to taps only with LinkMovementMethod, and the transparent
        // highlight hides the tap background.
        binding.text.setMovementMethod(LinkMovementMethod.getInstance());
        binding.text.setHighlightColor(context.getColor(android.R.color.transparent));
        binding.text.setText(spannableString);

    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_startup2;
    }

    public interface OnClickListener {
        void cancelClick();

        void containClick(int version);

    }


}
