/*
 * Binds the activity_my_class layout and exposes its list, swipe-refresh container, title bar and
 * a title TextView as final fields. It declares two bindable variables, a
 * MyClassActivity.ClickProxy and a boolean, whose setters are abstract. The getters here only
 * return the protected fields, so what a stored value changes on screen is up to the subclass.
 * Inflation and binding go through static inflate and bind overloads, all keyed to the same layout
 * id.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.ui.view.MyClassActivity;
import net.belterio.jy.jyjy.customview.TitleLayout;

public abstract class ActivityMyClassBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView classRecyclerview;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final TextView titleMsgTv;

  /**
   * Read back unchanged by getClickProxy and null until a proxy is set.
   */
  @Bindable
  protected MyClassActivity.ClickProxy mClickProxy;

  /**
   * A primitive, so it starts as false and getAccountSms can never return null.
   */
  @Bindable
  protected boolean mAccountSms;

  protected ActivityMyClassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView classRecyclerview, SwipeRefreshLayout swipeRefreshLayout,
      TitleLayout titleLayout, TextView titleMsgTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.classRecyclerview = classRecyclerview;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleLayout = titleLayout;
    this.titleMsgTv = titleMsgTv;
  }

  /**
   * An implementation must store the proxy in mClickProxy, because getClickProxy reads only that
   * field.
   */
  public abstract void setClickProxy(@Nullable MyClassActivity.ClickProxy clickProxy);

  @Nullable
  public MyClassActivity.ClickProxy getClickProxy() {
    return mClickProxy;
  }

  /**
   * An implementation must store the value in mAccountSms, because getAccountSms reads only that
   * field.
   */
  public abstract void setAccountSms(boolean accountSms);

  public boolean getAccountSms() {
    return mAccountSms;
  }

  @NonNull
  public static ActivityMyClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_my_class under root and attaches it only when attachToRoot is true.
    return ViewDataBinding.<ActivityMyClassBinding>inflateInternal(inflater, R.layout.activity_my_class, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false, the inflated view is returned detached, for the caller to
    // place itself.
    return ViewDataBinding.<ActivityMyClassBinding>inflateInternal(inflater, R.layout.activity_my_class, null, false, component);
  }

  public static ActivityMyClassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyClassBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_my_class.
    return (ActivityMyClassBinding)bind(component, view, R.layout.activity_my_class);
  }
}
