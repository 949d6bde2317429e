/*
 * Gives typed access to the ShapeableImageView img and the TextView tv of the item_child_app
 * layout through the data binding base class. The inflate overloads all end in inflateInternal
 * with R.layout.item_child_app, and the bind overloads wrap a tree inflated elsewhere. Callers
 * that pass no component get DataBindingUtil.getDefaultComponent(), forwarded to the deprecated
 * overloads that take it explicitly.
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

public abstract class ItemChildAppBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView img;

  @NonNull
  public final TextView tv;

  /**
   * Protected; the views are passed in already found and are stored without further checks.
   */
  protected ItemChildAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView img, TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
    this.tv = tv;
  }

  @NonNull
  public static ItemChildAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and defers to the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChildAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and attach flag are forwarded to inflation as given.
    return ViewDataBinding.<ItemChildAppBinding>inflateInternal(inflater, R.layout.item_child_app, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChildAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChildAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached tree that the caller can attach through the binding's root.
    return ViewDataBinding.<ItemChildAppBinding>inflateInternal(inflater, R.layout.item_child_app, null, false, component);
  }

  public static ItemChildAppBinding bind(@NonNull View view) {
    // Binds a view already inflated from item_child_app, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChildAppBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when the base bind returns this class's implementation for
    // R.layout.item_child_app.
    return (ItemChildAppBinding)bind(component, view, R.layout.item_child_app);
  }
}
