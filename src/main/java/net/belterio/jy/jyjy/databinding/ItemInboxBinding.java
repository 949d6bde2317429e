/*
 * Abstract binding for the item_inbox row layout. It exposes the row's nine views as final fields
 * and holds two bindable inputs, a MsgUser and a long-click flag. A subclass implements the
 * setters and turns their values into view updates. All static inflate and bind overloads end in
 * ViewDataBinding inflateInternal or bind with R.layout.item_inbox, and the forms without a
 * component argument pass DataBindingUtil's default component. Callers inflate or bind, then set
 * the variables, and the views refresh on the next binding pass.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.entity.MsgUser;

public abstract class ItemInboxBinding extends ViewDataBinding {
  @NonNull
  public final ImageView appendixImg;

  @NonNull
  public final CheckBox chooseCheckbox;

  @NonNull
  public final ImageView confirmImg;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final ShapeableImageView headImg;

  @NonNull
  public final ConstraintLayout msgConstarinlayout;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ShapeableImageView readImg;

  /**
   * The message shown in the row. It is read only during a binding pass and may be null, which
   * leaves empty texts and default visibilities.
   */
  @Bindable
  protected MsgUser mMsguser;

  /**
   * A nullable Boolean. The implementation unboxes null to false.
   */
  @Bindable
  protected Boolean mLongClick;

  protected ItemInboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView appendixImg, CheckBox chooseCheckbox, ImageView confirmImg, TextView contentTv,
      TextView dateTv, ShapeableImageView headImg, ConstraintLayout msgConstarinlayout,
      TextView nameTv, ShapeableImageView readImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appendixImg = appendixImg;
    this.chooseCheckbox = chooseCheckbox;
    this.confirmImg = confirmImg;
    this.contentTv = contentTv;
    this.dateTv = dateTv;
    this.headImg = headImg;
    this.msgConstarinlayout = msgConstarinlayout;
    this.nameTv = nameTv;
    this.readImg = readImg;
  }

  /**
   * Implementations store the value and schedule a rebind, so views do not change inside this
   * call.
   */
  public abstract void setMsguser(@Nullable MsgUser msguser);

  @Nullable
  public MsgUser getMsguser() {
    return mMsguser;
  }

  public abstract void setLongClick(@Nullable Boolean longClick);

  @Nullable
  public Boolean getLongClick() {
    return mLongClick;
  }

  /**
   * The overload without a component uses the default binding component.
   */
  @NonNull
  public static ItemInboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_inbox under root and returns the binding created for it, typed
    // by the generic argument.
    return ViewDataBinding.<ItemInboxBinding>inflateInternal(inflater, R.layout.item_inbox, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemInboxBinding>inflateInternal(inflater, R.layout.item_inbox, null, false, component);
  }

  @NonNull
  public static ItemInboxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInboxBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view comes from the item_inbox layout passed here.
    return (ItemInboxBinding)bind(component, view, R.layout.item_inbox);
  }
}
