/*
 * Declares the data-binding holder for the personal fragment layout: typed references to its
 * seventeen views and one bindable boolean, mLoginIn. The view fields are assigned once in the
 * constructor. The login flag is read through getLoginIn and changed through the abstract
 * setLoginIn, which PersonalFragmentBindingImpl implements to store the value and schedule a
 * rebind. The static inflate and bind overloads all resolve to ViewDataBinding calls with
 * R.layout.personal_fragment. They use DataBindingUtil.getDefaultComponent() when no component is
 * given.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import net.belterio.jy.jyjy.R;

public abstract class PersonalFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout childLinear;

  @NonNull
  public final LinearLayout emailLinear;

  @NonNull
  public final LinearLayout generalSettingLinear;

  @NonNull
  public final RelativeLayout loginOutRel;

  @NonNull
  public final LinearLayout myOrderLinear;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ConstraintLayout personCenterInfoArea;

  @NonNull
  public final ConstraintLayout personToolbar;

  @NonNull
  public final TextView personalCenterTv;

  @NonNull
  public final LinearLayout recommendLinear;

  @NonNull
  public final ShapeableImageView setting;

  @NonNull
  public final LinearLayout settingAreaLinear;

  @NonNull
  public final ShapeableImageView userHeadImg;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  /**
   * Backing field for the login state; it starts false, and getLoginIn reads it directly, so a
   * setLoginIn implementation must write it before any rebind reads it.
   */
  @Bindable
  protected boolean mLoginIn;

  protected PersonalFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout childLinear, LinearLayout emailLinear, LinearLayout generalSettingLinear,
      RelativeLayout loginOutRel, LinearLayout myOrderLinear, TextView nameTv,
      ConstraintLayout personCenterInfoArea, ConstraintLayout personToolbar,
      TextView personalCenterTv, LinearLayout recommendLinear, ShapeableImageView setting,
      LinearLayout settingAreaLinear, ShapeableImageView userHeadImg, TextView userNameTv, View v1,
      View v2, View v3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.childLinear = childLinear;
    this.emailLinear = emailLinear;
    this.generalSettingLinear = generalSettingLinear;
    this.loginOutRel = loginOutRel;
    this.myOrderLinear = myOrderLinear;
    this.nameTv = nameTv;
    this.personCenterInfoArea = personCenterInfoArea;
    this.personToolbar = personToolbar;
    this.personalCenterTv = personalCenterTv;
    this.recommendLinear = recommendLinear;
    this.setting = setting;
    this.settingAreaLinear = settingAreaLinear;
    this.userHeadImg = userHeadImg;
    this.userNameTv = userNameTv;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
  }

  /**
   * Implementations store the value and request a rebind; in PersonalFragmentBindingImpl that
   * rebind shows or hides loginOutRel and personalCenterTv.
   */
  public abstract void setLoginIn(boolean LoginIn);

  /**
   * Returns the stored value without triggering a rebind, so it reflects the last setLoginIn call
   * even before pending bindings have run.
   */
  public boolean getLoginIn() {
    return this.mLoginIn;
  }

  @NonNull
  public static PersonalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PersonalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.personal_fragment through the superclass, which decides the concrete
    // holder type that is returned.
    return ViewDataBinding.<PersonalFragmentBinding>inflateInternal(inflater, R.layout.personal_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PersonalFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PersonalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PersonalFragmentBinding>inflateInternal(inflater, R.layout.personal_fragment, null, false, component);
  }

  /**
   * Wraps a view that already contains the personal fragment layout, using the default component.
   */
  public static PersonalFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PersonalFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (PersonalFragmentBinding)bind(component, view, R.layout.personal_fragment);
  }
}
