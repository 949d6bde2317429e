/*
 * Abstract binding contract for an outbox list row built from item_outbox. Besides the avatar,
 * texts, attachment icon and root layout it exposes a selection checkbox, and it declares two
 * bindable variables, the message data outBoxUser and a longClick flag. Getters read the protected
 * fields that the subclass setters assign. Static factories inflate the layout or bind an existing
 * view, each delegating to the overload that takes a binding component, with the default component
 * filled in when none is given.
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
import net.belterio.jy.jyjy.entity.OutBoxUser;

public abstract class ItemOutboxBinding extends ViewDataBinding {
  @NonNull
  public final ImageView appendixImg;

  /**
   * Its visibility is driven by longClick in the concrete binding, opposite to the avatar's.
   */
  @NonNull
  public final CheckBox chooseCheckbox;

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

  @Bindable
  protected OutBoxUser mOutBoxUser;

  /**
   * Boxed, so it may be null; the concrete binding treats null as false when updating views.
   */
  @Bindable
  protected Boolean mLongClick;

  /**
   * Stores the seven views located by the subclass; the local field count goes to the library base
   * unchanged.
   */
  protected ItemOutboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView appendixImg, CheckBox chooseCheckbox, TextView contentTv, TextView dateTv,
      ShapeableImageView headImg, ConstraintLayout msgConstarinlayout, TextView nameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appendixImg = appendixImg;
    this.chooseCheckbox = chooseCheckbox;
    this.contentTv = contentTv;
    this.dateTv = dateTv;
    this.headImg = headImg;
    this.msgConstarinlayout = msgConstarinlayout;
    this.nameTv = nameTv;
  }

  public abstract void setOutBoxUser(@Nullable OutBoxUser outBoxUser);

  @Nullable
  public OutBoxUser getOutBoxUser() {
    return mOutBoxUser;
  }

  public abstract void setLongClick(@Nullable Boolean longClick);

  @Nullable
  public Boolean getLongClick() {
    return mLongClick;
  }

  @NonNull
  public static ItemOutboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOutboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Library inflation of item_outbox, attached to root only when attachToRoot is true.
    return ViewDataBinding.<ItemOutboxBinding>inflateInternal(inflater, R.layout.item_outbox, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOutboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOutboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root to a parent itself.
    return ViewDataBinding.<ItemOutboxBinding>inflateInternal(inflater, R.layout.item_outbox, null, false, component);
  }

  public static ItemOutboxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOutboxBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for item_outbox on an already inflated view and narrows it to this
    // type.
    return (ItemOutboxBinding)bind(component, view, R.layout.item_outbox);
  }
}
