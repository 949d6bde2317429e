/*
 * Declares the typed view holder for the safe-setting screen layout. It exposes three views from
 * that layout and two bindable values, a display string and a SafeSettingActivity.ClickProxy.
 * Their setters are abstract, so the concrete subclass decides how a new value reaches the views.
 * The static inflate overloads build a new tree from R.layout.activity_safe_setting, and the bind
 * overloads wrap a tree that was already inflated. Callers set the variables after getting the
 * instance, and the subclass applies them on its next rebind.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.ui.view.SafeSettingActivity;
import net.belterio.jy.jyjy.customview.TitleLayout;

public abstract class ActivitySafeSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView safeImg;

  @NonNull
  public final RelativeLayout safeSettingRel;

  @NonNull
  public final TitleLayout titleLayout;

  /**
   * Holds the last value passed to setSettingText, and getSettingText returns it as stored. Null
   * is accepted.
   */
  @Bindable
  protected String mSettingText;

  /**
   * Holds the handler the subclass calls when the settings row is clicked. Null is allowed and
   * means clicks do nothing.
   */
  @Bindable
  protected SafeSettingActivity.ClickProxy mClickProxy;

  /**
   * The subclass passes in views it has already cast from the mapped layout slots.
   * _localFieldCount is forwarded to ViewDataBinding without change.
   */
  protected ActivitySafeSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView safeImg, RelativeLayout safeSettingRel, TitleLayout titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.safeImg = safeImg;
    this.safeSettingRel = safeSettingRel;
    this.titleLayout = titleLayout;
  }

  public abstract void setSettingText(@Nullable String settingText);

  @Nullable
  public String getSettingText() {
    return mSettingText;
  }

  public abstract void setClickProxy(@Nullable SafeSettingActivity.ClickProxy clickProxy);

  @Nullable
  public SafeSettingActivity.ClickProxy getClickProxy() {
    return mClickProxy;
  }

  @NonNull
  public static ActivitySafeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates into root using the given component instead of the default one. The new tree is
   * attached to root only when attachToRoot is true.
   */
  @NonNull
  @Deprecated
  public static ActivitySafeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySafeSettingBinding>inflateInternal(inflater, R.layout.activity_safe_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySafeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySafeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view in a hierarchy itself.
    return ViewDataBinding.<ActivitySafeSettingBinding>inflateInternal(inflater, R.layout.activity_safe_setting, null, false, component);
  }

  public static ActivitySafeSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySafeSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the view up against R.layout.activity_safe_setting, so the view must be the root of a
    // tree inflated from that layout for the cast to hold.
    return (ActivitySafeSettingBinding)bind(component, view, R.layout.activity_safe_setting);
  }
}
