/*
 * Exposes the activity_system_setting layout's views as typed fields and holds one bindable
 * variable, a SystemSettingActivity.ClickProxy, whose setter the implementing subclass provides.
 * The non-deprecated factories fill in DataBindingUtil's default component and delegate to
 * inflateInternal or bind with this layout's id. The implementing class installs click listeners
 * on logOutRel and systemAboutLinear and forwards each click to the proxy stored in mClickProxy.
 * Changing the proxy therefore changes what a click does without touching the views.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.ui.view.SystemSettingActivity;
import net.belterio.jy.jyjy.customview.TitleLayout;

public abstract class ActivitySystemSettingBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout clearCacheRel;

  @NonNull
  public final TextView clearDataTv;

  @NonNull
  public final ImageView clearTurnRightImg;

  @NonNull
  public final TextView clearTv;

  @NonNull
  public final TextView filingTv;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final RelativeLayout logOutRel;

  @NonNull
  public final ImageView logoutOutImg;

  @NonNull
  public final TextView logoutOutTv;

  @NonNull
  public final LinearLayout mainInfoAreaLinear;

  @NonNull
  public final TextView newVersionTv;

  @NonNull
  public final LinearLayout systemAboutLinear;

  @NonNull
  public final LinearLayout systemVersionLinear;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final View v1;

  @NonNull
  public final TextView versionTv;

  /**
   * Marked Bindable so changes can be announced with notifyPropertyChanged; the subclass's
   * setClickProxy writes it, while getClickProxy and the click handlers read it.
   */
  @Bindable
  protected SystemSettingActivity.ClickProxy mClickProxy;

  /**
   * Parameter order must match the order the subclass passes its array slots in; several
   * parameters share a type, for example TextView and LinearLayout, so a swapped pair would still
   * compile but bind the wrong view.
   */
  protected ActivitySystemSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout clearCacheRel, TextView clearDataTv,
      ImageView clearTurnRightImg, TextView clearTv, TextView filingTv, ImageView image1,
      RelativeLayout logOutRel, ImageView logoutOutImg, TextView logoutOutTv,
      LinearLayout mainInfoAreaLinear, TextView newVersionTv, LinearLayout systemAboutLinear,
      LinearLayout systemVersionLinear, TitleLayout titleLayout, View v1, TextView versionTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearCacheRel = clearCacheRel;
    this.clearDataTv = clearDataTv;
    this.clearTurnRightImg = clearTurnRightImg;
    this.clearTv = clearTv;
    this.filingTv = filingTv;
    this.image1 = image1;
    this.logOutRel = logOutRel;
    this.logoutOutImg = logoutOutImg;
    this.logoutOutTv = logoutOutTv;
    this.mainInfoAreaLinear = mainInfoAreaLinear;
    this.newVersionTv = newVersionTv;
    this.systemAboutLinear = systemAboutLinear;
    this.systemVersionLinear = systemVersionLinear;
    this.titleLayout = titleLayout;
    this.v1 = v1;
    this.versionTv = versionTv;
  }

  /**
   * Abstract so the implementation can store the proxy, mark it dirty and schedule a rebind in one
   * call; passing null is allowed and makes later clicks do nothing.
   */
  public abstract void setClickProxy(@Nullable SystemSettingActivity.ClickProxy clickProxy);

  @Nullable
  public SystemSettingActivity.ClickProxy getClickProxy() {
    // Returns the most recently set proxy, or null if setClickProxy was never called.
    return mClickProxy;
  }

  @NonNull
  public static ActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths end here, with activity_system_setting as the only layout this class
    // accepts.
    return ViewDataBinding.<ActivitySystemSettingBinding>inflateInternal(inflater, R.layout.activity_system_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false return the tree without a parent, ready for setContentView or a manual
    // addView.
    return ViewDataBinding.<ActivitySystemSettingBinding>inflateInternal(inflater, R.layout.activity_system_setting, null, false, component);
  }

  public static ActivitySystemSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySystemSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when the view came from activity_system_setting; another layout
    // yields a different binding class.
    return (ActivitySystemSettingBinding)bind(component, view, R.layout.activity_system_setting);
  }
}
