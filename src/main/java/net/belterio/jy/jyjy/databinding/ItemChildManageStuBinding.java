/*
 * Exposes the TextView and MaterialRadioButton of the item_child_manage_stu layout through the
 * data binding base class. The inflate overloads create the tree via inflateInternal with
 * R.layout.item_child_manage_stu, and the bind overloads wrap one that already exists. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() to the deprecated forms.
 * The class stores the radio button but sets no check state or listener, so selection is handled
 * outside it.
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

import com.google.android.material.radiobutton.MaterialRadioButton;

import net.belterio.jy.jyjy.R;

public abstract class ItemChildManageStuBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameTv;

  @NonNull
  public final MaterialRadioButton radio;

  /**
   * Protected; the views arrive already found and are stored in the order nameTv, then radio.
   */
  protected ItemChildManageStuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameTv, MaterialRadioButton radio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameTv = nameTv;
    this.radio = radio;
  }

  @NonNull
  public static ItemChildManageStuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChildManageStuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot pass through to the inflater unchanged.
    return ViewDataBinding.<ItemChildManageStuBinding>inflateInternal(inflater, R.layout.item_child_manage_stu, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChildManageStuBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent route through the two-argument form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChildManageStuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // null and false leave the tree unattached for the caller to place.
    return ViewDataBinding.<ItemChildManageStuBinding>inflateInternal(inflater, R.layout.item_child_manage_stu, null, false, component);
  }

  public static ItemChildManageStuBinding bind(@NonNull View view) {
    // Binds an already inflated item_child_manage_stu view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChildManageStuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id given here matching the view's layout.
    return (ItemChildManageStuBinding)bind(component, view, R.layout.item_child_manage_stu);
  }
}
