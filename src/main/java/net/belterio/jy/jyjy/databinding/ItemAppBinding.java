/*
 * Gives typed access to the ShapeableImageView and TextView of the item_app layout through the
 * data binding base class. The inflate overloads all reach inflateInternal with R.layout.item_app,
 * either with a supplied parent or detached, and the bind overloads wrap a view tree that already
 * exists. Callers that pass no component get DataBindingUtil.getDefaultComponent().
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

public abstract class ItemAppBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView iconImg;

  @NonNull
  public final TextView tv;

  /**
   * Only subclasses can call this. The view arguments arrive already located in the inflated tree
   * and become the public final fields.
   */
  protected ItemAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView iconImg, TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImg = iconImg;
    this.tv = tv;
  }

  @NonNull
  public static ItemAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Shortcut that supplies the default component to the four-argument form below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the same layout id as the bind methods, so a view made here can later be wrapped again
    // with bind.
    return ViewDataBinding.<ItemAppBinding>inflateInternal(inflater, R.layout.item_app, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the two-argument form passes a null parent and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAppBinding>inflateInternal(inflater, R.layout.item_app, null, false, component);
  }

  public static ItemAppBinding bind(@NonNull View view) {
    // Wraps an existing item_app view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAppBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view's layout is item_app, matching the id passed.
    return (ItemAppBinding)bind(component, view, R.layout.item_app);
  }
}
