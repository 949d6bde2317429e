/*
 * Declares the binding for activity_class_msg. Its public final fields hold a button, two text
 * views, two linear layouts, a constraint layout and the title bar. A subclass finds these views
 * and passes them up once through the protected constructor. The static factory methods either
 * inflate R.layout.activity_class_msg or bind an existing view of it. The overloads without a
 * component fall back to DataBindingUtil.getDefaultComponent().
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

public abstract class ActivityClassMsgBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.button.MaterialButton nextBtn;
    @NonNull
    public final android.widget.TextView numberTv;
    @NonNull
    public final android.widget.LinearLayout parentLinearlayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout schoolConstrainlayout;
    @NonNull
    public final android.widget.TextView schoolTv;
    @NonNull
    public final android.widget.LinearLayout teacherLinearlayout;
    @NonNull
    public final net.belterio.jy.jyjy.customview.TitleLayout titleLayout;

    /**
     * ActivityClassMsgBindingImpl calls this with the views it looked up, in this parameter order.
     */
    protected ActivityClassMsgBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton nextBtn
        , android.widget.TextView numberTv
        , android.widget.LinearLayout parentLinearlayout
        , androidx.constraintlayout.widget.ConstraintLayout schoolConstrainlayout
        , android.widget.TextView schoolTv
        , android.widget.LinearLayout teacherLinearlayout
        , net.belterio.jy.jyjy.customview.TitleLayout titleLayout
    ) {
        // The base class records the root and local field count before the seven view fields are
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.nextBtn = nextBtn;
        this.numberTv = numberTv;
        this.parentLinearlayout = parentLinearlayout;
        this.schoolConstrainlayout = schoolConstrainlayout;
        this.schoolTv = schoolTv;
        this.teacherLinearlayout = teacherLinearlayout;
        this.titleLayout = titleLayout;
    }

    @NonNull
    public static ActivityClassMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityClassMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityClassMsgBinding>inflateInternal(inflater, R.layout.activity_class_msg, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityClassMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityClassMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same inflation with no parent, so the root view comes back detached.
        return ViewDataBinding.<ActivityClassMsgBinding>inflateInternal(inflater, R.layout.activity_class_msg, null, false, component);
    }
    @NonNull
    public static ActivityClassMsgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityClassMsgBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view belongs to activity_class_msg.
        return (ActivityClassMsgBinding)bind(component, view, R.layout.activity_class_msg);
    }

}
