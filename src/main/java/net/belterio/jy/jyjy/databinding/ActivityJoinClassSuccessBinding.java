/*
 * Declares the typed handle for the join-class success layout. It keeps the button childBt and the
 * title view, plus a bindable ClickProxy that the subclass's setClickProxy assigns and
 * getClickProxy reads back. The static inflate and bind overloads all end in ViewDataBinding's
 * inflateInternal or bind with activity_join_class_success. Where the caller gives no component,
 * they fill in DataBindingUtil's default.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.ui.view.JoinClassSuccessActivity;
import net.belterio.jy.jyjy.customview.TitleLayout;

public abstract class ActivityJoinClassSuccessBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton childBt;

  @NonNull
  public final TitleLayout titleLayout;

  /**
   * Stays null until setClickProxy is called; the subclass shown reads it when a click arrives, so
   * clicks before that do nothing.
   */
  @Bindable
  protected JoinClassSuccessActivity.ClickProxy mClickProxy;

  protected ActivityJoinClassSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton childBt,
      TitleLayout titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.childBt = childBt;
    this.titleLayout = titleLayout;
  }

  /**
   * The implementation stores the proxy and schedules a rebind; null is allowed by the annotation.
   */
  public abstract void setClickProxy(@Nullable JoinClassSuccessActivity.ClickProxy clickProxy);

  @Nullable
  public JoinClassSuccessActivity.ClickProxy getClickProxy() {
    return mClickProxy;
  }

  @NonNull
  public static ActivityJoinClassSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityJoinClassSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityJoinClassSuccessBinding>inflateInternal(inflater, R.layout.activity_join_class_success, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityJoinClassSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToRoot false, so the returned root view is detached and the
    // caller must add it to a window or parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityJoinClassSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityJoinClassSuccessBinding>inflateInternal(inflater, R.layout.activity_join_class_success, null, false, component);
  }

  public static ActivityJoinClassSuccessBinding bind(@NonNull View view) {
    // Goes through the deprecated overload only to supply the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityJoinClassSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityJoinClassSuccessBinding)bind(component, view, R.layout.activity_join_class_success);
  }
}
