/*
 * Binds the dialog_login_scan layout, holding two MaterialButtons (cancelBtn, loginIn), a TextView
 * closeTv and a ShapeableImageView img. The protected constructor stores the references a subclass
 * supplies. Four inflate overloads and two bind overloads all resolve through ViewDataBinding with
 * the dialog_login_scan id, and the overloads without a component fill in the default one.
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
import com.google.android.material.imageview.ShapeableImageView;

import net.belterio.jy.jyjy.R;

public abstract class DialogLoginScanBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton cancelBtn;

  @NonNull
  public final TextView closeTv;

  @NonNull
  public final ShapeableImageView img;

  @NonNull
  public final MaterialButton loginIn;

  /**
   * cancelBtn and loginIn share a type, so passing them in the wrong order would compile but swap
   * the two buttons.
   */
  protected DialogLoginScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton cancelBtn, TextView closeTv, ShapeableImageView img, MaterialButton loginIn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.closeTv = closeTv;
    this.img = img;
    this.loginIn = loginIn;
  }

  @NonNull
  public static DialogLoginScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, null unless it was set app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLoginScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root now or only measured against
    // its layout parameters.
    return ViewDataBinding.<DialogLoginScanBinding>inflateInternal(inflater, R.layout.dialog_login_scan, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLoginScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLoginScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root the top view gets no parent layout parameters until the caller adds it
    // somewhere.
    return ViewDataBinding.<DialogLoginScanBinding>inflateInternal(inflater, R.layout.dialog_login_scan, null, false, component);
  }

  public static DialogLoginScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLoginScanBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from dialog_login_scan, and the cast narrows ViewDataBinding to this
    // type.
    return (DialogLoginScanBinding)bind(component, view, R.layout.dialog_login_scan);
  }
}
