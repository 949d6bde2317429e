/*
 * Declares the binding for activity_contact_us. Its public final fields hold three constraint
 * layouts, three text views, a linear layout, the title bar and two plain views. A subclass passes
 * these in once through the protected constructor. The static inflate methods build the layout
 * from R.layout.activity_contact_us, and bind wraps an existing one. The overloads that take no
 * component call the four-argument or two-argument forms with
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

public abstract class ActivityContactUsBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout adviceConstrain;
    @NonNull
    public final android.widget.TextView adviceTv;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout inboxConstrainlayout;
    @NonNull
    public final android.widget.TextView inboxTv;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout qqConstrainlayout;
    @NonNull
    public final android.widget.TextView qqMsg;
    @NonNull
    public final android.widget.LinearLayout settingAreaLinear;
    @NonNull
    public final net.belterio.jy.jyjy.customview.TitleLayout titleLayout;
    @NonNull
    public final android.view.View v1;
    @NonNull
    public final android.view.View v2;

    protected ActivityContactUsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout adviceConstrain
        , android.widget.TextView adviceTv
        , androidx.constraintlayout.widget.ConstraintLayout inboxConstrainlayout
        , android.widget.TextView inboxTv
        , androidx.constraintlayout.widget.ConstraintLayout qqConstrainlayout
        , android.widget.TextView qqMsg
        , android.widget.LinearLayout settingAreaLinear
        , net.belterio.jy.jyjy.customview.TitleLayout titleLayout
        , android.view.View v1
        , android.view.View v2
    ) {
        // The base class records the root and local field count before the ten view fields are
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.adviceConstrain = adviceConstrain;
        this.adviceTv = adviceTv;
        this.inboxConstrainlayout = inboxConstrainlayout;
        this.inboxTv = inboxTv;
        this.qqConstrainlayout = qqConstrainlayout;
        this.qqMsg = qqMsg;
        this.settingAreaLinear = settingAreaLinear;
        this.titleLayout = titleLayout;
        this.v1 = v1;
        this.v2 = v2;
    }

    @NonNull
    public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot true the inflated view is added to root;
        // otherwise root only supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // This form takes a component explicitly. Each inflate overload ends either here or in the
        // two-argument form below.
        return ViewDataBinding.<ActivityContactUsBinding>inflateInternal(inflater, R.layout.activity_contact_us, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // There is no parent and no attachment, so no container's layout params are applied and
        // the view is returned detached.
        return ViewDataBinding.<ActivityContactUsBinding>inflateInternal(inflater, R.layout.activity_contact_us, null, false, component);
    }
    @NonNull
    public static ActivityContactUsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityContactUsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of an activity_contact_us layout.
        return (ActivityContactUsBinding)bind(component, view, R.layout.activity_contact_us);
    }

}
