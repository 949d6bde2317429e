/*
 * Holds typed references to the views of the activity_set_new_pass_word layout, plus one bindable
 * click-proxy variable. The views are two password fields with their show-hide icons, a back icon,
 * tip views and a next button. The static inflate and bind methods create or attach an instance
 * through ViewDataBinding. A concrete subclass fills the view fields through the constructor and
 * implements setClickProxy, which stores into mClickProxy for getClickProxy to read back.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.ui.view.SetNewPassWordActivity;

public abstract class ActivitySetNewPassWordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImg;

  @NonNull
  public final ImageView codeImg;

  @NonNull
  public final TextView forgetPasswordVerifyTv;

  @NonNull
  public final ImageView hidePassword;

  @NonNull
  public final ImageView hidePasswordTwice;

  @NonNull
  public final MaterialButton nextBtn;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final EditText passwordEditNext;

  @NonNull
  public final ImageView phoneImg;

  @NonNull
  public final ImageView tipsImg;

  @NonNull
  public final LinearLayout tipsLinear;

  @NonNull
  public final TextView tipsMsg;

  /**
   * Null until setClickProxy is called. The subclass writes it and schedules a rebind, so reading
   * it here never triggers binding work.
   */
  @Bindable
  protected SetNewPassWordActivity.ClickProxy mClickProxy;

  /**
   * Arguments are positional and several share a type, so swapping two ImageView or EditText
   * arguments still compiles but wires the wrong view into a field.
   */
  protected ActivitySetNewPassWordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImg, ImageView codeImg, TextView forgetPasswordVerifyTv, ImageView hidePassword,
      ImageView hidePasswordTwice, MaterialButton nextBtn, EditText passwordEdit,
      EditText passwordEditNext, ImageView phoneImg, ImageView tipsImg, LinearLayout tipsLinear,
      TextView tipsMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.codeImg = codeImg;
    this.forgetPasswordVerifyTv = forgetPasswordVerifyTv;
    this.hidePassword = hidePassword;
    this.hidePasswordTwice = hidePasswordTwice;
    this.nextBtn = nextBtn;
    this.passwordEdit = passwordEdit;
    this.passwordEditNext = passwordEditNext;
    this.phoneImg = phoneImg;
    this.tipsImg = tipsImg;
    this.tipsLinear = tipsLinear;
    this.tipsMsg = tipsMsg;
  }

  /**
   * Only the subclass knows which dirty flag the proxy uses, so the setter is left abstract here.
   */
  public abstract void setClickProxy(@Nullable SetNewPassWordActivity.ClickProxy clickProxy);

  @Nullable
  public SetNewPassWordActivity.ClickProxy getClickProxy() {
    return mClickProxy;
  }

  @NonNull
  public static ActivitySetNewPassWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetNewPassWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout under the given parent and binds it. The layout id fixes which binding
    // class inflateInternal returns.
    return ViewDataBinding.<ActivitySetNewPassWordBinding>inflateInternal(inflater, R.layout.activity_set_new_pass_word, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySetNewPassWordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the detached form below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetNewPassWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the layout is inflated detached from any view group.
    return ViewDataBinding.<ActivitySetNewPassWordBinding>inflateInternal(inflater, R.layout.activity_set_new_pass_word, null, false, component);
  }

  public static ActivitySetNewPassWordBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySetNewPassWordBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout. The result of the generic bind is cast to this
    // type.
    return (ActivitySetNewPassWordBinding)bind(component, view, R.layout.activity_set_new_pass_word);
  }
}
