/*
 * Declares the binding for activity_child_manage_stu, exposing its button, two edit texts, two
 * relative layouts, a text view, the title bar and a plain view as public final fields. Values
 * arrive once through the protected constructor from a subclass and never change. Callers get an
 * instance from the static inflate overloads, which inflate R.layout.activity_child_manage_stu, or
 * from bind, which wraps a view already inflated from it. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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

public abstract class ActivityChildManageStuBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.button.MaterialButton containBt;
    @NonNull
    public final android.widget.EditText identityEdit;
    @NonNull
    public final android.widget.RelativeLayout rel1;
    @NonNull
    public final android.widget.RelativeLayout rel2;
    @NonNull
    public final android.widget.TextView remarkMsg;
    @NonNull
    public final android.widget.EditText stuEdit;
    @NonNull
    public final net.belterio.jy.jyjy.customview.TitleLayout titleLayout;
    @NonNull
    public final android.view.View v1;

    protected ActivityChildManageStuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton containBt
        , android.widget.EditText identityEdit
        , android.widget.RelativeLayout rel1
        , android.widget.RelativeLayout rel2
        , android.widget.TextView remarkMsg
        , android.widget.EditText stuEdit
        , net.belterio.jy.jyjy.customview.TitleLayout titleLayout
        , android.view.View v1
    ) {
        // The base class stores the root and local field count first; the eight view fields are
        // assigned after it.
        super(_bindingComponent, _root, _localFieldCount);
        this.containBt = containBt;
        this.identityEdit = identityEdit;
        this.rel1 = rel1;
        this.rel2 = rel2;
        this.remarkMsg = remarkMsg;
        this.stuEdit = stuEdit;
        this.titleLayout = titleLayout;
        this.v1 = v1;
    }

    @NonNull
    public static ActivityChildManageStuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. With attachToRoot true the inflated view is added
        // to root; otherwise root only supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityChildManageStuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityChildManageStuBinding>inflateInternal(inflater, R.layout.activity_child_manage_stu, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityChildManageStuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityChildManageStuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent the root view is created without layout params from any container and
        // is returned unattached.
        return ViewDataBinding.<ActivityChildManageStuBinding>inflateInternal(inflater, R.layout.activity_child_manage_stu, null, false, component);
    }
    @NonNull
    public static ActivityChildManageStuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityChildManageStuBinding bind(@NonNull View view, @Nullable Object component) {
        // The result of the base bind is cast to this type, so view must come from
        // activity_child_manage_stu.
        return (ActivityChildManageStuBinding)bind(component, view, R.layout.activity_child_manage_stu);
    }

}
