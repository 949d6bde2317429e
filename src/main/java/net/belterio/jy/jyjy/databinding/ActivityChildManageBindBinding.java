/*
 * Declares the binding for the activity_child_manage_bind layout, holding its recycler view, text
 * view and title bar as public final fields set once by the constructor. The static inflate and
 * bind overloads all end in ViewDataBinding.inflateInternal or bind with that same layout id. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent(). A subclass
 * supplies the actual views, so the fields stay fixed for the binding's life.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.belterio.jy.jyjy.R;

public abstract class ActivityChildManageBindBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView childRecyclerview;
    @NonNull
    public final android.widget.TextView joinClassTv;
    @NonNull
    public final net.belterio.jy.jyjy.customview.TitleLayout titleLayout;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass watches.
     */
    protected ActivityChildManageBindBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView childRecyclerview
        , android.widget.TextView joinClassTv
        , net.belterio.jy.jyjy.customview.TitleLayout titleLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.childRecyclerview = childRecyclerview;
        this.joinClassTv = joinClassTv;
        this.titleLayout = titleLayout;
    }

    @NonNull
    public static ActivityChildManageBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityChildManageBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityChildManageBindBinding>inflateInternal(inflater, R.layout.activity_child_manage_bind, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityChildManageBindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityChildManageBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The layout is inflated with no parent and attachToRoot false, so the returned root view
        // is not attached anywhere.
        return ViewDataBinding.<ActivityChildManageBindBinding>inflateInternal(inflater, R.layout.activity_child_manage_bind, null, false, component);
    }
    @NonNull
    public static ActivityChildManageBindBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityChildManageBindBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view comes from activity_child_manage_bind.
        return (ActivityChildManageBindBinding)bind(component, view, R.layout.activity_child_manage_bind);
    }

}
