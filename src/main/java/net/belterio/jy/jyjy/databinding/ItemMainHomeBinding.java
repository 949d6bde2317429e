/*
 * Defines the binding contract for the item_main_home layout: a bindable MainHomeBean property
 * with an abstract setter, a getter, and static inflate and bind factories that all resolve to
 * this layout id. The layout exposes no id-mapped views, so the constructor only forwards to
 * ViewDataBinding. Overloads without a component argument fill in DataBindingUtil's default
 * component and delegate to the deprecated Object-typed forms.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.entity.MainHomeBean;

public abstract class ItemMainHomeBinding extends ViewDataBinding {
  /**
   * Holds the last bean given to setMainHomeBean; it is null until set, and null is allowed.
   */
  @Bindable
  protected MainHomeBean mMainHomeBean;

  protected ItemMainHomeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setMainHomeBean(@Nullable MainHomeBean mainHomeBean);

  @Nullable
  public MainHomeBean getMainHomeBean() {
    return mMainHomeBean;
  }

  @NonNull
  public static ItemMainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the parent only provides layout params for the inflated root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemMainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMainHomeBinding>inflateInternal(inflater, R.layout.item_main_home, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMainHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemMainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root gets no container layout params until the caller
    // adds it.
    return ViewDataBinding.<ItemMainHomeBinding>inflateInternal(inflater, R.layout.item_main_home, null, false, component);
  }

  public static ItemMainHomeBinding bind(@NonNull View view) {
    // view must already be the root of an item_main_home layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemMainHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMainHomeBinding)bind(component, view, R.layout.item_main_home);
  }
}
