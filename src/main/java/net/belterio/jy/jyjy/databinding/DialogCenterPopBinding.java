/*
 * Wraps the dialog_center_pop layout in a data-binding object that exposes a material close button
 * and two text views. All inflation goes through inflateInternal with this layout id, and binding
 * an existing view goes through the base class bind with the same id. The shorter overloads fill
 * in DataBindingUtil's default component before they delegate, so the deprecated four-argument and
 * two-argument forms do the actual work.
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

public abstract class DialogCenterPopBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton closeBtn;

  @NonNull
  public final TextView msg;

  @NonNull
  public final TextView title;

  /**
   * The binding component, root and local field count go to the base class unchanged. The three
   * view references are final and are set only once.
   */
  protected DialogCenterPopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton closeBtn, TextView msg, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.msg = msg;
    this.title = title;
  }

  @NonNull
  public static DialogCenterPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. A null root is accepted, and attaching happens only
    // when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCenterPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument makes inflateInternal return this binding type directly, so no cast is
    // needed.
    return ViewDataBinding.<DialogCenterPopBinding>inflateInternal(inflater, R.layout.dialog_center_pop, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCenterPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCenterPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is always null and attach is always false here, so the caller must add the root
    // view to a container itself.
    return ViewDataBinding.<DialogCenterPopBinding>inflateInternal(inflater, R.layout.dialog_center_pop, null, false, component);
  }

  public static DialogCenterPopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCenterPopBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns the general type for the dialog_center_pop id, so it is cast to this
    // class here.
    return (DialogCenterPopBinding)bind(component, view, R.layout.dialog_center_pop);
  }
}
