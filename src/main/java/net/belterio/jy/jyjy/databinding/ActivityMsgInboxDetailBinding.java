/*
 * Holds typed references to the id-bearing views of the message inbox detail layout, together with
 * three data-binding variables: the message entity, the click proxy and a redirect-visibility
 * flag. Views are passed in once through the constructor and kept in final fields. The variables
 * are set through abstract setters that a concrete subclass implements, while the getters here
 * just read the protected fields. Instances come from the static inflate and bind methods. These
 * defer to ViewDataBinding with R.layout.activity_msg_inbox_detail and, unless a component is
 * given, use DataBindingUtil's default component.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.ui.view.MsgInboxDetailActivity;
import net.belterio.jy.jyjy.customview.TitleLayout;
import net.belterio.jy.jyjy.entity.MsgInboxEntity;

public abstract class ActivityMsgInboxDetailBinding extends ViewDataBinding {
  /**
   * The view fields are listed in alphabetical order and set once by the constructor; their names
   * follow the ids in the layout, spelling included.
   */
  @NonNull
  public final MaterialButton agreeBtn;

  @NonNull
  public final LinearLayout agreeLinearlayout;

  @NonNull
  public final RecyclerView annexRecyclerView;

  @NonNull
  public final ShapeableImageView appendixImg;

  @NonNull
  public final TextView confirmDtTv;

  @NonNull
  public final ImageView confirmImg;

  @NonNull
  public final ConstraintLayout constrainTitle;

  @NonNull
  public final ConstraintLayout constrainWhite;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final MaterialButton disagreeBtn;

  @NonNull
  public final ShapeableImageView headImg;

  @NonNull
  public final TextView msgTextTv;

  @NonNull
  public final ConstraintLayout oldConstarinlayout;

  @NonNull
  public final RelativeLayout originRelativelayout;

  @NonNull
  public final TextView originSender;

  @NonNull
  public final TextView originSenderTv;

  @NonNull
  public final TextView originTitleTv;

  @NonNull
  public final MaterialButton receiptBtn;

  @NonNull
  public final LinearLayout receiptLinearlayout;

  @NonNull
  public final MaterialButton redirectBtn;

  @NonNull
  public final RelativeLayout redirectLinearlayout;

  @NonNull
  public final MaterialButton replyBtn;

  @NonNull
  public final RelativeLayout replyLinearlayout;

  @NonNull
  public final TextView schoolName;

  @NonNull
  public final ShapeableImageView sealImg;

  @NonNull
  public final TextView senderDate;

  @NonNull
  public final TextView senderDateTv;

  @NonNull
  public final TextView senderDescriptionTv;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @Bindable
  protected MsgInboxEntity.DataDTO mMsgInboxEntity;

  @Bindable
  protected MsgInboxDetailActivity.ClickProxy mClickProxy;

  /**
   * As a primitive it starts as false, so getRedirectVisible reports false until a setter has
   * stored a value.
   */
  @Bindable
  protected boolean mRedirectVisible;

  /**
   * The subclass passes the views in the same order as the fields, and _localFieldCount goes
   * straight to the base class along with the root.
   */
  protected ActivityMsgInboxDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton agreeBtn, LinearLayout agreeLinearlayout,
      RecyclerView annexRecyclerView, ShapeableImageView appendixImg, TextView confirmDtTv,
      ImageView confirmImg, ConstraintLayout constrainTitle, ConstraintLayout constrainWhite,
      TextView content, TextView dateTv, MaterialButton disagreeBtn, ShapeableImageView headImg,
      TextView msgTextTv, ConstraintLayout oldConstarinlayout, RelativeLayout originRelativelayout,
      TextView originSender, TextView originSenderTv, TextView originTitleTv,
      MaterialButton receiptBtn, LinearLayout receiptLinearlayout, MaterialButton redirectBtn,
      RelativeLayout redirectLinearlayout, MaterialButton replyBtn,
      RelativeLayout replyLinearlayout, TextView schoolName, ShapeableImageView sealImg,
      TextView senderDate, TextView senderDateTv, TextView senderDescriptionTv,
      TitleLayout titleLayout, View v1, View v2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeBtn = agreeBtn;
    this.agreeLinearlayout = agreeLinearlayout;
    this.annexRecyclerView = annexRecyclerView;
    this.appendixImg = appendixImg;
    this.confirmDtTv = confirmDtTv;
    this.confirmImg = confirmImg;
    this.constrainTitle = constrainTitle;
    this.constrainWhite = constrainWhite;
    this.content = content;
    this.dateTv = dateTv;
    this.disagreeBtn = disagreeBtn;
    this.headImg = headImg;
    this.msgTextTv = msgTextTv;
    this.oldConstarinlayout = oldConstarinlayout;
    this.originRelativelayout = originRelativelayout;
    this.originSender = originSender;
    this.originSenderTv = originSenderTv;
    this.originTitleTv = originTitleTv;
    this.receiptBtn = receiptBtn;
    this.receiptLinearlayout = receiptLinearlayout;
    this.redirectBtn = redirectBtn;
    this.redirectLinearlayout = redirectLinearlayout;
    this.replyBtn = replyBtn;
    this.replyLinearlayout = replyLinearlayout;
    this.schoolName = schoolName;
    this.sealImg = sealImg;
    this.senderDate = senderDate;
    this.senderDateTv = senderDateTv;
    this.senderDescriptionTv = senderDescriptionTv;
    this.titleLayout = titleLayout;
    this.v1 = v1;
    this.v2 = v2;
  }

  /**
   * Declared abstract so that the subclass decides how the entity is stored and which views are
   * refreshed; null is allowed.
   */
  public abstract void setMsgInboxEntity(@Nullable MsgInboxEntity.DataDTO msgInboxEntity);

  @Nullable
  public MsgInboxEntity.DataDTO getMsgInboxEntity() {
    return mMsgInboxEntity;
  }

  public abstract void setClickProxy(@Nullable MsgInboxDetailActivity.ClickProxy clickProxy);

  @Nullable
  public MsgInboxDetailActivity.ClickProxy getClickProxy() {
    return mClickProxy;
  }

  public abstract void setRedirectVisible(boolean redirectVisible);

  /**
   * Returns the stored flag without touching the views.
   */
  public boolean getRedirectVisible() {
    return mRedirectVisible;
  }

  @NonNull
  public static ActivityMsgInboxDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null when none has been set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMsgInboxDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root, and the binding, not root, is
    // returned.
    return ViewDataBinding.<ActivityMsgInboxDetailBinding>inflateInternal(inflater, R.layout.activity_msg_inbox_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMsgInboxDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMsgInboxDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root view comes back detached and without parent layout params.
    return ViewDataBinding.<ActivityMsgInboxDetailBinding>inflateInternal(inflater, R.layout.activity_msg_inbox_detail, null, false, component);
  }

  @NonNull
  public static ActivityMsgInboxDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMsgInboxDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding; the cast narrows it and assumes the view
    // was inflated from activity_msg_inbox_detail.
    return (ActivityMsgInboxDetailBinding)bind(component, view, R.layout.activity_msg_inbox_detail);
  }
}
