/*
 * Declares the typed view references for the general-setting screen and static factories that
 * inflate or attach the activity_general_setting layout. Subclasses supply the concrete views
 * through the protected constructor. Every factory funnels into ViewDataBinding.inflateInternal or
 * bind with that layout id, filling in DataBindingUtil's default component when none is given.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.customview.TitleLayout;

public abstract class ActivityGeneralSettingBinding extends ViewDataBinding {
    @NonNull
    public final TextView adviceTv;
    @NonNull
    public final ConstraintLayout checkConstraintlayout;
    @NonNull
    public final ConstraintLayout fontSettingLayout;
    @NonNull
    public final TextView notTipsTv;
    @NonNull
    public final SwitchCompat switchBtn;
    @NonNull
    public final TitleLayout titleLayout;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final TextView tv;
    /**
     * _localFieldCount is passed straight to ViewDataBinding as the number of observable fields
     * this binding tracks; the views are stored in final fields, so they are fixed for the
     * binding's life.
     */
    protected ActivityGeneralSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView adviceTv, ConstraintLayout checkConstraintlayout, ConstraintLayout fontSettingLayout,
        TextView notTipsTv, SwitchCompat switchBtn, TitleLayout titleLayout, TextView titleTv, TextView tv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adviceTv = adviceTv;
        this.checkConstraintlayout = checkConstraintlayout;
        this.fontSettingLayout = fontSettingLayout;
        this.notTipsTv = notTipsTv;
        this.switchBtn = switchBtn;
        this.titleLayout = titleLayout;
        this.titleTv = titleTv;
        this.tv = tv;
    }
    @NonNull
    public static ActivityGeneralSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root view gets no layout params from a container and
        // is not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGeneralSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With a non-null root, the inflater uses it for layout params and adds the view to it
        // only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityGeneralSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityGeneralSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_general_setting, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ActivityGeneralSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ActivityGeneralSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_general_setting, null, false, component);
    }
    /**
     * Wraps an already inflated view of this layout rather than inflating a new one.
     */
    public static ActivityGeneralSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityGeneralSettingBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast relies on the layout id resolving to a binding of this type.
        return (ActivityGeneralSettingBinding)bind(component, view, R.layout.activity_general_setting);
    }
}
