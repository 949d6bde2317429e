/*
 * Non-cancelable dialog that shows an agreement notice in which the user agreement and privacy
 * policy names are colored and tappable. onCreate inflates the layout, binds the views with
 * ButterKnife and only then builds the styled text, so the bound TextView exists when initView
 * runs. Each link first checks the network with NetUtil and, if there is a connection, starts
 * HomeEduActivity with the page address and title as extras. The cancel text dismisses the dialog
 * and then notifies the optional OnCancelClick listener.
 */
package net.belterio.jy.jyjy.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvavan.util.ToastUtil;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.HomeEduActivity;
import net.belterio.jy.jyjy.util.NetUtil;

public class AgreementDialog extends Dialog {
    @BindView(R.id.agreement_ins_tv)
    TextView agreementInsTv;
    @BindView(R.id.txt_cancel)
    TextView txtCancel;
    /**
     * Used to read strings and colors and to start the linked pages.
     */
    private Context context;
    private OnCancelClick onCancelClick;

    public AgreementDialog(Context context, int themeResId, OnCancelClick onCancelClick) {
        super(context, themeResId);
        this.context = context;
        this.onCancelClick = onCancelClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_agreement, null);
        // Must come before setContentView, or the platform throws an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        // Binding comes after setContentView, because the views are looked up in the window's
        // decor view.
        ButterKnife.bind(this);
        // The back key and outside touches cannot close the dialog; in this code only the cancel
        // text dismisses it.
        setCancelable(false);
        initView();
    }


    private void initView() {
        String spanStr = context.getString(R.string.agreement_ins);
        SpannableString spannableString = new SpannableString(spanStr);
        int color = context.getResources().getColor(R.color.privacy_color);
        String licenseStr = context.getString(R.string.license);
        String privacyStr = context.getString(R.string.privacy);
        //设置字体颜色
        ForegroundColorSpan licenseStrColorSpan = new ForegroundColorSpan(color);
        // Both names must appear in the notice with the license name first; otherwise indexOf
        // gives -1 or an end before the start, and setSpan throws. One color span runs from the
        // license start to the privacy end, so the text between the names is colored too. For
        // example, with "A" at 5 and "B" at 11 in "Read A and B", the span covers 5 to 12, which
        // is "A and B".
        spannableString.setSpan(licenseStrColorSpan, spanStr.indexOf(licenseStr), spanStr.indexOf(privacyStr) + privacyStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        //用户协议与用户条例点击事件
        ClickableSpan licenseClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // With no connection the page is not opened, and a centered toast asks the user to
                // check the network.
                if (!NetUtil.checkNet(context)) {
                    ToastUtil.showCenterToast(context, "网络不给力，请检查网络设置");
                    return;
                }
                // The extras carry the page address, its title and a source tag for
                // HomeEduActivity.
                Intent licenseIntent = new Intent(context, HomeEduActivity.class);
                licenseIntent.putExtra("webview_url", "https://www.app.example/agreementmobile/ZC.htm");
                licenseIntent.putExtra("webview_title", "用户协议");
                licenseIntent.putExtra("INTENT_FROM_ACTIVITY", "INTENT_HELP");
                context.startActivity(licenseIntent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Skipping the base call keeps the default link color and underline off, so the
                // ForegroundColorSpan color shows without an underline.
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(licenseClickableSpan, spanStr.indexOf(licenseStr), spanStr.indexOf(licenseStr) + licenseStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ClickableSpan privacyClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Same network check as the license link, so an offline tap only shows the toast.
                if (!NetUtil.checkNet(context)) {
                    ToastUtil.showCenterToast(context, "网络不给力，请检查网络设置");
                    return;
                }
                Intent privacyIntent = new Intent(context, HomeEduActivity.class);
                privacyIntent.putExtra("webview_url", "https://www.app.example/agreementmobile/YS.htm");
                privacyIntent.putExtra("webview_title", "隐私政策");
                privacyIntent.putExtra("INTENT_FROM_ACTIVITY", "INTENT_HELP");
                context.startActivity(privacyIntent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(privacyClickableSpan, spanStr.indexOf(privacyStr), spanStr.indexOf(privacyStr) + privacyStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes taps to the ClickableSpans; without it the spans are drawn but
        // never receive clicks.
        agreementInsTv.setMovementMethod(LinkMovementMethod.getInstance()); //开始响应点击事件
        // A transparent highlight hides the colored box the TextView would draw behind a pressed
        // link.
        agreementInsTv.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
        agreementInsTv.setText(spannableString);
    }

    @OnClick(R.id.txt_cancel)
    public void onViewClicked() {
        // Dismissal is requested before the listener runs, and a null listener is allowed.
        dismiss();
        if (null != onCancelClick) {
            onCancelClick.onCancel();
        }
    }

    public interface OnCancelClick {
        void onCancel();
    }
}
