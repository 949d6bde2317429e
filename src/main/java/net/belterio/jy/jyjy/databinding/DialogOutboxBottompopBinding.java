/*
 * Holds typed references to the views of the dialog_outbox_bottompop layout and supplies static
 * factories that create or attach such a binding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and every bind overload ends in
 * ViewDataBinding.bind. The shorter overloads fill in DataBindingUtil.getDefaultComponent() and
 * delegate to the longer ones. The view fields are final and set once in the constructor, and the
 * class is abstract, so it cannot be instantiated with new.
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

public abstract class DialogOutboxBottompopBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView dialogMsg;

  @NonNull
  public final View v1;

  @NonNull
  public final TextView withdrawTv;

  /**
   * Receives views that have already been located in the layout and stores them; _localFieldCount
   * goes to the base class unchanged.
   */
  protected DialogOutboxBottompopBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancelTv, TextView dialogMsg, View v1, TextView withdrawTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelTv = cancelTv;
    this.dialogMsg = dialogMsg;
    this.v1 = v1;
    this.withdrawTv = withdrawTv;
  }

  @NonNull
  public static DialogOutboxBottompopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, so the result is the same as calling the
    // four-argument overload with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogOutboxBottompopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogOutboxBottompopBinding>inflateInternal(inflater, R.layout.dialog_outbox_bottompop, root, attachToRoot, component);
  }

  @NonNull
  public static DialogOutboxBottompopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogOutboxBottompopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false are passed, so the inflated root comes back detached and the caller
    // must add it to a view hierarchy.
    return ViewDataBinding.<DialogOutboxBottompopBinding>inflateInternal(inflater, R.layout.dialog_outbox_bottompop, null, false, component);
  }

  public static DialogOutboxBottompopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DialogOutboxBottompopBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so the cast narrows it to this layout's
    // type.
    return (DialogOutboxBottompopBinding)bind(component, view, R.layout.dialog_outbox_bottompop);
  }
}
