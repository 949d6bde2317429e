/*
 * Declares the view references and the bindable ClickProxy for the SMS entry layout, plus static
 * factories that inflate or bind R.layout.activity_sms_enter. The inflate and bind overloads
 * without a component pass DataBindingUtil's default component to the deprecated overloads. Those
 * hand the work to ViewDataBinding, which returns the concrete binding subclass.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.longer.verifyedittext.PhoneCode;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.ui.view.SmsEnterActivity;

/**
 * Abstract so that a concrete subclass supplies setClickProxy and the rebind logic.
 */
public abstract class ActivitySmsEnterBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backImg;
    @NonNull
    public final TextView codeMsg;
    @NonNull
    public final PhoneCode codePhone;
    @NonNull
    public final TextView codeSmsAchieve;
    @NonNull
    public final TextView smsEnterTitleTv;
    @NonNull
    public final TextView titleTv;
    @Bindable
    protected SmsEnterActivity.ClickProxy mClickProxy;

    /**
     * Receives views already looked up by the subclass and keeps them in final fields. The local
     * field count tells the base class how many observable slots to reserve.
     */
    protected ActivitySmsEnterBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backImg,
        TextView codeMsg, PhoneCode codePhone, TextView codeSmsAchieve, TextView smsEnterTitleTv, TextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImg = backImg;
        this.codeMsg = codeMsg;
        this.codePhone = codePhone;
        this.codeSmsAchieve = codeSmsAchieve;
        this.smsEnterTitleTv = smsEnterTitleTv;
        this.titleTv = titleTv;
    }

    /**
     * Implementations store the proxy and arrange for the views to be updated.
     */
    public abstract void setClickProxy(@Nullable SmsEnterActivity.ClickProxy ClickProxy);

    @Nullable
    public SmsEnterActivity.ClickProxy getClickProxy() {
        return mClickProxy;
    }

    @NonNull
    public static ActivitySmsEnterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which may be null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySmsEnterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the SMS entry layout into the given parent. attachToRoot decides whether the
        // new view is added to that parent.
        return ViewDataBinding.<ActivitySmsEnterBinding>inflateInternal(inflater, R.layout.activity_sms_enter, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySmsEnterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySmsEnterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return ViewDataBinding.<ActivitySmsEnterBinding>inflateInternal(inflater, R.layout.activity_sms_enter, null, false, component);
    }
    public static ActivitySmsEnterBinding bind(@NonNull View view) {
        return bind (view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySmsEnterBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that was already inflated from this layout and casts the result to this
        // type.
        return (ActivitySmsEnterBinding) bind(component, view, R.layout.activity_sms_enter);
    }
}
