/*
 * Declares the binding for activity_child_manager, giving callers its recycler view and title bar
 * as public final fields. Construction goes through a subclass. The static inflate and bind
 * overloads create or attach an instance for R.layout.activity_child_manager, and the
 * component-less ones use DataBindingUtil.getDefaultComponent().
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

public abstract class ActivityChildManagerBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView childRecyclerview;
    @NonNull
    public final net.belterio.jy.jyjy.customview.TitleLayout titleLayout;

    protected ActivityChildManagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView childRecyclerview
        , net.belterio.jy.jyjy.customview.TitleLayout titleLayout
    ) {
        // The base class keeps the root view and _localFieldCount, the number of observable fields
        // a subclass tracks. The two views are stored after it.
        super(_bindingComponent, _root, _localFieldCount);
        this.childRecyclerview = childRecyclerview;
        this.titleLayout = titleLayout;
    }

    @NonNull
    public static ActivityChildManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityChildManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityChildManagerBinding>inflateInternal(inflater, R.layout.activity_child_manager, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityChildManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityChildManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, so the caller must place the root view.
        return ViewDataBinding.<ActivityChildManagerBinding>inflateInternal(inflater, R.layout.activity_child_manager, null, false, component);
    }
    @NonNull
    public static ActivityChildManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityChildManagerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view being the root of an activity_child_manager layout.
        return (ActivityChildManagerBinding)bind(component, view, R.layout.activity_child_manager);
    }

}
