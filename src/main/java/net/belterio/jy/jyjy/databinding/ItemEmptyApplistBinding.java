/*
 * Holds a single ShapeableImageView from the item_empty_applist layout and supplies static inflate
 * and bind methods. Overloads that omit a component pass DataBindingUtil's default to the ones
 * that take it, and those call inflateInternal with item_empty_applist. bind attaches a binding to
 * an already inflated view using the same layout id.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import net.belterio.jy.jyjy.R;

public abstract class ItemEmptyApplistBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView nullImg;

  /**
   * Only one view is exposed, stored as nullImg, while the local field count comes from the
   * subclass.
   */
  protected ItemEmptyApplistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView nullImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nullImg = nullImg;
  }

  @NonNull
  public static ItemEmptyApplistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmptyApplistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and attach flag go to the inflater unchanged, so attachToRoot true adds the view
    // to root.
    return ViewDataBinding.<ItemEmptyApplistBinding>inflateInternal(inflater, R.layout.item_empty_applist, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEmptyApplistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmptyApplistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the inflated view is returned unattached.
    return ViewDataBinding.<ItemEmptyApplistBinding>inflateInternal(inflater, R.layout.item_empty_applist, null, false, component);
  }

  public static ItemEmptyApplistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEmptyApplistBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemEmptyApplistBinding)bind(component, view, R.layout.item_empty_applist);
  }
}
