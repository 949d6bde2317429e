/*
 * Declares typed handles for the views of the about-settings screen, which are bound from the
 * activity_about_setting layout through the data-binding framework. Every static inflate and bind
 * factory ends in ViewDataBinding's inflateInternal or bind with that layout id. The framework
 * then builds the concrete subclass, which fills the final fields through the protected
 * constructor. The overloads without a component argument use DataBindingUtil's default component,
 * while the deprecated ones let the caller pass one.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.customview.TitleLayout;

public abstract class ActivityAboutSettingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout childPrivacyLinear;

  @NonNull
  public final LinearLayout copyrightLinear;

  @NonNull
  public final ImageView logoImg;

  @NonNull
  public final LinearLayout privacyLinear;

  @NonNull
  public final LinearLayout protocolLinear;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  @NonNull
  public final View v4;

  @NonNull
  public final TextView versionTv;

  /**
   * The first three arguments go straight to ViewDataBinding. The view arguments are assigned in
   * declaration order, so a subclass must pass them in this order rather than in the order of
   * their layout slots.
   */
  protected ActivityAboutSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout childPrivacyLinear, LinearLayout copyrightLinear, ImageView logoImg,
      LinearLayout privacyLinear, LinearLayout protocolLinear, TitleLayout titleLayout, View v2,
      View v3, View v4, TextView versionTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.childPrivacyLinear = childPrivacyLinear;
    this.copyrightLinear = copyrightLinear;
    this.logoImg = logoImg;
    this.privacyLinear = privacyLinear;
    this.protocolLinear = protocolLinear;
    this.titleLayout = titleLayout;
    this.v2 = v2;
    this.v3 = v3;
    this.v4 = v4;
    this.versionTv = versionTv;
  }

  @NonNull
  public static ActivityAboutSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given, it also supplies layout parameters for the inflated root view, and
    // attachToRoot decides whether the tree is added to it.
    return ViewDataBinding.<ActivityAboutSettingBinding>inflateInternal(inflater, R.layout.activity_about_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and no attachment, so the caller must place getRoot()
    // in a view tree itself.
    return ViewDataBinding.<ActivityAboutSettingBinding>inflateInternal(inflater, R.layout.activity_about_setting, null, false, component);
  }

  public static ActivityAboutSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_about_setting. The layout id is passed
    // so the framework can match the view to that layout.
    return (ActivityAboutSettingBinding)bind(component, view, R.layout.activity_about_setting);
  }
}
