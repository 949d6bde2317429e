package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.belterio.jy.jyjy.R;

/**
 * Binding for R.layout.item_fav_app. It exposes only the logo image, appLogoIv.
 */
public abstract class ItemFavAppBinding extends ViewDataBinding {
  @NonNull
  public final ImageView appLogoIv;

  protected ItemFavAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView appLogoIv) {
    // Stores the view reference. Loading the image is up to the caller.
    super(_bindingComponent, _root, _localFieldCount);
    this.appLogoIv = appLogoIv;
  }

  @NonNull
  public static ItemFavAppBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ItemFavAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true makes root the parent of the inflated view. False uses root only to build
    // LayoutParams.
    return ViewDataBinding.<ItemFavAppBinding>inflateInternal(inflater, R.layout.item_fav_app, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFavAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent.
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
  public static ItemFavAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the layout root's layout_ attributes stay unapplied until the view is
    // added to a ViewGroup.
    return ViewDataBinding.<ItemFavAppBinding>inflateInternal(inflater, R.layout.item_fav_app, null, false, component);
  }

  public static ItemFavAppBinding bind(@NonNull View view) {
    // Uses the default component.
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
  public static ItemFavAppBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from item_fav_app. The layout id chooses the binding class to
    // create.
    return (ItemFavAppBinding)bind(component, view, R.layout.item_fav_app);
  }
}
