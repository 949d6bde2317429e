/*
 * Wraps the dialog_edit3 layout in a data-binding object with final references to four text views
 * and two plain views. Every inflate path ends in inflateInternal with this layout id, and every
 * bind path ends in the base class bind with it. The overloads without a component argument use
 * DataBindingUtil's default component, so the deprecated overloads carry the real calls.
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

public abstract class DialogEdit3Binding extends ViewDataBinding {
  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView containTv;

  @NonNull
  public final TextView dialogMsg;

  @NonNull
  public final TextView dialogTv;

  /**
   * view1 and view2 are typed as plain View, so only base View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Subclasses supply all six views. Each is stored once in a final field after the base class
   * receives the component, root and field count.
   */
  protected DialogEdit3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelTv, TextView containTv, TextView dialogMsg, TextView dialogTv, View view1,
      View view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelTv = cancelTv;
    this.containTv = containTv;
    this.dialogMsg = dialogMsg;
    this.dialogTv = dialogTv;
    this.view1 = view1;
    this.view2 = view2;
  }

  @NonNull
  public static DialogEdit3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Accepts a null root. The result is attached only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogEdit3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument returns DialogEdit3Binding directly, with no cast.
    return ViewDataBinding.<DialogEdit3Binding>inflateInternal(inflater, R.layout.dialog_edit3, root, attachToRoot, component);
  }

  @NonNull
  public static DialogEdit3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogEdit3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so whoever receives the root must place it in
    // a container.
    return ViewDataBinding.<DialogEdit3Binding>inflateInternal(inflater, R.layout.dialog_edit3, null, false, component);
  }

  public static DialogEdit3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEdit3Binding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind's result. It is given the dialog_edit3 id, so the view is expected to
    // come from that layout.
    return (DialogEdit3Binding)bind(component, view, R.layout.dialog_edit3);
  }
}
