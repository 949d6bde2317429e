/*
 * Declares the abstract data-binding contract for a search-result row showing one outbox message.
 * It holds final references to the row's images, text views and root layout, plus two bindable
 * variables, outBoxUser and longClick, whose concrete setters live in a subclass. The getters only
 * read the protected fields those setters assign. The inflate and bind overloads without a
 * component argument pass the default binding component to the component-taking overloads, so
 * every creation path ends in the same library call for the item_msg_search_outbox layout.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class ItemMsgSearchOutboxBinding extends ViewDataBinding {
  @NonNull
  public final ImageView appendixImg;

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

  /**
   * Assigned only through setOutBoxUser in the subclass and may be null; the row's texts, date and
   * avatar are all derived from it.
   */
  @Bindable
  protected OutBoxUser mOutBoxUser;

  /**
   * Boxed, so it may be null as well as true or false.
   */
  @Bindable
  protected Boolean mLongClick;

  /**
   * Receives the views the subclass has already located and stores them; the local field count
   * goes to the library base unchanged.
   */
  protected ItemMsgSearchOutboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView appendixImg, TextView contentTv, TextView dateTv, ShapeableImageView headImg,
      ConstraintLayout msgConstarinlayout, TextView nameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appendixImg = appendixImg;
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
  public static ItemMsgSearchOutboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMsgSearchOutboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Library call that inflates item_msg_search_outbox and returns its binding, attached to root
    // only when attachToRoot is true.
    return ViewDataBinding.<ItemMsgSearchOutboxBinding>inflateInternal(inflater, R.layout.item_msg_search_outbox, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMsgSearchOutboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMsgSearchOutboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attach false, so the caller must add the returned root view to a
    // parent itself.
    return ViewDataBinding.<ItemMsgSearchOutboxBinding>inflateInternal(inflater, R.layout.item_msg_search_outbox, null, false, component);
  }

  public static ItemMsgSearchOutboxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMsgSearchOutboxBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout resource on an already inflated view and narrows it to
    // this type.
    return (ItemMsgSearchOutboxBinding)bind(component, view, R.layout.item_msg_search_outbox);
  }
}
