/*
 * Holds typed references to two views of the item_class_empty layout, a MaterialButton and a
 * LinearLayout, and offers static ways to build or attach the binding. Every inflate overload ends
 * in inflateInternal with that one layout id. The overloads without a component fill in
 * DataBindingUtil's default component, and bind looks up the binding for a view that already
 * exists.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import net.belterio.jy.jyjy.R;

public abstract class ItemClassEmptyBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton emptyJoinBtn;

  @NonNull
  public final LinearLayout emptyView;

  /**
   * Subclasses pass in the views they found, and the fields are final, so the references never
   * change after construction.
   */
  protected ItemClassEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton emptyJoinBtn, LinearLayout emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyJoinBtn = emptyJoinBtn;
    this.emptyView = emptyView;
  }

  @NonNull
  public static ItemClassEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClassEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemClassEmptyBinding>inflateInternal(inflater, R.layout.item_class_empty, root, attachToRoot, component);
  }

  @NonNull
  public static ItemClassEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClassEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Unlike the three-argument form, this passes a null parent and false, so the new view is not
    // attached anywhere.
    return ViewDataBinding.<ItemClassEmptyBinding>inflateInternal(inflater, R.layout.item_class_empty, null, false, component);
  }

  public static ItemClassEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemClassEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemClassEmptyBinding)bind(component, view, R.layout.item_class_empty);
  }
}
