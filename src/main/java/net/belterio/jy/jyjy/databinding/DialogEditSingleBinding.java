/*
 * Wraps the dialog_edit_single layout in a data-binding object with final references to two text
 * views and one plain view. Every inflate overload ends in inflateInternal and every bind overload
 * ends in the base class bind, both with this layout id. The overloads without a component
 * argument pass DataBindingUtil's default component to the deprecated ones, which do the work.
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

public abstract class DialogEditSingleBinding extends ViewDataBinding {
  @NonNull
  public final TextView containTv;

  @NonNull
  public final TextView dialogTv;

  /**
   * A plain View reference, so only base View methods are available on it.
   */
  @NonNull
  public final View view1;

  /**
   * The first three arguments are passed up unchanged. The three final view references are fixed
   * here for the binding's lifetime.
   */
  protected DialogEditSingleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView containTv, TextView dialogTv, View view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containTv = containTv;
    this.dialogTv = dialogTv;
    this.view1 = view1;
  }

  @NonNull
  public static DialogEditSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root is allowed, and the view is attached only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogEditSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogEditSingleBinding>inflateInternal(inflater, R.layout.dialog_edit_single, root, attachToRoot, component);
  }

  @NonNull
  public static DialogEditSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogEditSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned root belongs to no view group.
    return ViewDataBinding.<DialogEditSingleBinding>inflateInternal(inflater, R.layout.dialog_edit_single, null, false, component);
  }

  public static DialogEditSingleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEditSingleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the base bind, given the dialog_edit_single id, to return a binding for
    // that layout.
    return (DialogEditSingleBinding)bind(component, view, R.layout.dialog_edit_single);
  }
}
