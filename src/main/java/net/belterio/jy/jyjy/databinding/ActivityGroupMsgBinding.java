/*
 * Declares the typed views of the group message screen, among them a school row, teacher and
 * student rows, a number text and a next button, along with static factories for the
 * activity_group_msg layout. A subclass passes the concrete views to the protected constructor.
 * Every inflate and bind variant resolves to ViewDataBinding with that layout id, using
 * DataBindingUtil's default component unless one is supplied.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.customview.TitleLayout;

public abstract class ActivityGroupMsgBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton nextBtn;
    @NonNull
    public final TextView numberTv;
    @NonNull
    public final ConstraintLayout schoolConstrainlayout;
    @NonNull
    public final TextView schoolTv;
    @NonNull
    public final LinearLayout setLinearlayout;
    @NonNull
    public final LinearLayout stuLinearlayout;
    @NonNull
    public final LinearLayout teacherLinearlayout;
    @NonNull
    public final TitleLayout titleLayout;
    @NonNull
    public final View v1;
    @NonNull
    public final View v2;
    /**
     * Ten view parameters arrive in a fixed order and are stored once in final fields;
     * _localFieldCount goes to ViewDataBinding unchanged.
     */
    protected ActivityGroupMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialButton nextBtn, TextView numberTv, ConstraintLayout schoolConstrainlayout,
        TextView schoolTv, LinearLayout setLinearlayout, LinearLayout stuLinearlayout,
        LinearLayout teacherLinearlayout, TitleLayout titleLayout, View v1, View v2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nextBtn = nextBtn;
        this.numberTv = numberTv;
        this.schoolConstrainlayout = schoolConstrainlayout;
        this.schoolTv = schoolTv;
        this.setLinearlayout = setLinearlayout;
        this.stuLinearlayout = stuLinearlayout;
        this.teacherLinearlayout = teacherLinearlayout;
        this.titleLayout = titleLayout;
        this.v1 = v1;
        this.v2 = v2;
    }
    @NonNull
    public static ActivityGroupMsgBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent container, leaving the view detached and without container
        // layout params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGroupMsgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When root is given it provides the layout params, and attachToRoot chooses whether the
        // view is also added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityGroupMsgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityGroupMsgBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_group_msg, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ActivityGroupMsgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same as the four-argument form with a null root and attachToRoot false.
        return (ActivityGroupMsgBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_group_msg, null, false, component);
    }
    public static ActivityGroupMsgBinding bind(@NonNull View view) {
        // For a view already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityGroupMsgBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Hands the explicit component to ViewDataBinding.bind and casts its result to this type.
        return (ActivityGroupMsgBinding)bind(component, view, R.layout.activity_group_msg);
    }
}
