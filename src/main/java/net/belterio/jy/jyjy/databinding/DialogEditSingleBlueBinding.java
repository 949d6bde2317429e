/*
 * Wraps the dialog_edit_single_blue layout in a data-binding object with final references to two
 * text views and one plain view. Callers either inflate new views, where every overload ends in
 * inflateInternal with this layout id, or wrap an existing root through bind. The overloads
 * without a component argument use DataBindingUtil's default component before they delegate.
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

public abstract class DialogEditSingleBlueBinding extends ViewDataBinding {
  @NonNull
  public final TextView containTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Typed as plain View, so only base View methods are available on it without a cast.
   */
  @NonNull
  public final View view1;

  /**
   * The binding component, root and local field count go to the base class. The three view
   * references are final and are set only here.
   */
  protected DialogEditSingleBlueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView containTv, TextView titleTv, View view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containTv = containTv;
    this.titleTv = titleTv;
    this.view1 = view1;
  }

  @NonNull
  public static DialogEditSingleBlueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Accepts a null root. The new views are attached to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogEditSingleBlueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument makes inflateInternal return this class, so no cast is needed
    // here.
    return ViewDataBinding.<DialogEditSingleBlueBinding>inflateInternal(inflater, R.layout.dialog_edit_single_blue, root, attachToRoot, component);
  }

  @NonNull
  public static DialogEditSingleBlueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogEditSingleBlueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must put the root into a
    // container itself.
    return ViewDataBinding.<DialogEditSingleBlueBinding>inflateInternal(inflater, R.layout.dialog_edit_single_blue, null, false, component);
  }

  public static DialogEditSingleBlueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEditSingleBlueBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns the general type for the dialog_edit_single_blue id, so the result is
    // cast to this class.
    return (DialogEditSingleBlueBinding)bind(component, view, R.layout.dialog_edit_single_blue);
  }
}
