/*
 * Typed holder for the activity_fav_app_setting layout, exposing its RecyclerView and TitleLayout
 * as final fields with no binding variables. Instances come from the static inflate and bind
 * methods, which pass R.layout.activity_fav_app_setting to ViewDataBinding and use
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.customview.TitleLayout;

public abstract class ActivityFavAppSettingBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView favAppRv;

  @NonNull
  public final TitleLayout titleLayout;

  /**
   * Stores the two views exactly as supplied and passes _localFieldCount to ViewDataBinding
   * unchanged.
   */
  protected ActivityFavAppSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView favAppRv, TitleLayout titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favAppRv = favAppRv;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static ActivityFavAppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFavAppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFavAppSettingBinding>inflateInternal(inflater, R.layout.activity_fav_app_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFavAppSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFavAppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller must attach getRoot() itself.
    return ViewDataBinding.<ActivityFavAppSettingBinding>inflateInternal(inflater, R.layout.activity_fav_app_setting, null, false, component);
  }

  public static ActivityFavAppSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFavAppSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding made for the given view, which must have been inflated from this layout.
    return (ActivityFavAppSettingBinding)bind(component, view, R.layout.activity_fav_app_setting);
  }
}
