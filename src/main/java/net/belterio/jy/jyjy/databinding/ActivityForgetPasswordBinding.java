/*
 * Declares the forget-password screen's nine views and its ClickProxy variable for a subclass to
 * fill and bind. The constructor stores views already located by the subclass; setClickProxy is
 * left abstract, and getClickProxy reads the protected field it writes. The inflate and bind
 * overloads narrow down to two library calls keyed by activity_forget_password. The shorter forms
 * supply DataBindingUtil's default component, while the deprecated forms accept the component as a
 * plain Object.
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
import net.belterio.jy.jyjy.activity.ui.view.ForgetPasswordActivity;

public abstract class ActivityForgetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final EditText accountEdit;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final ImageView codeImg;

  @NonNull
  public final TextView forgetPasswordVerifyMsg;

  @NonNull
  public final TextView forgetPasswordVerifyTv;

  @NonNull
  public final MaterialButton nextBtn;

  @NonNull
  public final ImageView phoneImg;

  @NonNull
  public final TextView verifyCodeTv;

  /**
   * Starts null. setClickProxy is declared here for a subclass to implement, and getClickProxy
   * only reads the field.
   */
  @Bindable
  protected ForgetPasswordActivity.ClickProxy mClickProxy;

  /**
   * Takes views that are already located and keeps each in a final field; _localFieldCount tells
   * ViewDataBinding how many observable fields to track.
   */
  protected ActivityForgetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText accountEdit,
      ImageView backImg,
      EditText codeEdit,
      ImageView codeImg,
      TextView forgetPasswordVerifyMsg,
      TextView forgetPasswordVerifyTv,
      MaterialButton nextBtn,
      ImageView phoneImg,
      TextView verifyCodeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountEdit = accountEdit;
    this.backImg = backImg;
    this.codeEdit = codeEdit;
    this.codeImg = codeImg;
    this.forgetPasswordVerifyMsg = forgetPasswordVerifyMsg;
    this.forgetPasswordVerifyTv = forgetPasswordVerifyTv;
    this.nextBtn = nextBtn;
    this.phoneImg = phoneImg;
    this.verifyCodeTv = verifyCodeTv;
  }

  /**
   * Abstract, so the subclass decides how a new proxy is stored and whether a rebind is requested.
   */
  public abstract void setClickProxy(@Nullable ForgetPasswordActivity.ClickProxy clickProxy);

  @Nullable
  public ForgetPasswordActivity.ClickProxy getClickProxy() {
    return mClickProxy;
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default DataBindingComponent, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths that take a parent end here with the activity_forget_password layout.
    // With a non-null root and attachToRoot false, root still supplies layout params but the view
    // is not added to it.
    return ViewDataBinding.<ActivityForgetPasswordBinding>inflateInternal(inflater, R.layout.activity_forget_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is attached nowhere and gets no
    // layout params from a parent.
    return ViewDataBinding.<ActivityForgetPasswordBinding>inflateInternal(inflater, R.layout.activity_forget_password, null, false, component);
  }

  public static ActivityForgetPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityForgetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for activity_forget_password on the given view and casts the result to
    // this type.
    return (ActivityForgetPasswordBinding)bind(component, view, R.layout.activity_forget_password);
  }
}
