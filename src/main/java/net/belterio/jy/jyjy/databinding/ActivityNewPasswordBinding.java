/*
 * Binds the activity_new_password layout and exposes ten views as final fields: five images, two
 * edit fields, two text labels and a MaterialButton. Its single bindable variable is a
 * NewPasswordActivity.ClickProxy. The setter is abstract, so the subclass decides how setting it
 * refreshes the views, while getClickProxy only returns the stored field. Static inflate and bind
 * overloads all reach the same layout id and fill in the default binding component when none is
 * given.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import net.belterio.jy.jyjy.activity.ui.view.NewPasswordActivity;

public abstract class ActivityNewPasswordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImg;

  @NonNull
  public final ImageView codeImg;

  @NonNull
  public final TextView forgetPasswordVerifyMsg;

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

  /**
   * Null until setClickProxy runs. getClickProxy returns it as is.
   */
  @Bindable
  protected NewPasswordActivity.ClickProxy mClickProxy;

  /**
   * Five parameters are ImageViews, so only their position decides which view lands in backImg,
   * codeImg, hidePassword, hidePasswordTwice or phoneImg.
   */
  protected ActivityNewPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImg, ImageView codeImg, TextView forgetPasswordVerifyMsg,
      TextView forgetPasswordVerifyTv, ImageView hidePassword, ImageView hidePasswordTwice,
      MaterialButton nextBtn, EditText passwordEdit, EditText passwordEditNext,
      ImageView phoneImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.codeImg = codeImg;
    this.forgetPasswordVerifyMsg = forgetPasswordVerifyMsg;
    this.forgetPasswordVerifyTv = forgetPasswordVerifyTv;
    this.hidePassword = hidePassword;
    this.hidePasswordTwice = hidePasswordTwice;
    this.nextBtn = nextBtn;
    this.passwordEdit = passwordEdit;
    this.passwordEditNext = passwordEditNext;
    this.phoneImg = phoneImg;
  }

  /**
   * An implementation must store the proxy in mClickProxy, because getClickProxy reads only that
   * field.
   */
  public abstract void setClickProxy(@Nullable NewPasswordActivity.ClickProxy clickProxy);

  @Nullable
  public NewPasswordActivity.ClickProxy getClickProxy() {
    return mClickProxy;
  }

  @NonNull
  public static ActivityNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so this and the four-argument form inflate the same
    // layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated layout to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityNewPasswordBinding>inflateInternal(inflater, R.layout.activity_new_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned view is not attached anywhere.
    return ViewDataBinding.<ActivityNewPasswordBinding>inflateInternal(inflater, R.layout.activity_new_password, null, false, component);
  }

  public static ActivityNewPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from activity_new_password for the cast to hold.
    return (ActivityNewPasswordBinding)bind(component, view, R.layout.activity_new_password);
  }
}
