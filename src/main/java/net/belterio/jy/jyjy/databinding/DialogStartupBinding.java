/*
 * Binds the dialog_startup layout and exposes four TextViews and two plain Views as final fields.
 * The static inflate overloads create the view tree from R.layout.dialog_startup, and the bind
 * overloads wrap a view that is already inflated. Overloads without a component insert
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that take the
 * component as Object. Those overloads do the work through ViewDataBinding.inflateInternal or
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

public abstract class DialogStartupBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView containTv;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Stores each located view in its matching final field, in parameter order. _localFieldCount
   * goes to the base class untouched.
   */
  protected DialogStartupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelTv, TextView containTv, TextView text, TextView title, View view1, View view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelTv = cancelTv;
    this.containTv = containTv;
    this.text = text;
    this.title = title;
    this.view1 = view1;
    this.view2 = view2;
  }

  @NonNull
  public static DialogStartupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so this overload and the four-argument one share a
    // single code path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogStartupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal attaches the new view to root only when attachToRoot is true; otherwise root
    // is used just for inflation.
    return ViewDataBinding.<DialogStartupBinding>inflateInternal(inflater, R.layout.dialog_startup, root, attachToRoot, component);
  }

  @NonNull
  public static DialogStartupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogStartupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false returns the root unattached, so the caller must place it in a parent
    // or dialog.
    return ViewDataBinding.<DialogStartupBinding>inflateInternal(inflater, R.layout.dialog_startup, null, false, component);
  }

  public static DialogStartupBinding bind(@NonNull View view) {
    // Forwards with the default component to the two-argument form.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DialogStartupBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding, so the cast is what gives callers access to this
    // class's fields.
    return (DialogStartupBinding)bind(component, view, R.layout.dialog_startup);
  }
}
