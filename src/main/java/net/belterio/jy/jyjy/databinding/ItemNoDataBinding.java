/*
 * Abstract binding for the empty-state row built from the item_no_data layout, exposing its text
 * view and shaped image view as final fields. It declares no bindable variables, so callers set
 * text and image directly on those fields. The inflate overloads differ only in whether a parent
 * and attach flag are given and whether a binding component is passed; those without one use the
 * default component.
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

import com.google.android.material.imageview.ShapeableImageView;

import net.belterio.jy.jyjy.R;

public abstract class ItemNoDataBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ShapeableImageView img;

  protected ItemNoDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyText, ShapeableImageView img) {
    // Passes the local field count to the library base before storing the two views.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyText = emptyText;
    this.img = img;
  }

  @NonNull
  public static ItemNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Library inflation of item_no_data; the root joins the given parent only when attachToRoot is
    // true.
    return ViewDataBinding.<ItemNoDataBinding>inflateInternal(inflater, R.layout.item_no_data, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemNoDataBinding>inflateInternal(inflater, R.layout.item_no_data, null, false, component);
  }

  /**
   * Attaches to a view already inflated from item_no_data instead of inflating a new one.
   */
  public static ItemNoDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNoDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemNoDataBinding)bind(component, view, R.layout.item_no_data);
  }
}
