/*
 * Declares the two view references for the one-click SMS login layout and static factories that
 * inflate or bind R.layout.activity_sms_one_click_login. The layout has no variables, so this
 * class exposes no setters. The overloads without a component pass DataBindingUtil's default
 * component, and ViewDataBinding builds the concrete binding.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.belterio.jy.jyjy.R;

/**
 * Abstract because a concrete subclass finds the views and drives rebinding.
 */
public abstract class ActivitySmsOneClickLoginBinding extends ViewDataBinding {

    @NonNull
    public final TextView phone;
    @NonNull
    public final ImageView smsLogo;

    /**
     * Takes the phone text view and logo image already found by the subclass and keeps them in
     * final fields.
     */
    protected ActivitySmsOneClickLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView phone,
        ImageView smsLogo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.phone = phone;
        this.smsLogo = smsLogo;
    }

    /**
     * Inflates into the given parent with the default component.
     */
    @NonNull
    public static ActivitySmsOneClickLoginBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySmsOneClickLoginBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The actual inflation for the parent-aware overloads. Whether the view joins the parent
        // depends on attachToRoot.
        return ViewDataBinding.<ActivitySmsOneClickLoginBinding>inflateInternal(inflater, R.layout.activity_sms_one_click_login, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySmsOneClickLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySmsOneClickLoginBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view.
        return ViewDataBinding.<ActivitySmsOneClickLoginBinding>inflateInternal(inflater, R.layout.activity_sms_one_click_login, null, false, component);
    }
    /**
     * Wraps a view already inflated from this layout, using the default component.
     */
    public static ActivitySmsOneClickLoginBinding bind(@NonNull View view) {
        return bind (view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySmsOneClickLoginBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySmsOneClickLoginBinding) bind(component, view, R.layout.activity_sms_one_click_login);
    }
}
