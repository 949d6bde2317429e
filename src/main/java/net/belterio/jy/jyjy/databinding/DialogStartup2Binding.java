/*
 * Provides typed access to the dialog_startup2 layout: two MaterialButtons and two TextViews, held
 * in final fields. Instances are created only through the static methods. inflate builds the views
 * from R.layout.dialog_startup2, and bind attaches to views that already exist. Each overload
 * without a component fills in DataBindingUtil.getDefaultComponent() and delegates to its
 * component-taking counterpart, which calls ViewDataBinding.inflateInternal or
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

import com.google.android.material.button.MaterialButton;

import net.belterio.jy.jyjy.R;

public abstract class DialogStartup2Binding extends ViewDataBinding {
  @NonNull
  public final MaterialButton agreeBtn;

  @NonNull
  public final MaterialButton refuseBtn;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  /**
   * The button and text views arrive already located and are stored unchanged. _localFieldCount is
   * handed to the base class.
   */
  protected DialogStartup2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton agreeBtn, MaterialButton refuseBtn, TextView text, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeBtn = agreeBtn;
    this.refuseBtn = refuseBtn;
    this.text = text;
    this.title = title;
  }

  @NonNull
  public static DialogStartup2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the four-argument overload, so both paths produce
    // the same result.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogStartup2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id here decides which view tree is created. Using a layout with a different
    // binding type would not match the declared return type.
    return ViewDataBinding.<DialogStartup2Binding>inflateInternal(inflater, R.layout.dialog_startup2, root, attachToRoot, component);
  }

  @NonNull
  public static DialogStartup2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogStartup2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller receives a standalone root
    // view.
    return ViewDataBinding.<DialogStartup2Binding>inflateInternal(inflater, R.layout.dialog_startup2, null, false, component);
  }

  public static DialogStartup2Binding bind(@NonNull View view) {
    // Uses the default component and forwards to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DialogStartup2Binding bind(@NonNull View view, @Nullable Object component) {
    // A cast is required because the base bind is declared with the ViewDataBinding return type.
    return (DialogStartup2Binding)bind(component, view, R.layout.dialog_startup2);
  }
}
