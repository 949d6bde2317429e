/*
 * Binds the dialog_new_version layout, holding two MaterialButtons (cancelBtn, containBtn) and two
 * TextViews (titleTv, versionMsg). A subclass supplies these through the protected constructor,
 * and the static inflate and bind overloads obtain that instance through ViewDataBinding with the
 * dialog_new_version id. Overloads without a component use DataBindingUtil's default.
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

public abstract class DialogNewVersionBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton cancelBtn;

  @NonNull
  public final MaterialButton containBtn;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView versionMsg;

  /**
   * Both pairs share a type, cancelBtn with containBtn and titleTv with versionMsg, so a wrong
   * argument order compiles but swaps the fields.
   */
  protected DialogNewVersionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton cancelBtn, MaterialButton containBtn, TextView titleTv, TextView versionMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.containBtn = containBtn;
    this.titleTv = titleTv;
    this.versionMsg = versionMsg;
  }

  @NonNull
  public static DialogNewVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls through with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNewVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree joins root right away; otherwise root only
    // shapes the layout parameters.
    return ViewDataBinding.<DialogNewVersionBinding>inflateInternal(inflater, R.layout.dialog_new_version, root, attachToRoot, component);
  }

  @NonNull
  public static DialogNewVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNewVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached tree, so the caller must add the root view to its container.
    return ViewDataBinding.<DialogNewVersionBinding>inflateInternal(inflater, R.layout.dialog_new_version, null, false, component);
  }

  public static DialogNewVersionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNewVersionBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a view inflated from dialog_new_version fits; the cast narrows ViewDataBinding to this
    // type.
    return (DialogNewVersionBinding)bind(component, view, R.layout.dialog_new_version);
  }
}
