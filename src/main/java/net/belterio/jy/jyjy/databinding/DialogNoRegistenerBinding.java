/*
 * Binds the dialog_no_registener layout, exposing three TextViews (cancelTv, containTv, titleTv)
 * and two View fields, view1 and view2. The protected constructor stores them once for a subclass.
 * The static overloads either inflate dialog_no_registener or bind to a view already made from it,
 * both through ViewDataBinding, and use the default component when none is passed.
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

public abstract class DialogNoRegistenerBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView containTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Three TextViews and two Views share types, so the subclass must keep this exact order or the
   * fields would point at the wrong views without a cast error.
   */
  protected DialogNoRegistenerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelTv, TextView containTv, TextView titleTv, View view1, View view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelTv = cancelTv;
    this.containTv = containTv;
    this.titleTv = titleTv;
    this.view1 = view1;
    this.view2 = view2;
  }

  @NonNull
  public static DialogNoRegistenerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingComponent, null unless set app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNoRegistenerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot chooses between adding the tree to root now and using root only for layout
    // parameters.
    return ViewDataBinding.<DialogNoRegistenerBinding>inflateInternal(inflater, R.layout.dialog_no_registener, root, attachToRoot, component);
  }

  @NonNull
  public static DialogNoRegistenerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNoRegistenerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, leaving the root view for the caller to attach.
    return ViewDataBinding.<DialogNoRegistenerBinding>inflateInternal(inflater, R.layout.dialog_no_registener, null, false, component);
  }

  public static DialogNoRegistenerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNoRegistenerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of dialog_no_registener; the cast narrows the base binding type.
    return (DialogNoRegistenerBinding)bind(component, view, R.layout.dialog_no_registener);
  }
}
