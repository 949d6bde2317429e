/*
 * Gives typed access to three views of the item_class_parent layout, a MaterialCheckBox and two
 * TextViews, and provides static factories for it. Inflating with an inflater alone, or with a
 * parent, forwards to an overload that takes a binding component and fills in DataBindingUtil's
 * default. That overload calls inflateInternal with item_class_parent, and bind wraps an existing
 * view in the same way.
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

import com.google.android.material.checkbox.MaterialCheckBox;

import net.belterio.jy.jyjy.R;

public abstract class ItemClassParentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCheckBox checkboxTv;

  @NonNull
  public final TextView mobileTv;

  @NonNull
  public final TextView nameTv;

  /**
   * The view arguments arrive already cast by a subclass; they are stored in final fields and
   * never replaced.
   */
  protected ItemClassParentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCheckBox checkboxTv, TextView mobileTv, TextView nameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxTv = checkboxTv;
    this.mobileTv = mobileTv;
    this.nameTv = nameTv;
  }

  @NonNull
  public static ItemClassParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClassParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemClassParentBinding>inflateInternal(inflater, R.layout.item_class_parent, root, attachToRoot, component);
  }

  @NonNull
  public static ItemClassParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClassParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with false returns a detached view; the three-argument form is the one
    // to use when layout parameters from a parent are needed.
    return ViewDataBinding.<ItemClassParentBinding>inflateInternal(inflater, R.layout.item_class_parent, null, false, component);
  }

  public static ItemClassParentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemClassParentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemClassParentBinding)bind(component, view, R.layout.item_class_parent);
  }
}
