/*
 * Holds the two views of the activity_bind_parent layout, a RecyclerView and a TitleLayout, and
 * provides static entry points to inflate or attach a binding. Every inflate overload ends in
 * inflateInternal with the layout id, and both bind overloads end in the base class bind with that
 * id. The overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.customview.TitleLayout;

public abstract class ActivityBindParentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TitleLayout titleLayout;

  /**
   * The concrete subclass locates the views and passes them in. The fields are final, so they stay
   * fixed for the binding's lifetime.
   */
  protected ActivityBindParentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycler, TitleLayout titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static ActivityBindParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBindParentBinding>inflateInternal(inflater, R.layout.activity_bind_parent, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBindParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the root to a view
    // tree itself.
    return ViewDataBinding.<ActivityBindParentBinding>inflateInternal(inflater, R.layout.activity_bind_parent, null, false, component);
  }

  public static ActivityBindParentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindParentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast assumes that view came from
    // activity_bind_parent.
    return (ActivityBindParentBinding)bind(component, view, R.layout.activity_bind_parent);
  }
}
