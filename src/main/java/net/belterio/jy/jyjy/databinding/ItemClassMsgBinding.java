/*
 * Exposes four views of the item_class_msg layout as final fields: a check box, two text views and
 * a shaped image. It also gives static ways to inflate or bind the layout. The inflate overloads
 * that take only an inflater, or an inflater and a parent, forward to the ones taking a component
 * and supply DataBindingUtil's default. Those overloads reach inflateInternal with item_class_msg,
 * and bind fills in the default in the same way before handing the view and layout id to
 * ViewDataBinding.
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
import com.google.android.material.imageview.ShapeableImageView;

import net.belterio.jy.jyjy.R;

public abstract class ItemClassMsgBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCheckBox checkboxTv;

  @NonNull
  public final TextView classTv;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final TextView numberTv;

  /**
   * The argument order is check box, class text, icon, then number text, and it must match what
   * the subclass passes from its bindings array.
   */
  protected ItemClassMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCheckBox checkboxTv, TextView classTv, ShapeableImageView icon, TextView numberTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxTv = checkboxTv;
    this.classTv = classTv;
    this.icon = icon;
    this.numberTv = numberTv;
  }

  @NonNull
  public static ItemClassMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClassMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root still supplies layout parameters while the inflated view stays
    // detached.
    return ViewDataBinding.<ItemClassMsgBinding>inflateInternal(inflater, R.layout.item_class_msg, root, attachToRoot, component);
  }

  @NonNull
  public static ItemClassMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClassMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemClassMsgBinding>inflateInternal(inflater, R.layout.item_class_msg, null, false, component);
  }

  public static ItemClassMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemClassMsgBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemClassMsgBinding)bind(component, view, R.layout.item_class_msg);
  }
}
