/*
 * Declares the binding for the item_msg_search layout: two TextViews exposed by id, a bindable
 * MsgUser property named msguser, and static inflate and bind factories. Every factory ends at
 * inflateInternal or bind with R.layout.item_msg_search, using DataBindingUtil's default component
 * when none is given. A concrete subclass must supply setMsguser. The two view fields are final
 * and assigned once in the constructor.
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

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.entity.MsgUser;

public abstract class ItemMsgSearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView nameTv;

  /**
   * Null until a user is set, so getMsguser may return null.
   */
  @Bindable
  protected MsgUser mMsguser;

  /**
   * The TextViews arrive already located, and the subclass must pass them in the order contentTv,
   * then nameTv.
   */
  protected ItemMsgSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentTv,
      TextView nameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentTv = contentTv;
    this.nameTv = nameTv;
  }

  public abstract void setMsguser(@Nullable MsgUser msguser);

  @Nullable
  public MsgUser getMsguser() {
    return mMsguser;
  }

  @NonNull
  public static ItemMsgSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout params and the caller attaches the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemMsgSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMsgSearchBinding>inflateInternal(inflater, R.layout.item_msg_search, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMsgSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemMsgSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMsgSearchBinding>inflateInternal(inflater, R.layout.item_msg_search, null, false, component);
  }

  public static ItemMsgSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemMsgSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when view is the root of an item_msg_search layout.
    return (ItemMsgSearchBinding)bind(component, view, R.layout.item_msg_search);
  }
}
