/*
 * Typed holder for the activity_fav_app_manager layout, with one final field per view that has an
 * id and no binding variables. The constructor stores views that arrive already found. The static
 * inflate and bind methods create instances by passing R.layout.activity_fav_app_manager to
 * ViewDataBinding, and they fill in DataBindingUtil.getDefaultComponent() where no component is
 * given.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.customview.TitleLayout;

public abstract class ActivityFavAppManagerBinding extends ViewDataBinding {
  @NonNull
  public final TextView addTv;

  @NonNull
  public final RecyclerView allAppRv;

  /**
   * Typed as plain View, like countLineV, so only View methods are available without a cast.
   */
  @NonNull
  public final View appSettingLineV;

  @NonNull
  public final TextView appSettingTv;

  @NonNull
  public final TextView appTitleTv;

  @NonNull
  public final ConstraintLayout countCl;

  @NonNull
  public final View countLineV;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final RecyclerView favAppRv;

  @NonNull
  public final TitleLayout titleLayout;

  /**
   * Views arrive in declared order. The three TextView and two RecyclerView parameters could be
   * swapped without a compile error, so the order must be kept exact.
   */
  protected ActivityFavAppManagerBinding(Object _bindingComponent, View _root, int
      _localFieldCount, TextView addTv, RecyclerView allAppRv, View appSettingLineV,
      TextView appSettingTv, TextView appTitleTv, ConstraintLayout countCl, View countLineV,
      TextView countTv, RecyclerView favAppRv, TitleLayout titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addTv = addTv;
    this.allAppRv = allAppRv;
    this.appSettingLineV = appSettingLineV;
    this.appSettingTv = appSettingTv;
    this.appTitleTv = appTitleTv;
    this.countCl = countCl;
    this.countLineV = countLineV;
    this.countTv = countTv;
    this.favAppRv = favAppRv;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static ActivityFavAppManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFavAppManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_fav_app_manager under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<ActivityFavAppManagerBinding>inflateInternal(inflater, R.layout.activity_fav_app_manager, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFavAppManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFavAppManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a
    // container.
    return ViewDataBinding.<ActivityFavAppManagerBinding>inflateInternal(inflater, R.layout.activity_fav_app_manager, null, false, component);
  }

  public static ActivityFavAppManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFavAppManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding created for the given view and layout id. The view must come from this
    // layout.
    return (ActivityFavAppManagerBinding)bind(component, view, R.layout.activity_fav_app_manager);
  }
}
