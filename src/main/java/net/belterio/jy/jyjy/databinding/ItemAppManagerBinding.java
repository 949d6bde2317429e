/*
 * Holds typed references to the four views of the item_app_manager layout, three TextViews and one
 * ImageView, on the data binding base class. The inflate overloads create the tree through
 * inflateInternal with R.layout.item_app_manager, and the bind overloads wrap an existing one.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent() to their
 * deprecated counterparts, so both paths end in the same base class calls.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.belterio.jy.jyjy.R;

public abstract class ItemAppManagerBinding extends ViewDataBinding {
  @NonNull
  public final TextView appInsTv;

  @NonNull
  public final ImageView appLogoIv;

  @NonNull
  public final TextView appNameTv;

  @NonNull
  public final TextView appOperTv;

  /**
   * Three of the four views share the TextView type, so a subclass that passes them in the wrong
   * order still compiles but fills the wrong fields. The order expected is appInsTv, appLogoIv,
   * appNameTv, appOperTv.
   */
  protected ItemAppManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appInsTv, ImageView appLogoIv, TextView appNameTv, TextView appOperTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appInsTv = appInsTv;
    this.appLogoIv = appLogoIv;
    this.appNameTv = appNameTv;
    this.appOperTv = appOperTv;
  }

  @NonNull
  public static ItemAppManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component form of the four-argument inflate below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAppManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot reach the inflater unchanged.
    return ViewDataBinding.<ItemAppManagerBinding>inflateInternal(inflater, R.layout.item_app_manager, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAppManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, which inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAppManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is returned detached; the caller adds the binding's root to a container if needed.
    return ViewDataBinding.<ItemAppManagerBinding>inflateInternal(inflater, R.layout.item_app_manager, null, false, component);
  }

  public static ItemAppManagerBinding bind(@NonNull View view) {
    // Wraps an already inflated item_app_manager view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAppManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the base bind producing this class's implementation for
    // R.layout.item_app_manager.
    return (ItemAppManagerBinding)bind(component, view, R.layout.item_app_manager);
  }
}
