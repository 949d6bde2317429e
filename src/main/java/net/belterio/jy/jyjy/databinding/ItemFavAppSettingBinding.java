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

/**
 * Binding for R.layout.item_fav_app_setting. It holds the logo, the name, and the move and remove
 * icons.
 */
public abstract class ItemFavAppSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView appLogoIv;

  @NonNull
  public final ImageView appMoveIv;

  @NonNull
  public final TextView appNameTv;

  @NonNull
  public final ImageView appRemoveIv;

  protected ItemFavAppSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView appLogoIv, ImageView appMoveIv, TextView appNameTv, ImageView appRemoveIv) {
    // Only references are stored. Click handling and content are set up by the caller.
    super(_bindingComponent, _root, _localFieldCount);
    this.appLogoIv = appLogoIv;
    this.appMoveIv = appMoveIv;
    this.appNameTv = appNameTv;
    this.appRemoveIv = appRemoveIv;
  }

  @NonNull
  public static ItemFavAppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing linking error to Data Binding
   * library classes when they are missing. When they are missing, the other
   * inflate method will be called (the one without DataBindingComponent). It
   * will get called only when the Data Binding library classes are available,
   * this way, we can avoid linking error from the generated Data Binding classes
   * to the Data Binding library classes like DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemFavAppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the view is added to root. When it is false, root supplies
    // LayoutParams and the caller adds the view.
    return ViewDataBinding.<ItemFavAppSettingBinding>inflateInternal(inflater, R.layout.item_fav_app_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFavAppSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate, so no LayoutParams are created yet.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing linking error to Data Binding
   * library classes when they are missing. When they are missing, the other
   * inflate method will be called (the one without DataBindingComponent). It
   * will get called only when the Data Binding library classes are available,
   * this way, we can avoid linking error from the generated Data Binding classes
   * to the Data Binding library classes like DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemFavAppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the view detached. Its layout_ attributes take effect only
    // once it is added.
    return ViewDataBinding.<ItemFavAppSettingBinding>inflateInternal(inflater, R.layout.item_fav_app_setting, null, false, component);
  }

  public static ItemFavAppSettingBinding bind(@NonNull View view) {
    // Binds with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing linking error to Data Binding
   * library classes when they are missing. When they are missing, the other
   * bind method will be called (the one without DataBindingComponent). It will
   * get called only when the Data Binding library classes are available, this
   * way, we can avoid linking error from the generated Data Binding classes to
   * the Data Binding library classes like DataBindingComponent.
   */
  @Deprecated
  public static ItemFavAppSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be inflated from item_fav_app_setting. The layout id decides which binding
    // class is made.
    return (ItemFavAppSettingBinding)bind(component, view, R.layout.item_fav_app_setting);
  }
}
