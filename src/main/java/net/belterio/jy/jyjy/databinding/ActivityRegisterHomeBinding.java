/*
 * Exposes the views of activity_register_home as typed fields, plus one bindable variable, a
 * RegisterHomeActivity.ClickProxy, that receives clicks from the layout. The factories follow the
 * usual pattern. Overloads without a component use DataBindingUtil.getDefaultComponent() and pass
 * R.layout.activity_register_home to ViewDataBinding, which builds the concrete subclass. Callers
 * set the proxy after inflation. Until they do, getClickProxy returns null and clicks routed
 * through it are ignored by the subclass.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.ui.view.RegisterHomeActivity;

public abstract class ActivityRegisterHomeBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton phoneBtn;

  @NonNull
  public final TextView registerHomeMsg;

  @NonNull
  public final TextView registerHomeTitle;

  @NonNull
  public final ImageView registerImg;

  @NonNull
  public final TextView registerMsgTv;

  @NonNull
  public final MaterialButton wxRegisterBtn;

  @Bindable
  protected RegisterHomeActivity.ClickProxy mClickProxy;

  /**
   * Arguments arrive in the subclass's slot-mapped order. The two MaterialButton parameters and
   * the three TextView parameters share a type, so swapping two of them would still compile but
   * would bind the wrong views.
   */
  protected ActivityRegisterHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton phoneBtn, TextView registerHomeMsg, TextView registerHomeTitle,
      ImageView registerImg, TextView registerMsgTv, MaterialButton wxRegisterBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.phoneBtn = phoneBtn;
    this.registerHomeMsg = registerHomeMsg;
    this.registerHomeTitle = registerHomeTitle;
    this.registerImg = registerImg;
    this.registerMsgTv = registerMsgTv;
    this.wxRegisterBtn = wxRegisterBtn;
  }

  /**
   * Abstract so that the concrete binding can store the value, raise its dirty bit and request a
   * rebind.
   */
  public abstract void setClickProxy(@Nullable RegisterHomeActivity.ClickProxy clickProxy);

  @Nullable
  public RegisterHomeActivity.ClickProxy getClickProxy() {
    return mClickProxy;
  }

  /**
   * When attachToRoot is true the inflated hierarchy is added to root; otherwise root only
   * supplies layout parameters.
   */
  @NonNull
  public static ActivityRegisterHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRegisterHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterHomeBinding>inflateInternal(inflater, R.layout.activity_register_home, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view has no layout parameters until it is attached.
   */
  @NonNull
  public static ActivityRegisterHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRegisterHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterHomeBinding>inflateInternal(inflater, R.layout.activity_register_home, null, false, component);
  }

  /**
   * The view must be the root of an activity_register_home hierarchy, because that layout id
   * selects the binding class.
   */
  public static ActivityRegisterHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRegisterHomeBinding)bind(component, view, R.layout.activity_register_home);
  }
}
