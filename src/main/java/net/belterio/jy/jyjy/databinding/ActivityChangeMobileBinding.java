/*
 * Exposes the views of the activity_change_mobile layout, among them two EditText fields, a
 * MaterialButton, a TextView and three plain Views, plus one bindable
 * ChangeMobileActivity.ClickProxy variable. The concrete subclass passes the located views to the
 * constructor and implements setClickProxy. getClickProxy returns mClickProxy, which stays null
 * until something assigns it. Static inflate and bind overloads reach the ViewDataBinding base
 * with the layout id, using DataBindingUtil.getDefaultComponent() when no component is given.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.ui.view.ChangeMobileActivity;
import net.belterio.jy.jyjy.customview.TitleLayout;

public abstract class ActivityChangeMobileBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton achieveBt;

  @NonNull
  public final RelativeLayout codeRel;

  @NonNull
  public final EditText newPhoneEdit;

  @NonNull
  public final LinearLayout newPhoneLin;

  @NonNull
  public final LinearLayout nowPhoneLin;

  @NonNull
  public final TextView oldMobileTv;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  @NonNull
  public final EditText verifyEdit;

  @Bindable
  protected ChangeMobileActivity.ClickProxy mClickProxy;

  /**
   * The views arrive already located and in this fixed parameter order, so a subclass passing them
   * must keep the same order.
   */
  protected ActivityChangeMobileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton achieveBt, RelativeLayout codeRel, EditText newPhoneEdit,
      LinearLayout newPhoneLin, LinearLayout nowPhoneLin, TextView oldMobileTv,
      TitleLayout titleLayout, View v1, View v2, View v3, EditText verifyEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.achieveBt = achieveBt;
    this.codeRel = codeRel;
    this.newPhoneEdit = newPhoneEdit;
    this.newPhoneLin = newPhoneLin;
    this.nowPhoneLin = nowPhoneLin;
    this.oldMobileTv = oldMobileTv;
    this.titleLayout = titleLayout;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
    this.verifyEdit = verifyEdit;
  }

  /**
   * Callers change the proxy through this method rather than the field, because only the subclass
   * implements what a change triggers; null is accepted.
   */
  public abstract void setClickProxy(@Nullable ChangeMobileActivity.ClickProxy clickProxy);

  @Nullable
  public ChangeMobileActivity.ClickProxy getClickProxy() {
    // Returns null until a proxy has been set.
    return mClickProxy;
  }

  @NonNull
  public static ActivityChangeMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component lets a custom DataBindingComponent be supplied; the non-deprecated overloads pass
    // the default one.
    return ViewDataBinding.<ActivityChangeMobileBinding>inflateInternal(inflater, R.layout.activity_change_mobile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangeMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChangeMobileBinding>inflateInternal(inflater, R.layout.activity_change_mobile, null, false, component);
  }

  public static ActivityChangeMobileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangeMobileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_change_mobile.
    return (ActivityChangeMobileBinding)bind(component, view, R.layout.activity_change_mobile);
  }
}
