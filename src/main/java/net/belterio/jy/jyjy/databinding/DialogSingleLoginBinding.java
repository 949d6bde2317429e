/*
 * Binds the dialog_single_login layout, exposing three TextViews and one plain View as final
 * fields. Its static methods come in pairs: inflate creates the views from
 * R.layout.dialog_single_login, and bind wraps views that already exist. The shorter form of each
 * pair supplies DataBindingUtil.getDefaultComponent() and calls the longer form. The longer form
 * passes the component as a plain Object to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.belterio.jy.jyjy.R;

public abstract class DialogSingleLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView containBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final View view1;

  /**
   * Receives the views already located in the layout and assigns them once. _localFieldCount is
   * passed through to the base class.
   */
  protected DialogSingleLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView containBtn, TextView title, TextView titleTv, View view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containBtn = containBtn;
    this.title = title;
    this.titleTv = titleTv;
    this.view1 = view1;
  }

  @NonNull
  public static DialogSingleLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so this overload behaves like the four-argument one called
    // with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogSingleLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The new view is added to root only when attachToRoot is true; otherwise root serves just as
    // the parent for inflation.
    return ViewDataBinding.<DialogSingleLoginBinding>inflateInternal(inflater, R.layout.dialog_single_login, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSingleLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogSingleLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot set to false yields a root view that is not yet in any
    // hierarchy.
    return ViewDataBinding.<DialogSingleLoginBinding>inflateInternal(inflater, R.layout.dialog_single_login, null, false, component);
  }

  public static DialogSingleLoginBinding bind(@NonNull View view) {
    // Forwards with the default component to the overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DialogSingleLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast turns the general ViewDataBinding returned by the base bind into this layout's
    // type.
    return (DialogSingleLoginBinding)bind(component, view, R.layout.dialog_single_login);
  }
}
