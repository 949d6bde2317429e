/*
 * Exposes the fifteen views of activity_register_phone as typed fields and holds one bindable
 * PhoneRegisterActivity.ClickProxy. The concrete binding uses that proxy for three click targets
 * and for the focus and text-change listeners of the three edit fields. Setting or replacing the
 * proxy makes the next binding pass read those listeners from it again. The factories follow the
 * usual pattern: overloads without a component use DataBindingUtil.getDefaultComponent() and pass
 * R.layout.activity_register_phone to ViewDataBinding to build the subclass.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.ui.view.PhoneRegisterActivity;

public abstract class ActivityRegisterPhoneBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox achieveMsgCheckbox;

  @NonNull
  public final TextView achieveMsgTv;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final ImageView hidePassword;

  @NonNull
  public final TextView msgTextTv;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final ImageView nameImg;

  @NonNull
  public final MaterialButton nextBtn;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final ImageView passwordImg;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final ImageView phoneImg;

  @NonNull
  public final TextView registerAccountMsgTitleTv;

  @NonNull
  public final TextView registerMsgTv;

  @NonNull
  public final TextView titleTv;

  @Bindable
  protected PhoneRegisterActivity.ClickProxy mClickProxy;

  /**
   * The subclass passes views in exactly this parameter order. There are five ImageViews, five
   * TextViews and three EditTexts, so swapping two arguments of the same type would compile but
   * wire, for example, phoneEdit to the name field.
   */
  protected ActivityRegisterPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox achieveMsgCheckbox, TextView achieveMsgTv, ImageView backImg, ImageView hidePassword,
      TextView msgTextTv, EditText nameEdit, ImageView nameImg, MaterialButton nextBtn,
      EditText passwordEdit, ImageView passwordImg, EditText phoneEdit, ImageView phoneImg,
      TextView registerAccountMsgTitleTv, TextView registerMsgTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.achieveMsgCheckbox = achieveMsgCheckbox;
    this.achieveMsgTv = achieveMsgTv;
    this.backImg = backImg;
    this.hidePassword = hidePassword;
    this.msgTextTv = msgTextTv;
    this.nameEdit = nameEdit;
    this.nameImg = nameImg;
    this.nextBtn = nextBtn;
    this.passwordEdit = passwordEdit;
    this.passwordImg = passwordImg;
    this.phoneEdit = phoneEdit;
    this.phoneImg = phoneImg;
    this.registerAccountMsgTitleTv = registerAccountMsgTitleTv;
    this.registerMsgTv = registerMsgTv;
    this.titleTv = titleTv;
  }

  /**
   * Abstract so that the concrete binding can store the proxy, mark it dirty and request a rebind
   * that re-reads the proxy's edit listeners.
   */
  public abstract void setClickProxy(@Nullable PhoneRegisterActivity.ClickProxy clickProxy);

  @Nullable
  public PhoneRegisterActivity.ClickProxy getClickProxy() {
    return mClickProxy;
  }

  /**
   * When attachToRoot is true the hierarchy is added to root; otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityRegisterPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRegisterPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterPhoneBinding>inflateInternal(inflater, R.layout.activity_register_phone, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view has no layout parameters until it is attached.
   */
  @NonNull
  public static ActivityRegisterPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRegisterPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterPhoneBinding>inflateInternal(inflater, R.layout.activity_register_phone, null, false, component);
  }

  /**
   * The view must be the root of an activity_register_phone hierarchy, because that layout id
   * picks the binding class.
   */
  public static ActivityRegisterPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRegisterPhoneBinding)bind(component, view, R.layout.activity_register_phone);
  }
}
