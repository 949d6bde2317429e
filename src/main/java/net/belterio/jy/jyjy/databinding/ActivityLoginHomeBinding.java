/*
 * Declares the binding for the activity_login_home layout: one final reference per named view,
 * three bindable variables (the accountSms flag, the view model and the click proxy) and static
 * factories that inflate or bind that layout. The constructor fills the view references once from
 * views a subclass has already located, so they never change afterwards. The setters are abstract,
 * so a subclass stores each value and schedules a rebind, while the getters just return the stored
 * field. The inflate and bind overloads without a component pass DataBindingUtil's default
 * component to the deprecated overloads, and all of them use the same layout id.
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
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.ui.view.LoginHomeActivity;
import net.belterio.jy.jyjy.viewmodel.LoginHomeViewModel;

public abstract class ActivityLoginHomeBinding extends ViewDataBinding {
  @NonNull
  public final EditText accountEdit;

  @NonNull
  public final ImageView accountImg;

  @NonNull
  public final MaterialCheckBox checkboxProtocol;

  @NonNull
  public final ShapeableImageView closeImg;

  @NonNull
  public final TextView forgetMsgTv;

  @NonNull
  public final ImageView hidePasswordImg;

  @NonNull
  public final TextView loginHomeTitleTv;

  @NonNull
  public final TextView loginMsg;

  @NonNull
  public final TabLayout loginTab;

  @NonNull
  public final MaterialButton nextBtn;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final ImageView passwordImg;

  @NonNull
  public final TextView registerMsgTv;

  @NonNull
  public final EditText smsAccountEdit;

  @NonNull
  public final ImageView smsAccountImg;

  @NonNull
  public final EditText smsPasswordEdit;

  @NonNull
  public final ImageView smsPasswordImg;

  @NonNull
  public final TabItem tabItem1;

  @NonNull
  public final TabItem tabItem2;

  @NonNull
  public final MaterialTextView verifyCodeTv;

  /**
   * Only a subclass setter writes this flag, so it stays false until setAccountSms is called;
   * getAccountSms just reads it back.
   */
  @Bindable
  protected boolean mAccountSms;

  @Bindable
  protected LoginHomeViewModel mLoginHomeViewModel;

  @Bindable
  protected LoginHomeActivity.ClickProxy mClickProxy;

  /**
   * Stores each view it is given; _localFieldCount tells the base class how many observable slots
   * it must track for this binding.
   */
  protected ActivityLoginHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText accountEdit, ImageView accountImg, MaterialCheckBox checkboxProtocol,
      ShapeableImageView closeImg, TextView forgetMsgTv, ImageView hidePasswordImg,
      TextView loginHomeTitleTv, TextView loginMsg, TabLayout loginTab, MaterialButton nextBtn,
      EditText passwordEdit, ImageView passwordImg, TextView registerMsgTv,
      EditText smsAccountEdit, ImageView smsAccountImg, EditText smsPasswordEdit,
      ImageView smsPasswordImg, TabItem tabItem1, TabItem tabItem2,
      MaterialTextView verifyCodeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountEdit = accountEdit;
    this.accountImg = accountImg;
    this.checkboxProtocol = checkboxProtocol;
    this.closeImg = closeImg;
    this.forgetMsgTv = forgetMsgTv;
    this.hidePasswordImg = hidePasswordImg;
    this.loginHomeTitleTv = loginHomeTitleTv;
    this.loginMsg = loginMsg;
    this.loginTab = loginTab;
    this.nextBtn = nextBtn;
    this.passwordEdit = passwordEdit;
    this.passwordImg = passwordImg;
    this.registerMsgTv = registerMsgTv;
    this.smsAccountEdit = smsAccountEdit;
    this.smsAccountImg = smsAccountImg;
    this.smsPasswordEdit = smsPasswordEdit;
    this.smsPasswordImg = smsPasswordImg;
    this.tabItem1 = tabItem1;
    this.tabItem2 = tabItem2;
    this.verifyCodeTv = verifyCodeTv;
  }

  /**
   * Each abstract setter is paired with a plain getter that returns the protected field and
   * neither notifies observers nor rebinds.
   */
  public abstract void setAccountSms(boolean accountSms);

  public boolean getAccountSms() {
    return mAccountSms;
  }

  public abstract void setLoginHomeViewModel(LoginHomeViewModel loginHomeViewModel);

  public LoginHomeViewModel getLoginHomeViewModel() {
    return mLoginHomeViewModel;
  }

  public abstract void setClickProxy(LoginHomeActivity.ClickProxy clickProxy);

  public LoginHomeActivity.ClickProxy getClickProxy() {
    return mClickProxy;
  }

  @NonNull
  public static ActivityLoginHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view comes back unattached, so the
    // caller must add it, for example by handing getRoot() to the activity.
    return ViewDataBinding.<ActivityLoginHomeBinding>inflateInternal(inflater, R.layout.activity_login_home, null, false, component);
  }

  @NonNull
  public static ActivityLoginHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root; a non-null root also
    // supplies the layout params for the inflated view.
    return ViewDataBinding.<ActivityLoginHomeBinding>inflateInternal(inflater, R.layout.activity_login_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must already hold the activity_login_home hierarchy, because the result is cast to
    // this binding type.
    return (ActivityLoginHomeBinding)bind(component, view, R.layout.activity_login_home);
  }
}
