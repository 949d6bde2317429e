/*
 * Wraps the dialog_blue_single layout in a data-binding object with final references to three text
 * views and one plain view. Callers either inflate the layout through the inflate overloads, which
 * all end in inflateInternal with this layout id, or wrap an existing root through bind. Overloads
 * without a component argument fall back to DataBindingUtil's default component, and the
 * deprecated ones take the component explicitly.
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

public abstract class DialogBlueSingleBinding extends ViewDataBinding {
  @NonNull
  public final TextView containTv;

  @NonNull
  public final TextView msgTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Typed only as View, so only the base View methods are available on it without a cast.
   */
  @NonNull
  public final View view1;

  /**
   * The first three arguments are passed straight up to the base class. The four final references
   * are fixed here for the binding's lifetime.
   */
  protected DialogBlueSingleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView containTv, TextView msgTv, TextView titleTv, View view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containTv = containTv;
    this.msgTv = msgTv;
    this.titleTv = titleTv;
    this.view1 = view1;
  }

  @NonNull
  public static DialogBlueSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. When attachToRoot is false, the new view tree comes back detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBlueSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBlueSingleBinding>inflateInternal(inflater, R.layout.dialog_blue_single, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBlueSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBlueSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the result is never attached and gets no layout params from a
    // parent.
    return ViewDataBinding.<DialogBlueSingleBinding>inflateInternal(inflater, R.layout.dialog_blue_single, null, false, component);
  }

  public static DialogBlueSingleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBlueSingleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind, which is given the dialog_blue_single id, returning a
    // binding for that layout.
    return (DialogBlueSingleBinding)bind(component, view, R.layout.dialog_blue_single);
  }
}
