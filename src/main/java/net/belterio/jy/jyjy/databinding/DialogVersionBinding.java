/*
 * Declares the typed binding for the dialog_version layout: six public view references and static
 * factories that either inflate the layout or wrap an already inflated view. Each overload without
 * a component forwards to its deprecated counterpart with DataBindingUtil's default component, and
 * those call ViewDataBinding's inflateInternal or bind with R.layout.dialog_version. A concrete
 * subclass supplies the views through the protected constructor, which stores them once in final
 * fields.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import net.belterio.jy.jyjy.R;

/**
 * Abstract, so the inflate and bind factories return whatever concrete subclass the data binding
 * library maps to dialog_version.
 */
public abstract class DialogVersionBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton cancelBtn;

  @NonNull
  public final MaterialButton containBtn;

  @NonNull
  public final MaterialButton forceUpdateBtn;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView versionTv;

  /**
   * Takes each child view from a subclass and stores it; _localFieldCount is forwarded as the
   * number of observable fields the base class tracks.
   */
  protected DialogVersionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton cancelBtn,
      MaterialButton containBtn,
      MaterialButton forceUpdateBtn,
      ImageView img,
      TextView tvMsg,
      TextView versionTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.containBtn = containBtn;
    this.forceUpdateBtn = forceUpdateBtn;
    this.img = img;
    this.tvMsg = tvMsg;
    this.versionTv = versionTv;
  }

  @NonNull
  public static DialogVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which may be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_version under root, attaching it only when attachToRoot is true, and returns
    // the binding for the layout's root view.
    return ViewDataBinding.<DialogVersionBinding>inflateInternal(inflater, R.layout.dialog_version, root, attachToRoot, component);
  }

  @NonNull
  public static DialogVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and, through the overload below, a null parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view; without a parent,
    // LayoutInflater does not apply the XML root's layout parameters.
    return ViewDataBinding.<DialogVersionBinding>inflateInternal(inflater, R.layout.dialog_version, null, false, component);
  }

  public static DialogVersionBinding bind(@NonNull View view) {
    // Wraps a view already inflated from dialog_version instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DialogVersionBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the dialog_version layout id on this view and casts it to this
    // type.
    return (DialogVersionBinding)bind(component, view, R.layout.dialog_version);
  }
}
